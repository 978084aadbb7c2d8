package com.calmezo.helper

/**
 * Status of a resource that is provided to the UI.
 * 1. [SUCCESS] The data has been returned successfully
 * 2. [ERROR] An error occurred
 * 3. [LOADING] The data is being loaded
 */
enum class Status {
    SUCCESS,
    /**
     * ERROR is the only status created with a message.
     */
    ERROR,
    LOADING
}
