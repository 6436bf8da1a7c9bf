/*
 * create builds a non-cancelable, title-less dialog that asks whether the user is at least
 * limitAge. Each of its two buttons calls onAnswer with the dialog and the answer.
 */
package gsdk.impl.compliance.agegate

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import com.bytedance.ttgame.module.compliance.impl.agegate.R

/**
 * Asks whether the user is at least limitAge; onAnswer gets true for yes.
 */
class AgeConfirmDialog private constructor(activity: Activity) : Dialog(activity) {

    companion object {
        @JvmStatic
        fun create(activity: Activity, limitAge: Int, onAnswer: (Dialog, Boolean) -> Unit): Dialog {
            val dialog = AgeConfirmDialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.agegate_age_confirm)
            // Back and outside touches cannot close it, so the user must pick one of the two
            // buttons.
            dialog.setCancelable(false)
            // The !! throws if the layout lacks this view; limitAge fills the message's format
            // argument.
            dialog.findViewById<TextView>(R.id.agegate_message)!!.text =
                activity.getString(R.string.agegate_age_confirm_message, limitAge)
            // The click does not dismiss the dialog; onAnswer receives the dialog so that it can
            // close it.
            dialog.findViewById<View>(R.id.agegate_over_limit)!!.setOnClickListener { onAnswer(dialog, true) }
            dialog.findViewById<View>(R.id.agegate_under_limit)!!.setOnClickListener { onAnswer(dialog, false) }
            return dialog
        }
    }
}
