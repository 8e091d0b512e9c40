/*
 * One cart line as returned by the server: id, unit price, product text and image, and quantity,
 * all nullable.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class CartItem {
        @SerializedName("id") val id: Long? = null
        @SerializedName("price") val price: Double? = null
        @SerializedName("productDescription") val productDescription: String? = null
        @SerializedName("productImage") val productImage: String? = null
        @SerializedName("productTitle") val productTitle: String? = null
        /**
         * Quantity is the only var here, so it alone can be changed after parsing.
         */
        @SerializedName("quantity") var quantity: Int? = null
    }
