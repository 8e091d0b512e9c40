package com.zaltevex.fawrypay.network

import java.io.IOException

/**
 * The server could not be reached: no connection, an unknown host or a timeout.
 */
class InternetException(cause: Throwable) : IOException("No internet connection", cause)
