// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import vendor.tencent.api.UiListener;

/** Shares to Qzone once the images are ready. */
public class ImageCompressCallback {

    private final QzoneShare qzoneShare;
    private final UiListener listener;
    private final Bundle params;
    private final Activity activity;

    public ImageCompressCallback(QzoneShare qzoneShare, UiListener listener, Bundle params, Activity activity) {
        this.qzoneShare = qzoneShare;
        this.listener = listener;
        this.params = params;
        this.activity = activity;
    }

    public void onResult(int code, ArrayList<String> images) {
        if (images != null) {
            params.putStringArrayList("imageUrl", images);
        }
        params.putString("shareType", qzoneShare.shareType);
        QQShare.handOff(activity, params, qzoneShare.token, listener);
    }
}
