package com.g8z.rm1.dvp7.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /**
     * Returns a new bitmap that fits within reqW x reqH, keeping the aspect ratio and never
     * enlarging. The source is left untouched and the result is always a separate instance, so the
     * caller may recycle either.
     */
    public static Bitmap decodeSampledBitmapFromFile2(Bitmap src, int reqW, int reqH) {
        int w = src.getWidth();
        int h = src.getHeight();
        float scale = Math.min(1f, Math.min((float) reqW / w, (float) reqH / h));
        int dstW = Math.max(1, Math.round(w * scale));
        int dstH = Math.max(1, Math.round(h * scale));
        Bitmap out = null;
        if (dstW != w || dstH != h) {
            out = Bitmap.createScaledBitmap(src, dstW, dstH, true);
        }
        if (out == null || out == src) {
            out = src.copy(src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        return out;
    }
}
