/*
 * Lists saved cards, each row showing a radio mark, the masked last four digits, the holder name
 * and a brand icon. The chosen row is tracked by selectedPosition. During binding, selectedCard is
 * matched by token to preselect a row, until the first click clears it. A click records the row's
 * position and passes the card to the callback. The adapter never calls notify itself, so radio
 * marks change only when rows are bound again.
 */
package com.zaltevex.fawrypay.ui.dialogs.choose_card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.CardDetail

class ChooseCardAdapter(
    val context: Context,
    val list: ArrayList<CardDetail>,
    val callback: ChooseCardCallback,
    var selectedCard:CardDetail? = null
) : RecyclerView.Adapter<ChooseCardAdapter.MyViewHolder>() {
    /**
     * Stays null until a bound row's token matches selectedCard or a row is clicked.
     */
    var selectedPosition: Int? = null

    override fun getItemCount(): Int {
        if (list.isEmpty())
            return 0
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_choose_card, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Preselect the row matching the initially selected card
        selectedCard?.let {
            if (list[position].token == it.token) {
                selectedPosition = position
            }
        }
        holder.bind(list[position], selectedPosition)

        holder.itemView.findViewById<ConstraintLayout>(R.id.clMain).setOnClickListener {
            // Uses the position captured when the row was bound, not the holder's current adapter
            // position.
            selectedPosition = position
            // Clearing the initial card keeps a later bind of its row from taking the selection
            // back.
            selectedCard= null
            callback.onCardSelected(list[position])
        }
    }

    // Holds the views for adding it to image and text
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: CardDetail, selectedPos: Int?) {

            // A row is checked only when the shared selected position equals this holder's
            // adapterPosition; every other row, and every row when nothing is selected, shows the
            // unchecked mark.
            if (selectedPos != null) {
                if (selectedPos == this.adapterPosition) {
                    itemView.findViewById<ImageView>(R.id.ivRadioCheck).setBackgroundResource(R.drawable.ic_checked_mark)
                } else {
                    itemView.findViewById<ImageView>(R.id.ivRadioCheck).setBackgroundResource(R.drawable.ic_radio_unchecked_black)
                }
            }
            else{
                itemView.findViewById<ImageView>(R.id.ivRadioCheck).setBackgroundResource(R.drawable.ic_radio_unchecked_black)
            }
            itemView.findViewById<TextView>(R.id.tvCardNumber).text ="xxx-"+item.lastFourDigits
            itemView.findViewById<TextView>(R.id.tv_card_holder).text=item.cardHolderName
            // Brands are matched by exact string. Any other brand shows no icon.
            if (item.brand=="MasterCard"){
                itemView.findViewById<AppCompatImageView>(R.id.ivCardType).setImageResource(R.drawable.ic_mastercard)
            }else if(item.brand=="VisaCard" || item.brand=="Visa Card"){
                itemView.findViewById<AppCompatImageView>(R.id.ivCardType).setImageResource(R.drawable.ic_visa)
            }else if(item.brand=="Beanos Card"){
                itemView.findViewById<AppCompatImageView>(R.id.ivCardType).setImageResource(R.drawable.beanos_icon)
            }else{
                // Clears the icon so a recycled row does not keep the brand icon of the card it
                // showed before.
                itemView.findViewById<AppCompatImageView>(R.id.ivCardType).setImageDrawable(null)
            }

        }

    }
    /**
     * Implemented by the host to learn which saved card was tapped.
     */
    interface  ChooseCardCallback{
        fun onCardSelected(card:CardDetail)
    }
}
