/*
 * Keeps a stored total with a two-decimal display form, and sums its cost items on demand.
 */
package com.zaltevex.fawrypay.models

import com.zaltevex.fawrypay.R

import java.math.BigDecimal
import java.math.RoundingMode

class TotalCost {
    var value: Double = 0.0
    var costs: ArrayList<Cost>? = ArrayList()


    val title: String
        get() = "total"
    /**
     * Going through toString keeps the printed digits, so 12.345 rounds HALF_UP to 12.35.
     */
    val displayedValue: String
        get() = BigDecimal(value.toString()).setScale(
            2,
            RoundingMode.HALF_UP
        ).toString()
    val titleResId: Int
        get() = R.string.total_cost
    /**
     * Recomputed on each read; null or empty costs give 0.0, and value is untouched.
     */
    val totalValue: Double
        get() {
            var v = 0.0
            costs?.let { itemCosts ->
                if (itemCosts.isNotEmpty())
                    for (cost in itemCosts)
                        v += cost.value
            }
            return v
        }
}
