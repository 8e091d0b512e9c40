/*
 * Coordinates kept as strings, both null by default; Serializable so ShippingAddress can carry it.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class Geolocation(
    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("longitude") var longitude: String? = null
) : java.io.Serializable
