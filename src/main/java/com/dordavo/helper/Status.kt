/*
 * Outcome states carried by Resource: success, error or still loading.
 */
package com.dordavo.helper

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
