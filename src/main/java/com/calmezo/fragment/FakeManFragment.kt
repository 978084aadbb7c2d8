package com.calmezo.fragment

/**
 * Page 0 of the pager: the male callers, own ones first.
 */
class FakeManFragment : FakeBaseCallerFragment() {
    override val callerGender = "male"
}
