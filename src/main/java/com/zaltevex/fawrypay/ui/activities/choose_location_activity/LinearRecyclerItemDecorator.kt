/*
 * Sets the spacing around each RecyclerView item from the constructor values. Middle items get
 * _top, _bottom, _start and _end. Type 0 puts _extra on the left of the first item, and type 2
 * puts it on the top of the first item and the bottom of the last.
 */
package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearRecyclerItemDecorator(
    val _top: Int,
    val _bottom: Int,
    val _start: Int,
    val _end: Int,
    val _extra: Int = 0,
    val type: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val currentItem = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, so their offsets are left
        // as passed in.
        if (currentItem == RecyclerView.NO_POSITION) return

        val totalItems: Int = state.itemCount
        if (currentItem == 0) {
            //for first Item
            if (type == 0) {
                outRect.left = _extra
                outRect.top = _top
                outRect.bottom = _bottom
                outRect.right = _end
                return
            } else if (type == 2) {
                outRect.left = _start
                outRect.top = _extra
                outRect.bottom = _bottom
                outRect.right = _end
                return
            }
        }
        // Type 0 gives the last item the same offsets as a middle item, and any other type puts
        // _extra at its bottom. For example, with type 2, three items and _extra of 16, item 0
        // gets a top of 16, item 2 a bottom of 16 and item 1 the plain values. A first item of any
        // other type falls through to this check.
        if (currentItem == totalItems - 1) {
            //For last Item
            if (type == 0) {
                outRect.top = _top
                outRect.bottom = _bottom
                outRect.left = _start
                outRect.right = _end
            } else {
                outRect.top = _top
                outRect.bottom = _extra
                outRect.left = _start
                outRect.right = _end
            }
            return
        } else {
            //For middle Items
            outRect.top = _top
            outRect.bottom = _bottom
            outRect.left = _start
            outRect.right = _end
        }

    }

    // Deprecated variant; offsets are handled by the overload above
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
    }


}
