package com.calmezo.fragment

/**
 * Page 1 of the pager: the female callers, own ones first.
 */
class FakeWomanFragment : FakeBaseCallerFragment() {
    override val callerGender = "female"
}
