/*
 * Holds a supported gift type's id, code and Arabic and English names, mapped by Gson from JSON
 * keys.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

data class SupportedGiftTypes(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,
    @SerializedName("nameAR") val nameAr: String,
    @SerializedName("nameEN") val nameEn: String
)
