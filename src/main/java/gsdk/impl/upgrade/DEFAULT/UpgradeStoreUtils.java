/*
 * Opens an upgrade store link in an external app through an ACTION_VIEW intent. openStoreUrl
 * rejects bad input and does nothing when the Hykb update is reported installed, then hands off to
 * startActivitySafely. That method checks the action, the data and the scheme, and refuses file
 * and content URIs. It then asks PackageManager which activities can handle the intent.
 * resolveSafeIntent collapses those activities into distinct package names: one package gets the
 * intent targeted at it, and several get a chooser.
 */
package gsdk.impl.upgrade.DEFAULT;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.upgrade.UpgradeService;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class UpgradeStoreUtils {
    /**
     * mode 0 means no usable package, mode 1 means exactly one package (in packageName), and mode
     * 2 means several packages, so a chooser is shown.
     */
    static final class SafeIntentResult {
        final int mode;
        final String packageName;

        SafeIntentResult(int mode, String packageName) {
            this.mode = mode;
            this.packageName = packageName;
        }
    }

    /**
     * Returns true only when an activity was actually started.
     */
    public static boolean openStoreUrl(Activity activity, String storeUrl) {
        if (activity == null || TextUtils.isEmpty(storeUrl)) {
            Timber.e("UpgradeService, JumpToStore failed, param is invalid");
            return false;
        }

        // When Hykb reports installed, the store is not opened and false is returned, the same
        // result as a failure.
        if (isHykbInstalled(activity)) {
            Timber.i("BaseUpgradeService,checkHykbAppInstalled return true");
            return false;
        }

        Uri uri = Uri.parse(storeUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        return startActivitySafely(activity, intent);
    }

  public static boolean isHykbInstalled(Activity activity) {
    // The registered IUpgradeService answers. A missing
    // service counts as not installed.
    IUpgradeService upgradeService = ModuleManager.INSTANCE.getService(IUpgradeService.class);
    if (upgradeService != null) {
      return upgradeService.isHykbUpdateInstalled(activity);
    }

    Timber.i("BaseUpgradeService, checkHykbAppInstalled return false");
    return false;
  }

    public static boolean startActivitySafely(Activity activity, Intent safeIntent) {
        if (activity == null || safeIntent == null) {
            Timber.e("UpgradeService, startActivitySafely failed, param is invalid");
            return false;
        }

        // Only ACTION_VIEW intents pass. Every other action is refused before any resolution.
        if (!Intent.ACTION_VIEW.equals(safeIntent.getAction())) {
            Timber.e("UpgradeService, startActivitySafely failed, unsupported action");
            return false;
        }

        Uri data = safeIntent.getData();
        if (data == null) {
            Timber.e("UpgradeService, startActivitySafely failed, data is null");
            return false;
        }

        String scheme = data.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            Timber.e("UpgradeService, startActivitySafely failed, scheme is empty");
            return false;
        }

        // The comparison ignores case, so FILE and Content are refused too. Schemes such as http,
        // https or market continue.
        if ("file".equalsIgnoreCase(scheme) || "content".equalsIgnoreCase(scheme)) {
            Timber.e("UpgradeService, startActivitySafely failed, unsupported scheme");
            return false;
        }

        PackageManager packageManager = activity.getPackageManager();
        if (packageManager == null) {
            return false;
        }

        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which is the set
        // an implicit startActivity can reach.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(safeIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfoList.isEmpty()) {
            Timber.e("UpgradeService, startActivitySafely failed, no target app");
            return false;
        }

        SafeIntentResult safeIntentResult = resolveSafeIntent(resolveInfoList);
        if (safeIntentResult.mode == 0) {
            Timber.e("UpgradeService, startActivitySafely failed, safeIntent is null");
            return false;
        }

        // Works on a copy so that setPackage or wrapping in a chooser never changes the caller's
        // intent.
        Intent launchIntent = new Intent(safeIntent);
        if (safeIntentResult.mode == 1) {
            launchIntent.setPackage(safeIntentResult.packageName);
        } else if (safeIntentResult.mode == 2) {
            // A null title leaves the chooser with the platform's default heading.
            launchIntent = Intent.createChooser(launchIntent, null);
        }

        // Failures at launch time, for example ActivityNotFoundException or SecurityException, are
        // turned into a false result.
        try {
            activity.startActivity(launchIntent);
        } catch (Exception e) {
            Timber.e(e, "UpgradeService, startActivitySafely failed, startActivity exception");
            return false;
        }

        Timber.i("UpgradeService, startActivitySafely success");
        return true;
    }

    /**
     * Example: packages A, A and B give the list [A, B], so mode is 2. A, A gives mode 1 with A.
     * Entries with no activityInfo or with an empty package name are skipped, and if all are
     * skipped, mode is 0.
     */
    static SafeIntentResult resolveSafeIntent(List<ResolveInfo> resolveInfoList) {
        List<String> targetPackageNameList = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = getResolvePackageName(resolveInfo);
            if (packageName == null || packageName.isEmpty() || targetPackageNameList.contains(packageName)) {
                continue;
            }

            targetPackageNameList.add(packageName);
        }

        if (targetPackageNameList.isEmpty()) {
            return new SafeIntentResult(0, null);
        }

        if (targetPackageNameList.size() == 1) {
            return new SafeIntentResult(1, targetPackageNameList.get(0));
        }

        return new SafeIntentResult(2, null);
    }

    /**
     * Returns null instead of throwing when the entry or its activityInfo is missing, so the
     * caller can skip that entry.
     */
    private static String getResolvePackageName(ResolveInfo resolveInfo) {
        return resolveInfo != null && resolveInfo.activityInfo != null ? resolveInfo.activityInfo.packageName : null;
    }
}
