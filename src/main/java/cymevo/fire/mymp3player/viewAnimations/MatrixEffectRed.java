/*
 * Produces a red falling-symbol effect. An off-screen bitmap is shown, then faded slightly, then
 * given one new symbol per column, one row further down each frame. onSizeChanged builds the
 * bitmap, its canvas and the per-column row offsets, and onDraw needs all three. Calling
 * invalidate at the end of onDraw repeats the cycle.
 */
package cymevo.fire.mymp3player.viewAnimations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class MatrixEffectRed extends View {
	private static final Random random = new Random();
	private Canvas bitmapCanvas;
	private Paint textPaint;
	private Bitmap bitmap;
	private int viewWidth;
	private int viewHeight;
	private int columnCount;
	/**
	 * Pixel size of one grid cell, used for both the x step between columns and the y step between
	 * rows.
	 */
	private int charWidth = 15;
	private int[] columnOffsets;
	private char[] symbols = "+-*/!^'([])#@&?,=$|".toCharArray();
	private final Paint fadePaint;
	private final Paint bitmapPaint;
	private final Paint clearPaint;

	public MatrixEffectRed(final Context context) {
		super(context);

		textPaint = new Paint();
		textPaint.setTextSize(15);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.argb(0xFF, 0xFF, 0x0, 0x0));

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
	}

	public MatrixEffectRed(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		textPaint = new Paint();
		textPaint.setTextSize(15);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.argb(0xFF, 0xFF, 0x0, 0x0));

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
	}

	private void drawColumns() {
		for (int i = 0; i < columnOffsets.length; i++) {

			bitmapCanvas.drawText(
					String.valueOf(symbols[random.nextInt(symbols.length)]),
					i * charWidth, columnOffsets[i] * charWidth, textPaint);

			// Unlike the green variant, a column restarts as soon as it passes the bottom. At
			// height 600 each column therefore cycles through rows 1 to 41: offset 41 is drawn at
			// 615, then set to 0 and incremented to 1.
			if (columnOffsets[i] * charWidth > viewHeight) {
				columnOffsets[i] = 0;
			}

			columnOffsets[i]++;
		}
	}

	private void drawFrame() {
		// Drawing the faint black layer before the new symbols keeps the newest symbol in each
		// column the brightest.
		bitmapCanvas.drawRect(0, 0, viewWidth, viewHeight, fadePaint);
		drawColumns();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// Draws last frame's bitmap before it is updated, so on-screen content lags one frame
		// behind the offsets.
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		drawFrame();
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
		// The bitmap is filled with opaque black first, so the fading starts from black rather
		// than from transparency.
		bitmapCanvas.drawRect(0, 0, viewWidth, viewHeight, clearPaint);

		columnCount = viewWidth / charWidth;
		columnOffsets = new int[columnCount + 1];

		for (int i = 0; i < columnCount; i++) {
			// Start rows fall in 0 to half the height in pixels; with 15-pixel rows, many columns
			// begin below the view and reappear at the top on their first check.
			columnOffsets[i] = random.nextInt(viewHeight / 2) + 0;
		}
	}
}
