/*
 * Collects, in one Kotlin singleton object, fixed strings used as HTTP header names and values, a
 * long list of camelCase key strings, and a few integer codes. It also builds a header map for
 * requests. Almost every member is a const val, so its value is copied into each place that reads
 * it at compile time, and changing one means rebuilding those readers. The one mutable member,
 * langValue, is shared state seen by every reader of the object. getHeader is the only method; it
 * reads only KEY_AUTH and returns a new map on each call.
 */
package com.zaltevex.fawrypay.network

import java.util.HashMap

/**
 * Declared as an object, so there is exactly one instance, created on first real access. Reading a
 * const member is inlined and does not create it, but reading langValue or calling getHeader does.
 */
object ApiKeys {
    /**
     * These are standard HTTP header names. HTTP treats header names as case-insensitive, but a
     * HashMap lookup is case-sensitive, so a map built with these keys must be read back with the
     * same spelling.
     */
    const val KEY_AUTH = "Authorization"
    const val ACCEPT = "Accept"
    const val CONTENT_TYPE = "Content-Type"
    /**
     * This is a header value for Accept or Content-Type, not a header name. getHeader adds neither
     * header, so a caller that needs them must put them into the returned map itself.
     */
    const val APPLICATION_JSON = "application/json"
    const val ACCEPT_LANGUAGE = "Accept-Language"

    /**
     * From here on the key strings are camelCase and case-sensitive. A string that differs only in
     * letter case counts as a separate key.
     */
    const val CARDS = "cards"
    const val ID = "id"

    const val NOTIFICATION_PREFERRED_LANG = "notificationsPreferredLang"
    const val GENDER = "gender"
    const val BIRTH_DATE = "birthDate"
    const val CUSTOMER_MAIL = "customerMail"
    const val NATIONALITY_CODE = "nationalityCode"
    const val OTHER_SHIPPING_ADDRESSES_LIST = "otherShippingAddressesList"
    const val ADDRESS = "address"
    const val GOVERNORATE = "governorate"
    const val CITY = "city"
    const val AREA = "area"
    const val STREET = "street"
    const val BUILDING_NUMBER = "buildingNumber"
    const val APARTMENT_NUMBER = "apartmentNumber"
    const val FLOOR_NUMBER = "floorNumber"
    const val FIRST_SIX_DIGITS = "firstSixDigits"
    const val LAST_FOUR_DIGITS = "lastFourDigits"
    const val EXPIRY_DATE_YEAR_AND_MONTH_ENCRYPTED = "expiryDateYearAndMonthEncrypted"

    const val DEBITMOBbILEWALLETNO = "debitMobileWalletNo"
    const val CUSTOMER_EMAIL = "customerEmail"

