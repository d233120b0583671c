/*
 * Static helpers that decode images from files, content URIs, resources, assets and byte arrays,
 * and that crop, scale, rotate, flip, mask, tint, compose, measure and save Android bitmaps. The
 * sampled decoders follow one two-pass pattern. A bounds-only decode fills BitmapFactory.Options
 * with the image size. A calculateInSampleSize overload turns that size, a RAM figure from
 * MemoryUtil and the API level into a sample size. A second decode then reads the pixels with it.
 * Most helpers catch every Throwable and return null or their input bitmap, so callers learn of a
 * failure only from the returned value. A few methods recycle their input (the take or recycle
 * flags, the matrix createBitmap, deleteBitmapUselessSpace), after which the caller must not draw
 * or read the old object.
 */
package com.sysalor.notes.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.common.BaseContext;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap相关的工具类
 */
public class BitmapUtil {

	/**
	 * 判断Bitmap是否可以用
	 */
	public static boolean isUseful(Bitmap bitmap) {
		// Returns true only for a non-null, not yet recycled bitmap with positive width and height
		// and a non-null config. If any of these checks throws, the result is false as well.
		try {
			if (bitmap != null && !bitmap.isRecycled()) {
				if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
					if (bitmap.getConfig() != null) {
						return true;
					}
				}
			}
		} catch (Throwable e) {
		}

