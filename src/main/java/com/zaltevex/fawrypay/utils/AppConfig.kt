package com.zaltevex.fawrypay.utils

/**
 * Settings the host app gives through ZaltevexSdk.
 */
object AppConfig {
    /** Language code of the SDK's texts and digits, e.g. "en" or "ar". */
    var language: String = "en"

    /** Base URL of the payment API; the paths of ApiService are joined onto it. */
    var baseUrl: String = "https://api.zaltevex.com/"
}
