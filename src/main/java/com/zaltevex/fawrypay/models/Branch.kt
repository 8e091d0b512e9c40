/*
 * Holds a branch code with its Arabic and English names, read by Gson from same-named JSON keys.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

data class Branch(
        @SerializedName("code") var code: String? = null,
        @SerializedName("nameAr") var nameAr: String? = null,
        @SerializedName("nameEn") var nameEn: String? = null
)
