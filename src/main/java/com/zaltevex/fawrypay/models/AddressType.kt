package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

/**
 * An id/code pair, as the server takes references to lookups and the address type.
 */
class AddressType(
    @SerializedName("id") var id: String?,
    @SerializedName("code") var code: String?
) : java.io.Serializable
