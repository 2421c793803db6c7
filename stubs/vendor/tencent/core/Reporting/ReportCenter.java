// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
// It stands in for Tencent's report server too: a report is only logged.
package vendor.tencent.core.Reporting;

import android.util.Log;

public final class ReportCenter {

    private static final ReportCenter INSTANCE = new ReportCenter();

    private ReportCenter() {
    }

    public static ReportCenter getInstance() {
        return INSTANCE;
    }

    public void report(int reportType, String event, String code, String appId, String scene, long time,
            int costTime, int result, String detail) {
        Log.i("ReportCenter", reportType + " " + event + " " + code + " appId=" + appId + " scene=" + scene
                + " time=" + time + " cost=" + costTime + " result=" + result + " " + detail);
    }
}