    const val NAME = "name"
    const val DESCRIPTION = "description"
    /**
     * LINE_AMOUNT and lineAmount hold the same string, so both give the same key. Editing only one
     * of them would make them produce different keys.
     */
    const val LINE_AMOUNT = "lineAmount"
    const val lineAmount = "lineAmount"
    const val ZALTEVEX_FEES = "zaltevexFees"
    const val PAYMENT_AMOUNT = "paymentAmount"
    const val MERCHANT_REF_NO = "merchantRefNum"
    /**
     * Unlike its neighbours, this value starts with an uppercase letter. A lookup with
     * "custRefNum" would therefore not match it.
     */
    const val CUST_REF_NUM = "CustRefNum"
    const val AMOUNT = "amount"
    const val CARD_HOLDER_NAME = "cardHolderName"
    const val CARD_NUMBER = "cardNumber"
    const val EXPIRY_YEAR = "expiryYear"
    const val FCRN = "fCRN"
    const val EXPIRY_MONTH = "expiryMonth"
    /**
     * CVV and CARD_CVV both hold "cvv", so they are interchangeable as keys.
     */
    const val CVV = "cvv"
    const val ZALTEVEX_PAYMENT_ID = "zaltevexPaymentId"
    const val MERCHANT_ACCOUNT_NUMBER = "merchantAccountNumber"
    const val ORDER_REF_NO = "orderRefNo"
    const val MERCHANT_REF_NUMBER = "merchantRefNumber"
    const val PAYMENT_SOURCE = "paymentSource"
    const val PAYMENT_METHOD_CODE = "paymentMethodCode"
    const val MERCHANT_PROFILE_ID = "merchantProfileId"
    const val SIGNATURE = "signature"
    const val ENABLE = "enable"
    const val EXPIRY_DATE_YEAR_AND_MONTH = "expiryDateYearAndMonth"
    const val ACCOUNT_NUMBER_ENCRYPTED = "accountNumberEncrypted"
    const val AUTH_CAPTURE_MODE_PAYMENT = "authCaptureModePayment"
    const val CARD_TOKEN = "cardToken"
    const val CARD_ALIAS = "cardAlias"
    /**
     * ITEM_ID and PRODUCT_SKU both hold "itemId". ITEM_SKU, further down, holds "itemSKU", which
     * is a different key.
     */
    const val ITEM_ID = "itemId"
    const val PRODUCT_SKU = "itemId"
    const val CUSTOMER_PROFILE_ID = "customerProfileId"
    const val VALUE = "value"
    const val PRODUCT_TITLE = "productTitle"
    const val PRODUCT_IMAGE = "productImage"
    const val PRODUCT_DESCRIPTION = "productDescription"
    const val LOYALTY_POINT_COST = "loyaltyPointCost"
    const val PROGRAM = "program"
    const val TOKEN = "token"
    const val EXPIRY_DATE = "expiryDate"
    const val CARD_CVV = "cvv"

    const val CART_LIST = "cartList"
    const val PROMO_PARTNER_ID = "promoPartnerId"
    const val GIFT = "gift"


