/*
 * Starts TTService, then TTNet with the common-parameter adapter and monitor hook, then Cronet.
 * When SdkCoreData enables Cronet, its kernel load is also forced.
 */
package gsdk.impl.core.DEFAULT

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.monitor.TTNetMonitorHook
import com.bytedance.ttgame.core.net.TTService
import com.bytedance.ttnet.TTNetInit

/**
 * Initializes TTNet and, when enabled, forces the Cronet kernel to load.
 */
object TTNetInitializer {

    private const val logTag = "TTNetworkIniter"

    fun init(application: Context) {
        // The argument must be an Application, because any other Context throws ClassCastException
        // here.
        val app = application as Application
        TTService.init(app)
        TTNetInit.tryInitTTNet(
            app.applicationContext, app,
            NetCommonParamsAdapter(),
            TTNetMonitorHook(application), null, true
        )
        TTNetInitHelper.initCronet()
        if (SdkCoreData.getInstance().isEnableCronet) {
            // A failed kernel load is only logged, so the earlier initialization steps stay in
            // effect.
            try {
                TTNetInit.forceInitCronetKernel()
            } catch (e: Throwable) {
                Log.w(logTag, "force init cronet kernel failed", e)
            }
        }
    }
}
