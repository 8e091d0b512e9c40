package com.zaltevex.fawrypay.ui

import com.zaltevex.fawrypay.di.modules.NetworkModule
import com.zaltevex.fawrypay.network.ApiHelper
import com.zaltevex.fawrypay.network.InternetException
import com.zaltevex.fawrypay.utils.Resource

open class BaseRepository {

    fun getApiHelper(): ApiHelper = NetworkModule.getApiHelper()

    /**
     * As MerchantRepository reports failures: 113 when the server can't be reached, 112 otherwise.
     */
    protected fun <T> errorResource(error: Throwable): Resource<T> =
        if (error is InternetException) Resource.error(113, "Check internet", null)
        else Resource.error(112, error.message.toString(), null)
}
