package com.calmezo.helper

/**
 * @Description A data class holding a resource with its [status]
 * @property[status] Status of the resource
 * @property[data] Contains the data of the resource
 * @property[message] Contains the error message, if any
 */
data class FakeCallResource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        /**
         * success and loading always carry a null message. data may be null in any status.
         */
        fun <T> success(data: T?): FakeCallResource<T> = FakeCallResource(Status.SUCCESS, data, null)

        /**
         * Only error takes a message, and it must be non-null.
         */
        fun <T> error(message: String, data: T?): FakeCallResource<T> = FakeCallResource(Status.ERROR, data, message)

        fun <T> loading(data: T?): FakeCallResource<T> = FakeCallResource(Status.LOADING, data, null)
    }
}