    const val MERCHANT_ACCOUNT = "merchantAccount"
    /**
     * Constants with lower-camel names mostly hold their own name as the string, so cashAccount
     * gives "cashAccount". accountID is an exception: it holds "accountId", which matches
     * ACCOUNT_ID rather than its own spelling.
     */
    const val cashAccount = "cashAccount"
    const val BRANCH_CODE = "branchCode"
    const val PMT_SCHEME_CODE = "pmtSchemeCode"
    /**
     * Holds the same string as TRANSACTION_CREATION_DATE further down. The two give one key under
     * two names.
     */
    const val transactionCreationDate = "transactionCreationDate"
    const val SWF_CODE = "swfCode"
    const val STATUS = "status"
    /**
     * ACCOUNT_NO and ACCOUNT_NUMBER both hold "accountNumber", so they refer to the same key.
     */
    const val ACCOUNT_NO = "accountNumber"
    const val CUSTOMER_CIF = "customerCif"
    /**
     * accountTypeCode and ACCOUNT_TYPE_CODE hold identical strings. Either can be used, but a
     * rename has to update both.
     */
    const val accountTypeCode = "accountTypeCode"
    const val accountID = "accountId"
    const val ACCOUNT_TYPE_CODE = "accountTypeCode"
    /**
     * Three constants hold "cardHolderName": cardHolderName, CARD_HOLDER_NAME and CARDHOLDERNAME.
     */
    const val cardHolderName = "cardHolderName"
    const val collectionCode = "collectionCode"
    const val CODE = "code"
    const val MESSAGE_AR = "messageAr"
    const val SCHEDULED_TIME = "scheduledTime"
    const val MESSAGE_EN = "messageEn"
    const val GIFT_TYPE = "giftType"
    const val POINTS = "points"
    const val POINT = "point"
    const val customProperties = "customProperties"
    const val promoCode = "promoCode"
    const val RECEIVER_MOBILE = "receiverMobile"
    const val SENDER_CODE = "senderCode"
    const val GEOLOCATION = "geolocation"
    const val IMAGE = "image"
    const val PURCHASE_AMOUNT = "purchaseAmount"
    const val BUDGET = "budget"
    const val MONTHLY_VOLUME = "monthlyVoulume"
    const val discount = "discount"
    const val discountInfo = "discountInfo"
    const val voucherAmount = "voucherAmount"
    const val TOTAL_AMOUNT = "totalAmount"
    const val loyaltyPoints = "loyaltyPoints"
    const val taxes = "taxes"
    const val branchServiceFees = "branchServiceFees"
    /**
     * shippingFees and SHIPPING_FEES hold the same value.
     */
    const val shippingFees = "shippingFees"
    const val tips = "tips"
    const val tax = "tax"
    const val PURCHASE_ITEMS = "purchaseItems"
    const val CREDIT_CARD_ENABLED = "creditCardEnabled"
    const val CYBER_SCURCE_ENABLED = "cyberSourceEnabled"
    const val THREE_D_SECURED_ENABLED = "threeDSecuredEnabled"
    const val FEES = "fees"
    const val STATUS_CODE = "statusCode"
    const val STATUS_DESCRIPTION = "statusDescription"
    const val DESCRIPTION_AR = "descriptionAr"
    const val DESCRIPTION_EN = "descriptionEn"
    const val RETURN_URL = "returnUrl"
    const val GENERATE = "generate"
    const val START_DATE = "startDate"
    const val END_DATE = "endDate"
    const val COUPON_CODE = "couponCode"
    const val AMOUNT_PAID = "amountPaid"
    /**
     * DISCOUNT_AMOUNT and discountAmount hold the same string.
     */
    const val DISCOUNT_AMOUNT = "discountAmount"
    const val ORDER_AMOUNT = "orderAmount"
    const val ORDER_STATUS = "orderStatus"
    const val REFERENCE_NO = "referenceNumber"
    const val ERRORID = "errorId"
    const val ERROR_CODE = "errorCode"
    const val TRANSACTION_STATUS = "transactionStatus"
    const val COUPON_GIFT_MODEL = "couponGiftModel"
    const val COUPON_ID = "couponId"
    const val TRANSACTION_ID = "transactionId"
    /**
     * These are short two-letter language values. They differ in form from the locale tags and the
     * uppercase underscore codes further down, so each format must be compared only with its own
     * kind.
     */
    const val EN = "en"
    const val AR = "ar"
    const val REFRESH_TOKEN = "refreshToken"
    const val DEFAUT = "default"
    const val GET_MERCHANT_INFO_SERVICE_ID = "GetMerchantInfoRq"
    const val billingAcct = "billingAcct"
    const val billTypeCode = "billTypeCode"
    const val FIXED_FEES = "fixedFees"
    const val PERC_FEES = "percentageFees"
    const val MIN_AMOUNT = "minAmount"
    const val CITY_NAME = "cityName"
    const val CITY_DISPLAY_NAME = "cityDisplayName"
    const val PARAMERTER_CODE = "parameterCode"
    const val REQUIRED_TEXT_VALUE = "requiredTextValue"
    const val REQUIRED_IMAGE_PATH = "requiredImagePath"
    const val CITY_AREA_DATA_MODELS_KEY = "areaDataModels"
    const val ITEM_SKU = "itemSKU"
    const val DELIVERY_TYPE = "deliveryType"
    const val ZALTEVEX_CUSTOMER_NUMBER = "zaltevexCustomerNumber"
    const val OTP_VALUE = "otpValue"
    const val GOV_CITY_DATA_MODELS_KEY = "cityDataModels"
    const val STREET_DATA_MODELS_KEY = "streetDataModels"
    const val CASH_DELIVERY_EXTRA_FEES = "cashOnDeliveryExtraFees"
    const val SHIPPING_FEES = "shippingFees"
    const val AMOUNT_BEFORE_DISCOUNT = "amountBeforeDiscount"
    const val READY_TO_USE_DATE = "readyToUseDate"
    const val MANAGE_BY_ZALTEVEX = "manageByZaltevex"
    const val EMAIL = "email"
    const val COD_VIOLATED_ALLOWED_RANGE = "codFeesViolatedAllowedRange"
    const val LANG = "lang"

