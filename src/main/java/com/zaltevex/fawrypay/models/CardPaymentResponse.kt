/*
 * Response to a card payment, layered on BaseResponse, that carries the order and payment amounts,
 * status, customer contact data, reference numbers, a signature and an optional next action. Gson
 * fills each field from the JSON key in its annotation.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class CardPaymentResponse : BaseResponse(){
    /**
     * These are Kotlin vals, but Gson sets them by reflection; any key missing from the JSON
     * leaves its field null.
     */
    @SerializedName("authNumber") val authNumber: String? = null
    @SerializedName("customerMail") val customerMail: String? = null
    @SerializedName("customerMobile") val customerMobile: String? = null
    @SerializedName("customerProfileId") val customerProfileId: String? = null
    @SerializedName("zaltevexFees") val zaltevexFees: Double? = null
    /**
     * The Kotlin name merchantRefNumber is read from the shorter JSON key merchantRefNum.
     */
    @SerializedName("merchantRefNum") val merchantRefNumber: String? = null
    /**
     * Nested object parsed into a NextActionResponse, null when the payload has no nextAction.
     */
    @SerializedName("nextAction") val nextAction: NextActionResponse? = null
    @SerializedName("orderAmount") val orderAmount: Double? = null
    @SerializedName("orderStatus") val orderStatus: String? = null
    @SerializedName("paymentAmount") val paymentAmount: Double? = null
    @SerializedName("paymentMethod") val paymentMethod: String? = null
    @SerializedName("paymentTime") val paymentTime: Long? = null
    @SerializedName("referenceNumber") val referenceNumber: String? = null
    @SerializedName("signature") val signature: String? = null

}
