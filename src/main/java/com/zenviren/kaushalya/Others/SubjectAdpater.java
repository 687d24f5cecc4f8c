/*
 * Binds a list of subject names to RecyclerView rows. Each row shows the full name and a short
 * label made from its first characters.
 */
package com.zenviren.kaushalya.Others;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenviren.kaushalya.R;

import java.util.List;

public class SubjectAdpater extends RecyclerView.Adapter<SubjectAdpater.ViewHolder>
{
    private List<String> list;
    private Context context;

    public SubjectAdpater(Context context,List<String> list) {
        this.context=context;
      this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_names_layout,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The short label is at most three characters: "Mathematics" gives "Mat", "IT" stays "IT",
        // and an empty name gives an empty label without an exception.
        String s=list.get(position);
        holder.subjectName.setText(s);
        holder.subName.setText(s.substring(0,Math.min(3,s.length())));
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    /**
     * Looks up both text views once per inflated row, so binding only has to set the text.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder
    {
        private TextView subjectName,subName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectName=itemView.findViewById(R.id.subjectname);
            subName=itemView.findViewById(R.id.sub);
        }
    }
}
