/*
 * Pager adapter that gives each gallery item a full-screen image page. instantiateItem inflates
 * the page and, when a network is connected, loads the image with Glide from Urls.filepath plus
 * the item's file_url. Without a connection it shows a toast and leaves the image empty. The
 * inflated page view is itself the key object, which isViewFromObject and destroyItem rely on.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zenviren.kaushalya.Models.GalleryEventModel;
import com.zenviren.kaushalya.Others.Urls;

import java.util.List;

public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private List<GalleryEventModel> _imagePaths;
	private LayoutInflater inflater;
	
	public FullScreenImageAdapter(Activity activity,
			List<GalleryEventModel> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	public int getCount() {
		return this._imagePaths.size();
	}

	public Object instantiateItem(ViewGroup container, int position) {

		inflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
				container, false);
	
		ImageView imgDisplay = (ImageView) viewLayout
				.findViewById(R.id.imgDisplay);
		ConnectivityManager cm = (ConnectivityManager) _activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// All three checks are needed: with no active network the info is null, and an available
		// network may still not be connected.
		if ((cm.getActiveNetworkInfo() != null)
				&&(cm.getActiveNetworkInfo().isAvailable())
				&&(cm.getActiveNetworkInfo().isConnected()))

		{
			picUpload(imgDisplay, _imagePaths.get(position)
					.getFile_url());
		} else {
			Toast.makeText(_activity,
					"Please Check Internet Connections" ,Toast.LENGTH_SHORT)
					.show();

		}

	
		container.addView(viewLayout);

		return viewLayout;
	}

	private void picUpload(ImageView imgDisplay, final String fileUrl2) {

		try {
			com.bumptech.glide.Glide.with(_activity)
			.load(Urls.filepath+fileUrl2)
			.into(imgDisplay);
			
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		// The cast assumes the root of layout_fullscreen_image is a RelativeLayout.
		container.removeView((RelativeLayout) object);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
