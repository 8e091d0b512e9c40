/*
 * Extends BaseResponse with customer data, payment info and a coupon gift, all null when absent;
 * payment info is read from JSON key pmtInfoValDataModel.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class AnonymousPayResponse : BaseResponse() {

    @SerializedName("customerData")
    val customerData: UserData? = null

    @SerializedName("pmtInfoValDataModel")
    var paymentResponseInfo: PaymentResponseInfo? = null

    @SerializedName("couponGiftModel")
    var couponGiftModel: CouponGiftModel? = null
}
