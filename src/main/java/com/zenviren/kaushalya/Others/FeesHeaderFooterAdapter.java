/*
 * Shows pending fee entries in a RecyclerView, followed by a single footer row. getItemCount
 * reports one more than the data size, getItemViewType maps the last position to the footer, and
 * onCreateViewHolder inflates the row or footer layout by that type. Binding an item writes the
 * fee type name, pending amount and end date. Binding the footer attaches a pay-button listener
 * that shows a toast and reads the amount field of the most recently bound item holder.
 */
package com.zenviren.kaushalya.Others;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.EditModel;
import com.zenviren.kaushalya.Models.FeesPendingDataModel;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;
import java.util.List;

public class FeesHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any view type other than these two makes onCreateViewHolder return null; getItemViewType
     * only ever returns these two.
     */
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 1;
    /**
     * Most recently bound item holder, replaced on every item bind; the footer's click handler
     * reads it, so it may point at whichever row was bound last, not a chosen one.
     */
    ItemViewHolder itemViewHolder;
    private List<String> list = new ArrayList<String>();
    private String no;
    private Context context;
    private List<FeesPendingDataModel> stringArrayList;
    ArrayList<EditModel> editModelArrayList = new ArrayList<EditModel>();

    public FeesHeaderFooterAdapter(Context context, List<FeesPendingDataModel> stringArrayList) {
        this.context = context;
        this.stringArrayList = stringArrayList;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pending_fees_temp_layout, viewGroup, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_layout_fees, viewGroup, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    /**
     * Valid only for positions below the data size; the footer position would be out of range,
     * which is why onBindViewHolder checks the holder type first.
     */
    private FeesPendingDataModel getItem(int position) {
        return stringArrayList.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.first_payAmount_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast shows the footer's position, which equals the data size; with 3
                    // entries it ends in "3".
                    Toast.makeText(context, "You clicked at Footer View" + position, Toast.LENGTH_SHORT).show();
                    if (itemViewHolder != null && itemViewHolder.amountNumber != null) {
                        String numberStr = itemViewHolder.amountNumber.getText().toString();
                    }

                }
            });
        } else if (holder instanceof ItemViewHolder) {
            itemViewHolder = (ItemViewHolder) holder;
            FeesPendingDataModel model = getItem(position);
            itemViewHolder.term.setText(model.getFee_type_name());
            // Both branches show the amount; a zero amount also hides the amountNumber field when
            // the holder has one.
            if (model.getPending_amount() != 0) {
                itemViewHolder.amount.setText(String.valueOf(model.getPending_amount()));
            } else {
                itemViewHolder.amount.setText(String.valueOf(model.getPending_amount()));
                if (itemViewHolder.amountNumber != null) {
                    itemViewHolder.amountNumber.setVisibility(View.GONE);
                }
            }

            itemViewHolder.date.setText(model.getEnd_date());
        }
        if (no != null) {
            list.add(no);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * The footer sits right after the last entry: with 3 entries, positions 0 to 2 are items and 3
     * is the footer; an empty list shows only the footer, at position 0.
     */
    private boolean isPositionFooter(int position) {
        return position == stringArrayList.size();
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row.
        return stringArrayList.size() + 1;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView term, amount, date;
        EditText amountNumber;
        private Button payAmount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            term = (TextView) itemView.findViewById(R.id.term);
            amount = (TextView) itemView.findViewById(R.id.amountText);
            date = (TextView) itemView.findViewById(R.id.date);

            payAmount = (Button) itemView.findViewById(R.id.payAmount);
        }


    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        Button first_payAmount_Button;
        private TextView first_totalamount_Text;

        public FooterViewHolder(View itemView) {
            super(itemView);
            first_payAmount_Button = (Button) itemView.findViewById(R.id.first_payAmount_Button);
            first_totalamount_Text = (TextView) itemView.findViewById(R.id.first_totalamount_Text);

        }

    }
}
