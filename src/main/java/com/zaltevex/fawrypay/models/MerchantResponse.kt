/*
 * Merchant reply: the BaseResponse envelope plus its list of payment methods.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class MerchantResponse : BaseResponse() {
    @SerializedName("paymentMethods") var paymentMethods: ArrayList<PaymentMethod>? = null
}
