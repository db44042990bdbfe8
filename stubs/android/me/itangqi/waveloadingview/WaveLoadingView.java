/*
 * Stand-in for me.itangqi.waveloadingview.WaveLoadingView, a library that is not served where this
 * project reaches: only the members that the splash calls. It fills its square with the wave colour
 * up to the progress value (0 to 100), under a wave edge as high as the amplitude ratio (thousandths
 * of its height) that moves along once every animation duration.
 */
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLoadingView extends View {

	/**
	 * Only SQUARE here, unlike the library's enum, which also has CIRCLE and TRIANGLE.
	 */
	public enum ShapeType { SQUARE }

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
	private int amplitudeRatio;
	private int progressValue;
	private float phase;

	public WaveLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phase = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
	}

	public void setShapeType(ShapeType shapeType) {
		// a square is the one shape drawn
	}

	public void setAmplitudeRatio(int amplitudeRatio) {
		this.amplitudeRatio = amplitudeRatio;
		invalidate();
	}

	public void setWaveColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setAnimDuration(long duration) {
		animator.setDuration(duration);
	}

	public void startAnimation() {
		animator.start();
	}

	public void setProgressValue(int progressValue) {
		this.progressValue = progressValue;
		invalidate();
	}

	public int getProgressValue() {
		return progressValue;
	}

	@Override
	protected void onDetachedFromWindow() {
		animator.cancel();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		float level = height * (100 - progressValue) / 100f;
		float amplitude = height * amplitudeRatio / 1000f;
		path.reset();
		path.moveTo(0, height);
		for (int x = 0; x <= width; x += 4) {
			double angle = 2 * Math.PI * ((double) x / Math.max(width, 1) + phase);
			path.lineTo(x, level + amplitude * (float) Math.sin(angle));
		}
		path.lineTo(width, height);
		path.close();
		canvas.drawPath(path, paint);
	}
}
