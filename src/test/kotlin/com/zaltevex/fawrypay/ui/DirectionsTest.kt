/*
 * Checks the generated navigation directions for the address and loyalty screens. Each object must
 * report its action id from the navigation graph and hold its arguments in a Bundle under the
 * expected keys. Directions that take no arguments must hold an empty Bundle.
 */
package com.zaltevex.fawrypay.ui

import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.ShippingAddress
import com.zaltevex.fawrypay.ui.address_module.myaddressbook.MyAddressBookFragmentDirections
import com.zaltevex.fawrypay.ui.address_module.saved_addresses.SavedAddressesFragmentDirections
import com.zaltevex.fawrypay.ui.loyalty_points.CreateVoucherFragmentDirections
import com.zaltevex.fawrypay.ui.loyalty_points.LoyaltyPointsFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DirectionsTest {

    @Test
    fun eachDirectionCarriesItsActionIdAndArguments() {
        val address = ShippingAddress().apply { id = 7 }

        val toAdd = MyAddressBookFragmentDirections.actionToAddAddress(address)
        assertEquals(R.id.action_to_add_address, toAdd.actionId)
        // assertSame holds because the Bundle keeps the Serializable object itself until it is
        // parcelled, which never happens in this test.
        assertSame(address, toAdd.arguments.getSerializable("addedAddress"))
        val toAddPlus = MyAddressBookFragmentDirections.actionMyAddressBookFragmentToAddAddressPlusFragment3(address, "savedAddresses")
        assertEquals(R.id.action_myAddressBookFragment_to_addAddressPlusFragment3, toAddPlus.actionId)
        assertSame(address, toAddPlus.arguments.getSerializable("addedAddress"))
        assertEquals("savedAddresses", toAddPlus.arguments.getString("previousDestination"))

        // The payment direction carries the address as a JSON string under "address", not as a
        // ShippingAddress object.
        val toPayment = SavedAddressesFragmentDirections.actionSavedAddressesFragmentToPayment("{\"id\":7}")
        assertEquals(R.id.action_savedAddressesFragment_to_payment, toPayment.actionId)
        assertEquals("{\"id\":7}", toPayment.arguments.getString("address"))

        // The rest carry only their action id
        val actionOnly = mapOf(
            SavedAddressesFragmentDirections.actionSavedAddressesFragmentToAddAddressFragment() to R.id.action_savedAddressesFragment_to_addAddressFragment,
            SavedAddressesFragmentDirections.actionSavedAddressesFragmentToAddAddressPlusFragment2() to R.id.action_savedAddressesFragment_to_addAddressPlusFragment2,
            CreateVoucherFragmentDirections.actionCreateVoucherFragmentToLoyaltyPointsFragment() to R.id.action_createVoucherFragment_to_loyaltyPointsFragment,
            LoyaltyPointsFragmentDirections.actionLoyaltyPointsFragmentToCreateVoucherFragment() to R.id.action_loyaltyPointsFragment_to_createVoucherFragment
        )
        // Comparing id and argument count as one pair means a failure reports both values. The
        // count of 0 shows that no default arguments are added.
        actionOnly.forEach { (directions, id) -> assertEquals(id to 0, directions.actionId to directions.arguments.size()) }
    }
}
