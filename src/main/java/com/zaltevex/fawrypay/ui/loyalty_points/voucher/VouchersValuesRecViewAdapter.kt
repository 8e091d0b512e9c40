/*
 * Binds a list of voucher offers to rows that show each gift's value and its points cost. A tap on
 * a row's create button hands that row's item to ClickCallBacks. The list is used as given, and
 * the row count follows its size.
 */
package com.zaltevex.fawrypay.ui.loyalty_points.voucher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.LoyaltyFindVouchersResponse

class VouchersValuesRecViewAdapter(
  val vouchersValuesList: ArrayList<LoyaltyFindVouchersResponse>,
  private val clickCallbacks: ClickCallBacks
) : RecyclerView.Adapter<VouchersValuesRecViewAdapter.VouchersValuesVH>() {

  /**
   * Holds no view references, so each bind looks its views up again on itemView.
   */
  inner class VouchersValuesVH(itemView: View) : RecyclerView.ViewHolder(itemView)

  interface ClickCallBacks {
    fun itemSelected(loyaltyFindVouchersResponse: LoyaltyFindVouchersResponse)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VouchersValuesVH {
    return VouchersValuesVH(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_vouchers_values, parent, false))
  }

  override fun onBindViewHolder(holder: VouchersValuesVH, position: Int) {
    val voucherValueItem = vouchersValuesList[position]

    // A DISCOUNT gift type uses discountValue and any other type uses cashAmount. A missing gift,
    // type or amount gives 0.0, so a DISCOUNT gift with discountValue 10.0 yields 10.0.
    var value =
      voucherValueItem.gift?.giftType?.let {
        if (it == "DISCOUNT") voucherValueItem.gift?.discountValue ?: 0.0
        else /*cash amount*/ voucherValueItem.gift?.cashAmount ?: 0.0
      }
        ?: 0.0

    // The suffix depends on discountType, not giftType. PERCENTAGE shows "10.0 % " plus the off
    // string; any other value shows the number plus the currency string.
    if (voucherValueItem.gift?.discountType == "PERCENTAGE") {
      holder.itemView.findViewById<TextView>(R.id.voucher_value).text =
        "$value % " + holder.itemView.context.getString(R.string.off)
    } else holder.itemView.findViewById<TextView>(R.id.voucher_value).text =
      "$value " + holder.itemView.context.getString(R.string.egp)

    // A missing points cost is shown as 0.0.
    holder.itemView.findViewById<TextView>(R.id.voucher_points).text =
      holder.itemView.context.getText(R.string.FOR) .toString() +
        " ${voucherValueItem.gift?.loyaltyPointCost?: 0.0} " +
        holder.itemView.context.getString(R.string.points)

    // The listener is set again on every bind, so a recycled row reports the item it currently
    // shows.
    holder.itemView.findViewById<AppCompatButton>(R.id.btn_create_voucher).setOnClickListener {
      clickCallbacks.itemSelected(voucherValueItem)
    }
  }

  override fun getItemCount(): Int {
    return vouchersValuesList.size
  }
}
