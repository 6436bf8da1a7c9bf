/*
 * Builds a non-cancelable year picker dialog. The confirm callback receives the dialog, reads the
 * choice through getSelectedYear, and must dismiss the dialog itself.
 */
package gsdk.impl.compliance.agegate

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.NumberPicker
import com.bytedance.ttgame.module.compliance.impl.agegate.R
import java.util.Calendar

/**
 * Asks the birth year; the confirm button hands the dialog to onConfirm.
 */
class YearSelectDialog private constructor(activity: Activity) : Dialog(activity) {

    fun getSelectedYear(): Int = findViewById<NumberPicker>(R.id.agegate_year_picker)!!.value

    companion object {
        @JvmStatic
        fun create(activity: Activity, onConfirm: (Dialog) -> Unit): Dialog {
            val dialog = YearSelectDialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.agegate_year_select)
            dialog.setCancelable(false)
            // The year comes from the device clock when the dialog is created: for a current year
            // Y the picker spans Y - 120 to Y and starts on Y, so the default answer is the
            // current year.
            val year = Calendar.getInstance().get(Calendar.YEAR)
            dialog.findViewById<NumberPicker>(R.id.agegate_year_picker)!!.apply {
                minValue = year - 120
                maxValue = year
                value = year
                // Without this, scrolling past the earliest year would wrap around to the current
                // year and back again.
                wrapSelectorWheel = false
            }
            dialog.findViewById<View>(R.id.agegate_confirm)!!.setOnClickListener { onConfirm(dialog) }
            return dialog
        }
    }
}
