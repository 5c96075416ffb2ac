/*
 * Loads an image from a Uri off the main thread and hands it to a CropView. The constructor
 * derives a size limit from the view's screen metrics. doInBackground decodes a downsampled bitmap
 * through BitmapUtils, reads EXIF data to rotate it, and wraps the bitmap or any exception in a
 * Result. onPostExecute delivers that Result to the view if it still exists, and otherwise
 * recycles the bitmap.
 */
package com.brarerix.mediapicker.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;

import com.brarerix.mediapicker.library.thirdparty.CropView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class BitmapLoadTask extends AsyncTask<Void, Void, BitmapLoadTask.Result> {
  
  public final Context context;
  public final int maxWidth;
  public final int maxHeight;
  public final Uri uri;
  /**
   * Held weakly so the pending task does not keep the view reachable; a cleared reference means
   * the result goes nowhere and its bitmap is recycled.
   */
  public final WeakReference<CropView> viewRef;
  
  /**
   * Holds either a bitmap with its sample size and rotation and a null error, or an error with a
   * null bitmap and zero sample size and rotation.
   */
  public static final class Result {
    
    public final Uri uri;
    
    public final Bitmap bitmap;
    
    public final Exception error;
    public final int sampleSize;
    public final int rotation;
    
    public Result(final Uri uri, final Bitmap bitmap, final int sampleSize, final int rotation) {
      this.uri = uri;
      this.bitmap = bitmap;
      this.sampleSize = sampleSize;
      this.rotation = rotation;
      error = null;
    }
    
    public Result(final Uri uri, final Exception error) {
      this.uri = uri;
      bitmap = null;
      sampleSize = 0;
      rotation = 0;
      this.error = error;
    }
  }

  @Override
  public BitmapLoadTask.Result doInBackground(final Void... params) {
    try {
      // Cancellation is checked before and after the decode, so a cancelled task skips the
      // remaining work and returns null.
      if (!isCancelled()) {
        final BitmapUtils.DecodeResult decodeResult = BitmapUtils.decodeSampledBitmap(context, uri, maxWidth, maxHeight);
        if (!isCancelled()) {
          final BitmapUtils.RotateResult rotateResult;
          // From API 24, ExifInterface can read from an InputStream, so EXIF is read through the
          // content resolver; older versions only take a file path.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Bitmap bitmap = decodeResult.bitmap;
            ExifInterface exif = null;
            try {
              final InputStream is = context.getContentResolver().openInputStream(uri);
              if (is != null) {
                try {
                  exif = new ExifInterface(is);
                } finally {
                  try {
                    is.close();
                  } catch (Exception ignored) {
                  }
                }
              } 
            } catch (Exception ignored) {
            }
            if (exif != null) {
              rotateResult = BitmapUtils.rotateByExif(bitmap, exif);
            } else {
              rotateResult = new BitmapUtils.RotateResult(bitmap, 0);
            }
          } else {
            // An exception here, for example from a path that cannot be read, is caught below and
            // returned as an error Result.
            rotateResult = BitmapUtils.rotateByExif(decodeResult.bitmap, new ExifInterface(uri.getPath()));
          }
          return new Result(uri, rotateResult.bitmap, decodeResult.sampleSize, rotateResult.degrees);
        }
      }
    } catch (Exception e) {
      // Decode and rotation failures come back as a Result rather than being thrown, so the view
      // learns of them in onPostExecute.
      return new Result(uri, e);
    }
    // Reached only when cancelled; onPostExecute ignores a null result.
    return null;
  }

  @Override
  public void onPostExecute(final Result result) {
    if (result != null) {
      boolean completeCalled = false;
      if (!isCancelled()) {
        final CropView cropView = viewRef.get();
        if (cropView != null) {
          completeCalled = true;
          cropView.onBitmapLoaded(result);
        }
      }
      // When the view was not notified, because the task was cancelled or the view was collected,
      // nothing else holds the bitmap, so it is freed here; error Results have no bitmap.
      if (!completeCalled && result.bitmap != null) {
        result.bitmap.recycle();
      }
    }
  }
  
  public BitmapLoadTask(final CropView cropView, final Uri uri) {
    this.uri = uri;
    viewRef = new WeakReference<>(cropView);
    context = cropView.getContext();
    final DisplayMetrics metrics = cropView.getResources().getDisplayMetrics();
    // scale the target size down on high-density screens
    double densityAdj = metrics.density > 1 ? 1 / metrics.density : 1;
    maxWidth = (int)(metrics.widthPixels * densityAdj);
    maxHeight = (int)(metrics.heightPixels * densityAdj);
  }
}
