/*
 * Builds the NavDirections for the two navigation actions that leave the address book screen. Each
 * companion factory wraps its arguments in a private data class: getActionId names the navigation
 * action, and getArguments packs the values into a fresh Bundle. The ShippingAddress goes under
 * "addedAddress", stored as Parcelable or Serializable depending on which of the two the class
 * implements at runtime. The second action also writes "previousDestination". Because these are
 * data classes, two directions built with equal arguments compare equal.
 */
package com.zaltevex.fawrypay.ui.address_module.myaddressbook

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.ShippingAddress
import java.io.Serializable

class MyAddressBookFragmentDirections private constructor() {
    companion object {
        fun actionToAddAddress(addedAddress: ShippingAddress? = null): NavDirections = ActionToAddAddress(addedAddress)

        fun actionMyAddressBookFragmentToAddAddressPlusFragment3(addedAddress: ShippingAddress? = null, previousDestination: String? = null): NavDirections = ActionMyAddressBookFragmentToAddAddressPlusFragment3(addedAddress, previousDestination)

    }

    private data class ActionToAddAddress(
        val addedAddress: ShippingAddress? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_add_address

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a class implementing both is stored as Parcelable.
            // If it implements neither, no "addedAddress" key is written at all.
            if (Parcelable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
                // A null address is still put under the key, as a null value.
                result.putParcelable("addedAddress", this.addedAddress as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
                result.putSerializable("addedAddress", this.addedAddress as
                        Serializable?)
            }
            return result
        }
    }

    private data class ActionMyAddressBookFragmentToAddAddressPlusFragment3(
        val addedAddress: ShippingAddress? = null,
        val previousDestination: String? = null
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_myAddressBookFragment_to_addAddressPlusFragment3

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
                result.putParcelable("addedAddress", this.addedAddress as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ShippingAddress::class.java)) {
                result.putSerializable("addedAddress", this.addedAddress as
                        Serializable?)
            }
            // Written even when previousDestination is null, so this key is always present in the
            // bundle.
            result.putString("previousDestination", this.previousDestination)
            return result
        }
    }
}
