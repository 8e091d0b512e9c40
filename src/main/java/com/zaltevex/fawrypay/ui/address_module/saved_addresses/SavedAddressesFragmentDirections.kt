/*
 * Provides the NavDirections for the three actions that leave the saved addresses screen. The two
 * argument-free actions use ActionOnlyNavDirections with only an action id. The payment action
 * wraps a required address string in a data class, which puts that string into the Bundle.
 */
package com.zaltevex.fawrypay.ui.address_module.saved_addresses

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zaltevex.fawrypay.R

class SavedAddressesFragmentDirections private constructor() {
    companion object {
        fun actionSavedAddressesFragmentToAddAddressFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_savedAddressesFragment_to_addAddressFragment)

        fun actionSavedAddressesFragmentToPayment(address: String): NavDirections =
            ActionSavedAddressesFragmentToPayment(address)

        fun actionSavedAddressesFragmentToAddAddressPlusFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_savedAddressesFragment_to_addAddressPlusFragment2)
    }

    /**
     * address is non-nullable, so the "address" key always holds a string, although it may be
     * empty.
     */
    private data class ActionSavedAddressesFragmentToPayment(val address: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_savedAddressesFragment_to_payment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("address", this.address)
            return result
        }
    }
}
