/*
 * Carries an instalment plan reply: reference numbers, status code and text, and a nested customer
 * verification result.
 */
package com.zaltevex.fawrypay.models

class ValuInstalmentPlanResponse(
    val type: String?,
    val referenceNumber: String?,
    val merchantRefNumber: String?,
    val statusCode: Int?,
    val statusDescription: String?,
    val valUCustomerVerificationResponse: ValUCustomerVerificationResponse?
)
