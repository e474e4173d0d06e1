/*
 * Reformats a card number as it is typed, grouping 6 digits, then 8, then the rest, with single
 * spaces between groups. CardTextWatcher calls onCardTextChanged on every edit, and that method
 * hands the raw change to formatCardText. formatCardText reacts only to a one-character insert or
 * a one-character delete. It rewrites the text with the watcher detached, restores the cursor, and
 * then reports the space-free number to the registered listener. setCardNo fills the field
 * directly, and removeCharAt is the helper used when a delete lands on a separator.
 */
package com.talreren.lib.zaui.edittext

import android.content.Context
import android.text.TextWatcher

open class InputItemViewWithCard : InputItemView{
    /**
     * Optional; when it is null, formatCardText skips the callback.
     */
    private var changeListener: CardNoChangeListener?= null

    constructor(cx: Context) : super(cx)

    fun formatCardText(s: CharSequence, startPosition: Int, beforePosition: Int,
                           count: Int, cardTextWatcher: TextWatcher) {
        // A single typed character: spaces are stripped and the digits regrouped. For example,
        // typing 7 after "123456" gives "1234567", which is rebuilt as "123456 7".
        if (beforePosition == 0 && count == 1) {//插入字符
            val cardNo = s.toString()
            if (cardNo.isNotEmpty()) {
                val normalFormatStr = cardNo.replace(" ", "")
                val firstParagraph = if (normalFormatStr.length >= 6) normalFormatStr.substring(0, 6) else normalFormatStr
                var secondParagraph = ""
                var thirdParagraph = ""
                // 14 or more digits fill a middle group of 8 and put the rest in the last group. 7
                // to 13 digits leave a partial middle group.
                if (normalFormatStr.length >= 14) {
                    secondParagraph = normalFormatStr.substring(6, 14)
                    thirdParagraph = normalFormatStr.substring(14)
                } else if (normalFormatStr.length > 6) {
                    secondParagraph = normalFormatStr.substring(6)
                }

                val formatCardSb = StringBuffer()
                if (firstParagraph.isNotEmpty()) {
                    formatCardSb.append(firstParagraph)
                }
                if (secondParagraph.isNotEmpty()) {
                    formatCardSb.append(" ").append(secondParagraph)
                }
                if (thirdParagraph.isNotEmpty()) {
                    formatCardSb.append(" ").append(thirdParagraph)
                }

                // setText fires the watcher again, so the watcher is detached first; otherwise
                // each rewrite would re-enter formatCardText. It is reattached after the cursor is
                // placed.
                editText?.removeTextChangedListener(cardTextWatcher)
                editText?.setText(formatCardSb.toString())
                var index = startPosition
                // Positions 6 and 15 are where separators sit, so a digit typed there is pushed
                // past the new space. In the example above the cursor moves from 6 to 8.
                if (startPosition == 6 || startPosition == 15) {
                    index += 2
                } else {
                    index += 1
                }
                // The computed cursor can lie past the new text, for example when a typed space is
                // stripped, so it is clamped to the length.
                if (index <= editText?.text.toString().length)
                    setSelection(index)
                else
                    setSelection(editText?.text.toString().length)

                editText?.addTextChangedListener(cardTextWatcher)
            } else {
                editText?.removeTextChangedListener(cardTextWatcher)
                editText?.setText("")
                editText?.addTextChangedListener(cardTextWatcher)
            }
        }
        // A single deleted character. In the formatted text, positions 6 and 15 hold the spaces,
        // so a delete reported there removed a separator.
        if (beforePosition == 1 && count == 0) {//删除字符
            val s = s.toString()
            if (s.isNotEmpty()) {
                val cardNo = s.replace(" ", "")
                var normalFormatStr = cardNo
                // Removing only the space would let regrouping put it back, so the digit before it
                // is dropped instead. Deleting the space in "123456 7" leaves "1234567" at start
                // 6, and removeCharAt(..., 5, 6) gives "123457" with the cursor at 5.
                when(startPosition){
                    6 -> {
                        //删除空格前的字符
                        normalFormatStr = removeCharAt(normalFormatStr, startPosition - 1, s.toString().length - 1)
                    }
                    // One earlier space has already been stripped, so the digit before this
                    // separator is at index 13. "123456 12345678 9" becomes "123456 12345679".
                    15 -> {
                        //删除空格前的字符
                        normalFormatStr = removeCharAt(normalFormatStr, startPosition - 2, s.toString().length - 2)
                    }
                }

                val firstParagraph = if (normalFormatStr.length >= 6) normalFormatStr.substring(0, 6) else normalFormatStr
                var secondParagraph = ""
                var thirdParagraph = ""
                if (normalFormatStr.length >= 14) {
                    secondParagraph = normalFormatStr.substring(6, 14)
                    thirdParagraph = normalFormatStr.substring(14)
                } else if (normalFormatStr.length > 6) {
                    secondParagraph = normalFormatStr.substring(6)
                }

                val formatCardSb = StringBuffer()
                if (firstParagraph.isNotEmpty()) {
                    formatCardSb.append(firstParagraph)
                }
                if (secondParagraph.isNotEmpty()) {
                    formatCardSb.append(" ").append(secondParagraph)
                }
                if (thirdParagraph.isNotEmpty()) {
                    formatCardSb.append(" ").append(thirdParagraph)
                }

                editText?.removeTextChangedListener(cardTextWatcher)
                editText?.setText(formatCardSb.toString())
                // Other deletes keep the cursor at start. After a separator delete it steps back
                // one, to where the removed digit was, and is clamped to the new length below.
                var index = startPosition
                if (startPosition == 6 || startPosition == 15) {
                    index -= 1
                }
                if (editText?.text.toString().length >= index)
                    setSelection(index)
                else
                    setSelection(editText?.text.toString().length)
                editText?.addTextChangedListener(cardTextWatcher)
            } else {
                editText?.removeTextChangedListener(cardTextWatcher)
                editText?.setText("")
                editText?.addTextChangedListener(cardTextWatcher)
            }
        }

        // Runs for every change, including edits that match neither branch, such as a paste; those
        // are reported as typed, without regrouping.
        changeListener?.onCardNoChanged(editText?.text.toString().replace(" ", ""))
    }

