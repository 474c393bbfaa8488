/*
 * Spins a white dot around a light-gray ring drawn over a centred image resource. onMeasure and
 * onSizeChanged record the view's size, and onDraw derives the centre and radius from that size.
 * Each onDraw also moves the angle on by 7 degrees and calls invalidate, so frames follow one
 * another without an external timer.
 */
package cymevo.fire.mymp3player.viewAnimations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cymevo.fire.mymp3player.R;

public class LionAnimation extends View {
	private int centerX;
	private int centerY;
	private int radius;
	private int angle = 360;
	private int width;
	private int height;
	private float dotX = 0;
	private float dotY = 0;
	private int measuredWidth;
	private int measuredHeight;

	public LionAnimation(Context context) {
		super(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			setBackground(getResources().getDrawable(R.color.transp));
		else
			setBackgroundColor(0x00000000);
	}

	public LionAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			setBackground(getResources().getDrawable(R.color.transp));
		else
			setBackgroundColor(0x00000000);
	}

	protected void onDraw(Canvas canvas) {
		centerX = width / 2;
		centerY = height / 2;
		// For example, a 300-pixel-wide view gives a centre x of 150 and a radius of 50.
		radius = width / 6;

		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(3);
		mPaint.setColor(Color.LTGRAY);
		mPaint.setStyle(Paint.Style.STROKE);
		Bitmap lion = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.l_126_3);

		// Shifting the spare space right by one halves it, which centres the image: a 300-wide
		// view with a 100-wide image draws it at x = 100.
		canvas.drawBitmap(lion, (measuredWidth - lion.getWidth()) >> 1,
				(measuredHeight - lion.getHeight()) >> 1, mPaint);
		canvas.drawCircle(centerX, centerY, radius, mPaint);

		// At 360 degrees sin is 0 and cos is 1, so the dot sits straight below the centre. At 270
		// degrees it sits to the left, so a falling angle moves it clockwise on screen.
		dotX = (float) (Math.sin(Math.toRadians(angle)) * radius) + centerX;
		dotY = (float) (Math.cos(Math.toRadians(angle)) * radius) + centerY;

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		canvas.drawCircle(dotX, dotY, 10, mPaint);

		angle -= 7;

		if (angle == 0)
			angle = 360;

		// Requesting another draw from inside onDraw keeps the dot moving for as long as the view
		// is drawn.
		invalidate();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size the parent offers whatever the measure mode, so the view fills the space
		// it is given.
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
