/*
 * Binds director desk entries to notification-style rows showing a name, a title and a thumbnail.
 * getView reuses recycled rows through ViewHolder, fills the texts and clears the image. When a
 * network is connected, it loads the thumbnail with Glide from Urls.filepath plus the entry's file
 * name through picUpload. The offlineToastShown flag is shared by all rows, so the offline toast
 * appears once per loss of connection rather than once per row.
 */
package com.zenviren.kaushalya.Others;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zenviren.kaushalya.Models.DirectDeskMainModel;
import com.zenviren.kaushalya.R;

import java.util.List;

public class DirectorDeskNewAdapter extends ArrayAdapter<DirectDeskMainModel> {

    Context context;
    private List<DirectDeskMainModel> arrayList;
    /**
     * Set to true when the offline toast is shown, and reset to false whenever a row is bound
     * while connected.
     */
    private boolean offlineToastShown;

    public DirectorDeskNewAdapter(Context context, int resourceId,
                             List<DirectDeskMainModel> arrayList) {
        super(context, resourceId);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public DirectDeskMainModel getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a new row inflates the layout and looks up its views; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {

            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.notification_list, null);

            holder = new ViewHolder();

            holder.subtitleText = (TextView) convertView.findViewById(R.id.notificationsubtitle);
            holder.titleText = (TextView) convertView.findViewById(R.id.notificationtitle);
            holder.studentImage = (ImageView) convertView.findViewById(R.id.studentImage);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.rightImage);
            // The arrow is the same for every row, so it is set once when the row is created.
            holder.rightImage.setImageResource(R.drawable.frwd);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.subtitleText.setText(arrayList.get(position).getName());
        holder.titleText.setText(arrayList.get(position).getTitle());
        // Clearing is needed because a recycled row would otherwise keep showing the previous
        // entry's picture.
        holder.studentImage.setImageDrawable(null);
        // Connectivity is checked for every row bound. When offline, a toast appears once until
        // the connection returns, and no image loads, so the row's image stays cleared.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network counts as up only when active network info exists and reports both available
        // and connected.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            offlineToastShown = false;
            try {
                // A null thumbnail skips the load, so the row's image stays cleared.
                if (arrayList.get(position).getThumb_image() != null) {
                    picUpload(holder.studentImage, arrayList.get(position).getThumb_image());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{

            if (!offlineToastShown) {
                offlineToastShown = true;
                Toast.makeText(context,"Please Check Internet Connections",Toast.LENGTH_SHORT).show();
            }
        }
        return convertView;
    }


    /**
     * The URL is Urls.filepath followed directly by fileName, with no separator added. Exceptions
     * thrown while starting the load are printed, and the row is left without an image.
     */
    private void picUpload(ImageView imageView, String fileName) {

        try {

            Glide.with(context)
                    .load(Urls.filepath + fileName)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in each row's tag so that rebinding a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView subtitleText;
        TextView titleText;
        ImageView studentImage;
        ImageView rightImage;
    }

}
