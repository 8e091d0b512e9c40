/*
 * Robolectric tests for four bottom-sheet dialogs hosted in a plain AppCompatActivity. Each sheet
 * is shown under the fragment tag "sheet" and the main looper is drained, so the dialog is really
 * open before its views are read, typed into and clicked by id. Every callback appends a string to
 * the shared events list, and tests assert the exact sequence that results. A sheet counts as
 * dismissed once isClosed finds no fragment left under the tag. The launch model a voucher test
 * installs on ZaltevexSdk is cleared after each test so it cannot reach the others.
 */
package com.zaltevex.fawrypay.ui

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.ZaltevexSdk
import com.zaltevex.fawrypay.models.CardDetail
import com.zaltevex.fawrypay.models.CardDetailsModel
import com.zaltevex.fawrypay.models.LaunchCustomerModel
import com.zaltevex.fawrypay.models.ZaltevexLaunchModel
import com.zaltevex.fawrypay.models.create_voucher.CreateVoucherResponse
import com.zaltevex.fawrypay.ui.common.DeleteBottomSheet
import com.zaltevex.fawrypay.ui.dialog_card_details.CardDetailsBS
import com.zaltevex.fawrypay.ui.dialogs.choose_card.ChooseCardBS
import com.zaltevex.fawrypay.ui.loyalty_points.CreateVoucherCodeBS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class BottomSheetsTest {

    /**
     * JUnit builds a new instance of this class for each test method, so the activity, events and
     * card all start fresh every time.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val events = ArrayList<String>()

    @After
    fun clearLaunchModel() { ZaltevexSdk.zaltevexLaunchModel = null }

    /**
     * Showing, clicking and dismissing all post work to the main looper. Draining it here makes
     * their effects visible before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Shows the sheet, runs the pending work and fails at once if the dialog did not open. It
     * returns the same sheet so a call such as tap can be chained onto it.
     */
    private fun <S : BottomSheetDialogFragment> show(sheet: S): S {
        sheet.show(activity.supportFragmentManager, "sheet")
        idle()
        assertTrue(sheet.dialog!!.isShowing)
        return sheet
    }

    private fun BottomSheetDialogFragment.view(id: Int): View = requireView().findViewById(id)
    private fun BottomSheetDialogFragment.text(id: Int) = (view(id) as TextView).text.toString()
    private fun BottomSheetDialogFragment.type(id: Int, text: String) = (view(id) as EditText).setText(text)
    /**
     * Idling after the click means any dismissal or toast the click caused has already happened
     * when the caller asserts.
     */
    private fun BottomSheetDialogFragment.tap(id: Int) { view(id).performClick(); idle() }
    /**
     * True once no fragment remains under the shared tag. This is reliable because each test here
     * keeps at most one sheet open under that tag.
     */
    private fun isClosed() = activity.supportFragmentManager.findFragmentByTag("sheet") == null

    @Test
    fun deleteSheetConfirmCallsBackAndClosesWhileCloseOnlyCloses() {
        val callback = object : DeleteBottomSheet.DeleteCallback {
            override fun onDeleteClicked() { events += "delete" }
        }
        val sheet = show(DeleteBottomSheet(activity, "Delete address", "Remove Home?", callback))
        assertEquals("Delete address", sheet.text(R.id.tvTitle))
        assertEquals("Remove Home?", sheet.text(R.id.tvDescription))
        // Close must dismiss the sheet without calling the callback, which the empty events list
        // confirms.
        sheet.tap(R.id.ivClose)
        assertTrue(isClosed())
        assertEquals(emptyList<String>(), events)

        // The first sheet has been dismissed, so confirm is tested on a newly shown one.
        show(DeleteBottomSheet(activity, "Delete address", "Remove Home?", callback)).tap(R.id.tvConfirm)
        assertTrue(isClosed())
        assertEquals(listOf("delete"), events)
    }

    /**
     * Holds the model the most recent card callback received, so the test can check the fields the
     * sheet split out of the input.
     */
    private var card: CardDetailsModel? = null

    private fun cardSheet() = show(CardDetailsBS(object : CardDetailsBS.CardDetailsBSCallback {
        override fun onCardSaved(card: CardDetailsModel) { events += "saved"; this@BottomSheetsTest.card = card }
        override fun payWithCardDetails(card: CardDetailsModel) { events += "pay"; this@BottomSheetsTest.card = card }
    }))

    @Test
    fun cardDetailsSheetFormatsInputAndHandsValidCardsToSaveOrPay() {
        // The same input is run once for each checkbox state. Checked must go to onCardSaved and
        // unchecked to payWithCardDetails, and the sheet closes in both cases.
        for (save in listOf(true, false)) {
            events.clear()
            val sheet = cardSheet()
            sheet.type(R.id.etCardNumber, "4111222233334444")
            sheet.type(R.id.etExpiryDate, "0927")
            sheet.type(R.id.etCardHolderName, "Mona Ali")
            sheet.type(R.id.etCvv, "123")
            (sheet.view(R.id.cbSaveCard) as CheckBox).isChecked = save
            // The fields reformat as they are typed: the number is grouped in fours, and "0927"
            // gets a slash after the month. The model still gets the bare digits, with the expiry
            // split into "09" and "27".
            assertEquals("4111 2222 3333 4444", sheet.text(R.id.etCardNumber))
            assertEquals("09/27", sheet.text(R.id.etExpiryDate))

            sheet.tap(R.id.tvConfirm)
            assertEquals(listOf(if (save) "saved" else "pay"), events)
            with(card!!) {
                assertEquals(listOf("4111222233334444", "Mona Ali", "09", "27", "123"),
                    listOf(cardNumber, cardHolderName, cardExpiryMonth, cardExpiryYear, cvv))
            }
            assertTrue(isClosed())
        }
    }

    @Test
    fun cardChecksRunInOrderNumberNameExpiryCvvAndTheFirstFailureIsShown() {
        val sheet = cardSheet()
        sheet.type(R.id.etCardNumber, "411122223333444")   // 15 digits
        sheet.type(R.id.etCardHolderName, "Abc")           // 3 characters
        sheet.type(R.id.etExpiryDate, "092")               // "09/2"
        // Each step taps confirm, records the toast, then fixes only the field that failed, so the
        // next check is reached. Trace: 15 digits fails the number check. With 16 digits, "Abc"
        // fails the name check, and so does a 15-character name. "Abcd" passes, so "09/2" fails
        // the expiry check. "0927" passes, so the empty CVV fails. The last step types a blank
        // CVV.
        val shown = listOf(
            R.id.etCardNumber to "4111222233334444",
            R.id.etCardHolderName to "Abcdefghijklmno",    // 15 characters
            R.id.etCardHolderName to "Abcd",
            R.id.etExpiryDate to "0927",
            R.id.etCvv to " "
        ).map { (id, value) ->
            sheet.tap(R.id.tvConfirm)
            val message = ShadowToast.getTextOfLatestToast()
            sheet.type(id, value)
            message
        }
        val s = { id: Int -> activity.getString(id) }
        assertEquals(listOf(s(R.string.error_valid_card), s(R.string.error_valid_card_name), s(R.string.error_valid_card_name),
            s(R.string.error_valid_expiry_date), s(R.string.enter_cvv)), shown)
        // A CVV of a single space is still rejected with the same message as an empty one, and no
        // callback fires.
        sheet.tap(R.id.tvConfirm)
        assertEquals(s(R.string.enter_cvv), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), events)

        sheet.type(R.id.etCvv, "7")
        sheet.tap(R.id.tvConfirm)
        // Six toasts means the five from the steps above plus the blank-CVV one. The accepted
        // one-digit CVV adds no toast, and because the save box was never checked the card goes to
        // pay.
        assertEquals(6, ShadowToast.shownToastCount())
        assertEquals(listOf("pay"), events)
    }

    private fun cardOf(token: String, last4: String, brand: String?) =
        CardDetail().apply { this.token = token; lastFourDigits = last4; cardHolderName = "Holder $last4"; this.brand = brand }

    @Test
    fun chooseCardSheetListsCardsChecksTheCurrentOneAndReportsPickOrNewCard() {
        // The brand strings pick the row icons compared below. The third brand has its own icon.
        val cards = arrayListOf(cardOf("t1", "1234", "MasterCard"), cardOf("t2", "5678", "Visa Card"), cardOf("t3", "0000", "Beanos Card"))
        val callback = object : ChooseCardBS.ChooseCardBSCallback {
            override fun onCardSelected(card: CardDetail) { events += "card:${card.token}" }
            override fun onNewCard() { events += "new" }
        }
        // The current card is a separate object with the same token and a null brand, yet the
        // second row is still marked. Preselection therefore follows the token, not the object.
        val sheet = show(ChooseCardBS(activity, cards, callback, cardOf("t2", "5678", null)))
        val rv = sheet.view(R.id.rvCards) as RecyclerView
        // Holders exist for every position because show idled the looper, which laid out the list.
        val rows = (0..2).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
        // Only the last four digits appear, behind a fixed "xxx-" prefix.
        assertEquals(listOf("xxx-1234", "xxx-5678", "xxx-0000"), rows.map { it.findViewById<TextView>(R.id.tvCardNumber).text.toString() })
        assertEquals("Holder 5678", rows[1].findViewById<TextView>(R.id.tv_card_holder).text.toString())
        // Drawables loaded from the same resource share one constant state, so comparing constant
        // states tells which resource a view is showing.
        fun state(res: Int) = activity.getDrawable(res)!!.constantState
        assertEquals(listOf(R.drawable.ic_mastercard, R.drawable.ic_visa, R.drawable.beanos_icon).map(::state),
            rows.map { it.findViewById<ImageView>(R.id.ivCardType).drawable.constantState })
        assertEquals(listOf(false, true, false),
            rows.map { it.findViewById<ImageView>(R.id.ivRadioCheck).background.constantState === state(R.drawable.ic_checked_mark) })

        // Tapping a row reports that card and dismisses the sheet. On the next sheet, confirm
        // reports onNewCard and dismisses, whatever the current card is.
        rows[2].findViewById<View>(R.id.clMain).performClick(); idle()
        assertTrue(isClosed())
        show(ChooseCardBS(activity, cards, callback, cards[0])).tap(R.id.tvConfirm)
        assertTrue(isClosed())
        assertEquals(listOf("card:t3", "new"), events)

        // No current card is passed here. With an empty list the sheet shows the empty text, hides
        // the done button, keeps close visible and attaches no adapter. Closing reports nothing
        // new.
        val empty = show(ChooseCardBS(activity, ArrayList(), callback))
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE),
            listOf(R.id.tvEmptyArr, R.id.tvChooseCardDone, R.id.ivClose).map { empty.view(it).visibility })
        assertNull((empty.view(R.id.rvCards) as RecyclerView).adapter)
        empty.tap(R.id.ivClose)
        assertTrue(isClosed())
        assertEquals(listOf("card:t3", "new"), events)
    }

    /**
     * Builds a voucher response whose promo code may be null or blank. The date and extra bill
     * text are fixed, so the rendered text below is predictable.
     */
    private fun voucher(code: String?) = CreateVoucherResponse().apply {
        pmtInfoValDataModel = CreateVoucherResponse.PmtInfoValDataModel().apply {
            discountInfo = CreateVoucherResponse.DiscountInfo().apply { promoCode = code }
            transactionCreationDate = 1797539400000L
            extraBillInfo = "10% off your next order"
        }
    }

    @Test
    fun voucherSheetShowsGreetingCodeAndDateAndCopiesOrSaysUnavailable() {
        ZaltevexSdk.zaltevexLaunchModel = ZaltevexLaunchModel(launchCustomerModel = LaunchCustomerModel("Mona"))
        val callback = object : CreateVoucherCodeBS.CreateVoucherCodeBSCallback {
            override fun onClipBoardClick(voucherCode: String) { events += "copy:$voucherCode" }
        }
        // The default zone is UTC only while the sheet is created and shown, and the finally block
        // restores it. The date text below still matches, so the date is formatted at that point
        // and not on later reads.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val sheet = try { show(CreateVoucherCodeBS(activity, voucher("SAVE10"), callback)) } finally { TimeZone.setDefault(zone) }
        assertEquals("17/12/2026 08:30 PM", sheet.text(R.id.tvDateAndTime))
        // The description combines the customer name from the SDK launch model, the extraBillInfo
        // text and the quoted promo code.
        assertEquals("Hi Mona, enjoy 10% off your next order valid till the end of this week. Use this code \"SAVE10\" while checking out.",
            sheet.text(R.id.tvDescription))
        assertEquals(View.VISIBLE, sheet.view(R.id.tvConfirm).visibility)
        // Copy passes the code to the callback and shows a copied toast, but it leaves the sheet
        // open until close is tapped.
        sheet.tap(R.id.tvConfirm)
        assertEquals(listOf("copy:SAVE10"), events)
        assertEquals(activity.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast())
        sheet.tap(R.id.ivClose)
        assertTrue(isClosed())

        // A code that is only a space counts as unavailable. The description is replaced and both
        // the copy button and the code view are hidden.
        val none = show(CreateVoucherCodeBS(activity, voucher(" "), callback))
        assertEquals(activity.getString(R.string.coupon_is_not_available), none.text(R.id.tvDescription))
        assertEquals(View.GONE, none.view(R.id.tvConfirm).visibility)
        assertEquals(View.GONE, none.view(R.id.tvVoucherCode).visibility)
    }

    /**
     * Every sheet is built with constructor arguments and shown in a second activity. After that
     * activity is recreated, none of the four tags is found, so each restored sheet removes itself
     * instead of failing without its arguments.
     */
    @Test
    fun sheetsRebuiltAfterRotationCloseInsteadOfCrashing() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        listOf(
            DeleteBottomSheet(activity, "Delete address", "Remove Home?", object : DeleteBottomSheet.DeleteCallback {
                override fun onDeleteClicked() {}
            }),
            CardDetailsBS(object : CardDetailsBS.CardDetailsBSCallback {
                override fun onCardSaved(card: CardDetailsModel) {}
                override fun payWithCardDetails(card: CardDetailsModel) {}
            }),
            ChooseCardBS(activity, arrayListOf(cardOf("t1", "1234", "MasterCard")), object : ChooseCardBS.ChooseCardBSCallback {
                override fun onCardSelected(card: CardDetail) {}
                override fun onNewCard() {}
            }),
            CreateVoucherCodeBS(activity, voucher("SAVE10"), object : CreateVoucherCodeBS.CreateVoucherCodeBSCallback {
                override fun onClipBoardClick(voucherCode: String) {}
            })
        ).forEachIndexed { i, sheet -> sheet.show(controller.get().supportFragmentManager, "sheet$i") }
        idle()
        controller.recreate()
        idle()
        assertEquals(listOf(null, null, null, null), (0..3).map { controller.get().supportFragmentManager.findFragmentByTag("sheet$it") })
    }
}
