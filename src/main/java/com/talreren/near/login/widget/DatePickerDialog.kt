/*
 * Shows a bottom-anchored dialog with three wheel pickers for year, month and day, and passes the
 * chosen date to a callback on confirm. onCreate inflates the layout and then runs bindViews,
 * setupPickers and setListeners in that order, because the views must be found before they are
 * configured. The year picker holds an index into a list of years rebuilt from the current year,
 * not the year itself. So every read of it maps the index back through that list. Changing the
 * year or month rebuilds the day range so it matches the month's length.
 */
package com.talreren.near.login.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.TextView
import com.talreren.near.login.R
import java.util.Calendar

/**
 * selectedMonth and selectedDay are used directly as 1-based picker values. selectedYear is a
 * calendar year that is looked up in the offered range.
 */
class DatePickerDialog(
    context: Context,
    private val selectedYear: Int,
    private val selectedMonth: Int,
    private val selectedDay: Int,
    private val onDateSelected: (year: Int, month: Int, day: Int) -> Unit
) : Dialog(context, R.style.DatePickerDialogStyle) {

    private lateinit var yearPicker: NumberPicker
    private lateinit var monthPicker: NumberPicker
    private lateinit var dayPicker: NumberPicker
    private lateinit var btnCancel: TextView
    private lateinit var btnConfirm: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_date_picker)
        // Full width and content height, pinned to the bottom of the screen. The transparent
        // background lets the layout's own background show.
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        bindViews()
        setupPickers()
        setListeners()
    }

    private fun bindViews() {
        yearPicker = findViewById(R.id.year_picker)
        monthPicker = findViewById(R.id.month_picker)
        dayPicker = findViewById(R.id.day_picker)
        btnCancel = findViewById(R.id.btn_cancel)
        btnConfirm = findViewById(R.id.btn_confirm)
    }

    private fun setListeners() {
        btnCancel.setOnClickListener { onCancelClick(it) }
        btnConfirm.setOnClickListener { onConfirmClick(it) }
    }

    private fun setupPickers() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Offers the years from 100 to 18 years before the current year, inclusive, which is 83
        // entries. Index 0 is the oldest year and index 82 the most recent.
        val years = (currentYear - 100..currentYear - 18).toList()

        // Year
        yearPicker.apply {
            minValue = 0
            maxValue = years.size - 1
            displayedValues = years.map { "${it}年" }.toTypedArray()
            // A selectedYear outside the list gives indexOf -1, which is raised to 0, so the
            // oldest year is preselected.
            value = years.indexOf(selectedYear).coerceAtLeast(0)
            wrapSelectorWheel = false
            // Blocking descendant focus keeps the picker's inner text field from taking focus, so
            // values are chosen by scrolling rather than typing.
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }

        // Month
        monthPicker.apply {
            minValue = 1
            maxValue = 12
            displayedValues = (1..12).map { "${it}月" }.toTypedArray()
            value = selectedMonth
            wrapSelectorWheel = false
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }

        // Day
        updateDayPicker()
        dayPicker.value = selectedDay

        yearPicker.setOnValueChangedListener { _, _, _ -> updateDayPicker() }
        monthPicker.setOnValueChangedListener { _, _, _ -> updateDayPicker() }
    }

    private fun updateDayPicker() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val years = (currentYear - 100..currentYear - 18).toList()
        // The year list is recomputed from the clock exactly as in setupPickers, so the index maps
        // to the same year.
        val year = years[yearPicker.value]  // lookup actual year value
        val month = monthPicker.value

        val calendar = Calendar.getInstance().apply {
            set(year, month - 1, 1)
        }
        // Gives 28 to 31 for the chosen month, for example 29 for February of a leap year.
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        dayPicker.apply {
            minValue = 1
            maxValue = daysInMonth
            displayedValues = (1..daysInMonth).map { "${it}日" }.toTypedArray()
            // Keeps a previously chosen day inside the new range: day 31 becomes 30 when April is
            // picked.
            if (value > daysInMonth) value = daysInMonth
            wrapSelectorWheel = false
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val years = (currentYear - 100..currentYear - 18).toList()
        // Maps the picker index back to the calendar year, the same way updateDayPicker does.
        val year = years[yearPicker.value]
        val month = monthPicker.value
        val day = dayPicker.value
        // Month and day are passed as the pickers' 1-based values.
        onDateSelected(year, month, day)
        dismiss()
    }
}
