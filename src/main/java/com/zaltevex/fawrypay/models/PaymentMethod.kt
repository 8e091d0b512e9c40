/*
 * A payment method's numeric type and whether it is enabled; both may be null.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class PaymentMethod {
    @SerializedName("type") var type: Int? = null
    @SerializedName("enable") var enable: Boolean? = null
}
