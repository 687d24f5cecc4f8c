package com.zenviren.kaushalya.Others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.Models.GridImageModel;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;

/**
 * Tiles of the tab-root grids: each tile shows the item's image (grid_image) over its name
 * (grid_text), in the layout given (image_grid_layout). Tile positions follow the list order,
 * which the screens' click switches rely on.
 */
public class StudentGridImageAdpater extends ArrayAdapter<GridImageModel> {

    private final int layout;

    public StudentGridImageAdpater(Context context, int layout, ArrayList<GridImageModel> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        ImageView gridImage = (ImageView) convertView.findViewById(R.id.grid_image);
        TextView gridText = (TextView) convertView.findViewById(R.id.grid_text);

        GridImageModel item = getItem(position);
        gridImage.setImageResource(item.getGridImage());
        gridText.setText(item.getName());
        return convertView;
    }
}
