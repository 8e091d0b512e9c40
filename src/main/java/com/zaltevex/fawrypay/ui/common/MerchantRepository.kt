/*
 * Loads merchant details for the SDK's launch merchant and exposes them through the merchants
 * LiveData as loading, success or error resources. The first successful response is stored in the
 * companion's merchantInfo, which acts as a process-wide cache. Later getMerchants calls post that
 * cached value directly, and the companion helpers read payment methods from it. Requests run on
 * the io scheduler and deliver on the main thread, and their subscriptions are held in
 * compositeDisposable until dispose is called.
 */
package com.zaltevex.fawrypay.ui.common

import androidx.lifecycle.MutableLiveData

import com.zaltevex.fawrypay.ZaltevexSdk
import com.zaltevex.fawrypay.models.BaseRequest
import com.zaltevex.fawrypay.models.MerchantResponse
import com.zaltevex.fawrypay.models.PaymentMethod
import com.zaltevex.fawrypay.network.ApiKeys
import com.zaltevex.fawrypay.network.InternetException
import com.zaltevex.fawrypay.ui.BaseRepository
import com.zaltevex.fawrypay.utils.Resource

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

class MerchantRepository : BaseRepository() {

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    val merchants = MutableLiveData<Resource<MerchantResponse>>()

    companion object {
        // Shared by every repository instance and set only by a successful getMerchants response.
        var merchantInfo: MerchantResponse? = null

        fun getValidMerchantPaymentMethods(): List<PaymentMethod>? {

            return if (merchantInfo != null) {

                // The iterator removes entries from the cached response's own list, so the
                // filtering persists across calls. Observers that received that same response
                // object also see the reduced list.
                val paymentMethod = merchantInfo?.paymentMethods!!
                //remove the payment methods that is not enable from there

                paymentMethod.iterator().let {
                    while (it.hasNext()) {
                        val value = it.next()
                        // An entry whose enable is null is kept, and only an explicit false is
                        // removed.
                        if (value.enable == false)
                            it.remove()
                    }
                }
                paymentMethod
            } else null

        }

        fun getPaymentMethodByType(paymentMethodType: Int): PaymentMethod? {

            val validMerchantPaymentMethods = getValidMerchantPaymentMethods()


            var target: PaymentMethod? = null

            // Scans every entry without breaking, so the last match wins. For types 1, 2, 1 and a
            // request for 1, the third entry is returned. This requires merchantInfo to be set,
            // because the list is force-unwrapped.
            for (i in validMerchantPaymentMethods!!.indices) {
                if (validMerchantPaymentMethods[i]?.type == paymentMethodType) {
                    target = validMerchantPaymentMethods[i]
                }
            }

            return target
        }
    }


    fun getMerchants() {

        // A cached response is posted as STATUS_SUCCESS without a network call.
        if (merchantInfo != null) {
            merchants.postValue(Resource.success(ApiKeys.STATUS_SUCCESS,merchantInfo))

        } else {
            merchants.postValue(Resource.loading(null))


            // A non-null subMerchantCode takes precedence over merchantCode. When both are set,
            // the request carries the sub-merchant code.
            val merchantCode: String? = if (ZaltevexSdk.zaltevexLaunchModel?.launchMerchantModel?.subMerchantCode != null) ZaltevexSdk.zaltevexLaunchModel?.launchMerchantModel?.subMerchantCode
            else ZaltevexSdk.zaltevexLaunchModel?.launchMerchantModel?.merchantCode!!

            compositeDisposable += getApiHelper()
                .getMerchants(BaseRequest(merchantCode!!, ApiKeys.GET_MERCHANT_INFO_SERVICE_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        // A response that arrives with a non-success status is reported as an
                        // error with the response attached, and it is not cached.
                        if (it.statusCode != ApiKeys.STATUS_SUCCESS)
                            merchants.postValue(
                                Resource.error(
                                    it.statusCode!!,
                                    it.statusDescription.toString(),
                                    it
                                )
                            )
                        else {
                            merchantInfo = it
                            merchants.postValue(Resource.success(it.statusCode!!, it))
                        }

                    } catch (e: Exception) {
                        // API_ERROR marks a local or generic failure, INTERNET_ERROR a connectivity
                        // failure.
                        merchants.postValue(Resource.error(ApiKeys.API_ERROR, e.message.toString(), null))
                    }
                }, {
                    // Transport and stream failures land here, and only InternetException is
                    // reported separately from other errors.
                    if (it is InternetException)
                        merchants.postValue(Resource.error(ApiKeys.INTERNET_ERROR, "Check internet", null))
                    else {
                        merchants.postValue(Resource.error(ApiKeys.API_ERROR, it.message.toString(), null))

                    }
                })
        }
    }

    /**
     * Returns the request for the caller to subscribe to. It always uses merchantCode, ignoring
     * any sub-merchant code, and it neither posts to merchants nor fills the cache.
     */
    fun screenlessMerchantInfo(): Single<MerchantResponse> = getApiHelper()
        .getMerchants(BaseRequest(ZaltevexSdk.zaltevexLaunchModel?.launchMerchantModel?.merchantCode ?: "", ApiKeys.GET_MERCHANT_INFO_SERVICE_ID))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun dispose() {
        // Cancels any pending request so its callbacks no longer post. Once a CompositeDisposable
        // is disposed, RxJava disposes anything added to it afterwards at once, so any later
        // getMerchants subscription on this instance is cancelled as soon as it is added.
        compositeDisposable.dispose()
    }
}
