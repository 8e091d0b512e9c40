/*
 * Gson model of a district from getDistricts, with an id, a code and names in Arabic and English.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class DistrictResponse {
    @SerializedName("id") var id: Int? = null
    @SerializedName("code") var code: String? = null
    @SerializedName("nameAr") var nameAr: String? = null
    @SerializedName("nameEn") var nameEn: String? = null
}
