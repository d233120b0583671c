/*
 * Decodes images from content URIs at reduced resolution and writes bitmaps to PNG files.
 * decodeSampled first reads only the image bounds. It then asks calculateSampleSize for a divisor
 * based on the requested size, total device memory and SDK level, and decodes again with that
 * divisor. Each method turns failures into a fallback value instead of throwing.
 */
package com.sysalor.notes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class BitmapUtils {

    /**
     * options must already hold the source size from a bounds-only decode. Example: a 1080x1920
     * target with 3000 MB total memory on SDK R or later gives a budget of 2,073,600 * 0.9 * 1.5 =
     * 2,799,360 pixels. A 4000x3000 source then needs releaseSize >= 2.07, which is first reached
     * at 1.1^8 = 2.14 and rounds to 2.
     */
    public static int calculateSampleSize(Context context, BitmapFactory.Options options, int dstWidth, int dstHeight) {
        try {
            int re = dstWidth * dstHeight;
            float memory = MemoryUtils.getTotalMemoryMb(context);
            float factor;
            if (memory <= 2048) {
                factor = 0.6f;
            } else if (memory > 2048 && memory < 4096) {
                factor = 0.9f;
            } else if (memory > 4096 && memory < (8192 - 1024)) {
                factor = 1.2f;
            } else {
                factor = 1.5f;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                factor = factor * 1.5f;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                factor = factor * 1f;
            } else {
                factor = factor * 0.5f;
            }
            float target = re * factor;
            int orgH = options.outHeight;
            int orgW = options.outWidth;
            float rel = orgW * orgH;
            // Caps the pixel budget at 1920 * 2304, whatever the memory and SDK level.
            if (target > (1920 * 2304)) target = 1920 * 2304;
            // A zero or negative product from the requested size falls back to a divisor of 2.
            if (target <= 0) return 2;
            float releaseSize = 1f;
            float ff = 1.1f;
            if (rel <= target) return 1;
            // Grows the divisor in 10% steps until the source, shrunk by it in both dimensions,
            // fits within the budget.
            while (rel / (releaseSize * releaseSize) > target) {
                releaseSize = releaseSize * ff;
            }
            return (int) (releaseSize + 0.5);
        } catch (Throwable e) {
            return 2;
        }
    }


    public static Bitmap decodeSampled(Context context,Uri uri, int w, int h) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream input = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(input, null, options);
            int sampleSize = BitmapUtils.calculateSampleSize(context, options, w, h);
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            input.close();
            // The bounds pass consumes the stream, so a second stream is opened for the real
            // decode.
            input = context.getContentResolver().openInputStream(uri);
            Bitmap bm = BitmapFactory.decodeStream(input, null, options);
            input.close();
            return bm;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String saveAsPng(Bitmap bitmap, String path) {
        try {
            File file = new File(path);
            // A path with no parent directory throws here and, like any other failure, returns an
            // empty string.
            file.getParentFile().mkdirs();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            return path;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }
}
