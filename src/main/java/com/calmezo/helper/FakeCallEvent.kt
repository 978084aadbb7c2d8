package com.calmezo.helper

/**
 * @Description Wrapper for data that should only be consumed once
 * @property[hasBeenHandled] stores if the content has been handled or not
 * @property[getContentIfNotHandled] returns the content once, then null
 */
open class FakeCallEvent<out T>(private val content: T) {
    private var hasBeenHandled = false

    /**
     * The first call returns content and marks it handled. Later calls return null. A null content
     * gives null both times.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
