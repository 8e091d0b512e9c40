/*
 * Checks the left, top, right and bottom offsets that LinearRecyclerItemDecorator gives each row
 * of AddressAdapter rows in a LinearLayoutManager list. The offsets helper builds a new
 * RecyclerView on each call and adds one decorator with fixed sizes. It lays the list out at 1000
 * by 5000 and reads each row's decoration back from the layout manager. The tests compare these
 * lists for several decorator types and row counts.
 */
package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltevex.fawrypay.models.GooglePlaceModal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinearRecyclerItemDecoratorTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Lays out [rows] prediction rows decorated with top 1, bottom 2, start 3, end 4, extra 5 and
     * returns each row's offsets as [left, top, right, bottom].
     */
    private fun offsets(type: Int, rows: Int): List<List<Int>> {
        val predictions = ArrayList((0 until rows).map {
            GooglePlaceModal.PredictionsBean().apply {
                structured_formatting = GooglePlaceModal.StructuredFormattingBean().apply { main_text = "Row $it" }
            }
        })
        val list = RecyclerView(activity)
        val layout = LinearLayoutManager(activity)
        list.layoutManager = layout
        list.adapter = AddressAdapter(predictions, object : AddressAdapter.AdapteraClick {
            override fun onItemClick(position: Int) {}
        })
        list.addItemDecoration(LinearRecyclerItemDecorator(1, 2, 3, 4, 5, type))
        // The exact measure and layout make the layout manager bind and place the rows. Without
        // them findViewByPosition returns null and the !! below throws. A height of 5000 leaves
        // room for every row these tests ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        return (0 until rows).map {
            val row = layout.findViewByPosition(it)!!
            listOf(layout.getLeftDecorationWidth(row), layout.getTopDecorationHeight(row),
                layout.getRightDecorationWidth(row), layout.getBottomDecorationHeight(row))
        }
    }

    @Test
    fun typeZeroGivesTheFirstRowExtraOnItsStart() {
        // With type 0, only the first row's left offset changes, from start 3 to extra 5. Top 1
        // and bottom 2 stay the same on every row.
        assertEquals(listOf(listOf(5, 1, 4, 2), listOf(3, 1, 4, 2), listOf(3, 1, 4, 2)), offsets(0, 3))
    }

    @Test
    fun otherTypesPutExtraAboveTheFirstRowOnlyForTypeTwoAndBelowTheLast() {
        // With type 2, the first row's top changes from 1 to 5 and the last row's bottom changes
        // from 2 to 5. Type 1 below changes only the last row's bottom.
        assertEquals(listOf(listOf(3, 5, 4, 2), listOf(3, 1, 4, 2), listOf(3, 1, 4, 5)), offsets(2, 3))
        assertEquals(listOf(listOf(3, 1, 4, 2), listOf(3, 1, 4, 2), listOf(3, 1, 4, 5)), offsets(1, 3))
        // A single row is both first and last: the first-row rule wins for type 2, the last-row one for type 1.
        assertEquals(listOf(listOf(3, 5, 4, 2)), offsets(2, 1))
        assertEquals(listOf(listOf(3, 1, 4, 5)), offsets(1, 1))
    }
}
