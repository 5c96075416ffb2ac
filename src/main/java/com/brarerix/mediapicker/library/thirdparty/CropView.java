package com.brarerix.mediapicker.library.thirdparty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brarerix.mediapicker.crop.task.BitmapLoadTask;

/**
 * Shows a bitmap and hands back the part of it inside the crop rectangle.
 */
public class CropView extends AppCompatImageView {

  public enum ScaleType {
    CENTER_INSIDE
  }

  public Bitmap bitmap;

  /**
   * The rectangle to crop, in bitmap pixels; null crops nothing away.
   */
  public Rect cropRect;

  public CropView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public void setScaleType(final ScaleType scaleType) {
    setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
  }

  @Override
  public void setImageBitmap(final Bitmap bitmap) {
    this.bitmap = bitmap;
    super.setImageBitmap(bitmap);
  }

  public Bitmap getCroppedImage() {
    final Rect rect = cropRect != null ? cropRect : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
  }

  /**
   * Shows the bitmap a BitmapLoadTask decoded, or nothing when it failed.
   */
  public void onBitmapLoaded(final BitmapLoadTask.Result result) {
    setImageBitmap(result.bitmap);
  }
}
