package com.zaltevex.fawrypay.ui

import androidx.lifecycle.MutableLiveData

import com.zaltevex.fawrypay.di.modules.NetworkModule
import com.zaltevex.fawrypay.network.ApiHelper
import com.zaltevex.fawrypay.network.ApiKeys
import com.zaltevex.fawrypay.network.InternetException
import com.zaltevex.fawrypay.utils.Resource

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

open class BaseRepository {

    protected val disposables = CompositeDisposable()

    fun getApiHelper(): ApiHelper = NetworkModule.getApiHelper()

    /**
     * Runs the request off the main thread and posts its reply as STATUS_SUCCESS, or its failure as
     * MerchantRepository reports them: INTERNET_ERROR when the server can't be reached, API_ERROR
     * otherwise.
     */
    protected fun <T> postResult(live: MutableLiveData<in Resource<T>>, request: Single<T>) {
        disposables += request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ live.postValue(Resource.success(ApiKeys.STATUS_SUCCESS, it)) }, {
                live.postValue(
                    if (it is InternetException) Resource.error(ApiKeys.INTERNET_ERROR, "Check internet", null)
                    else Resource.error(ApiKeys.API_ERROR, it.message.toString(), null)
                )
            })
    }
}
