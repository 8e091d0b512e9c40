package com.zaltevex.fawrypay.utils

/**
 * The state of a request as observers see it: loading, or its result with a status code.
 */
class Resource<T>(val status: Status, val code: Int?, val data: T?, val message: String?) {

    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(code: Int, data: T?): Resource<T> = Resource(Status.SUCCESS, code, data, null)

        fun <T> error(code: Int, message: String, data: T?): Resource<T> = Resource(Status.ERROR, code, data, message)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, null, data, null)
    }
}
