/*
 * A labeled amount for a cost breakdown, whose label is either a string resource id or a plain
 * string, tagged by one of the companion codes.
 */
package com.zaltevex.fawrypay.models

import androidx.annotation.StringRes
import java.math.BigDecimal
import java.math.RoundingMode

class Cost {

    var title: String? = null
    var value: Double = 0.0
    var code: String? = null
    var titleResId: Int = 0

    /**
     * This constructor leaves title null; the other leaves titleResId at 0, so callers check which
     * label is set.
     */
    constructor(@StringRes titleResId: Int, code: String?, value: Double) {
        this.titleResId = titleResId
        this.value = value
        this.code = code
    }

    constructor(title: String?, code: String?, value: Double) {
        this.title = title
        this.value = value
        this.code = code
    }

    companion object {
        val FIXED_FEES = "fixed_fees"
        val SHIPPING_FEES = "shipping_fees"
        val COD_FEES = "cod_fees"
        val ORDER_AMOUNT = "order_amount"
    }
    /**
     * Formats from the Double's decimal string, not its binary value, so 2.675 becomes "2.68" and
     * 1.5 becomes "1.50".
     */
    val displayedValue
        get() = BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toString()
}
