/*
 * Gson fills this reply to a card holder name update with a result code, error identifiers,
 * localized messages and a status number, all nullable strings.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class UpdateCardHolderNameResponse {
    @SerializedName("code")
    val code: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("errorCode")
    val errorCode: String? = null

    /**
     * Read from the JSON key errorId.
     */
    @SerializedName("errorId")
    val errorID: String? = null

    @SerializedName("messageAr")
    val messageAr: String? = null

    @SerializedName("messageEn")
    val messageEn: String? = null

    @SerializedName("statusNumber")
    val statusNumber: String? = null
}
