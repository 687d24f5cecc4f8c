/*
 * Fills a grid with one image cell per GalleryEventModel. getView inflates a fresh downloadimg
 * layout for each position. It passes that layout's ImageView and the model's file URL to
 * picUpload, which prefixes Urls.filepath and lets Glide fetch and show the image.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.zenviren.kaushalya.Models.GalleryEventModel;
import com.zenviren.kaushalya.Others.Urls;

import java.util.List;

public class GridViewImageAdapter extends BaseAdapter {
	
	Context context;
	AQuery aq;
	ProgressDialog next;
	private List<GalleryEventModel> eventsImages;
	
	public GridViewImageAdapter(Context context, List<GalleryEventModel> eventsImages,ProgressDialog next) {
		this.context = context;
		this.eventsImages = eventsImages;
		this.next=next;
	}

	@Override
	public int getCount() {
		return eventsImages.size();
	}

	@Override
	public Object getItem(int position) {
		return eventsImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		LayoutInflater inflater = LayoutInflater.from(context);
		convertView = inflater.inflate(R.layout.downloadimg, null);
		ImageView ivchatimage = (ImageView) convertView.findViewById(R.id.studentImage);
		picUpload(ivchatimage, eventsImages.get(position).getFile_url());
		
		return convertView;
	}

	private void picUpload(ImageView ivchatimage, String path) {
		// Example: a file_url of "gallery/a.jpg" is loaded from Urls.filepath followed directly by
		// "gallery/a.jpg", with no separator added.
		String googleapi=Urls.filepath+path;

        // Exceptions thrown while starting the Glide request are printed, and the cell is left
        // without an image.
        try {
			Glide.with(context).load(googleapi).into(ivchatimage);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	

}