    const val TOTAL_ORDERS_AMOUNT = "totalOrdersAmt"
    const val TOTAL_ORDERS_COUNT = "totalOrdersCount"
    const val nextAction = "nextAction"
    const val SUPPORTED_GIFT_TYPES = "supportedGiftTypes"
    const val REASON = "reason"
    const val QUANTITY = "quantity"
    const val PRICE = "price"
    const val IMAGE_URL = "imageUrl"
    const val ORIGINAL_PRICE = "originalPrice"
    const val PRODUCT_CATEGORIES = "productCategories"
    const val PROGRAM_TYPE = "programType"
    const val ROYAL_PARTNER = "royalPartner"
    const val IS_ONLINE = "online"
    const val GIFT_PRODUCTS = "giftProducts"
    const val totalElements = "totalElements"
    const val RECEIVER_NAME = "receiverName"
    const val GIFT_DESCRIPTION = "giftDescription"
    const val GIFT_VARIANTS = "giftVariants"
    const val VARIANT_CODE = "variantCode"
    const val SPECIAL_REQUEST = "specialRequest"
    /**
     * Uppercase values such as EXPIRED, FIXED, CONSUMED, ACTIVE and PERCENTAGE differ from the
     * camelCase keys. String equality in Kotlin is case-sensitive, so "expired" would not match
     * EXPIRED.
     */
    const val EXPIRED = "EXPIRED"
    const val PRIMARY_LANG_DESC = "primaryLangDescription"
    const val PRIMARY_LANG_NAME = "primaryLangName"
    const val SECONDARY_LANG_NAME = "secondaryLangName"
    const val CONSUMED_BUDGET = "consumedBudget"
    const val MIN_OFFER = "minOffer"
    const val MAX_AMOUNT = "maxAmount"
    const val CUSTOMER_STATUS = "customerStatus"
    const val MOBILE_NUMBER = "mobileNumber"
    const val CUSTOMER_NAME = "customerName"
    const val CUSTOMER_CATEGORY = "customerCategory"
    const val SERVICE_TYPE_CODE = "serviceTypeCode"
    const val FIXED = "FIXED"
    const val MIN_PERC_FEES = "minPercentageFees"
    const val MAX_PERC_FEES = "maxPercentageFees"
    const val DISCOUNT_TYPE = "discountType"
    const val AREA_NAME = "areaName"
    const val AREA_DISPLAY_NAME = "areaDisplayName"
    const val GOVERNORATE_DISPLAY_NAME = "governorateDisplayName"
    const val PAYMENT_SERVER_URL = "paymentServerURL"
    const val VALU_CUSTOMER_CODE = "valuCustomerCode"

    const val ACTIVATION_CRITERIA = "activatonCriteria"
    const val DISCOUNT_VALUE = "discountValue"
    const val COURIERS = "couriers"
    const val COURIER_CODE = "courierCode"
    const val DELIVERY_DATA_MODEL = "deliveryDataModel"
    const val MERCHANT_DATA_MODEL = "merchantDataModel"
    const val PMT_INFO_VAL_DATA_MODEL = "pmtInfoValDataModel"
    const val ITEM_CATEGORY_DATA_MODEL = "itemCategoryDataModels"
    const val BILL_UPLOAD_INFO = "billUploadInfo"
    /**
     * RECEIVER holds the same string as RECEIVER_NAME, so both name one key.
     */
    const val RECEIVER = "receiverName"
    const val STATUS_NUMBER = "statusNumber"
    const val CUSTOMER_PROPERTIES = "customerProperties"
    const val MERCHANT_CODE = "merchantCode"
    const val VALU_BILL_DATA = "valUBillData"

    const val SHIPPING_STATUS = "shippingStatus"
    const val MERCHANT = "merchant"
    const val orderPlacementChannel = "orderPlacementChannel"
    const val SELECTED_SHIPPING_ADDRESS = "selectedShippingAddress"
    const val SELECTED_SHIPPING_DELIVERY_TYPE = "selectedDeliveryType"

