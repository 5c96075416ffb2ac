/*
 * Displays a bitmap with a draggable crop frame kept in bitmap pixel coordinates, and returns the
 * framed region as a new bitmap. setImageBitmap resets the frame to the whole bitmap. onDraw and
 * onTouchEvent both go through toView, which maps bitmap pixels to view pixels, so drawing and
 * hit-testing follow the image matrix and padding. On touch-down, grab picks which sides to move.
 * Each later move converts the pointer back to bitmap pixels and applies the change through drag,
 * which clamps the frame.
 */
package com.brarerix.mediapicker.library.thirdparty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brarerix.mediapicker.crop.task.BitmapLoadTask;

/**
 * Shows a bitmap with a crop frame over it and hands back the part of it inside the frame. A drag
 * that starts near a corner moves that corner; one that starts inside the frame moves the frame.
 */
public class CropView extends AppCompatImageView {

  /**
   * setScaleType maps each constant to the ImageView scale type of the same name, so any constant
   * added here must exist there.
   */
  public enum ScaleType {
    CENTER_INSIDE
  }

  /** Sides a drag moves; a corner is two of them, the whole frame all four. */
  private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, WHOLE = 15;

  /** In dp: how near a corner a drag must start, and the frame's smallest side as shown. */
  private static final float CORNER_REACH = 24, MIN_SIZE = 48;

  private Bitmap bitmap;

  /** The frame, in bitmap pixels; it starts as the whole bitmap. */
  private final RectF cropRect = new RectF();

