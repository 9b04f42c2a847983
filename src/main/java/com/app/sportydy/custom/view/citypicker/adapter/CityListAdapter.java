/*
 * Shows a city list as one row per map key, in the map's insertion order, with each row holding a
 * nested four-column grid of that key's cities. Keys double as section titles through
 * TitleCallback, which TitleDecoration reads to draw headers. scrollToSection jumps to a key, and
 * the selected city name and InnerListener are handed to each row's GridListAdapter when the row
 * is bound.
 */
package com.app.sportydy.custom.view.citypicker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sportydy.R;
import com.app.sportydy.custom.view.citypicker.adapter.decoration.GridItemDecoration;
import com.app.sportydy.custom.view.citypicker.adapter.decoration.TitleDecoration;
import com.app.sportydy.custom.view.citypicker.model.City;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.BaseViewHolder> implements TitleDecoration.TitleCallback {
    /**
     * Section key to its cities; the map size is the row count.
     */
    private LinkedHashMap<String, List<City>> mCityData;
    private Context mContext;
    /**
     * Keys copied once in map order, so row i shows the key at index i; the map must not gain keys
     * later, because getItemCount reads the map while rows resolve through this list.
     */
    private List<String> keyList;
    /**
     * Without setLayoutManager, scrollToSection finds a match but does not scroll.
     */
    private LinearLayoutManager mLayoutManager;
    private String selectCity;
    private InnerListener mInnerListener;
    /**
     * Grid adapter last bound at row 0, kept so locationChanged can refresh it.
     */
    private GridListAdapter firstAdapter;

    public CityListAdapter(Context context, LinkedHashMap<String, List<City>> data) {
        mCityData = data;
        keyList = new ArrayList<>(data.keySet());
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mCityData == null ? 0 : mCityData.size();
    }

    @Override
    public String getTitle(int position) {
        // Row title is the key uppercased, e.g. "a" gives "A".
        return keyList.get(position).toUpperCase();
    }


    /**
     * Refreshes only the row 0 grid; does nothing if row 0 has not been bound yet.
     */
    public void locationChanged() {
        if (firstAdapter != null) firstAdapter.notifyDataSetChanged();
    }

    /**
     * Lowercases the input and scrolls to the first key containing it, placing that row at the
     * top. For keys ["hot","a","b"], "B" scrolls to row 2, and "o" matches "hot" at row 0 because
     * the test is contains, not equals.
     */
    public void scrollToSection(String s) {
        if (keyList == null || keyList.isEmpty()) return;
        if (TextUtils.isEmpty(s)) return;
        for (int i = 0, size = keyList.size(); i < size; i++) {
            if (keyList.get(i).contains(s.toLowerCase()) && mLayoutManager != null) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    public void setInnerListener(InnerListener mInnerListener) {
        this.mInnerListener = mInnerListener;
    }

    public void setLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }

    /**
     * Read only at bind time, so rows already bound keep their old highlight until they are
     * rebound.
     */
    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
        int pos = holder.getAdapterPosition();
        // A fresh grid adapter is built on every bind, holding that row's city list.
        GridListAdapter adapter = new GridListAdapter(mContext, mCityData.get(keyList.get(pos)));
        if (i == 0) {
            firstAdapter = adapter;
        }
        adapter.setSelectCity(selectCity);
        // The selection and listener are set before the adapter is attached to the nested list.
        adapter.setInnerListener(mInnerListener);
        ((HotViewHolder) holder).mRecyclerView.setAdapter(adapter);

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_list_hot_city, viewGroup, false);
        // Every holder is a HotViewHolder, so the cast in onBindViewHolder holds.
        return new HotViewHolder(itemView);
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HotViewHolder extends BaseViewHolder {
        RecyclerView mRecyclerView;

        HotViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
            mRecyclerView.setHasFixedSize(true);
            // The nested grid does not scroll by itself, so the outer list handles all scrolling.
            mRecyclerView.setNestedScrollingEnabled(false);
            // Four columns, matching the span given to GridItemDecoration below.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4, GridLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            Resources resources = itemView.getContext().getResources();
            mRecyclerView.addItemDecoration(new GridItemDecoration(4, resources.getDimensionPixelSize(R.dimen.dp20)));
        }
    }

}
