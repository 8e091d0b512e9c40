/*
 * Middle level of the address lookup tree, holding its areas; Serializable so ShippingAddress can
 * carry it.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class City : java.io.Serializable {
    @SerializedName("id") var id: Int? = null
    @SerializedName("code") var code: String? = null
    @SerializedName("areas") var areas: ArrayList<Area>? = null
}
