/*
 * Builds a non-cancelable, untitled birth date dialog whose picker cannot go past the time of
 * creation. The confirm click passes the dialog to onConfirm without dismissing it, so the caller
 * reads getSelectedTimestamp and decides when to close it.
 */
package gsdk.impl.compliance.agegate

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.DatePicker
import com.bytedance.ttgame.module.compliance.impl.agegate.R
import java.util.Calendar

/**
 * Asks the birth date; the confirm button hands the dialog to onConfirm.
 */
class DateSelectDialog private constructor(activity: Activity) : Dialog(activity) {

    /** The chosen date at 00:00 local time, in milliseconds. */
    fun getSelectedTimestamp(): Long {
        val picker = findViewById<DatePicker>(R.id.agegate_date_picker)!!
        return Calendar.getInstance().apply {
            // getInstance starts from the current time, so clear() is needed to zero the hour,
            // minute, second and millisecond fields; otherwise picking the 5th would give the 5th
            // at the current clock time.
            clear()
            set(picker.year, picker.month, picker.dayOfMonth)
        }.timeInMillis
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, onConfirm: (Dialog) -> Unit): Dialog {
            val dialog = DateSelectDialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.agegate_date_select)
            dialog.setCancelable(false)
            dialog.findViewById<DatePicker>(R.id.agegate_date_picker)!!.maxDate = System.currentTimeMillis()
            dialog.findViewById<View>(R.id.agegate_confirm)!!.setOnClickListener { onConfirm(dialog) }
            return dialog
        }
    }
}
