package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

/**
 * Serializable so it can travel as a navigation argument. No member may be named building, floor,
 * apartment, fullName or phoneNumber: AddAddressViewModel reads its own fields of those names
 * inside ShippingAddress().apply { }.
 */
class ShippingAddress : java.io.Serializable {
    @SerializedName("id") var id: Int? = null
    @SerializedName("geolocation") var geolocation: Geolocation? = null
    @SerializedName("buildingNumber") var buildingNumber: String? = null
    @SerializedName("floorNumber") var floorNumber: String? = null
    @SerializedName("apartmentNumber") var apartmentNumber: String? = null
    @SerializedName("governorate") var governorate: Governorate? = null
    @SerializedName("city") var city: City? = null
    @SerializedName("area") var area: Area? = null
    @SerializedName("street") var street: Street? = null
    @SerializedName("address") var address: String? = null
    @SerializedName("receiverName") var receiverName: String? = null
    @SerializedName("receiverMobile") var receiverMobile: String? = null
    @SerializedName("addressType") var addressType: AddressType? = null
}
