/*
 * Shows the user's saved cards in a bottom sheet and reports the outcome through
 * ChooseCardBSCallback. Everything it works from (context, card list, callback, preselected card)
 * arrives through the constructor, not through arguments. Tapping a card in the list stores it in
 * chosenCard, redraws the list and closes through handleCloseCardDialog, which reports the card.
 * The close icon and the Done text take the same path. Confirm asks for a new card instead. With
 * an empty list, no adapter is attached and an empty message appears.
 */
package com.zaltevex.fawrypay.ui.dialogs.choose_card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.CardDetail
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChooseCardBS(val mContext: Context? = null, val list: ArrayList<CardDetail> = ArrayList(), val callback: ChooseCardBSCallback? = null, val selectedCard: CardDetail?=null) : BottomSheetDialogFragment() {
    lateinit var chooseCardView: View
    /**
     * Set only by the adapter's selection callback, so it stays null until a row is tapped.
     * Closing without a tap reports nothing, even when selectedCard was supplied.
     */
    var chosenCard: CardDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt after a rotation or process restore, the sheet has lost what it was given, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        chooseCardView = inflater.inflate(R.layout.bs_choose_card, container, false)
        return chooseCardView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These flags let the sheet content extend under the navigation bar. This is paired with
        // the container change below.
        chooseCardView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // The bottom sheet's outer container sits three levels above the fragment view
        val decorView = view?.parent?.parent?.parent as View
        // Without this, the container would pad itself for the system bars and undo the
        // edge-to-edge layout.
        decorView.fitsSystemWindows = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            handleCloseCardDialog()
        }
        requireView().findViewById<TextView>(R.id.tvChooseCardDone).setOnClickListener {
            handleCloseCardDialog()
        }
        // Confirm reports only onNewCard and ignores any card already tapped.
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            callback?.onNewCard()
            dismiss()
        }
        // For an empty list, Done is swapped for the close icon and the empty message is shown. No
        // adapter is attached to rvCards.
        if (list.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvChooseCardDone).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvEmptyArr).visibility = View.VISIBLE
        } else {
            // A non-empty list requires mContext, because a null one throws here. selectedCard is
            // handed to the adapter along with the list.
            requireView().findViewById<RecyclerView>(R.id.rvCards).adapter=ChooseCardAdapter(mContext!!,list, object :
                ChooseCardAdapter.ChooseCardCallback{
                override fun onCardSelected(card: CardDetail) {
                    chosenCard=card
                    // Redraws the rows after the choice, then closes straight away through the
                    // shared close path.
                    requireView().findViewById<RecyclerView>(R.id.rvCards).adapter!!.notifyDataSetChanged()
                    handleCloseCardDialog()
                }
            },selectedCard)
        }
    }

    /**
     * Shared by the close icon, Done and card taps. It reports a card only when one was tapped,
     * and it dismisses in every case.
     */
    private fun handleCloseCardDialog() {
        if (chosenCard != null) {
            callback?.onCardSelected(chosenCard!!)
        }
        dismiss()
    }

    interface ChooseCardBSCallback {
        fun onCardSelected(card: CardDetail)
        fun onNewCard()
    }

}
