/*
 * Fills a grid or list with one square thumbnail per video. getView takes the video page address
 * of the item at a position and fetches the matching YouTube still image over the network. It
 * shows the image center-cropped at imageWidth by imageWidth. The item list and the width come
 * from the constructor and are read on every getView call. decodeFile is a separate static helper
 * that loads a local image file, subsampled so that it stays at least a target size.
 */
package com.zenviren.kaushalya.Others;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenviren.kaushalya.AppConstant;
import com.zenviren.kaushalya.Models.GalleryEventModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class StudentVideoAdapter extends BaseAdapter {
	private Activity _activity;
	List<GalleryEventModel> VideoTemp;

	private int imageWidth;
	private Context context;
	private Context parentContext;
	String videoId;



	public StudentVideoAdapter(Activity activity, List<GalleryEventModel> videoimages, int imageWidth, Context context1,Context parentContext) {
		this._activity = activity;
		this.VideoTemp = videoimages;
		this.imageWidth = imageWidth;
	}

	@Override
	public int getCount() {
		return this.VideoTemp.size();
	}

	@Override
	public Object getItem(int position) {
		return this.VideoTemp.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView when the list offers one, so a single ImageView may show many positions
	 * over time.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(_activity);
		} else {
			imageView = (ImageView) convertView;
		}

		// If the download fails, the image is cleared, so a recycled view keeps only the size it
		// had before.
		try {
			// YouTube thumbnail for the video id taken from the "v=" query parameter
			URL thumb_u = new URL("http://img.youtube.com/vi/"+VideoTemp.get(position).getFile_url().split("v=")[1]+"/0.jpg");;
			// A file_url without "v=" (a short link) splits to one element, and indexing [1]
			// throws ArrayIndexOutOfBoundsException, which clears the image as a failed download.
			videoId=VideoTemp.get(position).getFile_url().split("v=")[1];

			// RGB_565 uses two bytes per pixel instead of four and has no alpha, which halves the
			// memory each thumbnail takes.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			InputStream thumbIn = thumb_u.openConnection().getInputStream();
			Bitmap thumb;
			try {
				thumb = BitmapFactory.decodeStream(thumbIn, null, options);
			} finally {
				thumbIn.close();
			}
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
			imageView.setImageBitmap(thumb);
		} catch (IOException | ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			imageView.setImageDrawable(null);
		}

		return imageView;
	}


	/**
	 * Decodes twice, first only the dimensions and then the pixels with a power-of-two sample
	 * size, and returns null when the file is missing. For example, a 1000x800 image with a
	 * 200x200 target starts at scale 1 and checks 500 and 400, so scale becomes 2. It then checks
	 * 250 and 200, so scale becomes 4. Next it checks 125 and stops, and inSampleSize 4 gives
	 * about 250x200.
	 */
	public static Bitmap decodeFile(String path, int targetWidth, int targetHeight) {
		try {
			File imageFile = new File(path);
			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
			// memory is allocated.
			o.inJustDecodeBounds = true;
			FileInputStream boundsIn = new FileInputStream(imageFile);
			try {
				BitmapFactory.decodeStream(boundsIn, null, o);
			} finally {
				AppConstant.closeQuietly(boundsIn);
			}
			// largest power-of-two sample size that keeps the image at least the target size
			int scale = 1;
			while (o.outWidth / scale / 2 >= targetWidth && o.outHeight / scale / 2 >= targetHeight) {
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream in = new FileInputStream(imageFile);
			try {
				return BitmapFactory.decodeStream(in, null, o2);
			} finally {
				AppConstant.closeQuietly(in);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}

	}


}
