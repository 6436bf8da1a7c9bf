package gsdk.impl.compliance.agegate

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener

/**
 * Opens an age gate screen. A dynamic page would be shown through the dynamic-page service; this
 * program has none, so the launch always degrades and the listener's onDegrade shows the native
 * dialog, on the main thread.
 */
object AgeGateDialogLauncher {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun launch(
        activity: Activity?,
        windowType: AgeGateWindowType,
        callback: IAgeGateCallback?,
        listener: IDynamicListener,
        limitAge: Int = 0,
        tryAgain: Boolean = false
    ) {
        AgeGateLogger.info("AgeGateDialogLauncher", "launch $windowType, activity:$activity, limitAge:$limitAge, tryAgain:$tryAgain")
        val params = hashMapOf<String, Any>("window_type" to windowType.name, "limit_age" to limitAge, "try_again" to tryAgain)
        mainHandler.post { listener.onDegrade(params) }
    }
}
