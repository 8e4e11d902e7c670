/*
 * Window that paints one line of text over its own drawing, centred both ways on the window's
 * centre point. Both constructors build the Window first and then the text paint, whose size comes
 * from the inherited height. Destroy drops the text and paint after the Window's own release.
 */
package com.landalin.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Window that shows one line of text in its middle.
 */
public class Board extends Window {

	protected String text = "";
	protected Paint textPaint;

	public Board(int center_x, int center_y, int width, int height,
			int barWidth, int radius, ColorTheme colorTheme, boolean shadow) {
		super(center_x, center_y, width, height, barWidth, radius, colorTheme, shadow);
		initTextPaint(colorTheme);
	}

	public Board(Context context, int align, int scrWidth, int scrHeight, int width, int height,
			int barWidth, int radius, ColorTheme colorTheme, boolean shadow) {
		super(context, align, scrWidth, scrHeight, width, height, barWidth, radius, colorTheme, shadow);
		initTextPaint(colorTheme);
	}

	private void initTextPaint(ColorTheme colorTheme) {
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(colorTheme.titleTxtColor);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Half the board height keeps the line inside it.
		textPaint.setTextSize(height / 2f);
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void Destroy() {
		super.Destroy();
		text = null;
		textPaint = null;
	}

	@Override
	public void Draw(Canvas canvas) {
		super.Draw(canvas);
		// Centre alignment handles x. For y, the baseline moves by minus half of (descent +
		// ascent): with ascent -40 and descent 10 it sits 15 px below center_y, so the glyphs span
		// 25 px either side.
		canvas.drawText(text, center_x, center_y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}
}
