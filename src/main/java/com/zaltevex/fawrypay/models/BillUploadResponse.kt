/*
 * Extends BaseResponse with bill upload info and a coupon gift. Shipping fees, cash-on-delivery
 * extra fees and billTypeCode (stored as btc) are private, default to zero, and have no accessors
 * here.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class BillUploadResponse : BaseResponse() {

    @SerializedName("billUploadInfo")
    var billInfo: BillUploadInfo? = null

    @SerializedName("couponGiftModel")
    var couponGiftModel: CouponGiftModel? = null

    @SerializedName("shippingFees")
    private var shippingFees: Double = 0.0

    @SerializedName("cashOnDeliveryExtraFees")
    private var cashOnDeliveryExtraFees: Double = 0.0

    @SerializedName("billTypeCode")
    private var btc: Int = 0

}
