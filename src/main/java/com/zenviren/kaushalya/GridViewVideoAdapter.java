/*
 * Builds thumbnail cells for a grid of video links and offers a sampled decode of local image
 * files. getView reuses the recycled ImageView when one is given and derives a video id from the
 * link. It downloads the matching thumbnail with a blocking URLConnection inside the same call and
 * sizes the cell to a square of imageWidth pixels. decodeFile is static and does not touch the
 * adapter's state.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Grid of YouTube thumbnails, one per watch URL ("v=" names the video); other links get an empty cell.
 */
public class GridViewVideoAdapter extends BaseAdapter{
	/**
	 * Overwritten on each getView call, so it holds the id of the most recently bound cell.
	 */
	String videoId;

    private Activity _activity;
    private ArrayList<String> _filePaths = new ArrayList<String>();
    private int imageWidth;
    private Context context,parentContext;
    
    
    public GridViewVideoAdapter(Activity activity, ArrayList<String> filePaths,
                                int imageWidth, Context context,Context parentContext) {
        this._activity = activity;
        this._filePaths = filePaths;
        this.imageWidth = imageWidth;
        
    }

    @Override
    public int getCount() {
        return this._filePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return this._filePaths.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(_activity);
        } else {
            imageView = (ImageView) convertView;
        }
        Bitmap bitmap;
        try {
        	System.out.println("video file position::"+position);
        	System.out.println("video id::"+_filePaths.get(position).split("v=")[1]);
        	URL url=new URL("http://img.youtube.com/vi/"+_filePaths.get(position).split("v=")[1]+"/0.jpg");
        	
        	videoId=_filePaths.get(position).split("v=")[1];
        	BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        	// RGB_565 stores two bytes per pixel instead of four, halving the bitmap's memory at
        	// the cost of transparency.
        	bmOptions.inPreferredConfig=Bitmap.Config.RGB_565;
         	  URLConnection con = url.openConnection();
         	  final InputStream in = con.getInputStream();
        	bitmap=BitmapFactory.decodeStream(in, null, bmOptions);
        	
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
            imageView.setImageBitmap(bitmap);
          
        } catch (IOException | ArrayIndexOutOfBoundsException e) {
			// On failure, or for a link without "v=", the image is cleared, so a recycled cell
			// keeps only its size.
			e.printStackTrace();
			imageView.setImageDrawable(null);
		}
          
           
            return imageView;
    }
    
    
    /**
     * Decodes a file scaled down by a power of two while keeping it at least WIDTH by HIGHT;
     * returns null when the file is missing.
     */
    public static Bitmap decodeFile(String filePath, int WIDTH, int HIGHT) {
        try {
            File f = new File(filePath);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(f), null, o);
            final int REQUIRED_WIDTH = WIDTH;
            final int REQUIRED_HIGHT = HIGHT;
            int scale = 1;
            // The scale doubles while halving again still meets both sizes. For example, a
            // 4000x3000 file with 500x500 required stops at 4, because 3000/4/2 = 375 is below
            // 500, and it decodes to about 1000x750.
            while (o.outWidth / scale / 2 >= REQUIRED_WIDTH
                    && o.outHeight / scale / 2 >= REQUIRED_HIGHT)
                scale *= 2;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            return BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
        } catch (FileNotFoundException e) {
        	e.printStackTrace();
        	return null;
        }
    }

	
}
