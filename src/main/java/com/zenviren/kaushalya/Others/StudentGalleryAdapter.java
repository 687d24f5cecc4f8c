package com.zenviren.kaushalya.Others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.GalleryEventModel;
import com.zenviren.kaushalya.Models.StudentGalleryModel;
import com.zenviren.kaushalya.R;

import java.util.List;

/**
 * Album rows in the layout given (gallery_row_item): the album name, its thumbnail (loaded from
 * Urls.filepath), a photos icon when the album holds an IMAGE item and a videos icon when it
 * holds a VIDEO item. Tapping an icon hands the album to the ObjectManager, which opens the
 * photo grid or the video list.
 */
public class StudentGalleryAdapter extends ArrayAdapter<StudentGalleryModel> {

    /**
     * Implemented by the screen that lists the albums.
     */
    public interface ObjectManager {
        void OnItemClicked(StudentGalleryModel model);

        void OnItemVideoClicked(StudentGalleryModel model);
    }

    private final int layout;
    private final ObjectManager objectManager;

    /**
     * id (the screen's list mode) and globals are taken as the screens pass them; the screens add
     * the mode to their own intents in the ObjectManager callbacks.
     */
    public StudentGalleryAdapter(Context context, int layout, List<StudentGalleryModel> items, int id,
                                 Globals globals, ObjectManager objectManager) {
        super(context, layout, items);
        this.layout = layout;
        this.objectManager = objectManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        TextView galleryEventTitle = (TextView) convertView.findViewById(R.id.galleryEventTitle);
        ImageView galleryPhotos = (ImageView) convertView.findViewById(R.id.galleryPhotos);
        ImageView galleryVideos = (ImageView) convertView.findViewById(R.id.galleryVideos);
        ImageView gallimg = (ImageView) convertView.findViewById(R.id.gallimg);

        final StudentGalleryModel item = getItem(position);
        galleryEventTitle.setText(item.getGalleryGroup().getName());

        galleryPhotos.setImageResource(R.drawable.galleryimage);
        galleryPhotos.setVisibility(hasFileType(item, "IMAGE") ? View.VISIBLE : View.GONE);
        galleryPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objectManager.OnItemClicked(item);
            }
        });

        galleryVideos.setImageResource(android.R.drawable.ic_media_play);
        galleryVideos.setVisibility(hasFileType(item, "VIDEO") ? View.VISIBLE : View.GONE);
        galleryVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objectManager.OnItemVideoClicked(item);
            }
        });

        String thumb = item.getGalleryGroup().getThumb_image();
        if (thumb != null && !thumb.equals("") && !thumb.equals("null")) {
            Glide.with(getContext()).load(Urls.filepath + thumb).into(gallimg);
        } else {
            gallimg.setImageDrawable(null);
        }
        return convertView;
    }

    private boolean hasFileType(StudentGalleryModel item, String fileType) {
        if (item.getGallery() != null) {
            for (GalleryEventModel file : item.getGallery()) {
                if (fileType.equals(file.getFile_type())) {
                    return true;
                }
            }
        }
        return false;
    }
}
