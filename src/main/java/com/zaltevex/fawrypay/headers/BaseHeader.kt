package com.zaltevex.fawrypay.headers

import com.zaltevex.fawrypay.network.ApiKeys

/**
 * The headers every JSON request starts from.
 */
class BaseHeader : HashMap<String, String>() {
    init {
        put(ApiKeys.ACCEPT, ApiKeys.APPLICATION_JSON)
    }
}
