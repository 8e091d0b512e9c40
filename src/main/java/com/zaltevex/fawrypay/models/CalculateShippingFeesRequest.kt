/*
 * Adds a bill and customer data to the account number and message code that BaseRequest takes;
 * Gson writes them as billData and customerData.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.annotations.SerializedName

class CalculateShippingFeesRequest(accountNumber: String, messageCode: String, @SerializedName("billData") var bill: Bill, @SerializedName("customerData") var customerData: UserData) : BaseRequest(accountNumber, messageCode)
