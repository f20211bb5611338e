/*
 * TextWatcher with empty before and after callbacks, so an implementer only has to supply
 * onTextChanged.
 */
package ui.text

import android.text.Editable
import android.text.TextWatcher

interface TextChangeListener: TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
