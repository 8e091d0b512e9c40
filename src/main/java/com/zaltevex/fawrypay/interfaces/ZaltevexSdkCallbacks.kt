/*
 * Declares the callbacks an SDK caller implements; success and completion take optional data that
 * defaults to null.
 */
package com.zaltevex.fawrypay.interfaces

interface ZaltevexSdkCallbacks {
    fun onInit()
    fun onSuccess(msg: String?, data: Any? = null)
    fun onFailure(error: String)
    fun onPreLaunch(onPreLaunch: ZaltevexPreLaunch)
    fun onPaymentCompleted(msg: String?, data: Any? = null)
}
