/*
 * Drives one dynamic window for whichever fragment it was built with, either a support fragment or
 * a DynamicWindowDialogFragment. setWindowArguments packs the URL, module names, mode, params and
 * window id into that fragment's arguments. createDialog later reads them back, builds a
 * PageLoadTracker and a DynamicWindow, and returns that window as the dialog. The lifecycle hooks,
 * events, show/hide and configuration calls forward to that DynamicWindow, and each does nothing
 * to the window before createDialog has run. The shown flag records the last show or hide so that
 * onRestart can hide the window again.
 */
package gsdk.impl.dynamic.DEFAULT;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.ttgame.module.dynamic.api.IDynamicWindow;
import com.bytedance.ttgame.module.dynamic.framework.DynmamicWindowSupportFragment;

public class DynamicWindowController {

    private DynmamicWindowSupportFragment fragment;

    private DynamicWindowDialogFragment dialogFragment;

    Handler handler = new Handler();

    private String module;

    private String moduleName;

    private String bundleName;

    private Bundle params;

    private PageLoadTracker pageTracker;

    private DynamicWindow window;

    private String url;

    private int mode;

    /**
     * Starts true and is set to true again by createDialog and showWindow; only hideWindow sets it
     * to false, and onRestart reads it.
     */
    private boolean shown = true;
    private String windowId;

    public DynamicWindowController(DynmamicWindowSupportFragment fragment) {
        this.fragment = fragment;
    }

    public DynamicWindowController(DynamicWindowDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    /**
     * createDialog reads these same keys back from the fragment's arguments and overwrites the
     * fields from them, so the key names here and there must match.
     */
    public void setWindowArguments(String url, String module, String moduleName, String bundleName, int mode, Bundle params, String windowId) {

        this.windowId = windowId;
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", moduleName);
        bundle.putString("module", module);
        bundle.putString("bundleName", bundleName);
        bundle.putParcelable("params", params);
        bundle.putInt("mode", mode);
        bundle.putString("windowId", windowId);
        bundle.putString("url", url);
        this.url = url;
        this.windowId = windowId;
        this.params = params;

        // At most one of the two fields is non-null, because each constructor sets just one of
        // them.
        if (dialogFragment != null) {
            dialogFragment.setArguments(bundle);
        } else if (fragment != null) {
            fragment.setArguments(bundle);
        }
    }

    public IDynamicWindow getFragment() {
        return dialogFragment == null ? fragment : dialogFragment;
    }

    /**
     * Returns null when neither fragment is set; createDialog then keeps its current field values.
     */
    public Bundle getArguments() {
        return dialogFragment != null ? dialogFragment.getArguments() : fragment != null ? fragment.getArguments() : null;
    }

    public Activity getActivity() {
        return dialogFragment != null ? dialogFragment.getActivity() : fragment != null ? fragment.getActivity() : null;
    }

    public Dialog createDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            moduleName = getArguments().getString("moduleName");
            params = getArguments().getParcelable("params");
            module = getArguments().getString("module");

            bundleName = getArguments().getString("bundleName");
            mode = getArguments().getInt("mode");
            windowId = getArguments().getString("windowId");

            url = getArguments().getString("url");
        }

        // A non-null saved state means the dialog is being restored. The page open is reported
        // again, and params gets a fresh rnPageStartTime, which the tracker then receives. params
        // must be non-null on this path.
        if (savedInstanceState != null) {
            if (params != null && params.containsKey("isDynamic")) {
                params.getBoolean("isDynamic");
            }
            PageOpenReporter.report(url, moduleName, params.getString("moduleVersion"), 1);
            params.putLong("rnPageStartTime", System.currentTimeMillis());
        }

        pageTracker = new PageLoadTracker(true, getFragment());
        pageTracker.setUrl(url);
        // When nothing stamped rnPageStartTime, Bundle.getLong yields 0 unless the caller's params
        // already held the key.
        pageTracker.setStartTime(params.getLong("rnPageStartTime"));

        // The last argument tells the window whether it is being rebuilt from saved state.
        window = new DynamicWindow(getActivity(), module, moduleName, bundleName, mode, params, pageTracker, savedInstanceState != null);
        WindowStateHelper.onWindowCreated(getFragment());
        shown = true;
        return window;
    }

    public void dispatchEvent(String name, String data) {
        if (window != null) {
            window.sendEvent(name, data);
        }
    }

    /**
     * Focus is signalled to the host activity before the window resumes; RESUME is reported only
     * when a window exists.
     */
    public void onResume() {
        if (getActivity() != null) {
            getActivity().onWindowFocusChanged(true);
        }

        if (window != null) {
            window.onResume();
            WindowEventReporter.report(getWindowId(), WindowEventReporter.WindowEvent.RESUME);
        }
    }

    /**
     * PAUSE is reported before the window pauses, whereas onResume reports after resuming.
     */
    public void onPause() {
        if (window != null) {
            WindowEventReporter.report(getWindowId(), WindowEventReporter.WindowEvent.PAUSE);
            window.onPause();
        }
    }

    /**
     * Destruction is reported to WindowStateHelper even when no window was ever created.
     */
    public void onDestroy() {
        WindowStateHelper.onWindowDestroyed(getFragment());
        if (window != null) {
            window.onDestroy();
        }
    }

    /**
     * Re-applies a hide made earlier, so a window hidden through hideWindow stays hidden after the
     * activity restarts.
     */
    public void onRestart() {
        if (!shown) {
            hideWindow();
        }
    }

    public String getWindowId() {
        return windowId;
    }

    /**
     * The support fragment manager is used only when the activity is a FragmentActivity and the
     * support fragment is set; otherwise the platform manager shows the dialog fragment. The tag
     * is window_ plus the id, for example window_42 for id 42. Exceptions from show are caught and
     * ignored.
     */
    public void show(Activity activity) {
        if (activity != null) {
            try {
                if (activity instanceof FragmentActivity && fragment != null) {
                    fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "window_" + getWindowId());
                } else if (dialogFragment != null) {
                    dialogFragment.show(activity.getFragmentManager(), "window_" + getWindowId());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Dismisses whichever fragment exists, allowing state loss so that the call is accepted after
     * state was saved; exceptions are ignored.
     */
    public void dismiss() {
        try {
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }

            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns false, and leaves shown unchanged, until createDialog has built a window.
     */
    public boolean showWindow() {
        if (window != null) {
            window.show();
            shown = true;
            return true;
        }

        return false;
    }

    public void hideWindow() {
        if (window != null) {
            window.hide();
            shown = false;
        }
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public Window getWindow() {
        return window != null ? window.getWindow() : null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (window != null) {
            window.onConfigurationChanged(newConfig);
        }
    }

}
