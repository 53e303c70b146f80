// Stand-in for Glide's request builder (can't be used in this build).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.InputStream;
import java.net.URL;

public class RequestBuilder<TranscodeType> {
    private final Context context;
    private final String url;
    private int width;
    private int height;
    private boolean centerCrop;

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** Resizes the image to width x height. */
    public RequestBuilder<TranscodeType> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Crops the image's centre to the requested size's shape before resizing. */
    public RequestBuilder<TranscodeType> centerCrop() {
        centerCrop = true;
        return this;
    }

    /**
     * Tells the target that the load starts, then fetches and decodes the image off the main
     * thread; on the main thread the target gets onResourceReady(drawable, null), or
     * onLoadFailed(null) when that failed. Like the library, it drops the result once the
     * activity that asked for it is destroyed.
     */
    public void into(final CustomTarget<TranscodeType> target) {
        target.onLoadStarted(null);
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call fetches the image again on a new thread with no cache, unlike Glide, which
        // caches in memory and on disk.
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
                // onLoadCleared is never called here, whereas Glide calls it when a request is
                // cleared.
                if (drawable == null) {
                    target.onLoadFailed(null);
                } else {
                    target.onResourceReady((TranscodeType) drawable, null);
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
