package com.zaltevex.fawrypay.ui.common

import androidx.lifecycle.MutableLiveData

import com.zaltevex.fawrypay.ZaltevexSdk
import com.zaltevex.fawrypay.models.ShippingAddress
import com.zaltevex.fawrypay.ui.BaseRepository
import com.zaltevex.fawrypay.utils.Resource

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

/**
 * Adds and edits the customer's addresses on the server, authorised by the launch's customer
 * token; each result is posted to addAddressLive.
 */
class AddressRepository : BaseRepository() {

    private val compositeDisposable = CompositeDisposable()
    val addAddressLive = MutableLiveData<Resource<ShippingAddress>?>()

    private fun token() = ZaltevexSdk.zaltevexLaunchModel?.launchCustomerModel?.customerToken ?: ""

    fun addAddress(address: HashMap<String, Any?>) =
        post(getApiHelper().addAddress(address, token(), HashMap()))

    fun editAddress(address: HashMap<String, Any?>) =
        post(getApiHelper().editAddress(address, token(), HashMap()))

    private fun post(request: Single<ShippingAddress>) {
        compositeDisposable += request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addAddressLive.postValue(Resource.success(200, it)) }, { addAddressLive.postValue(errorResource(it)) })
    }
}
