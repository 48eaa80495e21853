/*
 * Holds direct calls to platform APIs that need newer SDK levels, each as a static one-liner.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SdkVersionHelper {
    public static List getProcessExitReasons(ActivityManager activityManager) {
        // pid 0 and maxNum 0 ask for every recorded exit of any process, and a null package means
        // the calling app's own.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static List getProcessExitReasonsForPackage(ActivityManager activityManager, String packageName) {
        // maxNum 1 returns at most the latest recorded exit for packageName.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 1);
    }

    public static InstallSourceInfo getInstallSourceInfo(String packageName, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        return packageManager.getInstallSourceInfo(packageName);
    }

    /**
     * Returns the extension version for SDK level 30; the 31 and 34 methods below work the same
     * way.
     */
    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static int getExtensionVersion34() {
        return SdkExtensions.getExtensionVersion(34);
    }

    public static void getMaxIpcSizeBytes() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }
}
