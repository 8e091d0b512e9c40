/*
 * Shows place predictions from mData in a RecyclerView, one row each with the main text and, when
 * present, the secondary text. It reports a row tap to the AdapteraClick callback as an index into
 * mData. The adapter reads mData directly, so whoever changes that list must notify the adapter.
 */
package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.GooglePlaceModal

class AddressAdapter(val mData: ArrayList<GooglePlaceModal.PredictionsBean>, val callBack: AdapteraClick) :
    RecyclerView.Adapter<AddressAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var place_name = view.findViewById<TextView>(R.id.place_name)
        var place_name_address = view.findViewById<TextView>(R.id.place_name_address)
        var ll_main = view.findViewById<LinearLayoutCompat>(R.id.ll_main)
    }

    interface AdapteraClick {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_google_address_result, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Every prediction must have structured_formatting, because the !! throws on a null one.
        holder.place_name.text = mData[position].structured_formatting!!.main_text
        if (mData[position].structured_formatting!!.secondary_text!=null){
            holder.place_name_address.text = mData[position].structured_formatting!!.secondary_text
            holder.place_name_address.visibility=View.VISIBLE
        }else{
            // Rows are recycled, so both branches set visibility. Otherwise a row with no
            // secondary text would keep the VISIBLE state left by an earlier row.
            holder.place_name_address.visibility=View.GONE
        }


        holder.ll_main.setOnClickListener {
            callBack.onItemClick(position)
        }

    }


}
