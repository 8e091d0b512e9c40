/*
 * Gson fills a transaction status's id, code and names from the keys nameAr and nameEn; all
 * default to null.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

data class TransactionStatus(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("nameAr")
    val nameAr: String? = null,
    @SerializedName("nameEn")
    val nameEn: String? = null
)
