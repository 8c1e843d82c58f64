/*
 * Decodes an image file at reduced size, reads its EXIF orientation and redraws it upright,
 * mirrored where needed and scaled or cropped to a target size. saveBitmapToFile chains the steps:
 * decodeSampledBitmap picks an integer subsample factor from a bounds-only pass,
 * readExifOrientation yields the tag, and transformBitmap builds one Matrix for rotation, flip and
 * scale before a single createBitmap call. The result is written as JPEG at quality 80. On Android
 * Q and later, both the decode and the EXIF read go through a content-resolver file descriptor;
 * older versions read the path directly.
 */
package com.meizu.mcare.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import cn.talmeno.library.common.base.BaseApplication;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils
{

	/**
	 * Takes the bounds filled in by a bounds-only decode and uses the smaller of the floored
	 * height and width ratios; e.g. 4000x3000 against 1000x1000 gives width ratio 4 and height
	 * ratio 3, so 3. It also clears inJustDecodeBounds so the same Options can drive the real
	 * decode.
	 */
	static void calculateInSampleSize(final int reqWidth, final int reqHeight, final BitmapFactory.Options options)
	{
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Images already within the request on both sides keep a factor of 1.
		if (height > reqHeight || width > reqWidth)
		{
			final int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
			final int widthRatio = (int) Math.floor((float) width / (float) reqWidth);
			inSampleSize = Math.min(heightRatio, widthRatio);
		}

		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
	}

	/**
	 * Returns true only if compression into toFile succeeded; any Throwable on the way yields
	 * false, including a null decode result, which makes transformBitmap throw. allowUpScale is
	 * true and stretchInside is chosen, so the image is fitted inside size keeping its aspect
	 * ratio.
	 */
	public static boolean saveBitmapToFile(String fromFile, File toFile, ImageSize size)
	{
		Bitmap bitmap = null;
		FileOutputStream fos = null;
		boolean isSuccess = false;
		try
		{
			bitmap = decodeSampledBitmap(size.getWidth(), size.getHeight(), fromFile);
			int rotation = BitmapUtils.readExifOrientation(fromFile);
			Bitmap scaledBitmap = BitmapUtils.transformBitmap(bitmap, size.getWidth(), size.getHeight(), rotation, true, false,
					true);
			// createBitmap can hand back the source itself when the matrix changes nothing, so the
			// source is recycled only when a new bitmap was made.
			if (bitmap != scaledBitmap)
			{
				bitmap.recycle();
			}

			fos = new FileOutputStream(toFile);
			isSuccess = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
		}
		catch (Throwable e)
		{
			isSuccess = false;
		}
		finally
		{
			// Runs on every path, whether or not the stream was opened or compression succeeded.
			IoUtils.close(fos);
		}

		return isSuccess;
	}

	/**
	 * Decodes twice from the same source: first with inJustDecodeBounds to learn the size without
	 * allocating pixels, then with the factor set by calculateInSampleSize. On Q and later any
	 * exception is printed and null is returned.
	 */
	public static Bitmap decodeSampledBitmap(final int reqWidth, final int reqHeight, String pathName)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			try
			{
				// The descriptor is opened read-only, using the URI AppUtils.getMediaUriForPath
				// gives for the path, and is closed in the finally below after both passes, even
				// if decoding throws.
				ParcelFileDescriptor parcelFileDescriptor = BaseApplication.a().getContentResolver()
						.openFileDescriptor(AppUtils.getMediaUriForPath(BaseApplication.a(), pathName), "r");
				try
				{
					FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
					BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
					calculateInSampleSize(reqWidth, reqHeight, options);
					Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
					return bitmap;
				}
				finally
				{
					parcelFileDescriptor.close();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}

		BitmapFactory.decodeFile(pathName, options);
		calculateInSampleSize(reqWidth, reqHeight, options);
		return BitmapFactory.decodeFile(pathName, options);
	}

	/**
	 * Maps an orientation constant to the rotation to apply; each mirrored case shares the
	 * rotation of its pair, and exifOrientationToMirrorSign supplies the flip. Anything else,
	 * normal and undefined included, yields 0.
	 */
	static int exifOrientationToDegrees(final int exifOrientation)
	{
		int degrees = 0;

		switch (exifOrientation)
		{
		case ExifInterface.ORIENTATION_ROTATE_90:
		case ExifInterface.ORIENTATION_TRANSPOSE:
			degrees = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			degrees = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
		case ExifInterface.ORIENTATION_TRANSVERSE:
			degrees = 270;
			break;
		}

		return degrees;
	}

	/**
	 * Returns -1 for the four mirrored orientations, which transformBitmap turns into a horizontal
	 * flip, and 1 otherwise.
	 */
	static int exifOrientationToMirrorSign(final int exifOrientation)
	{
		switch (exifOrientation)
		{
		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
		case ExifInterface.ORIENTATION_TRANSPOSE:
		case ExifInterface.ORIENTATION_TRANSVERSE:
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			return -1;
		default:
			return 1;
		}
	}
	/**
	 * Defaults to ORIENTATION_NORMAL when the tag is absent. On Q and later failures are printed
	 * and also give ORIENTATION_NORMAL; below Q an IOException from reading the file reaches the
	 * caller.
	 */
	static int readExifOrientation(String pathName) throws IOException
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			try
			{
				ParcelFileDescriptor parcelFileDescriptor = BaseApplication.a().getContentResolver()
						.openFileDescriptor(AppUtils.getMediaUriForPath(BaseApplication.a(), pathName), "r");
				ExifInterface mExifInterface;
				try
				{
					FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
					mExifInterface = new ExifInterface(fileDescriptor);
				}
				finally
				{
					parcelFileDescriptor.close();
				}
				// ExifInterface parses the attributes in its constructor, so reading the tag after
				// the descriptor is closed still works.
				return mExifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			} catch (Exception e)
			{
				e.printStackTrace();
				return ExifInterface.ORIENTATION_NORMAL;
			}
		}
		final ExifInterface exif = new ExifInterface(pathName);

		return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
	}

	/**
	 * With allowUpScale true, an image already within the target keeps its size; with false,
	 * scaling is always applied.
	 */
	private static boolean needsScaling(boolean allowUpScale, int width, int height, int maxWidth, int maxHeight)
	{
		return !allowUpScale || width > maxWidth || height > maxHeight;
	}

	/**
	 * Orientation goes into the matrix first and scaling is pre-concatenated, so scaling acts in
	 * the source's own axes. A zero target side borrows the other axis's ratio. stretch fills the
	 * target exactly by centre-cropping, stretchInside fits inside keeping the aspect ratio, and
	 * otherwise each axis is scaled on its own.
	 */
	static Bitmap transformBitmap(final Bitmap bitmap, int targetWidth, int targetHeight, final int exifOrientation,
			boolean allowUpScale, boolean stretch, boolean stretchInside)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix matrix = new Matrix();

		if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED)
		{
			final int degrees = exifOrientationToDegrees(exifOrientation);
			final int mirrorSign = exifOrientationToMirrorSign(exifOrientation);

			if (degrees != 0)
			{
				// Rotate the image back to straight.
				matrix.preRotate(degrees);

				// Since scaling acts before rotation, after a quarter turn the target width must
				// be matched against the source height, hence the swap.
				if (degrees == 90 || degrees == 270)
				{
					// Switch target dimensions since the image will be rotated 90deg.
					int oldTargetWidth = targetWidth;
					targetWidth = targetHeight;
					targetHeight = oldTargetWidth;
				}
			}

			if (mirrorSign != 1)
			{
				// A negative scaling factor is a simple way to flip the image.
				matrix.postScale(mirrorSign, 1);
			}

		}

		int newWidth, newHeight;
		int l = 0, t = 0;
		float scale;
		float dx = 0, dy = 0;
		if (stretch)
		{
			dx = targetWidth != 0 ? (float) targetWidth / width : (float) targetHeight / height;
			dy = targetHeight != 0 ? (float) targetHeight / height : (float) targetWidth / width;
			// Crop the centre so that the source keeps the target's aspect ratio.
			if (dx > dy)
			{
				// Width needs more enlargement, so rows are trimmed: 1000x1000 to 200x100 gives dx
				// 0.2, dy 0.1, coe 0.5, a 500-row band from row 250, then dy = 100/500 = 0.2,
				// equal to dx.
				float coe = dy / dx;
				newHeight = (int) Math.ceil(height * coe);
				t = (height - newHeight) / 2;
				dy = (float) targetHeight / newHeight;
				newWidth = width;
			}
			else if (dx < dy)
			{
				float coe = dx / dy;
				newWidth = (int) Math.ceil(width * coe);
				l = (width - newWidth) / 2;
				newHeight = height;
				dx = (float) targetWidth / newWidth;
			}
			else
			{
				newWidth = width;
				newHeight = height;
				// Equal ratios need no crop.
				dx = dy;
			}

			if (needsScaling(allowUpScale, width, height, targetWidth, targetHeight))
			{
				matrix.preScale(dx, dy);
			}
		}
		else if (stretchInside)
		{
			// The smaller ratio wins, so the whole image fits inside the target without cropping.
			scale = targetWidth != 0 ? (float) targetWidth / width : (float) targetHeight / height;
			dy = targetHeight != 0 ? (float) targetHeight / height : (float) targetWidth / width;
			if (!(scale < dy))
			{
				scale = dy;
			}
			if (needsScaling(allowUpScale, width, height, targetWidth, targetHeight))
			{
				matrix.preScale(scale, scale);
			}
			newWidth = width;
			newHeight = height;
		}
		else
		{
			// Skips scaling when no target is given or the target already equals the source size.
			if ((targetWidth != 0 || targetHeight != 0) && (targetWidth != width || targetHeight != height))
			{
				dx = targetWidth != 0 ? (float) targetWidth / width : (float) targetHeight / height;
				dy = targetHeight != 0 ? (float) targetHeight / height : (float) targetWidth / width;

				if (needsScaling(allowUpScale, width, height, targetWidth, targetHeight))
				{
					matrix.preScale(dx, dy);
				}
			}
			newWidth = width;
			newHeight = height;
		}
		// l and t are nonzero only in stretch mode; the true flag asks for filtered scaling.
		return Bitmap.createBitmap(bitmap, l, t, newWidth, newHeight, matrix, true);
	}
}
