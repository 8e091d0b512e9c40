/*
 * Gson model of a card's token, last four digits, holder name and brand; a missing JSON key leaves
 * that field null.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class CardDetail {
    @SerializedName("token") var token: String? = null
    @SerializedName("lastFourDigits") var lastFourDigits: String? = null
    @SerializedName("cardHolderName") var cardHolderName: String? = null
    @SerializedName("brand") var brand: String? = null
}
