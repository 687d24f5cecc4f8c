/*
 * Shows a swipeable full-screen pager of the gallery images passed in the itemList extra, opening
 * at the page given by itemID. The animate button starts a slideshow from the current page. A
 * runnable on the shared handler moves the pager to imageIndex, reschedules itself two seconds
 * later and increments the index until it passes the last image. Touching the pager or destroying
 * the activity removes the pending runnable.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.zenviren.kaushalya.Models.GalleryEventModel;

import java.util.ArrayList;
import java.util.List;

public class FullScreenActivity extends Activity {

	ViewPager pager;
	int pos;
	/**
	 * imageIndex is static and shared by every instance. The button resets it from the current page
	 * before each start.
	 */
	static int imageIndex;
	private final Handler handler = new Handler();
	private Runnable runnable;
	private List<GalleryEventModel> eventsImages = new ArrayList<GalleryEventModel>();
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);

		pager = (ViewPager) findViewById(R.id.pager);
		// If the extra is missing, addAll receives null and throws. The error is printed and the
		// pager gets no adapter.
		try {
			eventsImages.addAll(getIntent().getParcelableArrayListExtra(
					"itemList"));
			FullScreenImageAdapter adapter = new FullScreenImageAdapter(this,
					eventsImages);

			pager.setAdapter(adapter);

		} catch (Exception e) {
			e.printStackTrace();
		}
		pos = getIntent().getExtras().getInt("itemID");
		pager.setCurrentItem(pos);
		Log.e("Pos>>", pos + "");
		Button btn = (Button) findViewById(R.id.button_anim);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// The slideshow starts from the page currently shown.
				imageIndex=pager.getCurrentItem();
					
				Log.e("Position", pos + "");
				
				
				// Removing first means a second tap restarts the slideshow instead of running two
				// chains of posts at once.
				handler.removeCallbacks(runnable);
				handler.post(runnable);

			}

		});
		
		
		
		
		
// Slideshow: advances one page every two seconds until the last image
runnable=new Runnable() {
	
	@Override
	public void run() {
		
		// Example: with 5 images and a start at page 3, pages 3 and 4 are shown, then imageIndex
		// becomes 5 and the chain stops.
		if (imageIndex <= eventsImages.size()-1) {
			
			Log.e("i in H"+imageIndex, "Appsizw "+(eventsImages.size()-1));
			pager.setCurrentItem(imageIndex, true);

			handler.postDelayed(runnable, 2000);

			imageIndex++;
			pos=imageIndex;
			

		} else {
			handler.removeCallbacks(runnable);
		}
	}
};
		Button btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FullScreenActivity.this.finish();
			}
		});

		pager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				handler.removeCallbacks(runnable);
				// Returning true consumes every touch on the pager, so page changes come from the
				// slideshow and from MoveNext and MovePrevious.
				return true;
			}
		});

	}

	/**
	 * ViewPager clamps the requested index, so calling this on the last page, or MovePrevious on
	 * the first, leaves the page where it is.
	 */
	public void MoveNext(View view) {
		pager.setCurrentItem(pager.getCurrentItem() + 1);
	}

	public void MovePrevious(View view) {
		pager.setCurrentItem(pager.getCurrentItem() - 1);
	}
	@Override
    public void onBackPressed() {
		
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

}
