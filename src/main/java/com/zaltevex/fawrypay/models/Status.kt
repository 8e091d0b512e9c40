/*
 * Gson maps a status's id, code and Arabic and English names here; every field may be null.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("nameAR")
    val nameAr: String? = null,
    @SerializedName("nameEN")
    val nameEn: String? = null
)
