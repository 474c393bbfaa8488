/*
 * Draws an image resource centred in the view, a light-gray ring around it, and a white dot that
 * circles the ring by 7 degrees per frame. The view's size arrives through onMeasure and
 * onSizeChanged and is read in onDraw. onDraw ends with invalidate, which chains the frames into a
 * continuous animation. The background comes from the transparent colour resource, applied through
 * the API that suits the running platform level.
 */
package cymevo.fire.mymp3player.viewAnimations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cymevo.fire.mymp3player.R;

public class ListItemAnimation extends View {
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

	public ListItemAnimation(Context context) {
		super(context);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			setBackgroundColor(getResources().getColor(R.color.transp));
		else
			setBackground(ContextCompat.getDrawable(context, R.color.transp));
	}

	public ListItemAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			setBackgroundColor(getResources().getColor(R.color.transp));
		else
			setBackground(ContextCompat.getDrawable(context, R.color.transp));
	}

	protected void onDraw(Canvas canvas) {
		centerX = width / 2;
		centerY = height / 2;
		// The ring is wider than in the lion variant: a 250-pixel-wide view gives a radius of 50
		// around a centre x of 125.
		radius = width / 5;
		
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(3);
		mPaint.setColor(Color.LTGRAY); 
		mPaint.setStyle(Paint.Style.STROKE);
		
		Bitmap note = BitmapFactory.decodeResource(this.getResources(), R.drawable.song_ic2);  
		// Half the leftover width and height, taken with a right shift, centres the image whatever
		// its own size.
		canvas.drawBitmap(note, (measuredWidth-note.getWidth())>>1, (measuredHeight-note.getHeight())>>1, mPaint);
		
		canvas.drawCircle(centerX, centerY, radius, mPaint);

		dotX = (float) (Math.sin(Math.toRadians(angle)) * radius) + centerX;
		// The y offset uses cosine, so the start angle of 360 puts the dot directly under the
		// centre, one radius down.
		dotY = (float) (Math.cos(Math.toRadians(angle)) * radius) + centerY;

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		canvas.drawCircle(dotX, dotY, 10, mPaint);

		// Decreasing the angle moves the dot clockwise, 7 degrees per drawn frame.
		angle -= 7;

		if (angle == 0)
			angle = 360;

		invalidate();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both dimensions copy the spec size, so a wrap_content parent still gets the full space
		// it allowed.
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
