/*
 * Static helpers for decoding, resizing, cropping, compositing and freeing Android bitmaps, with
 * no state shared between calls. The three decoders read the image bounds first, ask
 * calculateInSampleSize for a subsample factor, and then decode for real. That factor weighs the
 * target pixel count by total RAM and API level. Most transforms catch any Throwable and hand back
 * their input bitmap unchanged, while the decoders return null, so a caller detects failure by
 * comparing the result with what it passed in.
 */
package com.sysalor.aiservice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;

import com.sysalor.aiservice.AIServiceLib;

public class AiServiceBitmapUtil {

    /**
     * scale image
     *
     * @param scaleX x scale
     * @param scaleY y scale
     */
    public static Bitmap scaleBitmap(Bitmap bmp, float scaleX, float scaleY) {
        Bitmap result;
        Matrix matrix;
        try {
            matrix = new Matrix();
            matrix.setScale(scaleX, scaleY);
            // The false filter flag gives unfiltered sampling. With a scale of 1,1 Android may
            // hand back the same instance, so recycling bmp could also free the result. On any
            // failure, including a null bmp, bmp itself is returned.
            result = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
        } catch (Throwable e) {
            result = bmp;
        }
        return result;
    }

    /**
     * recycle
     */
    public static void recycle(Bitmap bmp) {
        try {
            // Skipping null and already recycled bitmaps makes repeat calls harmless.
            if (bmp != null && !bmp.isRecycled())
                bmp.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * judge bitmap is useful
     */
    public static boolean isUseful(Bitmap bmp) {
        boolean ret = false;
        try {
            // getConfig can return null for pixel formats that Bitmap.Config does not name, and
            // such bitmaps count as unusable here, as do recycled or zero-sized ones. Any
            // exception also leaves the result false.
            ret = bmp != null && !bmp.isRecycled() && bmp.getWidth() > 0 && bmp.getHeight() > 0 && bmp.getConfig() != null;
        } catch (Throwable e) {

        }
        return ret;
    }

    /**
     * decodeFile
     */
    public static Bitmap decodeFile(Context context, String path) {
        Bitmap result;
        BitmapFactory.Options options;
        try {
            options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight without allocating pixels, so the
            // sample size can be picked before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The screen size from AiServiceUtil is the target, so images are decoded to roughly
            // screen-sized pixel counts.
            options.inSampleSize = calculateInSampleSize(context, options,
                    (int) AiServiceUtil.getWidthInPx(context),
                    (int) AiServiceUtil.getHeightInPx(context));
            options.inJustDecodeBounds = false;
            result = BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            // The caller gets null both when BitmapFactory cannot decode the path and when any
            // step throws.
            result = null;
        }
        return result;
    }

    //Calculate zoom scale, caution calcu memory can load
    public static int calculateInSampleSize(Context context,
                                            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        try {
            float inSampleSize = 1.0f;
            float factorMemory = 1.0f;
            float totalRamMb = AiServiceUtil.getRamMemory(context);
            int VERSION_SDK_INT = Build.VERSION.SDK_INT;
            // The factor scales how many target pixels are allowed. It is 1.5 only with at least 7
            // GB of RAM on Android 10 or later, 0.4 on 7.1 and older, 0.7 below 9, and 1.0
            // otherwise.
            if (totalRamMb >= 7 * 1024 && VERSION_SDK_INT >= Build.VERSION_CODES.Q) {
                factorMemory = 1.5f;
            } else if (VERSION_SDK_INT <= Build.VERSION_CODES.N_MR1) {//For Android 7.1 or below,that VERSION_SDK_INT <= N_MR1,the factorMemory is 0.4
                factorMemory = 0.40f;
            } else if (VERSION_SDK_INT < Build.VERSION_CODES.P) {//For VERSION_SDK_INT < P,set factorMemory is 0.7
                factorMemory = 0.7f;
            } else {
                factorMemory = 1.00f;
            }

            final int height = options.outHeight;
            final int width = options.outWidth;

            float reqPixel = reqWidth * reqHeight * factorMemory;
            float imgPixel = width * height;

            // A zero or negative target, for example an unknown screen size, falls back to
            // halving.
            if (reqPixel <= 0) {
                return 2;
            }

            // An image that already fits decodes at full size.
            if (imgPixel <= reqPixel) {
                return 1;
            }

            // The factor grows by 10% until the pixel count divided by its square fits. For
            // 4000x3000 (12,000,000 px) against 1080x2340 at factor 1.0 (2,527,200 px), it needs a
            // square of at least 4.75. That gives 1.1^9 ≈ 2.36, which rounds to 2.
            while (imgPixel / (inSampleSize * inSampleSize) > reqPixel) {
                inSampleSize *= 1.1f;
            }

            // Rounding to the nearest integer means a factor below 1.5 becomes 1, so a slightly
            // oversized image still decodes at full size. BitmapFactory also rounds inSampleSize
            // down to a power of two, so 3 acts as 2.
            return (int) (inSampleSize + 0.5);
        } catch (Throwable e) {
        }
        // Any exception thrown while computing, such as from the RAM lookup, yields 2.
        return 2;

    }

    public static Bitmap cropBitmap(Bitmap bmp, Rect rect) {
        Bitmap result;
        try {
            // rect must lie inside bmp and be non-empty. Otherwise createBitmap throws and the
            // whole source comes back uncropped.
            result = Bitmap.createBitmap(bmp, rect.left, rect.top, rect.width(), rect.height());
        } catch (Throwable e) {
            result = bmp;
        }
        return result;
    }

    /**
     * Fix bitmap
     */
    public static Bitmap fixBitmap(Bitmap image, Bitmap matting, Rect origin) {
        Bitmap fix;
        try {
            // The output is a new mutable ARGB_8888 canvas the size of image, so matting and
            // origin are in image coordinates.
            fix = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas fixCanvas = new Canvas(fix);
            Paint paint = new Paint();
            // The blur mask softens the edges of whatever is drawn with this paint by a 5 px
            // radius.
            paint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
            // image goes down first and unmasked, so it becomes the destination that SRC_IN tests
            // against.
            fixCanvas.drawBitmap(image, 0f, 0f, null);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // matting is stretched into origin. SRC_IN keeps it only where image already has
            // alpha, replacing image colours there, while pixels outside origin stay as image drew
            // them.
            fixCanvas.drawBitmap(matting, null, origin, paint);
        } catch (Throwable e) {
            fix = image;
        }
        return fix;
    }

    /**
     * create Bitmap
     */
    public static Bitmap createBitmap(Bitmap source) {
        //新建一个位图
        Bitmap createBitmap;
        try {
            // This yields a mutable ARGB_8888 copy of source, whatever its config or mutability.
            // On failure source itself is returned.
            createBitmap = Bitmap.createBitmap(
                    source.getWidth(),
                    source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            //新建一个画布属性
            Canvas c = new Canvas(createBitmap);
            //开启画布
            c.save();
            //设置背景为透明
            c.drawColor(Color.TRANSPARENT);
            //设置原选取图片
            c.drawBitmap(source, 0, 0, null);
            c.restore();
        } catch (Throwable e) {
            createBitmap = source;
        }
        return createBitmap;
    }

    /**
     * scaleBitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        Bitmap newBM;
        try {
            int width = origin.getWidth();
            int height = origin.getHeight();
            // The smaller ratio keeps the aspect ratio and fits the result inside the box. For
            // example, 1000x500 into 400x400 gives min(0.4, 0.8) = 0.4, so 400x200.
            float scale = Math.min(newWidth * 1.0f / width, newHeight * 1.0f / height);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale); // 长和宽放大缩小的比例
            newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        } catch (Throwable e) {
            newBM = origin;
        }
        return newBM;
    }

    /**
     * Nothing here catches exceptions. The target must have no more pixels than the base, or the
     * loop indexes past allPixels. Pixels are paired by flat index, so rows only line up when both
     * bitmaps share a width.
     */
    public static Bitmap extractBitmap0(Bitmap baseBitmap, Bitmap targetBitmap) {
        Bitmap combineBitmap = baseBitmap;
        if (isUseful(baseBitmap) && isUseful(targetBitmap)) {
            int[] allPixels = new int[baseBitmap.getWidth() * baseBitmap.getHeight()];
            int[] blendPixels = new int[targetBitmap.getWidth() * targetBitmap.getHeight()];

            baseBitmap.getPixels(allPixels, 0, baseBitmap.getWidth(), 0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
            targetBitmap.getPixels(blendPixels, 0, targetBitmap.getWidth(), 0, 0, targetBitmap.getWidth(), targetBitmap.getHeight());

            for (int i = 0; i < blendPixels.length; i++) {
                // Base colour is kept and alpha becomes 255 minus the target's red channel. A
                // white target pixel makes that pixel fully transparent, and a black one keeps it
                // opaque.
                allPixels[i] = Color.argb(255 - Color.red(blendPixels[i]), Color.red(allPixels[i]), Color.green(allPixels[i]), Color.blue(allPixels[i]));
            }

            // When either input fails isUseful, the base bitmap is returned untouched instead of
            // this new one.
            combineBitmap = Bitmap.createBitmap(allPixels, baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        }
        return combineBitmap;
    }

    /**
     * decode Resource
     */
    public static Bitmap decodeResource(Context context, int drawRes) {
        Bitmap result;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // decodeResource also applies density scaling on the second pass, so the final size
            // can differ from what the sample factor alone predicts.
            BitmapFactory.decodeResource(context.getResources(), drawRes, options);
            options.inSampleSize = calculateInSampleSize(context, options,
                    (int) AiServiceUtil.getWidthInPx(context),
                    (int) AiServiceUtil.getHeightInPx(context));
            options.inJustDecodeBounds = false;
            // Both of these flags are ignored on Android 5.0 and later.
            options.inInputShareable = true;
            options.inPurgeable = true;
            result = BitmapFactory.decodeResource(context.getResources(), drawRes, options);
        } catch (Throwable e) {
            result = null;
        }
        return result;
    }

    /**
     * decode Path
     */
    public static Bitmap decodePath(String path, int maxW, int maxH) {
        Bitmap result;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // maxW and maxH replace the screen size as the target, and the global AIServiceLib
            // context is used only for the RAM lookup.
            options.inSampleSize = calculateInSampleSize(AIServiceLib.getContext(), options, maxW, maxH);
            options.inJustDecodeBounds = false;
            result = BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            result = null;
        }
        return result;
    }

}
