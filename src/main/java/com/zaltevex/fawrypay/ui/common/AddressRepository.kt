package com.zaltevex.fawrypay.ui.common

import androidx.lifecycle.MutableLiveData

import com.zaltevex.fawrypay.ZaltevexSdk
import com.zaltevex.fawrypay.models.ShippingAddress
import com.zaltevex.fawrypay.ui.BaseRepository
import com.zaltevex.fawrypay.utils.Resource

/**
 * Adds and edits the customer's addresses on the server, authorised by the launch's customer
 * token; each result is posted to addAddressLive.
 */
class AddressRepository : BaseRepository() {

    val addAddressLive = MutableLiveData<Resource<ShippingAddress>?>()

    private fun token() = ZaltevexSdk.zaltevexLaunchModel?.launchCustomerModel?.customerToken ?: ""

    fun addAddress(address: HashMap<String, Any?>) =
        postResult(addAddressLive, getApiHelper().addAddress(address, token(), HashMap()))

    fun editAddress(address: HashMap<String, Any?>) =
        postResult(addAddressLive, getApiHelper().editAddress(address, token(), HashMap()))
}
