/*
 * Voucher reply: the BaseResponse envelope plus payment info that holds a discount's promo code, a
 * creation time as a Long and extra bill info as one string.
 */
package com.zaltevex.fawrypay.models.create_voucher

import com.google.gson.annotations.SerializedName

import com.zaltevex.fawrypay.models.BaseResponse

class CreateVoucherResponse : BaseResponse() {
    /**
     * This is null when the reply has no such key, so readers must check it before reading
     * discountInfo.
     */
    @SerializedName("pmtInfoValDataModel") var pmtInfoValDataModel: PmtInfoValDataModel? = null

    class PmtInfoValDataModel {
        @SerializedName("discountInfo") var discountInfo: DiscountInfo? = null
        @SerializedName("transactionCreationDate") var transactionCreationDate: Long? = null
        @SerializedName("extraBillInfo") var extraBillInfo: String? = null
    }

    class DiscountInfo {
        @SerializedName("promoCode") var promoCode: String? = null
    }
}
