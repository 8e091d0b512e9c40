/*
 * One delivery option: a name and its shipping fees as a Double.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class DeliveryDataModel {
    @SerializedName("name") var name: String? = null
    @SerializedName("shippingFees") var shippingFees: Double? = null
}
