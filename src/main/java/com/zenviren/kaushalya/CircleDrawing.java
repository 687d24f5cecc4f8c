/*
 * Draws a filled circle in a caller-chosen RGB color with up to four lines of centered white text
 * over it. The constructor splits the text and stores color and size in fields, and onDraw only
 * reads those fields and paints them at fixed positions.
 */
package com.zenviren.kaushalya;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

public class CircleDrawing extends View {
	private ShapeDrawable mDrawable;
	String text = "", text2 = "", text3 = "", text4 = "";
	int r, g, b, radius;

	public CircleDrawing(Context context, int r, int g, int b, int radius,
			String text) {
		super(context);
		this.r = r;
		this.g = g;
		this.b = b;

		// split the text into lines of up to 10 characters, at most four lines
		this.text = text;
		// The four checks run in order and each later match overwrites the earlier split, so a
		// 25-character text ends as 10, 10 and 5 characters. Characters past the fortieth are
		// dropped, and a null text throws here.
		if (text.length() > 9) {
			this.text = text.substring(0, 10);
			this.text2 = text.substring(10, text.length());
		}
		if (text.length() > 9 && text.length() > 19) {
			this.text = text.substring(0, 10);
			this.text2 = text.substring(10, 20);
			this.text3 = text.substring(20, text.length());
		}
		if (text.length() > 9 && text.length() > 19 && text.length() > 29) {
			this.text = text.substring(0, 10);
			this.text2 = text.substring(10, 20);
			this.text3 = text.substring(20, 30);
			this.text4 = text.substring(30, text.length());
		}
		if (text.length() > 9 && text.length() > 19 && text.length() > 29
				&& text.length() > 39) {
			this.text = text.substring(0, 10);
			this.text2 = text.substring(10, 20);
			this.text3 = text.substring(20, 30);
			this.text4 = text.substring(30, 40);
		}

		this.radius = radius;

		System.out.println("r::" + r + "g::" + g + "b::" + b + "radius::"
				+ radius);
	}

	protected void onDraw(Canvas canvas) {
		// create the Paint and set its color
		Paint mPaint = new Paint();
		mPaint.setARGB(255, r, g, b);

		Paint textpaint = new Paint();
		textpaint.setColor(Color.WHITE);
		textpaint.setTextAlign(Paint.Align.CENTER);
		textpaint.setTextSize(15);
		mPaint.setStyle(Paint.Style.FILL);
		// The stored radius is halved, so it acts as a diameter: 100 gives a 50-pixel circle
		// around (150, 150), and odd values round down.
		canvas.drawCircle(150, 150, radius / 2, mPaint);

		// The lines sit 15 pixels apart, matching the text size, so they stack without overlap.
		canvas.drawText(text, 150, 150, textpaint);
		canvas.drawText(text2, 150, 165, textpaint);
		canvas.drawText(text3, 150, 180, textpaint);
		canvas.drawText(text4, 150, 195, textpaint);

	}

}
