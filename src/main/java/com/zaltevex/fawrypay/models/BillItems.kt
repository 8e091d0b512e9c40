/*
 * Represents one bill line as a PayableItem. Most attributes, prices and quantities included, are
 * nullable strings; tax is a Double and addons are nested PayableItems. Gson fills fields from the
 * annotated keys, while callers usually build items through the secondary constructor. The
 * interface overrides just return the stored fields, so the interface exposes whatever was set or
 * deserialized. Nothing is computed or checked here.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

open class BillItems : PayableItem {

    @SerializedName("itemId")
    var itemId: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("quantity")
    var quantity: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("originalPrice")
    var originalPrice: String? = null

    @SerializedName("width")
    var width: String? = null

    @SerializedName("height")
    var height: String? = null

    @SerializedName("weight")
    var weight: String? = null

    @SerializedName("variantCode")
    var variantCode: String? = null

    @SerializedName("reservationCodes")
    var reservationCodes: Array<String>? = null

    @SerializedName("earningRuleId")
    var earningRuleId: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("specialRequest")
    var specialRequest: String? = null

    @SerializedName("addons")
    var addons: ArrayList<PayableItem>? = null

    @SerializedName("collectionCode")
    var collectionCode: String? = null

    @SerializedName("itemSKU")
    var itemSKU: String? = null

    /**
     * With no SerializedName, Gson uses the property name tax as the key under its default naming.
     */
    var tax: Double? = null

    /**
     * The JSON key and constructor parameter use requiredImagePath, while the property is
     * requiredImgPath; getRequiredImagePath reads it.
     */
    @SerializedName("requiredImagePath")
    var requiredImgPath: String? = null

    @SerializedName("requiredTextValue")
    var requiredTxtValue: String? = null

    /**
     * Both the lineAmount key and the lineAmount constructor parameter land in lineAmountForItem,
     * returned by getLineAmount.
     */
    @SerializedName("lineAmount")
    var lineAmountForItem: String? = null

    /**
     * discountValue, length and priceAfterDiscount are read-only and not constructor parameters,
     * so they stay null unless deserialization sets them.
     */
    @SerializedName("discountValue")
    val discountValue: String? = null

    @SerializedName("length")
    val length: String? = null

    @SerializedName("priceAfterDiscount")
    val priceAfterDiscount: String? = null

    /**
     * Leaves every field null, to be filled later through the var properties.
     */
    constructor()

    /**
     * itemId, quantity and price have no defaults, though each may be null. Because description
     * has a default, skipping it forces later arguments to be named, e.g. BillItems("A1", quantity
     * = "2", price = "10.00") gives description null and addons an empty list.
     */
    constructor(
        itemId: String?,
        description: String? = null,
        quantity: String?,
        price: String?,
        originalPrice: String? = null,
        width: String? = null,
        height: String? = null,
        weight: String? = null,
        variantCode: String? = null,
        reservationCodes: Array<String>? = null,
        earningRuleId: String? = null,
        imageUrl: String? = null,
        specialRequest: String? = null,
        addons: ArrayList<PayableItem>? = ArrayList(),
        collectionCode: String? = null,
        itemSKU: String? = null,
        tax: Double? = null,
        requiredImagePath: String? = null,
        requiredTextValue: String? = null,
        lineAmount: String? = null
    ) {
        this.itemId = itemId
        this.itemSKU = itemSKU
        this.description = description
        this.quantity = quantity
        this.price = price
        this.originalPrice = originalPrice
        this.width = width
        this.height = height
        this.weight = weight
        this.variantCode = variantCode
        this.earningRuleId = earningRuleId
        this.reservationCodes = reservationCodes
        this.imageUrl = imageUrl
        this.specialRequest = specialRequest
        // Unlike the other optional arguments, addons defaults to an empty list, so constructed
        // items return an empty list from getZaltevexItemAddons unless null is passed explicitly.
        this.addons = addons
        this.collectionCode = collectionCode
        this.tax = tax
        requiredImgPath = requiredImagePath
        requiredTxtValue = requiredTextValue
        lineAmountForItem = lineAmount
    }

    override fun getZaltevexItemDescription(): String? {
        return description
    }

    override fun getZaltevexItemId(): String? {
        return itemId
    }

    override fun getZaltevexItemSKU(): String? {
        return itemSKU
    }

    override fun getZaltevexItemPrice(): String? {
        return price
    }

    override fun getZaltevexItemQuantity(): String? {
        return quantity
    }

    override fun getZaltevexItemVariantCode(): String? {
        return variantCode
    }

    override fun getZaltevexItemReservationCodes(): Array<String>? {
        return reservationCodes
    }

    override fun getZaltevexItemHeight(): String? {
        return height
    }

    override fun getZaltevexItemWidth(): String? {
        return width
    }

    /**
     * length is never set by a constructor, so this returns null for items that were not
     * deserialized.
     */
    override fun getZaltevexItemLength(): String? {
        return length
    }

    override fun getZaltevexItemWeight(): String? {
        return weight
    }

    override fun getZaltevexItemEarningRuleID(): String? {
        return earningRuleId
    }

    override fun getZaltevexItemOriginalPrice(): String? {
        return originalPrice
    }

    override fun getZaltevexItemImageUrl(): String? {
        return imageUrl
    }

    override fun getZaltevexItemSpecialRequest(): String? {
        return specialRequest
    }

    override fun getZaltevexItemAddons(): ArrayList<PayableItem>? {
        return addons
    }

    /**
     * Returns the same value as getZaltevexItemEarningRuleID.
     */
    override fun getZaltevexItemEarningRules(): String? {
        return earningRuleId
    }

    override fun getZaltevexCollectionCode(): String? {
        return collectionCode
    }

    /**
     * Null when no tax was supplied; unlike the price fields this is numeric, not a string.
     */
    override fun getTaxForBillItem(): Double? {
        return tax
    }

    override fun getRequiredImagePath(): String? {
        return requiredImgPath
    }

    override fun getRequiredTextValue(): String? {
        return requiredTxtValue
    }

    override fun getLineAmount(): String? {
        return lineAmountForItem
    }

}
