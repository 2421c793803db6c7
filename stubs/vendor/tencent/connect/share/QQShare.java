// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.connect.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import shared.base.compat.util.VersionUtils;
import vendor.tencent.api.QQToken;
import vendor.tencent.api.UiError;
import vendor.tencent.api.UiListener;

public class QQShare {

    public final QQToken token;

    public QQShare(QQToken token) {
        this.token = token;
    }

    public void shareToQQ(Activity activity, Bundle params, UiListener listener) {
        handOff(activity, params, token, listener);
    }

    /** Hands the share's params to QQ and reports whether an activity took them. */
    static void handOff(Activity activity, Bundle params, QQToken token, UiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(VersionUtils.QQ_PACKAGE)
                .putExtras(params)
                .putExtra("appId", token.appId);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "没有可以接收分享的手Q", e.getMessage()));
            return;
        }
        // This stub reports success as soon as the Intent starts, unlike the QQ SDK, whose result
        // arrives later through onActivityResult.
        listener.onComplete(intent);
    }
}
