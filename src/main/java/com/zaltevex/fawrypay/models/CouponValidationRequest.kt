/*
 * Body for a coupon check, carrying the coupon, language, partner id, purchased items and total;
 * only purchaseAmount is non-null.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class CouponValidationRequest(
    @SerializedName("language")
    var language: String?,
    @SerializedName("coupon")
    var coupon: String?,
    @SerializedName("partnerId")
    var partnerId: String?,
    @SerializedName("purchaseItems")
    var purchaseItems: List<BillItems>?,
    @SerializedName("purchaseAmount")
    var purchaseAmount: Double
)
