/*
 * Top of the lookup tree of governorate, city, area and street, with names in two languages. Every
 * level is Serializable, so a ShippingAddress holding them can be serialized.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class Governorate : java.io.Serializable {
    @SerializedName("id") var id: Int? = null
    @SerializedName("code") var code: String? = null
    @SerializedName("namePrimaryLang") var namePrimaryLang: String? = null
    @SerializedName("nameSecondaryLang") var nameSecondaryLang: String? = null
    @SerializedName("cities") var cities: ArrayList<City>? = null
}