    const val RESERVATION_CODE = "reservationCodes"
    const val SELECTED = "selected"
    const val GATEWAY_PAYMENT_ID = "gatewayPaymentId"
    const val IS_DEFAULT = "isDefault"
    const val CUSTOMER_PRICE = "customerPrice"
    const val PARTNER_PRICE = "partnerPrice"
    const val AGGREGATOR_PRICE = "aggregatorPrice"
    const val MATCHED_ITEMS = "matchedItems"
    const val BILL_INFO = "billInfo"

    const val ANONYMOUS_PAYMENT_MIGS_REQUEST_PARAMETERS = "anonymousPaymentMigsResquestParameters"
    const val MIGS_REQUEST = "migsRequest"
    const val MIGS_REQUEST_PARAMS = "migsRequestParams"

    const val PAYMENT_TYPE = "paymentTime"
    const val STREET_NAME = "streetName"
    const val RATE = "rate"
    const val LOYALTY_PROGRAM = "loyaltyProgram"
    const val CUSTOMER_DATA = "customerData"
    const val VC = "VC"
    const val WCA = "WCA"
    const val CONSUMED = "CONSUMED"
    /**
     * PANS holds "paNs" and pans holds "pans". They differ only in case, so they are two distinct
     * keys.
     */
    const val PANS = "paNs"
    const val PAYMENT_METHODS = "paymentMethods"
    const val loyaltyTransactionModels = "loyaltyTransactionModels"
    const val WALLET_ACCOUNTS = "walletAccounts"
    const val BANK_PAYMENT_ID = "bankPaymentId"

    const val ACTIVE = "ACTIVE"
    const val PASSWORD = "password"
    const val LANGUAGE = "language"
    const val PAYMENT_METHOD = "paymentMethod"
    /**
     * These members are Int, not String. 200, 401 and 403 match the HTTP status codes for OK,
     * Unauthorized and Forbidden. The other Int values carry only the meaning their names give.
     */
    const val STATUS_SUCCESS = 200
    const val STATUS_INVALID_USER = 401
    const val forbidden_ERROR = 403
    const val VALIDATION_ERROR = 111
    const val STATUS_INVALID_REQUEST = 402
    const val API_ERROR = 112
    /**
     * A bare number named after its own value, kept as an Int so it can be compared directly with
     * an integer code.
     */
    const val STATUS_9950 = 9950
    /**
     * Its string value is the same as its name. As a String it can never equal any of the Int
     * codes above.
     */
    const val HANDLE_ERROR_CODE = "HANDLE_ERROR_CODE"
    /**
     * Lowercase hyphenated locale tags. ARABIC_LANGUAGE and ARABIC_EG_LANGUAGE differ only in the
     * region part, "gb" against "eg".
     */
    const val ARABIC_LANGUAGE = "ar-gb"
    const val ARABIC_EG_LANGUAGE = "ar-eg"
    const val ENGLISH_LANGUAGE = "en-gb"
    /**
     * These use an uppercase, underscore-separated form. They do not equal the hyphenated tags
     * above even when they name the same language and region.
     */
    const val ARABIC_AR_GBLANGUAGE = "AR_EG"
    const val ENGLISH_EN_GBLANGUAGE = "EN_GB"
    /**
     * This is the only var in the object and is not const, so it is not inlined. Every reader sees
     * whatever value was last assigned, from any caller. It starts as an empty string until
     * something assigns it.
     */
    var langValue: String = ""
    /**
     * This is text, not a number. To match it against forbidden_ERROR, one side must first be
     * converted to the other's type.
     */
    const val http_403_forbidden = "HTTP 403 Forbidden"
    const val INTERNET_ERROR: Int = 113
    const val MESSAGE_CODE = "messagCode"
    const val IS_PAYMENT_ENABLED = "isPaymentEnabled"
    const val loyaltyProgramId = "loyaltyProgramId"
    const val BALANCE_BEFORE = "balanceBefore"
    const val BALANCE_AFTER = "balanceAfter"
    const val monetaryValue = "monetaryValue"
    const val loyaltyPointsMonetary = "loyaltyPointsMonetary"
    const val SHIPPING_OPTION_NEVER = "shippingOptionNever"
    const val EARNING_RULE_ID = "earningRuleId"
    const val MERCHANT_ACC_NO = "merchantAccNo"
    const val INVITATION_CODE = "invitationCode"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val TRANSACTION_CREATION_DATE = "transactionCreationDate"
    const val REDEMPTION_DATE = "redemptionDate"
    const val CIF = "cif"
    const val ADDRESS_TYPE = "addressType"
    const val CUSTOMER_TYPE_CODE = "customerTypeCode"
    const val loyaltyAccount = "loyaltyAccount"
    const val WALLET_QR = "walletQr"
    const val EXPIRATION_TIME = "expirationTime"
    const val CURRENCY_CODE = "currencyCode"
    const val CASH_AMOUNT = "cashAmount"
    const val COUPON_EXPIRY = "couponExpiry"
    const val PRICE_AFTER_DISCOUNT = "priceAfterDiscount"
    const val TRANSACTION_DATE = "transactionDate"
    const val CARDHOLDERNAME = "cardHolderName"
    const val BRAND = "brand"
    const val NBECARD = "NBECARD"
    const val MEEZACARD = "MEEZACARD"
    const val ACCOUNT_NUMBER = "accountNumber"
    const val BANK = "bank"
    const val NBC = "NBC"
    const val ACCOUNT_TYPE = "accountType"
    const val MC = "MC"
    const val AUTH_ID = "authId"

