/*
 * Keeps one ApiHelper, backed by Retrofit, that every repository shares through
 * BaseRepository.getApiHelper. The OkHttp client and the Retrofit instance are rebuilt only when
 * the configured base URL differs from the one used last time. The method is synchronized, so two
 * threads can't build at once or see a half-set pair.
 */
package com.zaltevex.fawrypay.di.modules

import com.zaltevex.fawrypay.network.ApiHelper
import com.zaltevex.fawrypay.network.ApiHelperImpl
import com.zaltevex.fawrypay.network.ApiService
import com.zaltevex.fawrypay.network.InternetException
import com.zaltevex.fawrypay.utils.AppConfig

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import java.io.IOException

/**
 * Builds the ApiHelper for AppConfig.baseUrl, anew only when that setting changes. A request
 * that can't reach the server fails with InternetException.
 */
object NetworkModule {
    private var apiHelper: ApiHelper? = null
    private var baseUrl: String? = null

    @Synchronized
    fun getApiHelper(): ApiHelper {
        // A helper is built on first use or after AppConfig.baseUrl changes. Repeated calls with
        // the same URL return the same helper, and a new URL gives a fresh one.
        if (apiHelper == null || baseUrl != AppConfig.baseUrl) {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    try {
                        chain.proceed(chain.request())
                    } catch (e: IOException) {
                        // InternetException is still an IOException, so OkHttp and Rx treat it as
                        // an I/O failure, while BaseRepository can pick it out as INTERNET_ERROR.
                        throw InternetException(e)
                    }
                }
                .build()
            // Scalars comes before Gson, so String replies such as initPayment's are taken raw,
            // since Retrofit uses the first converter that accepts a type.
            val retrofit = Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            apiHelper = ApiHelperImpl(retrofit.create(ApiService::class.java))
            // The URL is recorded only after a successful build, so a build that throws is retried
            // on the next call.
            baseUrl = AppConfig.baseUrl
        }
        return apiHelper!!
    }
}
