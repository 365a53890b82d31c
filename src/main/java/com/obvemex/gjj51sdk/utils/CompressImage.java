/*
 * Produces a JPEG copy of an image file. compressImage reads the EXIF rotation, decodes at reduced
 * size, rotates the bitmap upright, picks a JPEG quality from the size of a full-quality encoding,
 * and writes the result under gjj_ads on external storage. decodeBitmap, rotateBitmapByDegree and
 * readExifDegree are its steps. The context only serves to show a toast when the source file is
 * missing.
 */
package com.obvemex.gjj51sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩图片及旋转图片
 * 
 */
public class CompressImage {
	private Context context = null;

	public CompressImage(Context context) {
		this.context = context;
	}

	/**
	 * 压缩图片
	 */
	public final String compressImage(String oldPath, String newFloder,
			String newPath) {
		Bitmap bm = null;
		// Result contract: "false" when decoding or rotating fails, an empty string when writing
		// fails, otherwise the path of the written file.
		String compressedImgPath = "false";
		try {
			// The degree is read from the original file, because a decoded Bitmap carries no EXIF
			// data.
			int degree = readExifDegree(oldPath);

			Trace.d("--------------degree" + degree);
			bm = decodeBitmap(oldPath);
			if (degree != 0)
				bm = rotateBitmapByDegree(bm, degree);
			if (bm == null) {
				return "false";
			}

		} catch (Exception e) {
			return compressedImgPath;// false
		}

		Trace.d("+++++++++++compressBmpToFile__start" + oldPath);
		String dirPath = Environment.getExternalStorageDirectory()
				.getPath() + "/gjj_ads/" + newFloder;
		File dirFile = new File(dirPath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}

		compressedImgPath = dirPath + "/" + newPath;
		File compressfileFile = new File(compressedImgPath);
		if (compressfileFile.exists()) {
			compressfileFile.delete();
		}

		int quality = 100;
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		int length = 0;
		int scale = 0;
		try {
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bao);
			byte[] ba = bao.toByteArray();
			length = ba.length / 1024;
			// Quality comes from the ratio of 1200 KB to the full-quality size. 2400 KB gives
			// 1200.0/2400*100 = 50, so quality is 50. 1000 KB gives 120, outside 1..99, so quality
			// stays 100. Under 1 KB, length is 0, the division yields infinity and the cast gives
			// Integer.MAX_VALUE, which also leaves 100.
			scale = (int) (1200.0 / (length) * 100);
			Trace.d("1200.0++++++++++++++getPercent" + scale);
		} catch (OutOfMemoryError e) {
			Trace.d("+++++++++++++\u56fe\u7247\u592a\u59270" + length);
			scale = 0;
			// If the trial encoding runs out of memory, a scale of 0 skips the adjustment below
			// and the file is written at quality 10.
			quality=10;
		}

		bao.reset();
		if (scale > 0 && scale < 100) {
			quality = scale;
		}
		Trace.d(length + "++++++++++++++scale" + scale);
		bm.compress(Bitmap.CompressFormat.JPEG, quality, bao);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(compressfileFile);
			fos.write(bao.toByteArray());
			fos.flush();
			fos.close();
			bao.close();
			Trace.d("+++++++++++compressBmpToFile__complete");
		} catch (Exception e) {
			compressedImgPath = "";
			e.printStackTrace();
		} finally {
			// The bitmap is recycled whether or not the write succeeded, so it cannot be used
			// after this method.
			bm.recycle();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		System.gc();
		if (!compressedImgPath.equals("")) {
			Trace.d("--------------2degree"
					+ readExifDegree(compressedImgPath));
		}
		return compressedImgPath;
	}

	/**
	 * Get bitmap at a proper scale
	 * 
	 * @param imageName
	 *            Path of the media file
	 * @return Reduced bitmap
	 */
	private Bitmap decodeBitmap(String imageName) {
		Bitmap bitmap = null;
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inPreferredConfig = Bitmap.Config.RGB_565;
		// Halves width and height, leaving a quarter of the pixels, and RGB_565 uses 2 bytes per
		// pixel. Both keep memory down before the full-quality encoding.
		op.inSampleSize = 2;
		op.inPurgeable = true;
		op.inInputShareable = true;

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(imageName);

			// 此时bitmap仍为null
			bitmap = BitmapFactory.decodeStream(fis, null, op);

		} catch (OutOfMemoryError e) {
			// 内存不足时返回null，流在finally中关闭
		} catch (FileNotFoundException e) {
			Toast.makeText(context, "\u672a\u627e\u5230\u6307\u5b9a\u56fe\u7247", Toast.LENGTH_SHORT).show();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/*
	 * 旋转图片
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
		try {
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			// 内存不足时使用原图
		}

		// On out of memory the input is returned unrotated. bm is recycled only when a distinct
		// new bitmap exists, so the returned bitmap is never the recycled one.
		if (returnBm == null) {
			returnBm = bm;
		}
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	private static int readExifDegree(String filepath) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(filepath);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations map to degrees. Normal, flipped or transposed
			// orientations and unreadable files all give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;

			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
}
