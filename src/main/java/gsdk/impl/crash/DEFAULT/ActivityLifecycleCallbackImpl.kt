/*
 * Keeps one crash tag, "last_activity", set to the fully qualified class name of the activity on
 * each resume; the other lifecycle callbacks do nothing.
 */
package gsdk.impl.crash.DEFAULT

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bytedance.crash.Npth

/**
 * Tags crash reports with the activity that was last resumed.
 */
class ActivityLifecycleCallbackImpl : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        // The key is the same every time, so each resume replaces the previous name instead of
        // adding another tag.
        Npth.addTag("last_activity", activity.javaClass.name)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
