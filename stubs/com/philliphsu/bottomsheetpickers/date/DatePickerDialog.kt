/* Stand-in for the bottom-sheet date picker (com.philliphsu.bottomsheetpickers, not served by any registry here): a DialogFragment around android.app.DatePickerDialog. */
package com.philliphsu.bottomsheetpickers.date

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DatePickerDialog : DialogFragment() {
    interface OnDateSetListener {
        fun onDateSet(dialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    private var listener: OnDateSetListener? = null
    private var date = IntArray(3)
    private var minDate: Calendar? = null
    private var accentColor: Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        android.app.DatePickerDialog(requireContext(), { _, year, month, day ->
            listener?.onDateSet(this, year, month, day)
        }, date[0], date[1], date[2]).apply {
            minDate?.let { datePicker.minDate = it.timeInMillis }
            // The accent colour only tints the text of the two buttons, once the dialog is shown;
            // the library's own picker also colours its calendar with it.
            accentColor?.let { color ->
                setOnShowListener {
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color)
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color)
                }
            }
        }

    /** [month] is zero-based, as in Calendar. */
    class Builder(
        private val listener: OnDateSetListener,
        private val year: Int,
        private val month: Int,
        private val day: Int
    ) {
        private var minDate: Calendar? = null
        private var accentColor: Int? = null

        fun setMinDate(date: Calendar) = apply { minDate = date }

        fun setAccentColor(color: Int) = apply { accentColor = color }

        fun build() = DatePickerDialog().also {
            it.listener = listener
            it.date = intArrayOf(year, month, day)
            it.minDate = minDate
            it.accentColor = accentColor
        }
    }
}
