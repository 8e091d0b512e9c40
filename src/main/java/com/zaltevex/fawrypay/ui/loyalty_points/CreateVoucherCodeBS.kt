/*
 * Shows the result of creating a voucher in a bottom sheet. If the response carries a non-blank
 * promo code, the sheet shows the creation time and a sentence built from localized strings, the
 * customer name, the extra bill info and the code. Otherwise it shows a not-available message and
 * hides the copy button and the code view. Tapping copy passes the code to the callback and then
 * shows a toast. The context, voucher and callback arrive only through the constructor, so a sheet
 * rebuilt from saved state closes itself in onCreate.
 */
package com.zaltevex.fawrypay.ui.loyalty_points

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zaltevex.fawrypay.ZaltevexSdk
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.create_voucher.CreateVoucherResponse
import com.zaltevex.fawrypay.utils.ZaltevexUtils
import com.zaltevex.fawrypay.utils.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CreateVoucherCodeBS(
  val mContext: Context? = null,
  val voucher: CreateVoucherResponse = CreateVoucherResponse(),
  val callback: CreateVoucherCodeBSCallback? = null
) : BottomSheetDialogFragment() {
  /**
   * Assigned in onCreateView and read in onActivityCreated, so it must not be used before the
   * layout is inflated.
   */
  lateinit var createVoucherBSView: View

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Rebuilt after a rotation or process restore, the sheet has lost what it was given, so it
    // closes.
    if (savedInstanceState != null) dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    createVoucherBSView = inflater.inflate(R.layout.bs_create_voucher, container, false)
    return createVoucherBSView
  }

  /**
   * The sheet only hands over the code and shows the toast; the copying itself is left to the
   * implementation.
   */
  interface CreateVoucherCodeBSCallback {
    fun onClipBoardClick(voucherCode: String)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Lets the sheet's layout extend under the system bars, and clears fitsSystemWindows on the
    // view three parents up so that container adds no inset padding.
    createVoucherBSView.systemUiVisibility =
      View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    (view?.parent?.parent?.parent as View).fitsSystemWindows = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView()
      .findViewById<ImageView>(R.id.ivClose)
      .setOnClickListener {
        dismiss()
      }

    val promoCode = voucher.pmtInfoValDataModel?.discountInfo?.promoCode
    // Null, empty and whitespace-only codes all take the else branch, so "  " shows the
    // not-available text.
    if (!promoCode.isNullOrBlank()) {
      requireView().findViewById<TextView>(R.id.tvConfirm).setVisibility(View.VISIBLE)
      // transactionCreationDate is asserted non-null here, so a response that has a code is
      // expected to carry its creation date as well.
      val time =
        ZaltevexUtils.convertTimeStampToFormattedDateAndTimeAM(
          voucher.pmtInfoValDataModel?.transactionCreationDate!!)
      // With no launch model or customer name, the name is empty and the greeting word is followed
      // only by a space.
      val customerName = ZaltevexSdk.zaltevexLaunchModel?.launchCustomerModel?.customerName ?: ""
      requireView().findViewById<TextView>(R.id.tvDateAndTime).text =
        time
      requireView().findViewById<TextView>(R.id.tvDescription).text =
        "${mContext!!.getText(R.string.hi)} $customerName" +
        ", ${mContext!!.getText(R.string.enjoy)}" +
        " ${voucher.pmtInfoValDataModel?.extraBillInfo} " +
        "${mContext!!.getText(R.string.valid_till_end_of_this_week_and_this_code)} " + "\"" +
        "${voucher.pmtInfoValDataModel?.discountInfo?.promoCode!!}" + "\" " +
        "${mContext!!.getText(R.string.while_checking_out)}"
    } else {
      requireView().findViewById<TextView>(R.id.tvDescription).text =
        mContext!!.getString(R.string.coupon_is_not_available)
      requireView().findViewById<TextView>(R.id.tvConfirm).setVisibility(View.GONE)
      requireView().findViewById<TextView>(R.id.tvVoucherCode).setVisibility(View.GONE)
    }
    // The listener is attached in both branches, but the else branch has already set the button to
    // GONE, so it can only be tapped when a code exists.
    requireView()
      .findViewById<TextView>(R.id.tvConfirm)
      .setOnClickListener {
        val code = voucher.pmtInfoValDataModel?.discountInfo?.promoCode!!
        callback?.onClipBoardClick(code)
        ToastUtil.showToast(mContext!!, mContext!!.getString(R.string.copied_to_clipboard))
      }
  }
}
