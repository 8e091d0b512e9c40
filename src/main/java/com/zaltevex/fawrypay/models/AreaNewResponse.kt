/*
 * Maps an area object with id, code, two names and its region, each read from the key of the same
 * name.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

data class AreaNewResponse(
    @SerializedName("id")
    var id: Int,
    @SerializedName("code")
    var code: String,
    @SerializedName("nameAr")
    var nameAr: String,
    @SerializedName("nameEn")
    var nameEn: String,
    @SerializedName("region")
    var region: RegionResponse
)
