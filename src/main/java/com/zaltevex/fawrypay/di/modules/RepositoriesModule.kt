package com.zaltevex.fawrypay.di.modules

import com.zaltevex.fawrypay.ui.common.AddressRepository
import com.zaltevex.fawrypay.ui.common.ShippingRepository

/**
 * Each screen gets repositories of its own, so results don't reach another screen's observers.
 */
object RepositoriesModule {
    fun getAddress(): AddressRepository = AddressRepository()

    fun getShipping(): ShippingRepository = ShippingRepository()
}
