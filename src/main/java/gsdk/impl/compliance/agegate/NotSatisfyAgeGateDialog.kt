/*
 * Builds a non-cancelable message dialog that shows the required age, with a quit button and, when
 * canRetry is true, a retry button. Both buttons call the same onChoice with a flag. Neither click
 * dismisses the dialog, so the caller has to close it.
 */
package gsdk.impl.compliance.agegate

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import com.bytedance.ttgame.module.compliance.impl.agegate.R

/**
 * Tells the user is under limitAge; onChoice gets true for retry (only offered when canRetry),
 * false for quit.
 */
class NotSatisfyAgeGateDialog private constructor(activity: Activity) : Dialog(activity) {

    companion object {
        @JvmStatic
        fun create(activity: Activity, limitAge: Int, canRetry: Boolean, onChoice: (Dialog, Boolean) -> Unit): Dialog {
            val dialog = NotSatisfyAgeGateDialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.agegate_not_satisfy)
            dialog.setCancelable(false)
            // limitAge fills the string resource's format argument, so a limit of 18 puts 18 into
            // the message.
            dialog.findViewById<TextView>(R.id.agegate_message)!!.text =
                activity.getString(R.string.agegate_not_satisfy_message, limitAge)
            val retry = dialog.findViewById<View>(R.id.agegate_retry)!!
            // GONE also frees the button's space in the layout. The listener below is still
            // attached, but a hidden button cannot be clicked.
            retry.visibility = if (canRetry) View.VISIBLE else View.GONE
            retry.setOnClickListener { onChoice(dialog, true) }
            dialog.findViewById<View>(R.id.agegate_quit)!!.setOnClickListener { onChoice(dialog, false) }
            return dialog
        }
    }
}
