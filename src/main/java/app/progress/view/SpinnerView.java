package app.progress.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A simple indeterminate spinner drawn as a rotating arc.
 */
public class SpinnerView extends View implements Spinnable {

  public Paint paint;
  public float currentAngle;
  public RectF arcBounds;
  /**
   * radius and strokeWidth start in dp and hold pixels after construction.
   */
  public int radius = 6, strokeColor = Color.WHITE, strokeWidth = 2;
  /**
   * Stroke and animation angles are fractions of a full turn, so 0.5 draws half a circle.
   */
  public float strokeEndAngle = 0.5f, strokeStartAngle = 0.0f;
  public float animationDelay = 0.0f, animationDuration = 1.0f, animationEndAngle = 1f,
      animationStartAngle = 0.0f;
  public int animationRepeatCount = ObjectAnimator.INFINITE;
  public ValueAnimator animator;

  public SpinnerView(Context context) {
    super(context);

    // The dp defaults are converted to pixels before they size the layout and paint.
    radius = dpToPx(context, radius);
    strokeWidth = dpToPx(context, strokeWidth);

    updateLayout(radius, strokeWidth);

    paint = new Paint();
    paint.setColor(strokeColor);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setStrokeCap(Paint.Cap.ROUND);
  }

  /**
   * Resume only acts on an animator that is already running, so attaching never creates one.
   */
  @Override public void onAttachedToWindow() {
    resume();

    super.onAttachedToWindow();
  }

  @Override public void onDetachedFromWindow() {
    pause();

    super.onDetachedFromWindow();
  }

  /**
   * Pauses the animation.
   */
  public void pause() {
    if (animator != null) {
      animator.pause();
    }
  }

  /**
   * Converts a dip value to actual device pixels.
   * @param ctx - Android context
   * @param value - dip value
   * @return pixel value
   */
  public int dpToPx(Context ctx, float value) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
        ctx.getResources().getDisplayMetrics());
  }

  /**
   * Starts the animator.
   */
  public void start() {
    // A started animator, even one still in its delay, is left as is. Restart cancels it first so
    // that new values take effect.
    if (animator == null || !animator.isStarted()) {
      // Fractions become degrees, so 0 to 1 gives 0 to 360.
      animator = ValueAnimator.ofFloat(animationStartAngle * 360, animationEndAngle * 360);
      // Converts seconds to milliseconds, so 1.0 becomes 1000; the delay likewise.
      animator.setDuration((long) (animationDuration * 1000));
      animator.setStartDelay((long) (animationDelay * 1000));
      animator.setInterpolator(new LinearInterpolator());
      animator.addUpdateListener(animation -> {
        currentAngle = (float) animation.getAnimatedValue();

        invalidate();
      });
      animator.setRepeatCount(animationRepeatCount);

      animator.start();
    }
  }

  /**
   * Ends the animator.
   */
  public void stopAnimation() {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
  }

  /**
   * Restarts the animation.
   */
  public void restart() {
    stopAnimation();
    start();
  }

  /**
   * Resumes the animation if it is running.
   */
  public void resume() {
    if (animator != null && animator.isRunning()) {
      animator.resume();
    }
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The stroke's start offset is added to the animated rotation. A sweep of 0.5 minus 0 gives
    // 180 degrees.
    float startingAngle = (strokeStartAngle * 360) + currentAngle;
    float sweepAngle = (strokeEndAngle - strokeStartAngle) * 360;

    canvas.drawArc(arcBounds, startingAngle, sweepAngle, false, paint);

    invalidate();
  }

  public void setAnimationDelay(float value) {
    if (value != animationDelay) {
      animationDelay = value;
      restart();
    }
  }

  /**
   * Only duration is applied to the live animator, while the other setters restart it.
   */
  public void setAnimationDuration(float value) {
    if (value != animationDuration) {
      animationDuration = value;

      if (animator != null) {
        animator.setDuration((long) (animationDuration * 1000));
      }
    }
  }

  public void setAnimationEndAngle(float value) {
    if (value != animationEndAngle) {
      animationEndAngle = value;
      restart();
    }
  }

  public void setAnimationRepeatCount(int value) {
    if (value != animationRepeatCount) {
      animationRepeatCount = value;
      restart();
    }
  }

  public void setAnimationStartAngle(float value) {
    if (value != animationStartAngle) {
      animationStartAngle = value;
      restart();
    }
  }

  /**
   *
   * @param value - spinner radius in dip (without stroke)
   */
  public void setRadius(int value) {
    // Takes dp but compares in pixels, so a value that rounds to the current size does nothing.
    int newRadius = dpToPx(getContext(), value);

    if (newRadius != radius) {
      radius = newRadius;
      updateLayout(radius, strokeWidth);
      restart();
    }
  }

  public void setStrokeColor(int value) {
    if (value != strokeColor) {
      strokeColor = value;
      paint.setColor(strokeColor);
    }
  }

  public void setStrokeEndAngle(float value) {
    if (value != strokeEndAngle) {
      strokeEndAngle = value;
      restart();
    }
  }

  public void setStrokeStartAngle(float value) {
    if (value != strokeStartAngle) {
      strokeStartAngle = value;
      restart();
    }
  }

  /**
   *
   * @param value - stroke width in dip
   */
  public void setStrokeWidth(int value) {
    int newStrokeWidth = dpToPx(getContext(), value);

    if (newStrokeWidth != strokeWidth) {
      strokeWidth = newStrokeWidth;
      paint.setStrokeWidth(strokeWidth);

      updateLayout(radius, strokeWidth);
    }
  }

  /**
   * Measures the arc's diameter with its stroke, unless the parent sets an exact or smaller size.
   */
  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int diameter = 2 * (radius + strokeWidth);

    setMeasuredDimension(resolveSize(diameter, widthMeasureSpec), resolveSize(diameter, heightMeasureSpec));
  }

  /**
   * Updates the measured size and the arc bounds upon radius and stroke width change, and asks for
   * a new layout so that onMeasure keeps that size.
   */
  public final void updateLayout(int radius, int strokeWidth) {
    // Leaves room for the stroke, so radius 6 and stroke 2 in pixels give 16.
    int diameter = 2 * (radius + strokeWidth);

    setMeasuredDimension(diameter, diameter);
    requestLayout();

    arcBounds = new RectF(strokeWidth, strokeWidth, diameter - strokeWidth, diameter - strokeWidth);
  }
}
