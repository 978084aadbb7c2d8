/*
 * Wraps a result as a Status, optional data and an optional message, with value equality over all
 * three. The success factory leaves the message null, while the error factory requires one.
 * Because of out T, a Resource<Int> can be used where a Resource<Any> is expected.
 */
package com.dordavo.helper

class Resource<out T>(
    val status: Status,
    val data: T?,
    private val message: String?
) {
    /**
     * The message is private but still compared, so two results that differ only in message text
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Resource<*>) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // Null fields count as 0, which keeps hashCode consistent with equals.
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, message=$message)"
    }


    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(
                Status.SUCCESS,
                data,
                null
            )
        }

        fun <T> error(msg: String, data: T?): Resource<T> {
            return Resource(
                Status.ERROR,
                data,
                msg
            )
        }
    }
}
