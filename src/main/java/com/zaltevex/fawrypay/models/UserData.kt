/*
 * Gson maps a customer's profile here: contact details passed to the constructor, plus identity,
 * language preferences, wallet accounts, shipping addresses, order totals and session tokens read
 * from JSON. Only email and mobileNumber can be changed after creation; the rest are val fields
 * that stay null unless Gson writes them.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

/**
 * Both constructor values are mutable and nullable, so either can be cleared or replaced after
 * creation.
 */
class UserData(
    @field:SerializedName("email") var email: String?,
    @field:SerializedName("mobileNumber") var mobileNumber: String?
) {
    @SerializedName("cif")
    val cif: String? = null

    @SerializedName("invitationCode")
    val invitationCode: String? = null

    @SerializedName("customerName")
    val customerName: String? = null

    @SerializedName("birthDate")
    val birthDate: String? = null

    @SerializedName("creditCardEnabled")
    val creditCardEnabled: Boolean? = null

    @SerializedName("gender")
    val gender: String? = null

    @SerializedName("nationalityCode")
    val nationalityCode: String? = null

    @SerializedName("id")
    val id: Long? = null

    @SerializedName("customerStatus")
    val customerStatus: String? = null

    @SerializedName("appLanguage")
    val appLanguage: String? = null

    @SerializedName("walletAccounts")
    val walletAccounts: ArrayList<WalletAccounts>? = null

    @SerializedName("zaltevexCustomerNumber")
    val zaltevexCustomerNumber: String? = null

    @SerializedName("notificationLanguage")
    val notificationLanguage: String? = null

    @SerializedName("otherShippingAddressesList")
    val otherShippingAddressesList: ArrayList<OtherShippingAddressesList>? = null

    @SerializedName("customerTypeCode")
    val customerTypeCode: String? = null

    @SerializedName("totalOrdersAmt")
    val totalOrdersAmt: Double? = null

    /**
     * refreshToken and token arrive with the profile; both stay null when the JSON omits them.
     */
    @SerializedName("refreshToken")
    val refreshToken: String? = null

    @SerializedName("token")
    val token: String? = null

    @SerializedName("totalOrdersCount")
    val totalOrdersCount: Int? = null

    @SerializedName("customerCategory")
    val customerCategory: String? = null

    @SerializedName("merchantAccountNumber")
    val merchantAccountNumber: String? = null

    @SerializedName("notificationsPreferredLang")
    val notificationsPreferredLang: String? = null
}
