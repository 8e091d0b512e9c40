/*
 * A region from getRegions; only its numeric id is read from JSON.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class RegionResponse {
    @SerializedName("id") var id: Int? = null
}
