/*
 * Open base for request bodies; Gson sends messageCode under the key messagCode.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

open class BaseRequest(
    @SerializedName("accountNumber") var accountNumber: String,
    @SerializedName("messagCode") var messageCode: String
)
