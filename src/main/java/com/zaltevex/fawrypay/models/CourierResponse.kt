/*
 * A courier by name with its delivery options, as getCourier returns them in a list.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class CourierResponse {
    @SerializedName("name") var name: String? = null
    @SerializedName("deliveryDataModels") var deliveryDataModels: ArrayList<DeliveryDataModel>? = null
}