    /**
     * 设置卡号
     */
    fun setCardNo(cardNo: String?) {
        // Null or empty input leaves the field untouched.
        if (!cardNo.isNullOrEmpty()) {
            val formatCardSb = StringBuilder()
            var first = ""
            var second = ""
            var third = ""
            // 7..14 digits give two groups, 15 or more give three, and 1..6 go whole into the
            // last group; both spaces are always added, so "12345678" becomes "123456 78 ".
            when(cardNo.length){
                in 7..14 ->{
                    first = cardNo.substring(0, 6)
                    second = cardNo.substring(6)
                }
                else ->{
                    if (cardNo.length >= 15) {
                        first = cardNo.substring(0, 6)
                        second = cardNo.substring(6, 14)
                        third = cardNo.substring(14)
                    } else {
                        third = cardNo
                    }
                }
            }
            formatCardSb.append(first)
                    .append(" ").append(second)
                    .append(" ").append(third)
            // Any attached CardTextWatcher still receives this change. The new text is at least
            // three characters long, so formatCardText matches neither branch and only the
            // listener callback runs.
            editText?.setText(formatCardSb.toString())
        }
    }

    fun setChangeListener(listener: CardNoChangeListener?) {
        changeListener = listener
    }

    fun onCardTextChanged(card: InputItemViewWithCard, s: CharSequence, start: Int, before: Int,
                          count: Int, cardTextWatcher: TextWatcher) {
        // Formats the card passed in, which need not be this instance; CardTextWatcher passes the
        // same view both as receiver and as argument.
        card.formatCardText(s, start, before, count, cardTextWatcher)
    }

    /**
     * 银行卡号输入监听器
     */
    interface CardNoChangeListener {
        /**
         * 银行卡号变化回调监听器
         */
        fun onCardNoChanged(cardNo: String?)
    }

    companion object {
        /**
         * 删除index位置的字符，length大于index时保留其后的字符
         */
        fun removeCharAt(s: String, index: Int, length: Int): String {
            // removeCharAt("1234567", 5, 6) gives "12345" + "7". With a length of 5 it gives
            // "12345". An index past the end of s makes substring throw.
            val rest = if (length > index) {
                s.substring(index + 1)
            } else {
                ""
            }
            return s.substring(0, index) + rest
        }
    }
}
