/*
 * Decodes an image from a content URI at a reduced power-of-two size, and turns a bitmap upright
 * from its EXIF orientation. decodeSampledBitmap reads the URI twice through decode: once for the
 * bounds only, then for the pixels at the chosen sample size. rotateByExif works on a bitmap that
 * is already decoded. Both return small holders that pair the bitmap with the sample size or
 * rotation used.
 */
package com.brarerix.mediapicker.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding and EXIF rotation for BitmapLoadTask.
 */
public final class BitmapUtils {

  public static final class DecodeResult {
    public final Bitmap bitmap;
    public final int sampleSize;

    public DecodeResult(final Bitmap bitmap, final int sampleSize) {
      this.bitmap = bitmap;
      this.sampleSize = sampleSize;
    }
  }

  public static final class RotateResult {
    public final Bitmap bitmap;
    public final int degrees;

    public RotateResult(final Bitmap bitmap, final int degrees) {
      this.bitmap = bitmap;
      this.degrees = degrees;
    }
  }

  /**
   * Decodes the image at uri with the largest power-of-two sample size that still keeps it at
   * least maxWidth x maxHeight.
   */
  public static DecodeResult decodeSampledBitmap(final Context context, final Uri uri, final int maxWidth, final int maxHeight) throws IOException {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // With inJustDecodeBounds set, this pass fills only outWidth and outHeight, so its return
    // value is ignored. The URI is opened again for the second pass because decode closes each
    // stream.
    decode(context, uri, options);
    options.inSampleSize = 1;
    // Doubles the sample size while the next size still meets both limits. For example, a
    // 4000x3000 image with limits 1000x700 goes 1 → 2 (2000x1500) → 4 (1000x750), then stops
    // because 8 would give 500x375.
    while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
      options.inSampleSize *= 2;
    }
    options.inJustDecodeBounds = false;
    final Bitmap bitmap = decode(context, uri, options);
    // decodeStream returns null instead of throwing when the data cannot be decoded, so callers
    // get an IOException as their only failure path.
    if (bitmap == null) {
      throw new IOException("Cannot decode " + uri);
    }
    return new DecodeResult(bitmap, options.inSampleSize);
  }

  private static Bitmap decode(final Context context, final Uri uri, final BitmapFactory.Options options) throws IOException {
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      return BitmapFactory.decodeStream(in, null, options);
    }
  }

  /**
   * Turns the bitmap upright by the rotation its EXIF orientation records.
   */
  public static RotateResult rotateByExif(final Bitmap bitmap, final ExifInterface exif) {
    final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    final int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
    // Flip and transpose orientations also map to 0, so those bitmaps come back as the same
    // instance, unrotated.
    if (degrees == 0) {
      return new RotateResult(bitmap, 0);
    }
    final Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    // With a 90 or 270 rotation, the new bitmap's width and height are swapped; filtering smooths
    // the resampled pixels.
    return new RotateResult(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), degrees);
  }
}