  /**
   * outline strokes the frame; dim fills the four bands outside it.
   */
  private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG), dim = new Paint();

  private final float density;

  /** The sides the current drag moves (0 for none), and where it was last, in bitmap pixels. */
  private int dragged;
  private final float[] last = new float[2];

  public CropView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // density converts the dp constants and the stroke width to pixels. For example, at density 2
    // the corner reach is 48 px and the stroke is 4 px.
    density = getResources().getDisplayMetrics().density;
    outline.setStyle(Paint.Style.STROKE);
    outline.setStrokeWidth(2 * density);
    outline.setColor(Color.WHITE);
    dim.setColor(0x99000000);
  }

  public void setScaleType(final ScaleType scaleType) {
    setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
  }

  @Override
  public void setImageBitmap(final Bitmap bitmap) {
    this.bitmap = bitmap;
    if (bitmap != null) {
      // A null bitmap leaves the old frame in place; onDraw and onTouchEvent do nothing while
      // bitmap is null.
      cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
    super.setImageBitmap(bitmap);
  }

  public Bitmap getCroppedImage() {
    final Rect rect = new Rect();
    cropRect.round(rect);
    // Rounding stays within the bitmap, because drag keeps every frame edge between 0 and the
    // bitmap's size.
    return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
  }

  /**
   * Shows the bitmap a BitmapLoadTask decoded, or nothing when it failed.
   */
  public void onBitmapLoaded(final BitmapLoadTask.Result result) {
    setImageBitmap(result.bitmap);
  }

  /** Maps bitmap pixels to view pixels, as the picture is shown. */
  private Matrix toView() {
    final Matrix matrix = new Matrix();
    // First scales bitmap pixels to the drawable's intrinsic size, since the image matrix works in
    // drawable units. Padding is added last because the image matrix does not include it.
    matrix.setScale(getDrawable().getIntrinsicWidth() / (float) bitmap.getWidth(),
        getDrawable().getIntrinsicHeight() / (float) bitmap.getHeight());
    matrix.postConcat(getImageMatrix());
    matrix.postTranslate(getPaddingLeft(), getPaddingTop());
    return matrix;
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap == null) {
      return;
    }
    final RectF picture = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    final RectF frame = new RectF();
    final Matrix toView = toView();
    toView.mapRect(picture);
    toView.mapRect(frame, cropRect);
    // Above and below span the full picture width, while left and right cover only the frame's
    // height, so no area is dimmed twice.
    canvas.drawRect(picture.left, picture.top, picture.right, frame.top, dim);
    canvas.drawRect(picture.left, frame.bottom, picture.right, picture.bottom, dim);
    canvas.drawRect(picture.left, frame.top, frame.left, frame.bottom, dim);
    canvas.drawRect(frame.right, frame.top, picture.right, frame.bottom, dim);
    canvas.drawRect(frame, outline);
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    if (bitmap == null) {
      return false;
    }
    final Matrix toView = toView(), toBitmap = new Matrix();
    // The inverse maps the touch point into bitmap pixels, so last and the deltas passed to drag
    // are in bitmap units.
    toView.invert(toBitmap);
    final float[] point = {event.getX(), event.getY()};
    toBitmap.mapPoints(point);
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      // grab is given view coordinates because the corner reach is measured on screen.
      dragged = grab(toView, event.getX(), event.getY());
    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged != 0) {
      // Divides MIN_SIZE in view pixels by the display scale to get bitmap pixels. For example, 48
      // dp at density 2 is 96 px, which is 192 bitmap pixels at a scale of 0.5. The cap at the
      // shorter bitmap side keeps the clamps in drag satisfiable for small bitmaps.
      final float min = Math.min(MIN_SIZE * density / toView.mapRadius(1),
          Math.min(bitmap.getWidth(), bitmap.getHeight()));
      drag(point[0] - last[0], point[1] - last[1], min);
      invalidate();
    }
    // last is updated on every event, including the down, so the first move measures its delta
    // from the touch-down point.
    last[0] = point[0];
    last[1] = point[1];
    // Returning false on a down outside the frame declines the gesture, so the rest of that
    // gesture is not delivered here.
    return dragged != 0;
  }

  /** The sides a drag starting at (x, y) in the view moves: a corner near it, else the whole frame if inside. */
  private int grab(final Matrix toView, final float x, final float y) {
    final RectF frame = new RectF();
    toView.mapRect(frame, cropRect);
    final float reach = CORNER_REACH * density;
    // Left is tested before right and top before bottom, so on a frame narrower than twice the
    // reach, the left or top side wins.
    final int horizontal = Math.abs(x - frame.left) <= reach ? LEFT : Math.abs(x - frame.right) <= reach ? RIGHT : 0;
    final int vertical = Math.abs(y - frame.top) <= reach ? TOP : Math.abs(y - frame.bottom) <= reach ? BOTTOM : 0;
    // A touch near only one side falls through to the inside test and moves the whole frame.
    if (horizontal != 0 && vertical != 0) {
      return horizontal | vertical;
    }
    return frame.contains(x, y) ? WHOLE : 0;
  }

  /** Moves the dragged sides by (dx, dy) bitmap pixels, keeping the frame in the bitmap and at least min wide and high. */
  private void drag(final float dx, final float dy, final float min) {
    final RectF r = cropRect;
    if (dragged == WHOLE) {
      // Each offset is clamped to the room on that side. For example, a frame spanning 10 to 90 in
      // a 100-wide bitmap allows dx from -10 to 10.
      r.offset(clamp(dx, -r.left, bitmap.getWidth() - r.right), clamp(dy, -r.top, bitmap.getHeight() - r.bottom));
      return;
    }
    if ((dragged & LEFT) != 0) {
      // Each side is bounded by the opposite side, offset by min, so the frame never gets thinner
      // than min. For example, with right at 200 and min at 50, left stops at 150.
      r.left = clamp(r.left + dx, 0, r.right - min);
    }
    if ((dragged & RIGHT) != 0) {
      r.right = clamp(r.right + dx, r.left + min, bitmap.getWidth());
    }
    if ((dragged & TOP) != 0) {
      r.top = clamp(r.top + dy, 0, r.bottom - min);
    }
    if ((dragged & BOTTOM) != 0) {
      r.bottom = clamp(r.bottom + dy, r.top + min, bitmap.getHeight());
    }
  }

  private static float clamp(final float value, final float low, final float high) {
    // If low exceeds high, low is returned.
    return Math.max(low, Math.min(high, value));
  }
}
