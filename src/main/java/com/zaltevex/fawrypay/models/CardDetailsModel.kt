/*
 * Mutable holder for card number, holder name, expiry month and year, and CVV, all nullable, with
 * no serialization annotations.
 */
package com.zaltevex.fawrypay.models

class CardDetailsModel {
    var cardNumber: String? = null
    var cardHolderName: String? = null
    var cardExpiryMonth: String? = null
    var cardExpiryYear: String? = null
    var cvv: String? = null

    constructor()
    /**
     * The expiry year argument comes before the expiry month argument, the reverse of the field
     * order, so callers must pass year first.
     */
    constructor(cardNumber: String, cardName: String, expiryYear: String, expiryMonth: String, cvcCode: String) {
        this.cardNumber = cardNumber
        this.cardHolderName = cardName
        this.cardExpiryMonth = expiryMonth
        this.cardExpiryYear = expiryYear
        this.cvv = cvcCode
    }

}
