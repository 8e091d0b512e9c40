package com.zaltevex.fawrypay.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats an expiry date as MM/YY while it is typed: digits only, a "/" after the month, at most
 * four digits. onComplete, when given, receives the text once it is complete.
 */
class ExpiryDateTextWatcher(
    private val editText: EditText,
    private val onComplete: ((String) -> Unit)?
) : TextWatcher {

    private var deleting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        deleting = count > after
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        val digits = text.filter { it.isDigit() }.take(4)
        // While deleting, the "/" is not put back after two digits, so backspace can pass it.
        val formatted =
            if (digits.length > 2 || (digits.length == 2 && !deleting)) digits.take(2) + "/" + digits.drop(2)
            else digits
        if (formatted != text) {
            editText.setText(formatted)
            editText.setSelection(formatted.length)
        }
        if (formatted.length == 5) onComplete?.invoke(formatted)
    }
}
