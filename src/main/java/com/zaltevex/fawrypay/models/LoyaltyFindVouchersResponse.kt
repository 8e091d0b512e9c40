/*
 * One found voucher, as getFindVouchersProgram lists them. Its gift holds the gift type, the
 * discount value and type, a cash amount and a loyalty point cost, and any of these may be null.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class LoyaltyFindVouchersResponse {
    @SerializedName("gift") var gift: Gift? = null

    class Gift {
        @SerializedName("giftType") var giftType: String? = null
        @SerializedName("discountValue") var discountValue: Double? = null
        @SerializedName("cashAmount") var cashAmount: Double? = null
        @SerializedName("discountType") var discountType: String? = null
        @SerializedName("loyaltyPointCost") var loyaltyPointCost: Double? = null
    }
}
