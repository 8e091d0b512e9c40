/*
 * Parses an autocomplete reply with Gson into GooglePlaceModal and checks that AddressAdapter
 * shows each prediction's main and secondary lines. A prediction with no secondary line has that
 * view hidden, and it reappears when the holder is rebound to one that has it. A tap reports the
 * position the holder is bound to at that moment.
 */
package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.GooglePlaceModal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressAdapterTest {

    @Test
    fun predictionsShowTheirLinesAndATapReportsTheRow() {
        // The JSON keys are the Places API field names that GooglePlaceModal maps. The second
        // prediction has no secondary_text.
        val reply = Gson().fromJson(
            """{"predictions":[{"structured_formatting":{"main_text":"Tahrir Square","secondary_text":"Cairo, Egypt"}},
               {"structured_formatting":{"main_text":"Zamalek"}}]}""", GooglePlaceModal::class.java)
        val taps = ArrayList<Int>()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = AddressAdapter(reply.predictions!!, object : AddressAdapter.AdapteraClick {
            override fun onItemClick(position: Int) { taps += position }
        })
        // The list is never attached to a window, so it is measured and laid out by hand to create
        // holders for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)

        // The second line is reported as null when its view is not VISIBLE, so one comparison
        // covers both the text and the visibility.
        fun View.lines() = listOf(findViewById<TextView>(R.id.place_name).text.toString(),
            findViewById<TextView>(R.id.place_name_address).let { if (it.visibility == View.VISIBLE) it.text.toString() else null })
        val first = list.findViewHolderForAdapterPosition(0)!!
        val second = list.findViewHolderForAdapterPosition(1)!!
        assertEquals(listOf("Tahrir Square", "Cairo, Egypt"), first.itemView.lines())
        assertEquals(listOf("Zamalek", null), second.itemView.lines())
        // The first tap comes from the holder while it is still bound to position 1.
        second.itemView.performClick()

        // A recycled row that hid its second line shows it again for a prediction that has one.
        list.adapter!!.bindViewHolder(second as AddressAdapter.MyViewHolder, 0)
        assertEquals(listOf("Tahrir Square", "Cairo, Egypt"), second.itemView.lines())
        second.itemView.performClick()
        assertEquals(listOf(1, 0), taps)
    }
}
