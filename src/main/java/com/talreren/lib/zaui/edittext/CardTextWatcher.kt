/*
 * Passes every text change of a card field, together with this watcher, to the card view, which
 * detaches and reattaches the watcher while it rewrites the text.
 */
package com.talreren.lib.zaui.edittext

import android.text.Editable
import android.text.TextWatcher

class CardTextWatcher : TextWatcher{
    /**
     * Must be set before the watcher is attached, because onTextChanged reads it.
     */
    lateinit var card: InputItemViewWithCard

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        card.onCardTextChanged(card, s, start, before, count, this)
    }
}
