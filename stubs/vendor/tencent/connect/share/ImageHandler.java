// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.connect.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/** Brings the compressed image list back to its looper's thread. */
public class ImageHandler extends Handler {

    private final ImageCompressCallback callback;

    public ImageHandler(Looper looper, ImageCompressCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        callback.onResult(msg.what, (ArrayList<String>) msg.obj);
    }
}
