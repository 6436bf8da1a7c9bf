package gsdk.impl.compliance.agegate

import android.util.Log

/**
 * Log lines of the age gate with UI.
 */
object AgeGateLogger {

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
