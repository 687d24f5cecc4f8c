/*
 * Custom view that prints a route name as up to four centred white lines of ten characters each,
 * centred on x 150 and starting at baseline 150. The constructor does all the splitting and stores
 * the pieces in fields. onDraw only paints those stored strings, so the text is fixed once the
 * view is built.
 */
package com.zenviren.kaushalya.driver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

public class Listview extends View{

private ShapeDrawable mDrawable;
int radius;
int r,g,b;
String text = "";
String text2 = "";
String text3 ="";
String text4 ="";


	/**
	 * main_route has length() called on it, so it must not be null.
	 */
	public Listview(Context context, int r, int g, int b,String main_route,String destination_route,String passanger)
	    {
	        super(context);

	        this.r = r;
	        this.g = g;
	        this.b = b;
	        // Each assignment replaces the one before, so text ends as passanger unless main_route
	        // is longer than nine characters.
	        this.text = main_route ;
	        this.text = destination_route;
	        this.text = passanger;
	        
	        // The four blocks run in order and each later one overwrites the earlier pieces. A
	        // 25-character name ends as 10, 10 and 5 characters. A 45-character name ends as four
	        // 10-character lines, with the last 5 characters dropped.
	        if(main_route.length() > 9)
	        {
	           this.text = main_route.substring(0, 10);
	           this.text2 = main_route.substring(10, main_route.length());
	        }

	        if(main_route.length() > 9 && main_route.length() > 19){
	           this.text = main_route.substring(0, 10);
	           this.text2 = main_route.substring(10, 20);
	           this.text3  = main_route.substring(20, main_route.length());
	        }

	        if(main_route.length() > 9 && main_route.length() > 19 && main_route.length() > 29){
	           this.text = main_route.substring(0, 10);
	           this.text2 = main_route.substring(10, 20);
	           this.text3  = main_route.substring(20, 30);
	           this.text4  = main_route.substring(30, main_route.length());
	        }

	        if(main_route.length() > 9 && main_route.length() > 19 && main_route.length() > 29 && main_route.length() > 39)
	        {
	           this.text = main_route.substring(0, 10);
	           this.text2 = main_route.substring(10, 20);
	           this.text3  = main_route.substring(20, 30);
	           this.text4  = main_route.substring(30, 40);
	        }


	    }



	@Override
	protected void onDraw(Canvas canvas) 
	{
		Paint paint = new Paint();

		paint.setARGB(255, r, g, b);

		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);

		// Set text alignment
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Size 15 matches the 15-pixel step between the baselines below.
		textPaint.setTextSize(15);

		paint.setStyle(Paint.Style.FILL);

		// Draw the text
		canvas.drawText(this.text, 150, 150, textPaint);
		canvas.drawText(this.text2, 150, 165, textPaint);
		canvas.drawText(this.text3, 150, 180, textPaint);
		canvas.drawText(this.text4, 150, 195, textPaint);
	}
}
