// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package shared.base.compat.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtils {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private VersionUtils() {
    }

    /**
     * Compares the installed QQ's versionName with version, number by number (a missing number
     * counts as 0). Negative when QQ is missing or older, 0 when equal, positive when newer.
     */
    public static int compareQQVersion(Context context, String version) {
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        String[] have = installed.split("\\.");
        String[] want = version.split("\\.");
        for (int i = 0; i < Math.max(have.length, want.length); i++) {
            int a = i < have.length ? Integer.parseInt(have[i]) : 0;
            int b = i < want.length ? Integer.parseInt(want[i]) : 0;
            if (a != b) {
                return Integer.compare(a, b);
            }
        }
        return 0;
    }
}
