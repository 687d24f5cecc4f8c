/*
 * List adapter for gallery albums, built from its own GalleryRowItem list. Each row shows the
 * album title, a photo icon when the album has images and a video icon when it has videos. Tapping
 * an icon starts MainActivity or VideoMainActivity inside the hosting TabGroupActivity, passing
 * the album id, the title, the event type and the album's files from the user's database. The row
 * thumbnail is decoded from the user's folder on external storage. The base ArrayAdapter is given
 * no items, so getCount and getView work from arrayList instead.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.loc.LocEventList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(16)
public class GalleryEventAdapter extends ArrayAdapter<EventRowItem> {
	Context context;
	Globals globals;
	int id;
	private ProgressDialog acceptDialog;
	URL url = null;
	Bitmap bmp = null;
	String files_url = "";


	/**
	 * Each constructor casts the passed list to ArrayList, so callers must pass an ArrayList or
	 * construction throws ClassCastException.
	 */
	private ArrayList<GalleryRowItem> arrayList = new ArrayList<GalleryRowItem>();

	public GalleryEventAdapter(Context context, int resourceId,
			List<GalleryRowItem> items, int id,Globals globals) {
		super(context, resourceId);
		this.context = context;
		this.arrayList = (ArrayList<GalleryRowItem>) items;
		// Only this constructor sets id; with the others it stays 0. The value becomes the
		// eventType extra.
		this.id = id;
		this.globals=globals;
	}
	public GalleryEventAdapter(Context context, int resourceId,
			List<GalleryRowItem> items, ProgressDialog acceptDialog,Globals globals) {
		super(context, resourceId);
		this.context = context;
		this.arrayList = (ArrayList<GalleryRowItem>) items;
		this.acceptDialog = acceptDialog;
		this.globals=globals;
	}
	
	public GalleryEventAdapter(Context context, int resourceId,
			List<GalleryRowItem> items,Globals globals) {
		super(context, resourceId);
		this.context = context;
		this.arrayList = (ArrayList<GalleryRowItem>) items;
		this.globals=globals;
	}

	@Override
	public EventRowItem getItem(int position) {
		// Returns null for every position, because rows are built from arrayList rather than from
		// the base adapter's items.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	
	@SuppressLint("NewApi")
	@TargetApi(16)
	public View getView(final int pos, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View rowView = LayoutInflater.from(context).inflate(
				R.layout.gallery_row_item, null);

		TextView galleryEventTitle = (TextView) rowView
				.findViewById(R.id.galleryEventTitle);
		ImageView imgGalleryPhotos = (ImageView) rowView
				.findViewById(R.id.galleryPhotos);
		ImageView imgGalleryVideos = (ImageView) rowView
				.findViewById(R.id.galleryVideos);
		System.out.println("images ::: " + arrayList.get(pos).getImages());
		System.out.println("titleimg ::: " + arrayList.get(pos).getTitle());

		// The title is set only inside the image or video branch, so an album with neither shows
		// no title.
		if (arrayList.get(pos).getImages() > 0) {

			imgGalleryPhotos.setVisibility(View.VISIBLE);
			
			galleryEventTitle.setText("" + arrayList.get(pos).getTitle());
			imgGalleryPhotos.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					
					GalleryRowItem gri = arrayList.get(pos);
					System.out.println("eventID::" + gri.getID());
					System.out.println("eventTitle::" + gri.getTitle());
					System.out.println("eventType::" + id);
					
					Intent intent = new Intent(
							context,
							MainActivity.class);

					intent.putExtra("eventID", gri.getID());
					intent.putExtra("eventTitle", gri.getTitle());
					intent.putExtra("eventType", id);
					// The cast means this listener works only when the adapter was created with a
					// TabGroupActivity as its context.
					intent.putParcelableArrayListExtra("list", LocEventList.albumFiles(DataBaseHelper.getDBHelper(context, globals.getUserId_2()), gri.getID()));
					((TabGroupActivity) context)
							.startChildActivity("GalleryImageEventDetails", intent);

				}
			});

		}

		System.out.println("VIDEOS :::" + arrayList.get(pos).getVideos());
		if (arrayList.get(pos).getVideos() > 0) {
			
			galleryEventTitle.setText("" + arrayList.get(pos).getTitle());
			
			imgGalleryVideos.setVisibility(View.VISIBLE);
			imgGalleryVideos.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					GalleryRowItem gri = arrayList.get(pos);
					Intent intent = null;
						intent = new Intent(
								context,
								VideoMainActivity.class);
						intent.putExtra("eventID", gri.getID());
						intent.putExtra("eventTitle", gri.getTitle());
						intent.putExtra("eventType", id);
						intent.putParcelableArrayListExtra("list", LocEventList.albumFiles(DataBaseHelper.getDBHelper(context, globals.getUserId_2()), gri.getID()));
						((TabGroupActivity) context)
								.startChildActivity("GalleryVideoEventDetails",
										intent);

				}
			});

		}

		System.out.println("imagessss ::: " + arrayList.get(pos).getImg());
		
		
		// Thumbnail is read from the user's folder on external storage
		String externalDir = Environment.getExternalStorageDirectory().toString();
		// No separator is added between the user id and img. For example, user id 12 and img
		// "/a.jpg" give ".../Kaushalya School/12/a.jpg".
		File filedata = new File(externalDir+"/Kaushalya School/"+globals.getUserId_2()+arrayList.get(pos).getImg());
		ImageView imageView = (ImageView)rowView.findViewById(R.id.gallimg);
			FileInputStream fis = null;
			// Resetting the shared field for each row stops a failed read from showing the
			// previous row's bitmap.
			bmp = null;
			try {
				// bmp is a field. When the file is missing, the exception is logged and the
				// row shows no image.
				fis = new FileInputStream(filedata);
				bmp = BitmapFactory.decodeStream(fis);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			System.out.println("bmp ::: "+bmp);
			 // A null bitmap clears the image view.
			 imageView.setImageBitmap(bmp);
			return rowView;
	}

}