		return false;
	}

	/**
	 * @param srcBitmap 用来切割的原始图片
	 * @param rect      要切割的矩形
	 */
	public static Bitmap cropBitmap(Bitmap srcBitmap, Rect rect) {
		try {
			// On any failure, such as a rect reaching outside the bitmap, the source comes back
			// unchanged, so comparing the result size with rect is the only way to tell whether
			// the crop happened.
			srcBitmap = Bitmap.createBitmap(srcBitmap, rect.left, rect.top, rect.width(),
					rect.height());
		} catch (Throwable e) {
		}
		return srcBitmap;
	}

	/**
	 * 裁剪出截屏分享检测图
	 */
	public static Bitmap cropShotBitmap(Bitmap srcBitmap) {
		// 截取中部分指定范围的图片
		return Bitmap.createBitmap(srcBitmap, (int) (srcBitmap.getWidth() * 0.1875F + 0.5F), 0,
				(int) (srcBitmap.getWidth() * 0.625F + 0.5F), srcBitmap.getHeight(), null, true);
	}

	/**
	 * 采用2次采样率法 (1.先从文件中读取bitmap基本信息;2.加载缩率bitmap)
	 */
	public static Bitmap decodeBitmap(Context context, Uri imageUri, int w, int h) {
		// Thin wrapper over decodeUri with a width and height budget; any Throwable escaping it
		// becomes null.
		try {
			return decodeUri(context, imageUri, w, h);
		} catch (Throwable e) {
		}

		return null;
	}

	/**
	 * 采样率解析BitmapFactory
	 */
	public static int calculateInSampleSize(Context context, BitmapFactory.Options options) {
		try {
			int inSampleSize = 1;

			// 屏幕宽度
			float screenSize = DimenUtil.getScreenWidth();
			float screenSize2 = DimenUtil.getScreenHeight();

			// p scales the pixel budget by the RAM figure from MemoryUtil.getRamMemory: up to 2048
			// gives 0.6, the next bands give 0.9 and 1.2, and the final else gives 1.5.
			float p = 1.0f;
			float ramSize = MemoryUtil.getRamMemory(context);
			if (ramSize <= 2048f) {
				p = 0.6f;
			} else if (ramSize > 2048f && ramSize < 4096f) {
				p = 0.9f;
			} else if (ramSize > 4096f && ramSize < 7168f) {
				p = 1.2f;
			} else {
				p = 1.5f;
			}

			float diff = 1;
			int apiLevel = Build.VERSION.SDK_INT;
			// The API level multiplies p again: by 1.5 from Android R on, by 1.0 from P, and by
			// 0.5 below P. A device with p 1.2 on R therefore gets a diff of 1.8.
			if (apiLevel >= Build.VERSION_CODES.R) {
				diff = p * 1.5f;
			} else if (apiLevel >= Build.VERSION_CODES.P) {
				diff = p * 1.0f;
			} else {
				diff = p * 0.5f;
			}

			// The budget is screen width times height times diff, in pixels. For example,
			// 1080x2400 with diff 1.8 gives 4,665,600, which the upper clamp below cuts to
			// 4423680.
			screenSize = screenSize * screenSize2 * diff;

			// The budget never drops below 1080x1080 = 1,166,400 pixels, however low the RAM and
			// API factors push it.
			if (screenSize < (1080 * 1080)) {
				screenSize = (1080 * 1080);
			}

			if (screenSize > 4423680) {
				screenSize = 4423680;
			}

			// 请求原始图bitmap宽度高度
			int bitmapHeight = options.outHeight;
			int bitmapWidth = options.outWidth;

			// 将屏幕宽度和高度按照比例缩放，确定采样率
			if (bitmapHeight * bitmapWidth <= screenSize) {
				return inSampleSize;
			}

			// v is the linear shrink factor; it grows by 10% per step until the image area divided
			// by v squared fits the budget. For a 4000x3000 image (12,000,000 pixels) and a
			// 2,000,000 budget, v must pass about 2.45. The steps run 1.1, 1.21 and so on through
			// 2.36 to 2.59, where the loop stops.
			float v = 1.0f;

			float oldv = bitmapHeight * bitmapWidth;

			while (true) {
				if (oldv / (v * v) <= screenSize) {
					break;
				}

				v = v * 1.1f;
			}

			// Adding 0.5 before the int cast rounds to the nearest whole number, so v = 2.59 gives
			// a sample size of 3. An image already within budget returns 1 above without entering
			// the loop.
			inSampleSize = (int) (v + 0.5);
			return inSampleSize;
		} catch (Throwable e) {
			// If anything in the calculation throws, a fixed sample size of 2 is used.
			return 2;
		}
	}

	/**
	 * Same search as the screen-based overload, with three differences. The starting budget is
	 * reqWidth times reqHeight, not the screen area. There is no 1080x1080 floor. A budget that
	 * ends up zero or negative, for example from a zero width, returns 2.
	 */
	public static int calculateInSampleSize(Context context, BitmapFactory.Options options, int reqWidth, int reqHeight) {
		try {
			float screenSize = 0;
			int inSampleSize = 1;

			// 屏幕宽度
			screenSize = reqWidth * reqHeight;

			float p = 1.0f;
			float ramSize = MemoryUtil.getRamMemory(context);
			if (ramSize <= 2048f) {
				p = 0.6f;
			} else if (ramSize > 2048f && ramSize < 4096f) {
				p = 0.9f;
			} else if (ramSize > 4096f && ramSize < 7168f) {
				p = 1.2f;
			} else {
				p = 1.5f;
			}

			float diff = 1;
			int apiLevel = Build.VERSION.SDK_INT;
			if (apiLevel >= Build.VERSION_CODES.R) {
				diff = p * 1.5f;
			} else if (apiLevel >= Build.VERSION_CODES.P) {
				diff = p * 1.0f;
			} else {
				diff = p * 0.5f;
			}

			screenSize = screenSize * diff;

			// 请求原始图bitmap宽度高度
			int bitmapHeight = options.outHeight;
			int bitmapWidth = options.outWidth;

			// Example: a 1080x1920 request (2,073,600 pixels) on Android R with p 1.5 gets diff
			// 2.25 and 4,665,600, which is clamped here to 4423680.
			if (screenSize > 4423680) {
				screenSize = 4423680;
			}

			if (screenSize <= 0) {
				return 2;
			}

			// 将屏幕宽度和高度按照比例缩放，确定采样率
			if (bitmapHeight * bitmapWidth <= screenSize) {
				return inSampleSize;
			}

			float v = 1.0f;

			float oldv = bitmapHeight * bitmapWidth;

			while (true) {
				if (oldv / (v * v) <= screenSize) {
					break;
				}

				v = v * 1.1f;
			}

			inSampleSize = (int) (v + 0.5);
			return inSampleSize;
		} catch (Throwable e) {
			return 2;
		}
	}

	/**
	 * 缩放Bitmap
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, float multiplesX, float multiplesY, float degrees, boolean take) {
		try {
			// Scales first, then rotates about the origin. createBitmap shifts the mapped bounds
			// back to (0, 0), so the output size is that of the scaled and rotated rectangle.
			Matrix matrix = new Matrix();
			matrix.postScale(multiplesX, multiplesY); // 长和宽放大缩小的比例

			// Subtracting from 360 turns the image counter-clockwise by degrees. 90 becomes a
			// 270-degree clockwise turn, and 0 becomes 360, a full turn that leaves the
			// orientation as it is.
			matrix.postRotate(360 - (degrees % 360));

			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

			if (take) {
				// With take set, the input is recycled only when createBitmap produced a new
				// object; when it hands back the source itself, recycling would destroy the
				// result.
				if (!bitmap.equals(resizeBmp) && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}

			return resizeBmp;
		} catch (Throwable e) {
		}

		// On failure the input is returned and, even with take set, it has not been recycled.
		return bitmap;
	}

	/***
	 * 缩放Bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float multiplesX, float multiplesY) {
		try {
			Matrix matrix = new Matrix();
			// The x and y factors are independent and filtering is off, so upscaling gives hard
			// pixel edges, and a factor of -1 on one axis mirrors the image.
			matrix.setScale(multiplesX, multiplesY);
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
		} catch (Throwable e) {
		}

		return bitmap;
	}

	/**
	 * 按照比例缩放bitmap大小
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int targetW, int targetH) {
		try {
			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();
			float scaleX = (1.0f * targetW) / (1.0f * bmpWidth);
			float scaleY = (1.0f * targetH) / (1.0f * bmpHeight);
			// The smaller ratio makes the result fit inside targetW x targetH with its aspect
			// ratio kept. For example, 4000x3000 into 1000x1000 gives min(0.25, 0.333) = 0.25 and
			// a 1000x750 bitmap.
			float scale = Math.min(scaleX, scaleY);
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, false);
		} catch (Throwable ex) {
		}
		return bitmap;
	}

	/**
	 * Stretches each axis to the target on its own, ignoring aspect ratio, with filtering on;
	 * scaleXYBitmap computes the same scale with filtering off.
	 */
	public static Bitmap resizeBitmap(Bitmap sourceBitmap, int targetW, int targetH){
		try {
			int bmpWidth = sourceBitmap.getWidth();
			int bmpHeight = sourceBitmap.getHeight();
			float scaleX = (targetW * 1.0f)/(bmpWidth * 1.0f);
			float scaleY = (targetH * 1.0f)/(bmpHeight * 1.0f);
			Matrix matrix = new Matrix();
			matrix.postScale(scaleX, scaleY);
			return Bitmap.createBitmap(sourceBitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
		}catch (Throwable ex){
		}
		return sourceBitmap;
	}

	/***
	 * xy按比例根据目标值缩放bitmap大小
	 */
	public static Bitmap scaleXYBitmap(Bitmap bitmap, int targetW, int targetH) {
		try {
			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();

			// The two ratios differ whenever the aspect ratio changes: 400x200 to 100x100 gives
			// 0.25 horizontally and 0.5 vertically.
			float w = (1.0f * targetW) / (1.0f * bmpWidth);
			float h = (1.0f * targetH) / (1.0f * bmpHeight);
			Matrix matrix = new Matrix();
			matrix.postScale(w, h);
			return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, false);
		} catch (Throwable ex) {
		}
		return bitmap;
	}

	/**
	 * 把Bitmap变为8的倍数
	 */
	public static Bitmap scaleToMultiplesOf8(Bitmap bitmap) {
		try {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// Integer division rounds each side down to a multiple of 8, so 1003x765 becomes
			// 1000x760. A side under 8 becomes 0, createScaledBitmap throws, and the original is
			// returned.
			w = (w / 8) * 8;
			h = (h / 8) * 8;
			bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
		} catch (Throwable e) {
		}

		return bitmap;
	}

	/**
	 * 缩放Bitmap
	 */
	public static Bitmap scaleToLimit(Bitmap bitmap) {
		try {
			// calculateScale returns exactly 1.0f when the short side is already in range, and
			// then the same bitmap object comes back without a copy.
			float scale = calculateScale(bitmap);

			if (scale == 1.0f) {
					return bitmap;
				}

			bitmap = scaleBitmap(bitmap, scale, scale);
		} catch (Throwable e) {
		}
		return bitmap;
	}

	/**
	 * 计算缩放比
	 */
	private static float calculateScale(Bitmap bitmap) {
		int min = 720;
		int max = 2000;

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Only the shorter side is checked (height when the sides are equal), and it is brought
		// into 720..2000. For example, 500x1000 gives 720/500 = 1.44, 3000x4000 gives 2000/3000
		// (about 0.667), and 1080x1920 gives 1.0. The long side follows by the same factor, so it
		// can end up above 2000.
		if (width < height) {
			if (width < min) {
				return (min * 1.0f) / (width * 1.0f);
			} else if (width > max) {
				return (max * 1.0f) / (width * 1.0f);
			} else {
				return 1.0f;
			}
		} else {
			if (height < min) {
				return (min * 1.0f) / (height * 1.0f);
			} else if (height > max) {
				return (max * 1.0f) / (height * 1.0f);
			} else {
				return 1.0f;
			}
		}
	}

	/**
	 * 加载资源文件中的图片(限定固定大小)
	 */
	public static Bitmap decodeResource(Context context, int resId, int w, int h) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The decode with inJustDecodeBounds set allocates no pixels. It only fills outWidth
			// and outHeight, which calculateInSampleSize reads.
			BitmapFactory.decodeResource(context.getResources(), resId, options);
			// 计算采样率
			options.inSampleSize = calculateInSampleSize(context, options, w, h);
			// 加载缩放的Bitmap
			options.inJustDecodeBounds = false;
			options.inInputShareable = true;
			options.inPurgeable = true;
			return BitmapFactory.decodeResource(context.getResources(), resId, options);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * 加载资源文件中的图片
	 */
	public static Bitmap decodeResource(Context context, int resId) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Same two passes as the overload above, but the sample size comes from the
			// screen-area budget instead of w x h.
			BitmapFactory.decodeResource(context.getResources(), resId, options);
			// 计算采样率
			options.inSampleSize = calculateInSampleSize(context, options);
			// 加载缩放的Bitmap
			options.inJustDecodeBounds = false;
			options.inInputShareable = true;
			options.inPurgeable = true;
			return BitmapFactory.decodeResource(context.getResources(), resId, options);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * 加载Uri图片指定宽高
	 */
	public static Bitmap decodeUri(Context context, Uri imageUri, int reqWidth, int reqHeight) {
		try {
			// First decode with inJustDecodeBounds=true to check dimensions
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream baseIn = null;
			// The stream is opened twice because the bounds pass consumes it, and the second
			// decode needs a fresh stream starting at the image header.
			baseIn = context.getContentResolver().openInputStream(imageUri);
			BitmapFactory.decodeStream(baseIn, null, options);
			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(context, options, reqWidth, reqHeight);
			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			baseIn.close();
			baseIn = context.getContentResolver().openInputStream(imageUri);
			Bitmap bm = BitmapFactory.decodeStream(baseIn, null, options);
			baseIn.close();
			return bm;
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 加载Uri图片指定宽高和像素格式
	 */
	public static Bitmap decodeUri(Context context, Uri imageUri, int reqWidth,
			int reqHeight, Bitmap.Config config) {
		// Keeping the stream in one variable lets the finally block close whichever stream was
		// opened last, including when a decode throws.
		InputStream baseIn = null;
		try {
			// First decode with inJustDecodeBounds=true to check dimensions
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			baseIn = context.getContentResolver().openInputStream(imageUri);
			BitmapFactory.decodeStream(baseIn, null, options);
			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(context, options, reqWidth, reqHeight);
			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			// Affects only the pixel pass; for example, RGB_565 uses two bytes per pixel against
			// four for ARGB_8888.
			options.inPreferredConfig = config;
			baseIn.close();
			baseIn = context.getContentResolver().openInputStream(imageUri);
			return BitmapFactory.decodeStream(baseIn, null, options);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (baseIn != null) {
				try {
					baseIn.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * 将水印居中合成到图片上
	 */
	public static Bitmap composeBitmap(Bitmap bitmap, Bitmap watermark) {
		try {
			// Delegates with take false, so both inputs stay alive and remain owned by the caller.
			bitmap = composeBitmap(bitmap, watermark, false);
		} catch (Throwable e) {

		}
		return bitmap;
	}

	/**
	 * 将水印居中合成到图片上，take为true时回收两张原图
	 */
	public static Bitmap composeBitmap(Bitmap bitmap, Bitmap watermark,
			boolean take) {
		try {
			// The output is always ARGB_8888 at the base bitmap's size, whatever the input configs
			// are.
			Bitmap dstBmp = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(dstBmp);
			Matrix matrix = new Matrix();
			matrix.reset();
			matrix.postScale(1, 1); // 长和宽放大缩小的比例
			canvas.drawBitmap(bitmap, matrix, null);
			// Centres watermark on bitmap; a larger watermark gets negative offsets and is clipped.
			canvas.drawBitmap(watermark, (bitmap.getWidth() - watermark.getWidth())/2f, (bitmap.getHeight() - watermark.getHeight())/2f, null);

			// Recycling happens only after both draws are done; with take true, neither input may
			// be used afterwards.
			if (take) {
				bitmap.recycle();
				watermark.recycle();
			}

			return dstBmp;
		} catch (Throwable e) {
		}

		// Any failure returns the base bitmap as it was passed in, without the watermark.
		return bitmap;
	}

	public static BitmapDrawable getOriginalDrawable(Context context, int resId) {
		try {
			Resources resources = context.getResources();
			// Goes through decodeResource(Resources, int), which decodes at the resource's own
			// density, so the drawable carries the pixel size stored in the resource.
			Bitmap b = BitmapUtil.decodeResource(resources, resId);
			return new BitmapDrawable(resources, b);
		} catch (Throwable e) {

		}

		return null;
	}

	/**
	 * 根据屏幕比例缩放水印并合成到图片上
	 */
	public static Bitmap composeBitmap(Bitmap bitmap, Bitmap watermark, float dx,
			float dy, float sw, float sh) {
		try {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			// sw and sh give a reference width and height, and bw and bh map that space onto the
			// bitmap. For example, with a 2160-pixel-wide bitmap and sw 1080, bw is 2: the
			// watermark is drawn twice as large, and dx 540 puts its centre at x 1080.
			float bw = w / sw;
			float bh = h / sh;

			watermark = BitmapUtil.zoomBitmap(watermark, bw, bh, 0, false);

			Bitmap dstBmp = null;
			try {
				dstBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

			// If the output cannot be allocated, the OutOfMemoryError is caught above and null is
			// returned, not the input bitmap.
			if (dstBmp != null) {
				Canvas canvas = new Canvas(dstBmp);
				canvas.drawBitmap(bitmap, 0, 0, null);
				canvas.drawBitmap(watermark, dx * bw - watermark.getWidth() / 2.0f,
						dy * bh - watermark.getHeight() / 2.0f, null);
			}

			return dstBmp;
		} catch (Throwable e) {

		}

		return bitmap;
	}

	/**
	 * 水印跟模板帧叠加
	 */
	public static Bitmap composeBitmapTemplateAndFrame(Bitmap bitmap,
			Bitmap watermark, float dx, float dy, float sw, float sh) {
		try {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			float bw = w / sw;
			float bh = h / sh;

			Bitmap dstBmp = null;
			try {
				dstBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			if (dstBmp != null) {
				Canvas canvas = new Canvas(dstBmp);
				// Scaled and placed as in the offset composeBitmap, with its centre at (dx*bw,
				// dy*bh).
				watermark = BitmapUtil.zoomBitmap(watermark, bw, bh, 0, false);
				canvas.drawBitmap(watermark, dx * bw - watermark.getWidth() / 2.0f,
						dy * bh - watermark.getHeight() / 2.0f, null);
				// Drawn after the watermark, so the base covers it wherever the base is opaque;
				// the watermark shows only through the base's transparent or translucent pixels.
				canvas.drawBitmap(bitmap, 0, 0, null);
				canvas.save();
				canvas.restore();
			}
			return dstBmp;
		} catch (Throwable e) {
		}

		return bitmap;
	}

	public static Bitmap copy(Bitmap source) {
		try {
			// Returns a mutable copy with the same config. If copying fails, the source itself
			// comes back, so the result may be the very object passed in.
			return source.copy(source.getConfig(), true);
		} catch (Throwable e) {

		}

		return source;
	}

	/**
	 * 创建透明的Bitmap
	 */
	public static Bitmap createBitmap(int width, int height) {
		try {
			Bitmap dstBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			new Canvas(dstBmp).drawColor(Color.TRANSPARENT);
			return dstBmp;
		} catch (Throwable e) {
		}

		return null;
	}

	/**
	 * 创建指定颜色填充的Bitmap
	 */
	public static Bitmap createBitmap(int width, int height, int color) {
		// Returns null instead of throwing for a non-positive size or when memory runs out.
		try {
			Bitmap dstBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			new Canvas(dstBmp).drawColor(color);
			return dstBmp;
		} catch (Throwable e) {
		}

		return null;
	}

	/**
	 * 复制到透明背景的ARGB_8888图上
	 */
	public static Bitmap createBitmap(Bitmap source) {
		try {
			// Redrawing onto a fresh ARGB_8888 canvas converts a source in another config, such as
			// RGB_565, to one with an alpha channel. The source is left alive.
			Bitmap dstBmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(dstBmp);
			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawBitmap(source, 0, 0, null);
			return dstBmp;
		} catch (Throwable e) {
		}

		return source;
	}

	/**
	 * 复制到指定背景色的ARGB_8888图上
	 */
	public static Bitmap createBitmap(Bitmap source, int bgColor) {
		try {
			// The background is drawn first, so it shows only where the source is transparent or
			// translucent.
			Bitmap dstBmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(dstBmp);
			canvas.drawColor(bgColor);
			canvas.drawBitmap(source, 0, 0, null);
			return dstBmp;
		} catch (Throwable e) {
		}

		return source;
	}

	/**
	 * 先转成ARGB_8888再按区域和矩阵截取，成功后回收原图
	 */
	public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix m, boolean filter) {
		try {
			// The region and matrix apply to the ARGB_8888 copy, which has the source's size, so
			// x, y, width and height are source coordinates and must lie inside its bounds.
			Bitmap argbBmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(argbBmp);
			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawBitmap(source, 0, 0, null);
			Bitmap dstBmp = Bitmap.createBitmap(argbBmp, x, y, width, height, m, filter);
			// The source is recycled only after the result exists; if any earlier step throws, the
			// catch returns the source unrecycled.
			if (!source.isRecycled()) {
				source.recycle();
			}
			return dstBmp;
		} catch (Throwable e) {
		}

		return source;
	}

	/**
	 * 创建渐变图
	 *
	 * @param direction 1-8对应不同的渐变方向，其他值不设置渐变
	 */
	public static Bitmap createGradientBitmap(int width, int height, int[] colors, float[] positions, int direction) {
		try {
			Rect rect = new Rect(0, 0, width, height);
			Bitmap dstBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(dstBmp);
			canvas.drawColor(Color.TRANSPARENT);
			Paint paint = new Paint();
			LinearGradient shader = null;
			// Directions 1-4 run along one edge and 5-8 run corner to corner. colors and positions
			// go straight to LinearGradient, which needs positions to be null or the same length
			// as colors; otherwise it throws and the method returns null.
			switch (direction) {
				case 1:
					// 从左到右
					shader = new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.MIRROR);
					break;
				case 2:
					// 从上到下
					shader = new LinearGradient(0, 0, 0, height, colors, positions, Shader.TileMode.MIRROR);
					break;
				case 3:
					// 从右到左
					shader = new LinearGradient(width, 0, 0, 0, colors, positions, Shader.TileMode.MIRROR);
					break;
				case 4:
					// 从下到上
					shader = new LinearGradient(0, height, 0, 0, colors, positions, Shader.TileMode.MIRROR);
					break;
				case 5:
					// 左上到右下
					shader = new LinearGradient(0, 0, width, height, colors, positions, Shader.TileMode.MIRROR);
					break;
				case 6:
					// 右下到左上
					shader = new LinearGradient(width, height, 0, 0, colors, positions, Shader.TileMode.MIRROR);
					break;
				case 7:
					// 左下到右上
					shader = new LinearGradient(0, height, width, 0, colors, positions, Shader.TileMode.MIRROR);
					break;
				case 8:
					// 右上到左下
					shader = new LinearGradient(width, 0, 0, height, colors, positions, Shader.TileMode.MIRROR);
					break;
				// Any other direction leaves the paint without a shader, so drawRect fills the
				// whole bitmap with the Paint's default colour.
				default:
					shader = null;
					break;
			}
			paint.setShader(shader);
			canvas.drawRect(rect, paint);
			return dstBmp;
		} catch (Throwable e) {
		}

		return null;
	}

	public static void addWatermark(Context c, Bitmap bitmap, int vID, float scale) {
		try {
			// Draws straight into the given bitmap, which must be mutable. An immutable one makes
			// the Canvas constructor throw, and the error is only printed.
			Canvas canvas = new Canvas(bitmap);
			Matrix matrix = new Matrix();
			// The watermark is a square whose side is the bitmap width divided by scale, set in
			// from the bottom-right corner by width/27. For example, width 1080 and scale 6 give a
			// 180-pixel mark and a 40-pixel margin, so its top-left lands at x 860 and at y equal
			// to height minus 220.
			float ws = bitmap.getWidth() / scale;
			Bitmap water = BitmapFactory.decodeResource(c.getResources(), vID);
			Bitmap originalScaledWM = Bitmap.createScaledBitmap(water, (int) ws, (int) ws, true);
			float m = (bitmap.getWidth() / 27.0f);
			float dx = bitmap.getWidth() - ws - m;
			float dy =bitmap.getHeight() -  ws - m;
			matrix.postTranslate(dx, dy);
			canvas.drawBitmap(originalScaledWM, matrix, null);
		}catch (Throwable e){
			e.printStackTrace();
		}
	}

	  public static int[] getImageUriSize(Context context, Uri uri) {
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
	        InputStream baseIn = null;
	        try {
	            // A bounds-only decode, so no pixels are loaded. If the stream cannot be opened,
	            // the error is printed and the returned width and height are whatever the Options
	            // object holds.
	            baseIn = context.getContentResolver().openInputStream(uri);
	            BitmapFactory.decodeStream(baseIn, null, options);
	            baseIn.close();
		        
	        } catch (Throwable e) {
				e.printStackTrace();
	        }
	        options.inJustDecodeBounds = false;
	        return new int[] {options.outWidth, options.outHeight};
	    }

	/**
	 * 二值化
	 */
	public static Bitmap binaryBitmap(Bitmap source) {
		try {
			int w = source.getWidth(), h = source.getHeight();
			int[] pixels = getPixel(source, w, h);
			for (int i = 0; i < pixels.length; i++) {
				// Only the exact value 0 (fully transparent black) becomes black. Every other
				// pixel, even opaque black 0xFF000000, becomes white, and every output pixel is
				// opaque.
				if (pixels[i] == 0) {
					pixels[i] = Color.BLACK;
				} else {
					pixels[i] = Color.WHITE;
				}
			}
			Bitmap binImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			binImage.setPixels(pixels, 0, w, 0, 0, w, h);
			return binImage;
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取图片的像素数组
	 */
	private static int[] getPixel(Bitmap image, int w, int h) {
		// Allocates w*h ints, four bytes per pixel; w and h must not exceed the bitmap's size.
		int[] imagePixels = new int[w * h];
		image.getPixels(imagePixels, 0, w, 0, 0, w, h);
		return imagePixels;
	}

	public static Bitmap bitmapPadding(Bitmap bitmap, int size) {
		try {
			// size is the total padding per axis, split evenly. For example, a 100x100 bitmap with
			// size 20 becomes 120x120 and is drawn at (10, 10); an odd size such as 21 places it
			// at 10.5.
			int width = bitmap.getWidth() + size;
			int height = bitmap.getHeight() + size;
			Bitmap result = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			float x = size / 2.0f;
			float y = size / 2.0f;
			canvas.drawBitmap(bitmap, x, y, null);
			return result;
		} catch (Throwable e) {
			return bitmap;
		}
	}

	public static Bitmap decodePath(String imagePath, int w, int h) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, opts);
			// No Context is passed in, so BaseContext supplies the one used for the RAM lookup.
			opts.inSampleSize = calculateInSampleSize(BaseContext.getContext(), opts, w, h);
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(imagePath, opts);
		} catch (Throwable e) {

		}

		return null;
	}

	/**
	 * 按采样率加载路径中的图片
	 */
	public static Bitmap decodePath(Context context, String imgPath) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imgPath, opts);
			// Calculate inSampleSize
			opts.inSampleSize = calculateInSampleSize(context, opts);
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(imgPath, opts);
		} catch (Throwable e) {

		}

		return null;
	}

	/**
	 * 按资源自身的密度加载图片
	 */
	public static Bitmap decodeResource(Resources res, int resId) {
		try {
			TypedValue value = new TypedValue();
			// openRawResource fills value with the density the resource was stored for. Using that
			// as the target density makes decodeResource skip density scaling, so the bitmap keeps
			// its stored pixel size.
			res.openRawResource(resId, value);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inTargetDensity = value.density;
			return BitmapFactory.decodeResource(res, resId, opts);
		} catch (Throwable e) {

		}

		return null;
	}

	public static Bitmap decodeResource(Resources res, int resId, int w, int h) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, resId, opts);
			// As in decodePath with a size, BaseContext supplies the Context for the memory
			// figure.
			opts.inSampleSize = calculateInSampleSize(BaseContext.getContext(), opts, w, h);
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeResource(res, resId, opts);
		} catch (Throwable e) {

		}

		return null;
	}

	/**
	 * 从指定路径加载Bitmap对象
	 */
	public static Bitmap decodeFile(Context context, String file,
			BitmapFactory.Options model) {
		try {
			// Writes into the caller's Options: inMutable is forced on, and afterwards
			// inSampleSize and the out fields hold this decode's values. Reusing the object for
			// another image carries them over.
			model.inMutable = true;
			model.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file, model);
			model.inSampleSize = calculateInSampleSize(context, model);
			model.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(file, model);
		} catch (Throwable e) {

		}

		return null;
	}

	/**
	 * @param sW
	 *            屏幕宽
	 * @param sH
	 *            屏幕高
	 */
	public static Bitmap decodeFile(Context context, String imagePath,
			float sW, float sH) {
		try {
			// -1 for either dimension means the screen size in pixels from DimenUtil. Any other
			// value, including 0, is used as given, and a zero product makes calculateInSampleSize
			// return 2.
			if (sW == -1)
				sW = DimenUtil.getWidthInPx(context);
			if (sH == -1)
				sH = DimenUtil.getHeightInPx(context);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, opts);
			opts.inSampleSize = calculateInSampleSize(context, opts, (int) sW,
					(int) sH);
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(imagePath, opts);
		} catch (Throwable e) {
		}

		return null;
	}

	public static Bitmap decodeFile(Context context, String imagePath, int sW,
			int sH) {
		try {
			// Same -1 sentinel as the float overload, with the screen size truncated to int.
			if (sW == -1)
				sW = (int) DimenUtil.getWidthInPx(context);
			if (sH == -1)
				sH = (int) DimenUtil.getHeightInPx(context);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, opts);
			opts.inSampleSize = calculateInSampleSize(context, opts, sW, sH);
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(imagePath, opts);
		} catch (Throwable e) {
		}

		return null;
	}

	public static Bitmap decodeFile(Context context, String imagePath) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			// Uses the screen-based budget, including its 1080x1080 floor.
			options.inSampleSize = calculateInSampleSize(context, options);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(imagePath, options);
		} catch (Throwable e) {
		}
		
		return null;
	}

	/**
	 * 获取高保真的bitmap
	 */
	public static Bitmap decodeOriginalFile(Context context, String imagePath) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// No sample size is set, so the image decodes at its full stored size, and memory
			// grows with width times height times bytes per pixel.
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(imagePath, options);
		} catch (Throwable e) {
		}

		return null;
	}

	/**
	 * 不采样加载Uri原图
	 */
	public static Bitmap decodeOriginalUri(Context context, Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// try-with-resources closes the stream even when decodeStream throws; the bitmap is
			// decoded at full size with no sampling.
			try (InputStream baseIn = context.getContentResolver().openInputStream(uri)) {
				return BitmapFactory.decodeStream(baseIn, null, options);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 不采样加载路径中的原图
	 */
	public static Bitmap decodeBitmapRealSize(Context context, String imagePath) {
		try {
			// Decodes with default options, no sampling and no Exif rotation.
			return BitmapFactory.decodeFile(imagePath);
		} catch (Throwable e) {
		}

		return null;
	}

	/**
	 * 根据Uri的MIME类型判断保存格式，jpeg/jpg为JPEG，其余为PNG
	 */
	public static Bitmap.CompressFormat decodeFormat(Context context, Uri imageUri) {
		try {
			ContentResolver resolver = context.getContentResolver();
			// resolver.getType gives the provider's MIME type, and MimeTypeMap turns it into an
			// extension such as jpg. A missing type, an unknown MIME type or any error all lead to
			// PNG, as does every non-JPEG type such as webp.
			String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(imageUri));
			if (TextUtils.isEmpty(extension)) {
				return Bitmap.CompressFormat.PNG;
			}
			String lowerExtension = extension.toLowerCase();
			if ("jpeg".equals(lowerExtension) || "jpg".equals(lowerExtension)) {
				return Bitmap.CompressFormat.JPEG;
			}
			return Bitmap.CompressFormat.PNG;
		} catch (Throwable e) {
			return Bitmap.CompressFormat.PNG;
		}
	}

	public static double getFileSizeKb(final long length) {
		// Plain division by 1024 with no rounding: 1536 bytes gives 1.5.
		return (double) length / 1024;
	}

	/**
	 * 根据快照创建bitmap
	 *
	 * @param v 某个view
	 */
	public static Bitmap getViewBitmap(View v) {
		try {
			// The result is the view's own drawing cache, not a copy, and the cache stays enabled
			// afterwards. A view with zero width or height yields null.
			v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
			// Get the view's bitmap
			v.setDrawingCacheEnabled(true);
			v.buildDrawingCache();
			return v.getDrawingCache();
		} catch (Throwable e) {
		}

		return null;
	}

	/**
	 * 根据Uri加载Bitmap对象
	 */
	public static Bitmap decodeUri(Context context, Uri uri) {
		Bitmap bmp = null;
		InputStream baseIn = null;
		try {
			// First decode with inJustDecodeBounds=true to check dimensions
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			baseIn = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(baseIn, null, options);
			// The first stream is closed before the second is opened, so the finally block only
			// has the second stream to close.
			baseIn.close();
			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(context, options);
			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			baseIn = context.getContentResolver().openInputStream(uri);
			bmp = BitmapFactory.decodeStream(baseIn, null, options);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (baseIn != null) {
				try {
					baseIn.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		return bmp;
	}

	public static Bitmap decodeAsset(Context context, String name) {
		try {
			InputStream is = context.getAssets().open(name);
			// Decodes the asset at full size with default options and no sampling.
			return BitmapFactory.decodeStream(is);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return null;
	}

	public static Bitmap decodeData(Context context, byte[] data) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The bounds pass reads only the header from the array; the same array is decoded
			// again with the sample size set.
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = calculateInSampleSize(context, options);
			options.inJustDecodeBounds = false;
			options.inInputShareable = true;
			options.inPurgeable = true;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Throwable e) {
		}

		return null;
	}

	/**
	 * 加载Uri图片并根据Exif信息纠正方向
	 */
	public static Bitmap decodeAndCorrectDirection(Context context, Uri uri) {
		Bitmap bitmap = decodeUri(context, uri);
		int degree = ExifInterfaceUtil.getDegree(context, uri);
		// Rotation happens only for a positive Exif angle, and the unrotated decode is not
		// recycled. If decodeUri returned null, rotateBitmap catches the failure and hands the
		// null back.
		if (degree > 0) {
			return rotateBitmap(bitmap, degree, false);
		} else {
			return bitmap;
		}

	}

	/**
	 * 加载路径中的图片并根据Exif信息纠正方向
	 */
	public static Bitmap decodeAndCorrectDirection(Context context, String imagePath) {
		// Decodes with the screen-based budget, then reads the Exif angle from the path; the
		// rotation rule is the same as in the Uri version.
		Bitmap bitmap = decodeFile(context, imagePath);
		int degree = ExifInterfaceUtil.getDegree(imagePath);
		if (degree > 0) {
			return rotateBitmap(bitmap, degree, false);
		} else {
			return bitmap;
		}
	}

	/**
	 * 方向纠正
	 */
	public static Bitmap decodeUriAndCorrectDirection(final Context context,
			final Uri uri) {
		try {
			Bitmap bm = decodeUri(context, uri);
			// rotateBitmap is called even for an angle of 0, and the decoded bitmap is never
			// recycled here.
			return rotateBitmap(bm, ExifInterfaceUtil.getDegree(context, uri),
					false);
		} catch (Throwable e) {
		}

		return null;
	}

	/**
	 * 方向纠正(指定宽高)
	 */
	public static Bitmap decodeUriAndCorrectDirection(Context context,
			Uri uri, int w, int h) {
		try {
			Bitmap bm = decodeUri(context, uri, w, h);
			return rotateBitmap(bm, ExifInterfaceUtil.getDegree(context, uri), false);
		} catch (Throwable e) {
		}

		return null;
	}

	/**
	 * 加载Uri原图并纠正方向
	 */
	public static Bitmap decodeBitmapSourceSize(Context context, Uri imageUri) {
		Bitmap bitmap = null;
		try {
			// Decoded at full size with no sampling; the stream is closed before the Exif angle is
			// read.
			try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
				bitmap = BitmapFactory.decodeStream(in);
			}
			float bitmapDegree = ExifInterfaceUtil.getDegree(context, imageUri);

			if (bitmapDegree > 0) {
				// Here the unrotated bitmap is recycled once the rotated copy exists, since only
				// the rotated one is returned.
				bitmap = rotateBitmap(bitmap, bitmapDegree, true);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public static void recycle(Bitmap bitmap) {
		try {
			// Null and already-recycled bitmaps are skipped, so calling this twice on the same
			// bitmap has no further effect.
			if (bitmap != null) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * rotateBitmap
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle, boolean recycle) {
		try {
			Matrix matrix = new Matrix();
			// The pivot does not change the result size. createBitmap maps the whole rectangle
			// through the matrix and sizes the output to the rotated bounds, so 90 degrees on a
			// 400x300 bitmap gives 300x400.
			matrix.setRotate(angle, source.getWidth() / 2f, source.getHeight() / 2f);
			Bitmap dstBmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);

			// With recycle set, the caller must not use source after this call returns.
			if (recycle) {
				if (source != null) {
					if (!source.isRecycled()) {
						source.recycle();
					}
				}
			}

			return dstBmp;
		} catch (Throwable e) {
		}

		return source;
	}

	/**
	 * 去除图片四周透明的多余空间
	 */
	public static Bitmap deleteBitmapUselessSpace(Bitmap bitmap) {
		try {
			int height = bitmap.getHeight();
			int width = bitmap.getWidth();
			final int size = width * height;
			int[] pixels = new int[size];
			// Only pixels exactly equal to Color.TRANSPARENT (0) count as empty, so a pixel with
			// zero alpha but non-zero colour bits is kept as content.
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			int x = 0;
			int y = 0;
			int bottom = height;

			/**
			 * 逐行 1,起始纵坐标
			 */
			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					if (pixels[i * width + j] != Color.TRANSPARENT) {
						// Setting i = height ends the outer loop once break leaves the inner one,
						// so y is the first row holding any non-transparent pixel; the other three
						// scans use the same technique.
						y = i;
						i = height;
						break;
					}
				}
			}

			/**
			 * 逐行 2,结束纵坐标
			 */
			for (int i = height - 1; i >= 0; i--) {
				for (int j = 0; j < width; j++) {
					if (pixels[i * width + j] != Color.TRANSPARENT) {
						bottom = i;
						i = -1;
						break;
					}
				}
			}

			/**
			 * 逐列，3.起始横坐标
			 */
			for (int i = 0; i < width; i++) {
				for (int j = 0; j < height; j++) {
					if (pixels[j * width + i] != Color.TRANSPARENT) {
						x = i;
						i = width;
						break;
					}
				}
			}
			/**
			 * 逐列4，结束横坐标
			 */
			for (int i = width - 1; i >= 0; i--) {
				for (int j = 0; j < height; j++) {
					if (pixels[j * width + i] != Color.TRANSPARENT) {
						// width is reused to hold the index of the last non-transparent column, as
						// bottom holds the last such row.
						width = i;
						i = -1;
						break;
					}
				}
			}

			// 按边界裁剪
			int newWidth = width - x;
			// For a fully transparent bitmap no scan matches: x and y stay 0, and bottom and width
			// keep the full height and width.
			int newHeight = bottom - y;
			pixels = new int[newWidth * newHeight];
			bitmap.getPixels(pixels, 0, newWidth, x, y, newWidth, newHeight);
			// The input is recycled before the trimmed bitmap is built, which is possible because
			// the needed pixels were already copied into the array.
			bitmap.recycle();
			return Bitmap.createBitmap(pixels, newWidth, newHeight, Bitmap.Config.ARGB_8888);
		} catch (Throwable e) {
			return bitmap;
		}
	}

	public static boolean equalsSize(Bitmap source, Bitmap dest) {
		try {
			// Null on either side gives false; config and pixel content are not compared.
			if (source != null && dest != null) {
				if (source.getWidth() == dest.getWidth() && source.getHeight() == dest.getHeight()) {
					return true;
				}
			}
		} catch (Throwable e) {

		}
		return false;
	}

	/** 插图算法 */
	public static Bitmap fixBitmap(Bitmap source, Bitmap bitmap, Rect rect) {
		try {
			Bitmap dstBmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(dstBmp);
			Paint paint = new Paint();
			paint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
			canvas.drawBitmap(source, 0, 0, null);
			// SRC_IN keeps the inserted bitmap only where source already has alpha. Inside rect,
			// the source colour is replaced by the inserted image weighted by the source's alpha,
			// and transparent areas stay transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// With a null source rect, the whole inserted bitmap is stretched to fill rect.
			canvas.drawBitmap(bitmap, null, rect, paint);
			return dstBmp;
		} catch (Throwable e) {
		}

		return source;
	}

	/** 插图算法 */
	public static Bitmap fixServiceBitmap(Bitmap source, Bitmap bitmap, Rect rect) {
		// Same steps and blend as fixBitmap.
		try {
			Bitmap dstBmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(dstBmp);
			Paint paint = new Paint();
			paint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
			canvas.drawBitmap(source, 0, 0, null);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, null, rect, paint);
			return dstBmp;
		} catch (Throwable e) {
		}

		return source;
	}

	/** 获取非黑色区域的边界 */
	public static Rect getRoi(Bitmap source) {
		int height = source.getHeight();
		int width = source.getWidth();
		final int size = width * height;
		int[] pixels = new int[size];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		int x = 0; // 原点的 x 坐标
		int y = 0; // 原点的 y 坐标
		int bottom = height;
		// 从上到下逐行扫描
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// Non-black means any value other than opaque black 0xFF000000, so fully
				// transparent pixels count as content here.
				if (pixels[i * width + j] != Color.BLACK) {
					y = i;
					i = height;
					break;
				}
			}
		}

		// 从下到上逐行扫描
		for (int i = height - 1; i >= 0; i--) {
			for (int j = 0; j < width; j++) {
				if (pixels[i * width + j] != Color.BLACK) {
					bottom = i;
					i = -1;
					break;
				}
			}
		}

		// 从左到右逐列扫描
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				if (pixels[j * width + i] != Color.BLACK) {
					x = i;
					i = width;
					break;
				}
			}
		}

		// 从右到左逐列扫描
		for (int i = width - 1; i >= 0; i--) {
			for (int j = 0; j < height; j++) {
				if (pixels[j * width + i] != Color.BLACK) {
					width = i;
					i = -1;
					break;
				}
			}
		}
		// right and bottom hold the index of the last non-black column and row. An all-black
		// bitmap keeps the defaults, giving (0, 0, width, height).
		return new Rect(x, y, width, bottom);
	}

    /** 根据RecyclerView进行截屏长图 */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            try {
                int size = adapter.getItemCount();
                int height = 0;
                List<Bitmap> bitmapList = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    // A new holder is created and bound for every adapter position, including ones
                    // off screen, so the image covers the whole list. Every item's cache is kept
                    // in bitmapList until the final bitmap is drawn.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    // Width is fixed to the RecyclerView's width and height is unconstrained, so
                    // each item takes its natural height, which layout applies before the drawing
                    // cache is built.
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(),
                            View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    bitmapList.add(drawingCache);
                    // Only items with a usable cache add to the total height. The same isUseful
                    // test below decides which items are drawn, so heights and draws stay in step.
                    if (isUseful(drawingCache)) {
                        height += holder.itemView.getMeasuredHeight();
                    }
                }

                // With no usable item, height is 0, createBitmap throws, and the catch returns
                // null. RGB_565 has no alpha channel, and only a ColorDrawable background is
                // painted behind the items.
                bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.RGB_565);
                Canvas bigCanvas = new Canvas(bigBitmap);
                Drawable lBackground = view.getBackground();
                if (lBackground instanceof ColorDrawable) {
                    ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                    int lColor = lColorDrawable.getColor();
                    bigCanvas.drawColor(lColor);
                }

                int top = 0;
                for (int i = 0; i < size; i++) {
                    Bitmap bitmap = bitmapList.get(i);
                    if (isUseful(bitmap)) {
                        bigCanvas.drawBitmap(bitmap, 0f, top, null);
                        top += bitmap.getHeight();
                        // Each item cache is recycled right after it is drawn into the long image.
                        bitmap.recycle();
                    }
                }

            } catch (Exception e) {
                // On failure the partly drawn result is recycled and null is returned.
                if (bigBitmap != null) {
                    bigBitmap.recycle();
                }
                bigBitmap = null;
            }
        }

        return bigBitmap;
    }

	/**
	 * 以mask图的红色通道作为source的透明度
	 */
	public static Bitmap extractBitmap(Bitmap source, Bitmap mask) {
		if(isUseful(source) && isUseful(mask)){
			int w = source.getWidth();
			int h = source.getHeight();

			int size = w * h;
			int[] pixels = new int[size];

			int maskWidth = mask.getWidth();
			int maskHeight = mask.getHeight();
			int[] maskPixels = new int[maskWidth * maskHeight];

			source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
			mask.getPixels(maskPixels, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());

			// Iterates over the mask pixel count, so mask must be no larger than source or
			// indexing past pixels fails.
			for (int i = 0 ; i < maskPixels.length; i++) {
				// Alpha comes from the mask red channel, while RGB is kept from source.
				pixels[i] = Color.argb(Color.red(maskPixels[i]), Color.red(pixels[i]), Color.green(pixels[i]), Color.blue(pixels[i]));
			}

			// The result is a new ARGB_8888 bitmap the size of source, and source is not recycled.
			// If either input is unusable, source comes back unchanged.
			source = Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		}
		return source;
	}

	/**
	 * 以mask图红色通道的反值作为source的透明度
	 */
	public static Bitmap extractBitmap0(Bitmap source, Bitmap mask) {
		if(isUseful(source) && isUseful(mask)){
			int w = source.getWidth();
			int h = source.getHeight();

			int size = w * h;
			int[] pixels = new int[size];

			int maskWidth = mask.getWidth();
			int maskHeight = mask.getHeight();
			int[] maskPixels = new int[maskWidth * maskHeight];

			source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
			mask.getPixels(maskPixels, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());

			for (int i = 0 ; i < maskPixels.length; i++) {
				// Inverted mask: red 255 in the mask makes the pixel fully transparent.
				pixels[i] = Color.argb(255 - Color.red(maskPixels[i]), Color.red(pixels[i]), Color.green(pixels[i]), Color.blue(pixels[i]));
			}

			// Same result handling as extractBitmap: a new bitmap, with the input left alive.
			source = Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		}
		return source;
	}

	/**
	 * 格式大小
	 */
	public static String getNetFileSizeDescription(long fileS) {
		StringBuffer sb = new StringBuffer();
		DecimalFormat df = new DecimalFormat("###.0");
		double kiloByte = fileS / 1024.0;
		// Thresholds are checked largest first, and the ###.0 pattern prints one decimal. For
		// example, 1536 gives 1.5KB, 5,242,880 gives 5.0MB, 900 gives 900B, and zero or a negative
		// size gives 0B.
		if (fileS >= 1024 * 1024 * 1024) {
			double gigaByte = fileS / (1024.0 * 1024.0 * 1024.0);
			sb.append(df.format(gigaByte));
			sb.append("GB");
		} else if (fileS >= 1024 * 1024) {
			double megaByte = fileS / (1024.0 * 1024.0);
			sb.append(df.format(megaByte));
			sb.append("MB");
		} else if (fileS >= 1024) {
			sb.append(df.format(kiloByte));
			sb.append("KB");
		} else if (fileS <= 0) {
			sb.append("0B");
		} else {
			sb.append((int) fileS);
			sb.append("B");
		}
		return sb.toString();
	}

	public static Bitmap tintBitmap(Bitmap inBitmap, int tintColor) {
		try {
			if (inBitmap == null) {
				return null;
			}
			Bitmap outBitmap = Bitmap.createBitmap(inBitmap.getWidth(),
					inBitmap.getHeight(), inBitmap.getConfig());
			Canvas canvas = new Canvas(outBitmap);
			canvas.drawColor(tintColor);
			Paint paint = new Paint();
			// Each colour channel gets 255 added and alpha is doubled, both clamped to 255, so
			// every drawn pixel turns white. For example, opaque red becomes opaque white, and a
			// pixel with alpha 60 becomes white at alpha 120 over the tint. The tint shows fully
			// only where the input is transparent.
			ColorMatrix colorMatrix = new ColorMatrix(new float[] { 1, 0, 0, 0,
					255, 0, 1, 0, 0, 255, 0, 0, 1, 0, 255, 0, 0, 0, 2, 0 });
			paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
			canvas.drawBitmap(inBitmap, 0, 0, paint);
			return outBitmap;
		}catch (Throwable throwable){
			return inBitmap;
		}
	}

    /**
     * 分割非标准图
     *
     * @param source 图1
     * @param mask   图2
     */
    public static Bitmap segmentBitmap(Bitmap source, Bitmap mask) {
		Bitmap targetBitmap = null;
        try {
			targetBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(targetBitmap);
			Matrix matrix = new Matrix();
			Paint paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			// Stretches mask to source size, and DST_IN keeps source only where mask has alpha.
			matrix.postScale(1.0f * source.getWidth() / mask.getWidth(), 1.0f * source.getHeight() / mask.getHeight());
			// saveLayer gives an offscreen layer in which DST_IN acts only on the source just
			// drawn; restoreToCount then composites that layer into targetBitmap.
			final int saveCount = canvas.saveLayer(null, null);
			canvas.drawBitmap(source, 0, 0, null);
			canvas.drawBitmap(mask, matrix, paint);
			canvas.restoreToCount(saveCount);
            return targetBitmap;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Reached when source or mask is null or drawing fails; the error is printed and source is
        // returned as passed in.
        return source;
    }

    /**
     * 将Drawable转化为Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        try {
            // A BitmapDrawable hands back its own bitmap, not a copy, so recycling the result also
            // breaks the drawable.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                return bitmapDrawable.getBitmap();
            } else {
                int srcWidth = drawable.getIntrinsicWidth();
                int dstWidth = 1;
                // A drawable with no intrinsic size, such as a ColorDrawable reporting -1, falls
                // back to 1 pixel on that axis.
                if (srcWidth > 0) {
                    dstWidth = srcWidth;
                }
                int srcHeight = drawable.getIntrinsicHeight();
                int dstHeight = 1;
                if (srcHeight > 0) {
                    dstHeight = srcHeight;
                }
                Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The bounds cover the whole canvas, so the drawable paints at its intrinsic size,
                // or into 1x1 after the fallback.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            }
        } catch(Throwable e) {
        }

        return null;
    }

	/**
	 * 腐蚀非透明区域的边缘，offset范围内四角有透明像素时置为透明
	 */
	public static Bitmap erodeBitmap(Bitmap tempBitmap, int offset) {
		int w = 1;
		int h = 1;
		try {
			w = tempBitmap.getWidth();
			h = tempBitmap.getHeight();
			int[] imagePixels = getPixel(tempBitmap, w, h);
			int[] dstPixels = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int index = y * w + x;
					// The value 0 is the only background; every other pixel may be eroded.
					if (imagePixels[index] == 0) {
						dstPixels[index] = 0;
					} else {
						dstPixels[index] = imagePixels[index];
						// i and j each run from 0 to offset. Through the four mirrored points (y
						// plus or minus i, x plus or minus j), the test covers every point of the
						// (2*offset+1) square around the pixel. Any zero among them clears the
						// pixel, while offset 0 tests only the pixel itself and changes nothing.
						for (int i = 0; i <= offset; i++) {
							boolean breaker = false;
							for (int j = 0; j <= offset; j++) {
								// All four points must lie inside the image, or that i, j pair is
								// skipped. For example, with offset 2 at x = 1, j = 2 would need x
								// - 2, so only j up to 1 is tested there, and pixels near the
								// border erode less.
								if (((0 <= y + i && y + i < h)
										&& (0 <= y - i && y - i < h))
										&& ((0 <= x + j && x + j < w)
										&& (0 <= x - j && x - j < w))) {
                                    if (!(imagePixels[(y + i) * w + (x + j)] == 0)
                                            && !(imagePixels[(y + i) * w + (x - j)] == 0)
                                            && !(imagePixels[(y - i) * w + (x + j)] == 0)
                                            && !(imagePixels[(y - i) * w + (x - j)] == 0)) {
                                        dstPixels[index] = imagePixels[index];
                                    } else {
                                        dstPixels[index] = 0;
                                        breaker = true;
                                        break;
                                    }
								}
							}
							if (breaker) {
								break;
							}
						}
					}
				}
			}
			Bitmap erodeBImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			// The result is a new ARGB_8888 bitmap; the input is neither changed nor recycled.
			erodeBImage.setPixels(dstPixels, 0, w, 0, 0, w, h);
			return erodeBImage;
		} catch (Throwable e) {
		}

		return tempBitmap;
	}

	/**
	 * 翻转图片
	 * 
	 * @param direction
	 *            翻转的方向，0为水平翻转，其他为垂直翻转
	 */
	public static Bitmap flipBitmap(Bitmap bitmap, int direction) {
		try {
			if(isUseful(bitmap)){
				Matrix matrix = new Matrix();
				// 0 mirrors left to right (x scaled by -1), and any other value mirrors top to
				// bottom. createBitmap moves the mirrored bounds back to the origin, so the size
				// is unchanged.
				if (direction == 0) {
					matrix.postScale(-1f, 1f);
				} else {
					matrix.postScale(1f, -1f);
				}

				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
		} catch (Throwable e) {
		}
		return bitmap;
	}

	/**
	 * 保存Bitmap位图
	 */
	public static String saveBitmap(Bitmap bitmap, String path) {
		try {
			File f = new File(path);
			File parent = f.getParentFile();
			// Creates missing parent folders. For a path without a parent, getParentFile returns
			// null, this call throws, and the method returns an empty string.
			parent.mkdirs();
			final BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(f));
			// PNG is lossless, so quality 100 has no effect on the written data.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			output.flush();
			output.close();
			return path;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 保存Bitmap位图
	 */
	public static String saveBitmap(Bitmap bitmap, String path, String format, int quality) {
		try {
			File f = new File(path);
			File parent = f.getParentFile();
			parent.mkdirs();
			final BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(f));
			Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
			// Matching is case-insensitive, and any other name, for example JPG, keeps the PNG
			// default.
			switch (format.toUpperCase()){
				case "PNG":
					compressFormat = Bitmap.CompressFormat.PNG;
					break;
				case "JPEG":
					compressFormat = Bitmap.CompressFormat.JPEG;
					break;
				case "WEBP":
					compressFormat = Bitmap.CompressFormat.WEBP;
					break;
			}
			bitmap.compress(compressFormat, quality, output);
			output.flush();
			output.close();
			return path;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 保存Bitmap位图
	 */
	public static boolean saveBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat compressFormat, int quality) {
		try {
			// Returns true once the bitmap is written and the stream closed; a Uri that cannot be
			// opened or a write error yields false.
			final OutputStream output = context.getContentResolver().openOutputStream(uri);
			bitmap.compress(compressFormat, quality, output);
			output.flush();
			output.close();
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取图片MIME类型中"image/"之后的部分
	 */
	public static String getMimeType(String path){
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, option);
		option.inJustDecodeBounds = false;
		String mimeType = option.outMimeType;
		// A file that cannot be decoded leaves outMimeType null, and the result is null too.
		return mimeType == null ? null : mimeType.replace("image/", "");
	}

	/**
	 * Decodes the whole array at full size; mutable decides whether a Canvas can draw into the
	 * result.
	 */
	private static Bitmap loadBitmap(byte[] data, boolean mutable) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inMutable = mutable;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Throwable e) {
		}

		return null;
	}

	/**
	 * Splits the pixel into its four channels and joins them again in the same order, so the
	 * result equals the input value.
	 */
	private static int pixelToColor(int pixel) {
		return Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel));
	}
}
