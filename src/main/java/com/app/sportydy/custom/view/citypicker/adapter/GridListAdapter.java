/*
 * Binds one section's cities into grid cells that show the name and highlight the one equal to
 * selectCity. Taps go to InnerListener: the unlocated location placeholder asks to locate again,
 * and any other city reports its index and data through dismiss.
 */
package com.app.sportydy.custom.view.citypicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sportydy.R;
import com.app.sportydy.custom.view.citypicker.model.City;

import java.util.List;

public class GridListAdapter extends RecyclerView.Adapter<GridListAdapter.GridViewHolder> {
    /**
     * Matches the four-column grid set up by CityListAdapter.
     */
    public static final int SPAN_COUNT = 4;
    private Context mContext;
    private List<City> mData;
    private InnerListener mInnerListener;
    private String selectCity;

    public GridListAdapter(Context context, List<City> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setInnerListener(InnerListener mInnerListener) {
        this.mInnerListener = mInnerListener;
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, int i) {
        int pos = gridViewHolder.getAdapterPosition();
        City data = mData.get(pos);
        // A null city is left unbound.
        if (data == null) {
            return;
        }
        gridViewHolder.name.setText(data.getName());

        // The listener captures this cell's pos and data at bind time.
        gridViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 尚未定位的定位项：点击后重新定位
                if (data.isLocal() && data.getName().equals("\u672a\u5b9a\u4f4d")) {
                    if (mInnerListener != null) mInnerListener.locate();
                } else {
                    // pos is the index within this section's list, not within the whole city list.
                    if (mInnerListener != null) mInnerListener.dismiss(pos, data);
                }
            }
        });
        // Highlighted only when selectCity is non-empty and equals the name; a null or empty
        // selection highlights nothing.
        if (!TextUtils.isEmpty(selectCity) && selectCity.equals(data.getName())) {
            gridViewHolder.name.setBackgroundResource(R.drawable.corners_orange_bg);
            gridViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // Both branches set background and color, so a recycled cell never keeps an earlier
            // highlight.
            gridViewHolder.name.setBackgroundResource(R.drawable.corners_black_cccc_bg);
            gridViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }


    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_grid, viewGroup, false);
        return new GridViewHolder(itemView);
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        TextView name;

        public GridViewHolder(View itemView) {
            super(itemView);
            // The container takes the click, while name shows both the text and the highlight.
            container = itemView.findViewById(R.id.container);
            name = itemView.findViewById(R.id.name);
        }
    }
}
