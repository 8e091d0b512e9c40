/*
 * Lists delivery options with their fee and name, and highlights one chosen row. A tap reports the
 * option to the callback, stores its position and rebinds all rows. The stored row then gets the
 * blue background and every other row gets the grey one. Unlike the courier list, every option can
 * be selected.
 */
package com.zaltevex.fawrypay.ui.dialogs.choose_card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.DeliveryDataModel
import com.zaltevex.fawrypay.utils.AppConfig
import com.zaltevex.fawrypay.utils.ZaltevexUtils

import java.util.Locale

class ChooseDeliveryTypeAdapter(val context: Context, val list: ArrayList<DeliveryDataModel>,
                            val callback: ChooseDeliveryTypeCallback) :
    RecyclerView.Adapter<ChooseDeliveryTypeAdapter.MyViewHolder>() {

    /**
     * Starts at -1, which matches no row, so every row begins grey.
     */
    var currentPostion = -1
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_choose_delivery_type, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.bind(list[position])
        if(currentPostion==position){
            holder.itemView.findViewById<LinearLayout>(R.id.mainContainer).setBackgroundResource(R.drawable.blue_round_background)
        }else{
            holder.itemView.findViewById<LinearLayout>(R.id.mainContainer).setBackgroundResource(R.drawable.grey_round_background)
        }

        holder.itemView.findViewById<LinearLayout>(R.id.mainContainer).setOnClickListener {
            // The callback runs before the highlight moves. Tapping the same row again reports the
            // same option again.
            callback.onDeliveryTypeSelected(list[position])
            currentPostion = position
            notifyDataSetChanged()
        }


    }


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: DeliveryDataModel) {
            // Number formatting follows the app language from AppConfig rather than the device
            // locale.
            val locale: Locale = Locale(AppConfig.language)
            // The fee is rounded, shown with two decimals and followed by " EGP". Under an English
            // locale, a rounded 15.5 displays as "15.50 EGP".
            itemView.findViewById<TextView>(R.id.tvDeliveryFees).text =
                String.format(locale,"%.2f",ZaltevexUtils.roundDoubleTwoDecimal(item.shippingFees))+" EGP"
            // The option's name is shown in the view with the id tvCardNumber.
            itemView.findViewById<TextView>(R.id.tvCardNumber).text = item.name
        }

    }
    interface ChooseDeliveryTypeCallback {
        fun onDeliveryTypeSelected(card: DeliveryDataModel)

    }
}
