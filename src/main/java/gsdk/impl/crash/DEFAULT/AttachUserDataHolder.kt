package gsdk.impl.crash.DEFAULT

import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType
import java.util.concurrent.ConcurrentHashMap

/**
 * Custom params attached to every crash report; Npth reads them when it builds a report.
 */
class AttachUserDataHolder : AttachUserData {
    val userData: MutableMap<String, String> = ConcurrentHashMap()

    override fun getUserData(type: CrashType?): Map<String, String> {
        return userData
    }
}
