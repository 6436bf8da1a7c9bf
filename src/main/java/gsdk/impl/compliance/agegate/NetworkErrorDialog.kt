package gsdk.impl.compliance.agegate

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import com.bytedance.ttgame.module.compliance.impl.agegate.R

/**
 * Tells the age gate could not reach the server; the retry button hands the dialog to onRetry.
 */
class NetworkErrorDialog private constructor(activity: Activity) : Dialog(activity) {

    companion object {
        @JvmStatic
        fun create(activity: Activity, onRetry: (Dialog) -> Unit): Dialog {
            val dialog = NetworkErrorDialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.agegate_network_error)
            dialog.setCancelable(false)
            dialog.findViewById<View>(R.id.agegate_retry)!!.setOnClickListener { onRetry(dialog) }
            return dialog
        }
    }
}
