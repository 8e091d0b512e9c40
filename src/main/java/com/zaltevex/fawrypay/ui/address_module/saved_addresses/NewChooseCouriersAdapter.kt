/*
 * Shows a list of couriers as rows with a radio icon and reports the courier the user taps to
 * ChooseCourierCallback. currentPostion holds the index of the checked row. onBindViewHolder draws
 * each row's icon from currentPostion and sets a click listener on the row. That listener updates
 * currentPostion, passes the courier's name and delivery data to the callback, and then rebinds
 * every row so the old check is cleared. The list is held by reference and read by index at bind
 * and click time.
 */
package com.zaltevex.fawrypay.ui.address_module.saved_addresses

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
import java.util.ArrayList

class NewChooseCouriersAdapter(
    val context : Context,
    val list : ArrayList<CourierResponse> ,
    val callback : ChooseCourierCallback,
    val selectedCourier : CourierResponse?) : RecyclerView.Adapter<NewChooseCouriersAdapter.MyViewHolder>() {

    /**
     * Starts at the row named like the selected courier; -1 means no row is drawn as checked.
     */
    var currentPostion = list.indexOfFirst { selectedCourier != null && it.name == selectedCourier.name }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_choose_courier , parent , false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(list[position])
        // For example, with three couriers and currentPostion 1, only row 1 gets the checked icon.
        // With -1, every row is unchecked.
        if(currentPostion >=0 && position == currentPostion ){
            holder.itemView.findViewById<ImageView>(R.id.ivSelect).setImageDrawable(context.getDrawable(R.drawable.ic_radio_checked_black))
        }else{
            holder.itemView.findViewById<ImageView>(R.id.ivSelect).setImageDrawable(context.getDrawable(R.drawable.ic_radio_unchecked_black))
        }

        // The listener is replaced on every bind, so a recycled view never keeps the listener of a
        // row it showed before.
        holder.itemView.findViewById<CardView>(R.id.clMain).setOnClickListener {
            // Position is captured at bind time. A courier without delivery data is not selectable.
            if(list[position].deliveryDataModels != null){
                currentPostion = position
                // Once delivery data is present, the name must not be null, because the !!
                // operator throws if it is.
                callback.onCourierSelected(list[position].name!! , list[position].deliveryDataModels!!)
                // Rebinds all rows, so the previously checked row is redrawn unchecked and the
                // tapped row is drawn checked.
                notifyDataSetChanged()
            }
        }


    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(item : CourierResponse){
            itemView.findViewById<TextView>(R.id.tvCourierName).setText(item.name)
        }
    }

    /**
     * Called once per accepted tap. This includes a repeat tap on the row that is already checked.
     */
    interface ChooseCourierCallback{
        fun onCourierSelected(name : String , deliveryDataModels :ArrayList<DeliveryDataModel>)
    }
}
