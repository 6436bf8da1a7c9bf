/*
 * Static wrappers around TTNetInit: one forwards activity resume, the other installs the shared
 * Cronet dependency adapter instance.
 */
package gsdk.impl.core.DEFAULT;

import android.app.Activity;

import com.bytedance.ttgame.main.internal.net.CronetDependAdapter;
import com.bytedance.ttnet.TTNetInit;

public class TTNetInitHelper {

    public static void onActivityResume(Activity activity) {
        TTNetInit.OnAppActiviyResume();
    }

    public static void initCronet() {
        TTNetInit.setCronetDepend(CronetDependAdapter.instance);
    }
}
