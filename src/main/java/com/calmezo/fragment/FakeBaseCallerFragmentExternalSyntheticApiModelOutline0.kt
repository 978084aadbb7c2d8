/*
 * Declares an internal class with no body, members or constructor parameters.
 */
package com.calmezo.fragment

internal class FakeBaseCallerFragmentExternalSyntheticApiModelOutline0
