package com.zaltevex.fawrypay.models

import com.zaltevex.fawrypay.ZaltevexSdk

/**
 * What a host app launches the SDK with.
 */
class ZaltevexLaunchModel(
    var launchMerchantModel: LaunchMerchantModel? = null,
    var launchCustomerModel: LaunchCustomerModel? = null,
    var addressHierarchy: ZaltevexSdk.AddressHierarchy? = null
)

/**
 * A non-null subMerchantCode is used in place of merchantCode when merchant info is loaded.
 */
class LaunchMerchantModel(var merchantCode: String? = null, var subMerchantCode: String? = null)

/**
 * With a customerToken, addresses are stored on the server under that customer.
 */
class LaunchCustomerModel(var customerName: String? = null, var customerToken: String? = null)
