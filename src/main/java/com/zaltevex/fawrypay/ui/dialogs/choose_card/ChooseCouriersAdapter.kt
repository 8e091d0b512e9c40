/*
 * Lists couriers by name, each with a radio icon, and tracks one selection by row index. Tapping a
 * courier that has delivery data stores its position, passes its name and delivery list to the
 * callback, and rebinds every row. After that rebind, only the stored row shows the checked icon.
 * Until a valid tap, all rows show unchecked.
 */
package com.zaltevex.fawrypay.ui.dialogs.choose_card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.CourierResponse
import com.zaltevex.fawrypay.models.DeliveryDataModel

class ChooseCouriersAdapter(
    val context: Context, val list: ArrayList<CourierResponse>,
    val callback: ChooseCourierCallback,
) : RecyclerView.Adapter<ChooseCouriersAdapter.MyViewHolder>() {

    /**
     * -1 means nothing is selected. Only the click handler changes it.
     */
    var currentPostion = -1
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_choose_courier, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.bind(list[position])
        // Any negative index leaves every row unchecked. For example, with currentPostion 2, row 2
        // gets the checked icon and rows 0, 1 and 3 get the unchecked one.
        if (currentPostion >= 0) {
            if (position == currentPostion)
                holder.itemView.findViewById<ImageView>(R.id.ivSelect)
                    .setImageDrawable(context.getDrawable(R.drawable.ic_radio_checked_black))
            else
                holder.itemView.findViewById<ImageView>(R.id.ivSelect)
                    .setImageDrawable(context.getDrawable(R.drawable.ic_radio_unchecked_black))
        } else
            holder.itemView.findViewById<ImageView>(R.id.ivSelect)
                .setImageDrawable(context.getDrawable(R.drawable.ic_radio_unchecked_black))

        // The listener is reattached on each bind and captures that bind's position. The full
        // refresh after a tap keeps positions current.
        holder.itemView.findViewById<CardView>(R.id.clMain).setOnClickListener {
            // A courier with no delivery data is not selectable and reports nothing.
            // This local list shadows the adapter's list, hence the qualified this@ below.
            val list = list[position].deliveryDataModels
            list?.let {
                currentPostion = position
                // A selectable courier must have a non-null name, or this throws.
                val name = this@ChooseCouriersAdapter.list[position].name!!
                callback.onCourierSelected(name, list)
                // A full redraw lets the previously checked row revert to unchecked.
                notifyDataSetChanged()
            }
        }


    }


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only the name is set here. The radio icon depends on adapter state and is set in
         * onBindViewHolder.
         */
        fun bind(item: CourierResponse) {
            itemView.findViewById<TextView>(R.id.tvCourierName).text = item.name
        }

    }

    interface ChooseCourierCallback {
        fun onCourierSelected(name: String, deliveryDataModels: ArrayList<DeliveryDataModel>)

    }
}
