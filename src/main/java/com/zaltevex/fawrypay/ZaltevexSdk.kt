package com.zaltevex.fawrypay

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

import com.zaltevex.fawrypay.di.modules.LibraryModule
import com.zaltevex.fawrypay.interfaces.ZaltevexSdkCallbacks
import com.zaltevex.fawrypay.models.ZaltevexLaunchModel
import com.zaltevex.fawrypay.network.ApiKeys
import com.zaltevex.fawrypay.ui.common.MerchantRepository
import com.zaltevex.fawrypay.utils.AppConfig

/**
 * The SDK's start: a host app hands it the launch model, language, launch mode and its callbacks.
 * The payment API's base URL is AppConfig.baseUrl.
 */
object ZaltevexSdk {

    enum class Languages(val code: String) { ENGLISH("en"), ARABIC("ar") }

    enum class AddressHierarchy { MATRIX, GEOLOCATION }

    enum class LaunchMode { PAYMENT, CHOOSE_DELIVERY_LOCATION }

    var zaltevexLaunchModel: ZaltevexLaunchModel? = null
    private var language: Languages? = null
    private var launchMode: LaunchMode? = null
    private var callback: ZaltevexSdkCallbacks? = null

    fun getLanguage(): Languages? = language

    fun getLaunchMode(): LaunchMode? = launchMode

    fun getCallback(): ZaltevexSdkCallbacks? = callback

    /**
     * Keeps what the host gives and reports onInit. In CHOOSE_DELIVERY_LOCATION mode it then opens
     * the add-address screen in the host's container view; the saved address comes back through
     * callbacks.onSuccess.
     */
    fun launch(
        activity: FragmentActivity,
        containerId: Int,
        launchModel: ZaltevexLaunchModel,
        language: Languages,
        launchMode: LaunchMode,
        callbacks: ZaltevexSdkCallbacks
    ) {
        LibraryModule.init(activity.application)
        zaltevexLaunchModel = launchModel
        this.language = language
        this.launchMode = launchMode
        callback = callbacks
        AppConfig.language = language.code
        ApiKeys.langValue = if (language == Languages.ARABIC) ApiKeys.ARABIC_AR_GBLANGUAGE else ApiKeys.ENGLISH_EN_GBLANGUAGE
        callbacks.onInit()
        if (launchMode == LaunchMode.CHOOSE_DELIVERY_LOCATION) {
            activity.supportFragmentManager.beginTransaction()
                .replace(containerId, NavHostFragment.create(R.navigation.add_address_nav))
                .commit()
        }
    }

    /**
     * Resets the launch state: launch model, mode, callbacks and the cached merchant. The
     * language stays, since screens still open read it.
     */
    fun clearSdk() {
        zaltevexLaunchModel = null
        launchMode = null
        callback = null
        MerchantRepository.merchantInfo = null
    }
}
