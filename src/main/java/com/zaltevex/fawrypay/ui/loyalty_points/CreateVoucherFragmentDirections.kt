/*
 * Gives the navigation action that leads from the voucher-creation screen to the loyalty points
 * screen, with no arguments.
 */
package com.zaltevex.fawrypay.ui.loyalty_points

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.zaltevex.fawrypay.R

class CreateVoucherFragmentDirections private constructor() {
  companion object {
    fun actionCreateVoucherFragmentToLoyaltyPointsFragment(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_createVoucherFragment_to_loyaltyPointsFragment)
    }
  }
}
