/*
 * Holds bill type codes, international BANs and a BAN validation size, all nullable with null
 * defaults.
 */
package com.zaltevex.fawrypay.models

data class AVLInfo(
    val billTypeCodeWithFees: Int? = null,
    val billTypeCodeWithoutFees: Int? = null,
    val internationalBANs: ArrayList<String>? = null,
    val BANValidationSize: Int? = null
)
