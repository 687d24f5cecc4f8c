/*
 * Loads an image from a path into an ImageView with Glide, either circle-cropped or unchanged,
 * showing the male drawable while loading and the caller's error resource if the load fails.
 */
package com.zenviren.kaushalya.Others;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenviren.kaushalya.R;

public class GlideClass {


    /**
     * Circle crop with a placeholder and an error image, and no other request options.
     */
    public static void glidCircleImage(Context mContext, String path, ImageView imageView, int error) {
        Glide.with(mContext)
                .load(path)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.male)
                        .error(error))
                .into(imageView);
    }

    /**
     * No crop; high priority and DiskCacheStrategy.ALL, which caches both the source data and the
     * decoded result on disk.
     */
    public static void glidNormalImage(Context mContext, String path, ImageView imageView, int error) {
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                .placeholder(R.drawable.male)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(error);
        Glide.with(mContext)
                .load(path)
                .apply(options)
                .into(imageView);
    }

}
