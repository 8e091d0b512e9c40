/*
 * An area with its streets, Serializable so that a ShippingAddress holding it can be serialized.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class Area : java.io.Serializable {
    @SerializedName("id") var id: Int? = null
    @SerializedName("code") var code: String? = null
    @SerializedName("streets") var streets: ArrayList<Street>? = null
}
