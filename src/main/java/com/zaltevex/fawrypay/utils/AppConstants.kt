package com.zaltevex.fawrypay.utils

/**
 * Path prefixes joined onto AppConfig.baseUrl; each ends with "/".
 */
object AppConstants {
    const val ZALTEVEX_API_URL = "api/"
    const val CUSTOMER_API = "customer-api/"
}
