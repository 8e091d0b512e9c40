/*
 * Leaf of the address lookup tree; Serializable so ShippingAddress can carry it.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class Street : java.io.Serializable {
    @SerializedName("id") var id: Int? = null
    @SerializedName("code") var code: String? = null
}
