// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.api;

import android.content.Context;

public class TencentApi {

    public final Impl impl;

    private TencentApi(String appId) {
        impl = new Impl(new QQToken(appId));
    }

    public static TencentApi createInstance(String appId, Context context) {
        return new TencentApi(appId);
    }

    public static final class Impl {

        public final QQToken token;

        Impl(QQToken token) {
            this.token = token;
        }
    }
}
