/*
 * Gives the navigation action that leads from the loyalty points screen to the voucher-creation
 * screen, with no arguments.
 */
package com.zaltevex.fawrypay.ui.loyalty_points

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.zaltevex.fawrypay.R

class LoyaltyPointsFragmentDirections private constructor() {
  companion object {
    fun actionLoyaltyPointsFragmentToCreateVoucherFragment(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_loyaltyPointsFragment_to_createVoucherFragment)
    }
  }
}
