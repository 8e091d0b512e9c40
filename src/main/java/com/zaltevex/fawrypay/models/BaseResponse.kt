/*
 * Base for response models, which Gson fills from the annotated keys: status code and description,
 * request UID, type, sender and receiver codes, message code, description, reason and merchant.
 * Subclasses add their own fields on top. Only statusCode and statusDescription are var.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

open class BaseResponse {

    @SerializedName("statusCode")
    var statusCode: Int? = null

    @SerializedName("statusDescription")
    var statusDescription: String? = null

    @SerializedName("requestUID")
    val requestUID: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("senderCode")
    val senderCode: String? = null

    /**
     * Gson matches the key exactly as written here, whatever the property is called, so the key
     * must match the payload's spelling.
     */
    @SerializedName("recieverCode")
    val receiverCode: String? = null

    @SerializedName("messagCode")
    val messageCode: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("reason")
    val reason: String? = null

    @SerializedName("merchant")
    val merchant: Merchant? = null

}
