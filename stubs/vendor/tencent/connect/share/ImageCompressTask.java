// Stand-in for the QQ Connect SDK, which cannot be had here. Written from the calls that
// ShareToTencent makes; QQ itself is absent, so a share is handed to its package with an Intent.
package vendor.tencent.connect.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import vendor.tencent.core.util.AppUtils;

/**
 * Scales local images larger than MAX_SIDE down into temporary JPEG files; web addresses pass
 * unchanged. The resulting list goes to the handler.
 */
public class ImageCompressTask implements Runnable {

    private static final int MAX_SIDE = 1024;

    private final ArrayList<String> imageUrls;
    private final Handler handler;

    public ImageCompressTask(ArrayList<String> imageUrls, Handler handler) {
        this.imageUrls = imageUrls;
        this.handler = handler;
    }

    @Override
    public void run() {
        ArrayList<String> result = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            result.add(AppUtils.isValidUrl(imageUrl) ? imageUrl : compress(imageUrl));
        }
        handler.obtainMessage(1, result).sendToTarget();
    }

    private static String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= MAX_SIDE) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        float scale = (float) MAX_SIDE / side;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        try {
            File file = File.createTempFile("share", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
