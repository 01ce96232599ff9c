/*
 * Shows a list of strings in a RecyclerView, one row per string, with the row's right-hand icon
 * always hidden. Each row tag stores its position, and a tap passes that index to the
 * AdapterOnClickListener that is registered at the moment of the tap. Passing null data gives an
 * empty list.
 */
package com.belmetec.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetec.app.android.R;
import com.belmetec.app.android.listener.AdapterOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class SequenceListAdapter extends RecyclerView.Adapter<SequenceListAdapter.PatternViewHolder> {
    /**
     * The constructor keeps the caller's list reference, while refreshData swaps in its own copy,
     * so after a refresh, changes to the caller's list no longer reach the adapter.
     */
    private List<String> mData;
    private LayoutInflater mLayoutInflater;

    private AdapterOnClickListener mOnClickListener;


    public SequenceListAdapter(Context context, List<String> list) {
        this.mData = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void refreshData(List<String> data) {
        // Null input leaves an empty list, so getItemCount returns 0 instead of failing.
        this.mData = new ArrayList<>();
        if (null != data) {
            this.mData.addAll(data);
        }
        // A full refresh rebinds every row, which also rewrites each position tag.
        notifyDataSetChanged();
    }


    @Override
    public PatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_select_pattern_item, null);
        return new PatternViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PatternViewHolder holder, int position) {
        String group = mData.get(position);
        holder.mTvContent.setText(group);
        // INVISIBLE keeps the icon's space in the row, so text alignment matches rows that show an
        // icon.
        holder.mIvRight.setVisibility(View.INVISIBLE);

        // The position saved here is read back from the tag on click, so the reported index is the
        // one the row was last bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still
                // receives clicks.
                if (null != mOnClickListener) {
                    int index = (int) v.getTag();
                    mOnClickListener.onClick(index);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list, possible only if the constructor was given one, counts as zero rows.
        return null == mData ? 0 : mData.size();
    }

    public void setOnClickListener(AdapterOnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    class PatternViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvContent;
        private ImageView mIvRight;

        public PatternViewHolder(View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.id_tv_content);
            mIvRight = itemView.findViewById(R.id.id_iv_right);
        }
    }
}
