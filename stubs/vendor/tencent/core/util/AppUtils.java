// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import shared.base.compat.util.VersionUtils;

public final class AppUtils {

    private AppUtils() {
    }

    /** The app's label, or null when it has none. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info.labelRes != 0) {
            return context.getString(info.labelRes);
        }
        return info.nonLocalizedLabel == null ? null : info.nonLocalizedLabel.toString();
    }

    /** True when QQ is missing or older than version. */
    public static boolean isQQVersionBelow(Context context, String version) {
        return VersionUtils.compareQQVersion(context, version) < 0;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isValidPath(String path) {
        return path != null && new File(path).exists();
    }

    /** The first max characters of text; the caller passes null for a and b, which are not used. */
    public static String truncate(String text, int max, String a, String b) {
        return text.substring(0, max);
    }
}
