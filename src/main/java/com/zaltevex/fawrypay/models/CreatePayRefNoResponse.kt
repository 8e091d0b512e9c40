/*
 * Response to creating a payment reference number, layered on BaseResponse, with fees, taxes,
 * shipping, amounts, status, expiration, customer data, signature and a wallet QR value. Gson
 * fills the annotated fields, and usedBTC is the one without an annotation.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class CreatePayRefNoResponse : BaseResponse() {

    @SerializedName("branchServiceFees") var branchServiceFees: Double? = null
    @SerializedName("customerMail") var customerMail: String? = null
    @SerializedName("customerMobile") var customerMobile: String? = null
    @SerializedName("customerProfileId") var customerProfileId: String? = null
    @SerializedName("expirationTime") var expirationTime: String? = null
    @SerializedName("zaltevexFees") var zaltevexFees: Double? = null
    /**
     * The names cross over: merchantRefNum reads JSON merchantRefNumber, and merchantRefNumber
     * reads JSON merchantRefNum.
     */
    @SerializedName("merchantRefNumber") var merchantRefNum: String? = null
    @SerializedName("merchantRefNum") var merchantRefNumber: String? = null
    /**
     * Unlike the fee fields, orderAmount and paymentAmount are Strings, so callers must parse them
     * before arithmetic.
     */
    @SerializedName("orderAmount") var orderAmount: String? = null
    @SerializedName("orderStatus") var orderStatus: String? = null
    @SerializedName("paymentAmount") var paymentAmount: String? = null
    @SerializedName("paymentMethod") var paymentMethod: String? = null
    @SerializedName("referenceNumber") var referenceNumber: String? = null
    @SerializedName("shippingFees") var shippingFees: Double? = null
    @SerializedName("signature") var signature: String? = null
    @SerializedName("taxes") var taxes: Double? = null
    @SerializedName("walletQr") var walletQr: String? = null
    /**
     * With no annotation, Gson maps this field by its own name, usedBTC.
     */
    var usedBTC: Int? = null

}
