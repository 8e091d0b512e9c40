/*
 * Shows a confirmation sheet for a delete action. The constructor values fill the title and
 * description, the close icon dismisses, and the confirm text runs the callback and then
 * dismisses. The layout is inflated in onCreateView and kept in deleteBSView, and
 * onActivityCreated relies on that view already existing when it adjusts it.
 */
package com.zaltevex.fawrypay.ui.common

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zaltevex.fawrypay.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeleteBottomSheet(
    val activity: Activity? = null,
    val title: String = "",
    val description: String = "",
    val callback: DeleteCallback? = null
) :
    BottomSheetDialogFragment() {

    /**
     * Implemented by the caller and invoked only from the confirm button, not from the close icon.
     */
    interface DeleteCallback {
        fun onDeleteClicked()
    }

    lateinit var deleteBSView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt after a rotation or process restore, the sheet has lost what it was given, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        deleteBSView = inflater.inflate(R.layout.bs_confirm_delete, container, false)
        return deleteBSView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets the sheet's content lay out under the system bars, and clearing fitsSystemWindows
        // on the ancestor three levels up stops that ancestor from applying inset padding.
        deleteBSView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        (view?.parent?.parent?.parent as View).fitsSystemWindows = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvTitle).text = title
        requireView().findViewById<TextView>(R.id.tvDescription).text = description
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {

            // With no callback given, confirming only closes the sheet.
            callback?.onDeleteClicked()
            dismiss()
        }
    }



}
