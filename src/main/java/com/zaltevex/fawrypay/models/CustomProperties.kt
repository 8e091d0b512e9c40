/*
 * A nullable string key and value pair, serialized under the JSON keys key and value.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

data class CustomProperties(@SerializedName("key") var key: String? = null, @SerializedName("value") var value: String? = null)
