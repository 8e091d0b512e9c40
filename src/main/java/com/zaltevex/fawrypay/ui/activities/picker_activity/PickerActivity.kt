/*
 * Shows the title and options of an OpenOptionsModal passed as an intent extra and lets the person
 * tap one. onCreate reads the extra, then installs an inline adapter whose rows read modal.options
 * directly. A tap sets the activity result and finishes, so the caller receives the choice in
 * onActivityResult.
 */
package com.zaltevex.fawrypay.ui.activities.picker_activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.PickerModel

import java.io.Serializable

/**
 * Lists the options of an OpenOptionsModal, given under OPTIONS, and returns the picked one's
 * index under PICKED_INDEX and its name under PICKED_NAME.
 */
class PickerActivity : AppCompatActivity() {

    class OpenOptionsModal(val title: String, val options: ArrayList<PickerModel>) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker)
        // Throws if OPTIONS is missing or is not an OpenOptionsModal, so callers must put it, as
        // AddAddressFragment does.
        val modal = intent.getSerializableExtra(OPTIONS) as OpenOptionsModal
        findViewById<TextView>(R.id.tvTitle).text = modal.title
        findViewById<RecyclerView>(R.id.rvOptions).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // simple_list_item_1 inflates a bare TextView, which is what lets onBindViewHolder
            // cast itemView to TextView.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = modal.options[position].name
                // The listener is set on every bind, so a recycled row returns the position it now
                // shows; for example, row 3 returns index 3 and its name.
                holder.itemView.setOnClickListener {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(PICKED_INDEX, position).putExtra(PICKED_NAME, modal.options[position].name)
                    )
                    finish()
                }
            }

            override fun getItemCount() = modal.options.size
        }
    }

    companion object {
        const val OPTIONS = "OPTIONS"
        const val PICKED_INDEX = "PICKED_INDEX"
        const val PICKED_NAME = "PICKED_NAME"
    }
}
