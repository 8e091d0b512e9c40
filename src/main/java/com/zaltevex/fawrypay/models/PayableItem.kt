/*
 * Lets the SDK read a host's line items without knowing their class. Prices, quantities and sizes
 * are all nullable Strings; tax is the only Double, reservation codes come as an array and addons
 * nest as further PayableItems.
 */
package com.zaltevex.fawrypay.models

/**
 * An item that can be paid for; BillItems is the one this slice has.
 */
interface PayableItem {
    /**
     * Any getter may return null, so callers must handle a missing value.
     */
    fun getZaltevexItemDescription(): String?
    fun getZaltevexItemId(): String?
    fun getZaltevexItemSKU(): String?
    fun getZaltevexItemPrice(): String?
    fun getZaltevexItemQuantity(): String?
    fun getZaltevexItemVariantCode(): String?
    fun getZaltevexItemReservationCodes(): Array<String>?
    fun getZaltevexItemHeight(): String?
    fun getZaltevexItemWidth(): String?
    fun getZaltevexItemLength(): String?
    fun getZaltevexItemWeight(): String?
    fun getZaltevexItemEarningRuleID(): String?
    fun getZaltevexItemOriginalPrice(): String?
    fun getZaltevexItemImageUrl(): String?
    fun getZaltevexItemSpecialRequest(): String?
    fun getZaltevexItemAddons(): ArrayList<PayableItem>?
    fun getZaltevexItemEarningRules(): String?
    fun getZaltevexCollectionCode(): String?
    fun getTaxForBillItem(): Double?
    fun getRequiredImagePath(): String?
    fun getRequiredTextValue(): String?
    fun getLineAmount(): String?
}