    const val ACCOUNT_ALIAS = "accountAlias"
    /**
     * Holds the same string as accountID above.
     */
    const val ACCOUNT_ID = "accountId"
    const val ACCOUNT_STATUS_CODE = "accountStatusCode"
    const val ACCT_PROFILE_LIST = "acctProfileList"
    const val ACCT_TYPE_CODE = "acctTypeCode"
    const val ACCT_TYPE_PARAM = "acctTypeParameter"
    const val ACC_TYPES_INFO = "accTypesInfo"
    const val ACC_TYPE_DATA_MODELS = "accountTypeDataModels"
    const val ACQUIRER_BANK_ID = "acquirerBankId"
    const val ADDONS = "addons"
    /**
     * ADDRESS_NAME holds "address", the same key as ADDRESS.
     */
    const val ADDRESS_NAME = "address"
    const val ADD_NEW_ADDRESS = "addNewAddress"
    const val APP_LANGUAGE = "appLanguage"
    const val ASYNC_REQ_UID = "asyncReqUID"
    const val AUTH_NUMBER = "authNumber"
    const val BALANCE = "balance"
    /**
     * BILLING_ACCT and billingAcct are identical strings, and so are BILL_TYPE_CODE and
     * billTypeCode.
     */
    const val BILLING_ACCT = "billingAcct"
    const val BILL_AMOUNT = "billAmount"
    const val BILL_DATA = "billData"
    const val BILL_ITEMS = "billItems"
    const val BILL_TYPE_CODE = "billTypeCode"
    const val BRANCH = "branch"
    const val CAN_RETRIEVED_ONLINE = "canRetrievedOnline"
    const val CARD = "card"
    const val CARD_EXPIRY_MONTH = "cardExpiryMonth"
    const val CARD_EXPIRY_YEAR = "cardExpiryYear"
    const val CARD_PAYMENT = "CARD"
    const val CHARGE_ITEMS = "chargeItems"
    const val COUPON = "coupon"
    /**
     * COUPON_VALIDATION_REQUEST and couponValidationRequest give the same key.
     */
    const val COUPON_VALIDATION_REQUEST = "couponValidationRequest"
    const val CREATION_DATE = "creationDate"
    const val CUSTOMER_CODE = "customerCode"
    const val CUSTOMER_MOBILE = "customerMobile"
    const val DEVICE_TOKEN = "deviceToken"
    const val ENABLED = "enabled"
    /**
     * ENABLE_3DS holds "enable3DS" and ENABLE_3ds holds "enable3ds". They differ only in case, so
     * they are two separate keys.
     */
    const val ENABLE_3DS = "enable3DS"
    const val ENABLE_3ds = "enable3ds"
    const val FPA = "FPA"
    const val GOVERNORATE_CODE = "governorateCode"
    const val GOV_NAME = "govName"
    const val HEIGHT = "height"
    const val INSTALLMENT_PLAN = "installmentPlan"
    const val INSTALLMENT_PLAN_ID = "installmentPlanId"
    const val INSTALLMENT_PLAN_MODEL = "installmentPlanModel"
    const val ISSUE_BANK_ID = "issueBankId"
    const val LENGTH = "length"
    const val MASKED_CODE = "maskedCode"
    const val MERCHANT_ADDRESS = "merchantAddress"
    const val MERCHANT_LOGO = "merchantLogo"
    const val MERCHANT_PROFILE_CODE = "merchantProfileCode"
    const val MIGS_TRANSACTION_NUMBER = "migsTransactionNumber"
    /**
     * The name constants that follow differ only by letter case or a longer word. For example,
     * NAME_AR holds "nameAR" and NAME_Ar holds "nameAr", and none of them equal each other.
     */
    const val NAME_AR = "nameAR"
    const val NAME_ARABIC = "nameArabic"
    const val NAME_Ar = "nameAr"
    const val NAME_EN = "nameEN"
    const val NAME_ENGLISH = "nameEnglish"
    const val NAME_En = "nameEn"
    const val NAME_PRIMARY_LANG = "namePrimaryLang"
    const val NAME_SECONDARY_LANG = "nameSecondaryLang"
    const val NOTIFICATION_LANGUAGE = "notificationLanguage"
    const val NO_OF_MONTHS = "noOfMonths"
    const val PARTIAL = "partial"
    const val PARTNER_ID = "partnerId"
    const val PERCENTAGE = "PERCENTAGE"
    const val PRODUCTS = "products"
    const val PURCHASE_DESC = "purchaseDesc"
    const val RECIEVER_CODE = "recieverCode"
    const val REGION = "region"
    const val REQUEST_TYPE = "BillRequestDataModel"
    const val REQUEST_UID = "requestUID"
    const val SDA = "SDA"
    const val TENURE = "tenure"
    const val TERMINAL_ID = "terminalId"
    const val TIME_STAMP = "timeStamp"
    const val TYPE = "type"
    const val UPFRONT_FEES = "upfrontFees"
    const val VLU = "VLU"
    const val WALLET_ACCOUNT = "walletAccount"
    const val WEIGHT = "weight"
    const val WIDTH = "width"
    const val couponValidationRequest = "couponValidationRequest"
    const val customerIdentifier = "customerIdentifier"
    const val discountAmount = "discountAmount"
    const val extraBillInfo = "extraBillInfo"
    const val extraBillingAccKeys = "extraBillingAccKeys"
    const val feesTypeLookup = "feesTypeLookup"
    const val key = "key"
    const val maxTierAmount = "maxTierAmount"
    const val minRedemptionPoints = "minRedemptionPoints"
    const val minTierAmount = "minTierAmount"
    const val offerId = "offerId"
    const val pans = "pans"
    const val paymentMethodExtraFees = "paymentMethodExtraFees"
    const val resultCount = "resultCount"
    const val tableId = "tableId"
    const val vouchers = "vouchers"

    /**
     * authKey defaults to null, so getHeader() can be called with no argument. Only the
     * Authorization entry depends on the argument; no other header is ever added here.
     */
    fun getHeader(authKey: String? = null): HashMap<String, String> {
        // A new map is made on every call. Entries a caller adds to one result therefore never
        // appear in the result of another call.
        val header = HashMap<String, String>()
        authKey?.let {
            // The value is sent exactly as passed, with no scheme prefix added, so the caller must
            // supply the complete header value.
            header.put(KEY_AUTH, it)
        }
        // With no authKey, getHeader() returns an empty map. getHeader("abc") returns a map with
        // exactly one entry, "Authorization" mapped to "abc".
        return header
    }
}
