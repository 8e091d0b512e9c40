/*
 * Cart payload for one customer: the list of CartItem lines plus customer identity, status,
 * contact and language data, the merchant account and order totals. All fields are nullable and
 * come from Gson.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class CartResponse {
    @SerializedName("appLanguage") val appLanguage: String? = null
    /**
     * Null when the cartList key is absent, which callers must tell apart from an empty list.
     */
    @SerializedName("cartList") val cartList: ArrayList<CartItem>? = null
    @SerializedName("customerName") val customerName: String? = null
    @SerializedName("customerStatus") val customerStatus: String? = null
    @SerializedName("email") val email: String? = null
    @SerializedName("id") val id: Long? = null
    @SerializedName("merchantAccountNumber") val merchantAccountNumber: String? = null
    @SerializedName("mobileNumber") val mobileNumber: String? = null
    @SerializedName("nationalityCode") val nationalityCode: String? = null
    /**
     * Totals come as sent by the server and are not computed from cartList here.
     */
    @SerializedName("totalOrdersAmt") val totalOrdersAmt: Double? = null
    @SerializedName("totalOrdersCount") val totalOrdersCount: Int? = null

}
