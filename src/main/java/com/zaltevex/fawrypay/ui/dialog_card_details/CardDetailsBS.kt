/*
 * Shows a bottom sheet form for card number, holder name, expiry and CVV, and hands the entered
 * card to the host through a callback. The card number field regroups its digits into blocks of
 * four as the user types, and formatting of the expiry field is left to ExpiryDateTextWatcher. On
 * confirm, isValidInput checks the fields in order and shows a toast for the first one that fails.
 * If all pass, the same CardDetailsModel is built and sent to onCardSaved or payWithCardDetails,
 * chosen by the save checkbox, and the sheet closes. The callback arrives only through the
 * constructor, which is why a recreated sheet dismisses itself in onCreate.
 */
package com.zaltevex.fawrypay.ui.dialog_card_details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.CardDetailsModel
import com.zaltevex.fawrypay.utils.ExpiryDateTextWatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * With a null callbacks a valid confirm still closes the sheet, but nothing is reported.
 */
class CardDetailsBS(val callbacks: CardDetailsBSCallback? = null) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view is inflated throws.
     */
    lateinit var cardDetailsView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt after a rotation or process restore, the sheet has lost what it was given, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        cardDetailsView = inflater.inflate(R.layout.bs_card_details, container, false)
        return cardDetailsView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These flags lay the sheet out as though the navigation bar were hidden, so its content
        // can extend under it.
        cardDetailsView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        // Walks three levels up from the fragment's root view and turns off fitsSystemWindows
        // there; the cast throws if any of those ancestors is absent.
        val parent = view?.parent?.parent?.parent as View
        parent.fitsSystemWindows = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // listen relies on requireView, so it can run only from here on, once the view exists.
        listen()
    }

    private fun listen() {
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener { this.dismiss() }
        requireView().findViewById<EditText>(R.id.etCardNumber)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // For example, typing a fifth digit after "1234" gives "12345", which becomes
                // "1234 5"; a pasted "12345678" becomes "1234 5678".
                override fun afterTextChanged(editable: Editable?) {
                    // Regroup the digits into blocks of four separated by spaces
                    val enteredCardNo = editable.toString().replace(" ", "")
                    val cardNo = enteredCardNo.chunked(4).joinToString(" ")

                    // setText fires afterTextChanged again; on that second pass the text already
                    // matches, so the guard stops the loop. The cursor is then moved to the end.
                    if (cardNo != editable.toString()) {
                        requireView().findViewById<EditText>(R.id.etCardNumber)
                            .setText(cardNo)
                        requireView().findViewById<EditText>(R.id.etCardNumber).setSelection(
                            requireView().findViewById<EditText>(R.id.etCardNumber).text.toString().length
                        )
                    }
                }

            })

        requireView().findViewById<EditText>(R.id.etExpiryDate).addTextChangedListener(
            ExpiryDateTextWatcher(requireView().findViewById<EditText>(R.id.etExpiryDate), null)
        )

        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // On failure isValidInput has already shown its toast and the sheet stays open.
            if (isValidInput()) {
                if (requireView().findViewById<CheckBox>(R.id.cbSaveCard).isChecked) {
                    // The model holds the card number without spaces and the expiry split on "/",
                    // with part 0 taken as the month and part 1 as the year.
                    callbacks?.onCardSaved(
                        CardDetailsModel(
                            cardNumber = requireView().findViewById<EditText>(R.id.etCardNumber).text.toString()
                                .removeWhitespaces(),
                            cardName = requireView().findViewById<EditText>(R.id.etCardHolderName).text.toString(),
                            expiryYear = requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
                                .getDateSplitted()[1],
                            expiryMonth = requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
                                .getDateSplitted()[0],
                            cvcCode = requireView().findViewById<EditText>(R.id.etCvv).text.toString()
                        )
                    )
                    this.dismiss()
                } else {
                    // Same model as the saved branch; only the callback differs.
                    callbacks?.payWithCardDetails(
                        CardDetailsModel(
                            cardNumber = requireView().findViewById<EditText>(R.id.etCardNumber).text.toString()
                                .removeWhitespaces(),
                            cardName = requireView().findViewById<EditText>(R.id.etCardHolderName).text.toString(),
                            expiryYear = requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
                                .getDateSplitted()[1],
                            expiryMonth = requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
                                .getDateSplitted()[0],
                            cvcCode = requireView().findViewById<EditText>(R.id.etCvv).text.toString()
                        )
                    )
                    this.dismiss()
                }
            }
        }
    }

    /**
     * Checks in order: 16 characters once spaces are removed, a holder name of 4 to 14 characters,
     * an expiry of exactly 5 characters, and a non-blank CVV. Only the first failing check shows a
     * long toast before false is returned, so a formatted "1234 5678 9012 3456" passes the first
     * check while "1234 5678" does not.
     */
    fun isValidInput(): Boolean {
        val cvv = requireView().findViewById<EditText>(R.id.etCvv).text.toString()
        val cardNo = requireView().findViewById<EditText>(R.id.etCardNumber).text.toString().removeWhitespaces()
        val cardName = requireView().findViewById<EditText>(R.id.etCardHolderName)?.text.toString()
        val expiryDate = requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()

        if (cardNo.length == 16) {
            if (cardName.length in 4..14) {
                if (expiryDate != "null" && expiryDate.isNotBlank() && expiryDate.length == 5) {
                    if (cvv != "null" && cvv.isNotBlank()) {
                        return true
                    } else {
                        Toast.makeText(
                            requireContext(),
                            requireActivity().getString(R.string.enter_cvv),
                            Toast.LENGTH_LONG
                        ).show()
                        return false
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        requireActivity().getString(R.string.error_valid_expiry_date),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    requireActivity().getString(R.string.error_valid_card_name),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
        } else {
            Toast.makeText(
                requireContext(),
                requireActivity().getString(R.string.error_valid_card),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
    }


    /**
     * Removes only the space character; tabs and other whitespace stay.
     */
    fun String.removeWhitespaces(): String {
        return this.replace(" ", "")
    }


    /**
     * Returns the pieces between slashes; text with no "/" comes back as a single-element list.
     */
    fun String.getDateSplitted(): List<String> {
        try {
            return split("/")
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_valid_expiry_date),
                Toast.LENGTH_SHORT
            ).show()
        }
        return emptyList()

    }


    /**
     * Implemented by the host to receive the confirmed card, either to store it or to pay with it.
     */
    interface CardDetailsBSCallback {
        fun onCardSaved(card: CardDetailsModel)
        fun payWithCardDetails(card: CardDetailsModel)
    }
}
