/*
 * Draws a single 4-pixel horizontal line across the top of the view. It is blue when built from
 * code and yellow when inflated from layout XML.
 */
package cymevo.fire.mymp3player.viewAnimations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DrawLine extends View {
	private Paint paint = new Paint();

	public DrawLine(Context context) {
		super(context);
		paint.setStrokeWidth(4);
		paint.setColor(0xFF0000FF);
		paint.setStyle(Paint.Style.FILL);
	}

	public DrawLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(4);
		paint.setColor(0xffffff00);
		paint.setStyle(Paint.Style.FILL);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			// The stroke is centred on y = 0, so only its lower half lies inside the view.
			canvas.drawLine(0, 0, getWidth(), 0, paint);

		} catch (Exception e) {

		}
	}
}
