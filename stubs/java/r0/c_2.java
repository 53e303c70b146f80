// Stand-in for the image library's request builder (not served here under this shortened name).
package r0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public class c_2 {
    private final Context context;
    private String url;
    private int width;
    private int height;
    private boolean centerCrop;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 f(Context context) {
        return new c_2(context);
    }

    public c_2 n(String url) {
        this.url = url;
        return this;
    }

    /** Resizes the image to width x height. */
    public c_2 j(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Crops the image's centre to the requested size's shape before resizing. */
    public c_2 c() {
        centerCrop = true;
        return this;
    }

    /**
     * Fetches and decodes the image off the main thread; on the main thread the target gets
     * k(drawable), or e(null) when that failed. Like the library, it drops the result once the
     * activity that asked for it is destroyed.
     */
    public void w(final o1.c_2 target) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = resize(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final BitmapDrawable drawable =
                    bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
            main.post(() -> {
                if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                    return;
                }
                if (drawable == null) {
                    target.e(null);
                } else {
                    target.k(drawable);
                }
            });
        }).start();
    }

    private Bitmap resize(Bitmap bitmap) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (centerCrop) {
            float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            int cropWidth = Math.min(bitmap.getWidth(), Math.round(width / scale));
            int cropHeight = Math.min(bitmap.getHeight(), Math.round(height / scale));
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
                    (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
