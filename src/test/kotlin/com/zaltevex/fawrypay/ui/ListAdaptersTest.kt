/*
 * Robolectric tests for the RecyclerView adapters behind the courier, delivery-type, card and
 * loyalty-voucher lists. Each adapter is attached to a detached RecyclerView that is measured and
 * laid out by hand, so every row is bound without a window. The tests then read row text and
 * drawables, click row views and lay out again to see the new selection. A selection counts as
 * shown when the view's drawable shares a constant state with the expected resource. Tests that
 * switch AppConfig.language have it reset to "en" afterwards.
 */
package com.zaltevex.fawrypay.ui

import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.CardDetail
import com.zaltevex.fawrypay.models.CourierResponse
import com.zaltevex.fawrypay.models.DeliveryDataModel
import com.zaltevex.fawrypay.models.LoyaltyFindVouchersResponse
import com.zaltevex.fawrypay.ui.address_module.saved_addresses.NewChooseCouriersAdapter
import com.zaltevex.fawrypay.ui.dialogs.choose_card.ChooseCardAdapter
import com.zaltevex.fawrypay.ui.dialogs.choose_card.ChooseCouriersAdapter
import com.zaltevex.fawrypay.ui.dialogs.choose_card.ChooseDeliveryTypeAdapter
import com.zaltevex.fawrypay.ui.loyalty_points.voucher.VouchersValuesRecViewAdapter
import com.zaltevex.fawrypay.utils.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListAdaptersTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * AppConfig.language is global state read by the adapters, so a test that sets "ar" must not
     * leave it set for the others.
     */
    @After
    fun resetLanguage() { AppConfig.language = "en" }

    /**
     * Binds any adapter to a new list with a vertical LinearLayoutManager and lays it out at once.
     * The list is never attached to a window, so it has to be laid out by hand.
     */
    private fun <A : RecyclerView.Adapter<*>> bind(adapter: A): RecyclerView =
        RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
            relayout()
        }

    private fun RecyclerView.relayout() {
        // The list is measured at an exact fixed size that fits every list in these tests, so
        // findViewHolderForAdapterPosition returns a holder for each position. It is called again
        // after clicks so changed rows are rebound.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * The !! fails the test at once if the position was not laid out.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    /** The drawable resource a view shows, found by the constant state Resources shares per resource. */
    private fun shows(drawableRes: Int, shown: android.graphics.drawable.Drawable?) =
        assertSame(activity.getDrawable(drawableRes)!!.constantState, shown!!.constantState)

    /**
     * Builds a courier with one delivery type per name. Every type gets the same fee because only
     * names are checked.
     */
    private fun courier(name: String, vararg types: String) = CourierResponse().apply {
        this.name = name
        deliveryDataModels = ArrayList(types.map { t -> DeliveryDataModel().apply { this.name = t; shippingFees = 10.0 } })
    }

    @Test
    fun courierAdaptersListNamesAndCheckTheTappedRow() {
        val couriers = arrayListOf(courier("Aramex", "Express"), courier("Bosta", "Same day", "Next day"))
        val reported = ArrayList<Pair<String, List<String?>>>()
        // Both courier adapters use a callback of the same shape, so one lambda records the
        // courier name together with its delivery-type names.
        val report = { name: String, types: ArrayList<DeliveryDataModel> -> reported += name to types.map { it.name } }
        val adapters = listOf(
            NewChooseCouriersAdapter(activity, couriers, object : NewChooseCouriersAdapter.ChooseCourierCallback {
                override fun onCourierSelected(name: String, deliveryDataModels: ArrayList<DeliveryDataModel>) = report(name, deliveryDataModels)
            }, null),
            ChooseCouriersAdapter(activity, couriers, object : ChooseCouriersAdapter.ChooseCourierCallback {
                override fun onCourierSelected(name: String, deliveryDataModels: ArrayList<DeliveryDataModel>) = report(name, deliveryDataModels)
            })
        )
        for (adapter in adapters) {
            reported.clear()
            val rv = bind(adapter)
            assertEquals(listOf("Aramex", "Bosta"), (0..1).map { rv.text(it, R.id.tvCourierName) })
            shows(R.drawable.ic_radio_unchecked_black, rv.row(1).findViewById<ImageView>(R.id.ivSelect).drawable)

            // The click updates the selection and the relayout rebinds the rows. The tapped row
            // then shows the checked radio, the other row stays unchecked, and the callback gets
            // that courier's full type list.
            rv.row(1).findViewById<View>(R.id.clMain).performClick()
            rv.relayout()
            assertEquals(listOf("Bosta" to listOf("Same day", "Next day")), reported)
            shows(R.drawable.ic_radio_checked_black, rv.row(1).findViewById<ImageView>(R.id.ivSelect).drawable)
            shows(R.drawable.ic_radio_unchecked_black, rv.row(0).findViewById<ImageView>(R.id.ivSelect).drawable)
        }
    }

    /**
     * The two fees show the rounding: 12.5 is padded to "12.50" and 3.456 is rounded to "3.46",
     * each followed by " EGP".
     */
    private fun deliveryTypes() = arrayListOf(
        DeliveryDataModel().apply { name = "Express"; shippingFees = 12.5 },
        DeliveryDataModel().apply { name = "Standard"; shippingFees = 3.456 })

    @Test
    fun deliveryTypeAdapterShowsFeesAndHighlightsTheTappedRow() {
        val types = deliveryTypes()
        val picked = ArrayList<DeliveryDataModel>()
        val rv = bind(ChooseDeliveryTypeAdapter(activity, types, object : ChooseDeliveryTypeAdapter.ChooseDeliveryTypeCallback {
            override fun onDeliveryTypeSelected(card: DeliveryDataModel) { picked += card }
        }))
        assertEquals("Express", rv.text(0, R.id.tvCardNumber))
        assertEquals(listOf("12.50 EGP", "3.46 EGP"), (0..1).map { rv.text(it, R.id.tvDeliveryFees) })
        shows(R.drawable.grey_round_background, rv.row(1).background)

        // A click on the row's main container selects it. After relayout only that row's
        // background turns from grey to blue.
        rv.row(1).findViewById<View>(R.id.mainContainer).performClick()
        rv.relayout()
        assertEquals(listOf(types[1]), picked)
        shows(R.drawable.blue_round_background, rv.row(1).background)
        shows(R.drawable.grey_round_background, rv.row(0).background)
    }

    @Test
    fun deliveryFeesUseArabicIndicDigitsInArabic() {
        // In Arabic the Express fee is written in Arabic-Indic digits with an Arabic separator,
        // while the " EGP" suffix stays in Latin letters.
        AppConfig.language = "ar"
        val rv = bind(ChooseDeliveryTypeAdapter(activity, deliveryTypes(), object : ChooseDeliveryTypeAdapter.ChooseDeliveryTypeCallback {
            override fun onDeliveryTypeSelected(card: DeliveryDataModel) {}
        }))
        assertEquals("\u0661\u0662\u066B\u0665\u0660 EGP", rv.text(0, R.id.tvDeliveryFees))
    }

    private fun card(token: String, last4: String, brand: String? = null) =
        CardDetail().apply { this.token = token; lastFourDigits = last4; cardHolderName = "Holder $last4"; this.brand = brand }

    @Test
    fun cardAdapterPreselectsByTokenUntilARowIsTapped() {
        val cards = arrayListOf(card("t1", "1111"), card("t2", "2222"), card("t3", "3333"))
        val picked = ArrayList<CardDetail>()
        val callback = object : ChooseCardAdapter.ChooseCardCallback {
            override fun onCardSelected(card: CardDetail) { picked += card }
        }
        // A row counts as checked when its radio background shares a constant state with the
        // checked-mark drawable.
        fun RecyclerView.checks() = (0..2).map { p ->
            val bg = row(p).findViewById<ImageView>(R.id.ivRadioCheck).background.constantState
            bg === activity.getDrawable(R.drawable.ic_checked_mark)!!.constantState
        }
        // Another object with the same token (and other digits) marks the row; a matching digit string does not
        assertEquals(listOf(false, true, false), bind(ChooseCardAdapter(activity, cards, callback, card("t2", "9999"))).checks())
        assertEquals(listOf(false, false, false), bind(ChooseCardAdapter(activity, cards, callback, card("t9", "3333"))).checks())

        // The preselected token t2 is overridden by tapping row 0. The adapter is told to rebind
        // everything before relayout, and afterwards only row 0 is checked and reported.
        val adapter = ChooseCardAdapter(activity, cards, callback, card("t2", "2222"))
        val rv = bind(adapter)
        rv.row(0).findViewById<View>(R.id.clMain).performClick()
        adapter.notifyDataSetChanged()
        rv.relayout()
        assertEquals(listOf(cards[0]), picked)
        assertEquals(listOf(true, false, false), rv.checks())
    }

    private fun voucher(giftType: String?, discountType: String?, discount: Double?, cash: Double?, points: Double?) =
        LoyaltyFindVouchersResponse().apply {
            gift = LoyaltyFindVouchersResponse.Gift().apply {
                this.giftType = giftType; this.discountType = discountType
                discountValue = discount; cashAmount = cash; loyaltyPointCost = points
            }
        }

    @Test
    fun voucherValuesShowValueAndPointsAndCreateReportsTheItem() {
        val items = arrayListOf(voucher("DISCOUNT", "PERCENTAGE", 10.0, null, 100.0), voucher("CASH", "FIXED", null, 50.0, 250.0))
        val created = ArrayList<LoyaltyFindVouchersResponse>()
        val rv = bind(VouchersValuesRecViewAdapter(items, object : VouchersValuesRecViewAdapter.ClickCallBacks {
            override fun itemSelected(loyaltyFindVouchersResponse: LoyaltyFindVouchersResponse) { created += loyaltyFindVouchersResponse }
        }))
        // Amounts print with Double's toString, so 10.0 stays "10.0". A percentage gets " % off"
        // and a fixed amount gets " EGP", and the cost reads "for N points".
        assertEquals(listOf("10.0 % off", "50.0 EGP"), (0..1).map { rv.text(it, R.id.voucher_value) })
        assertEquals(listOf("for 100.0 points", "for 250.0 points"), (0..1).map { rv.text(it, R.id.voucher_points) })

        // The create button reports the item at its own row, here the second voucher.
        rv.row(1).findViewById<View>(R.id.btn_create_voucher).performClick()
        assertEquals(listOf(items[1]), created)
    }

    @Test
    fun voucherValueTakesItsAmountFromGiftTypeAndItsSuffixFromDiscountType() {
        val items = arrayListOf(
            voucher("DISCOUNT", "FIXED", 20.0, 99.0, 1.0),       // DISCOUNT: discountValue, not cashAmount
            voucher("CASH", "PERCENTAGE", 99.0, 15.0, 1.0),      // other gift type: cashAmount; "%" follows discountType
            voucher("DISCOUNT", "PERCENTAGE", null, 99.0, 1.0),  // missing amount
            LoyaltyFindVouchersResponse())                       // no gift at all
        val rv = bind(VouchersValuesRecViewAdapter(items, object : VouchersValuesRecViewAdapter.ClickCallBacks {
            override fun itemSelected(loyaltyFindVouchersResponse: LoyaltyFindVouchersResponse) {}
        }))
        // Trace: a missing discountValue prints as "0.0", with " % off" because the type is
        // PERCENTAGE. A response without a gift also prints "0.0", with " EGP", and its point cost
        // falls back to "0.0".
        assertEquals(listOf("20.0 EGP", "15.0 % off", "0.0 % off", "0.0 EGP"), (0..3).map { rv.text(it, R.id.voucher_value) })
        assertEquals("for 0.0 points", rv.text(3, R.id.voucher_points))
    }
}
