/*
 * Runs the falling-symbol animation over a drawable background, using an off-screen bitmap that
 * persists between frames. Each onDraw shows the bitmap, darkens it slightly, adds one random
 * symbol per column a row lower, and requests the next frame. Text is green when the view is built
 * from code and gray when it is inflated from XML. onSizeChanged allocates the bitmap and offsets
 * that every draw depends on, so no draw can precede it.
 */
package cymevo.fire.mymp3player.viewAnimations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import cymevo.fire.mymp3player.R;

public class RainAnimation extends View {

	private static final Random random = new Random();
	private Canvas bitmapCanvas;
	private Paint textPaint;
	private Bitmap bitmap;
	private int viewWidth;
	private int viewHeight;
	private int columnCount;
	private int charWidth = 15;
	private int[] columnOffsets;
	/**
	 * Symbols are picked uniformly at random for every cell drawn, so a column's characters change
	 * from row to row.
	 */
	private char[] symbols = "+-*/!^'([])#@&?,=$|".toCharArray();
	private final Paint fadePaint;
	private final Paint bitmapPaint;
	private final Paint clearPaint;

	public RainAnimation(final Context context) {
		super(context);

		textPaint = new Paint();
		textPaint.setTextSize(15);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.argb(0xFF, 0x0, 0xFF, 0x0));

		fadePaint = new Paint();
		fadePaint.setStyle(Paint.Style.FILL);
		fadePaint.setColor(Color.BLACK);
		fadePaint.setAlpha(5);

		bitmapPaint = new Paint();
		bitmapPaint.setColor(Color.BLACK);

		clearPaint = new Paint();
		clearPaint.setStyle(Paint.Style.FILL);
		clearPaint.setColor(Color.BLACK);
		clearPaint.setAlpha(0xFF);

		// On API 16 and above the background is the bitm drawable; older levels get plain black.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			setBackground(getResources().getDrawable(R.drawable.bitm));
		else
			setBackgroundColor(Color.BLACK);
	}

	public RainAnimation(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		textPaint = new Paint();
		textPaint.setTextSize(15);
		textPaint.setStyle(Paint.Style.FILL);
		// The XML constructor uses gray text, while the code constructor uses green.
		textPaint.setColor(Color.GRAY);

		fadePaint = new Paint();
		fadePaint.setStyle(Paint.Style.FILL);
		fadePaint.setColor(Color.BLACK);
		fadePaint.setAlpha(5);

		bitmapPaint = new Paint();
		bitmapPaint.setColor(Color.BLACK);

		clearPaint = new Paint();
		clearPaint.setStyle(Paint.Style.FILL);
		clearPaint.setColor(Color.BLACK);
		clearPaint.setAlpha(0xFF);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			setBackground(getResources().getDrawable(R.drawable.bitm));
		else
			setBackgroundColor(Color.BLACK);
	}

	private void drawColumns() {
		for (int i = 0; i < columnOffsets.length; i++) {
			bitmapCanvas.drawText(
					String.valueOf(symbols[random.nextInt(symbols.length)]),
					i * charWidth, columnOffsets[i] * charWidth, textPaint);

			// Past the bottom, a column has a 2.5% chance per frame to restart. That averages
			// about 40 frames below the view before it re-enters.
			if (columnOffsets[i] * charWidth > viewHeight) {
				if (Math.random() > 0.975) {
					columnOffsets[i] = 0;
				}
			}

			// Always incremented, so a restarted column draws its next symbol at row 1, 15 pixels
			// down.
			columnOffsets[i]++;
		}
	}

	private void drawFrame() {
		// Alpha 5 of 255 removes about 2% of the remaining brightness per frame, giving long,
		// gradual trails.
		bitmapCanvas.drawRect(0, 0, viewWidth, viewHeight, fadePaint);
		drawColumns();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		drawFrame();
		// Scheduling a redraw from onDraw keeps the loop going for as long as the view is drawn.
		invalidate();
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw,
			final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		viewWidth = w;
		viewHeight = h;

		bitmap = Bitmap.createBitmap(viewWidth, viewHeight,
				Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);

		// Starting from opaque black means fading only ever darkens toward black.
		bitmapCanvas.drawRect(0, 0, viewWidth, viewHeight, clearPaint);

		columnCount = viewWidth / charWidth;
		// Integer division drops any partial column. The array still holds one extra entry, which
		// starts at row 0.
		columnOffsets = new int[columnCount + 1];

		for (int i = 0; i < columnCount; i++) {
			// Needs a height of at least 2, because nextInt rejects a bound of 0.
			columnOffsets[i] = random.nextInt(viewHeight / 2) + 0;
		}
	}
}
