package com.app.sportydy.custom.view.citypicker;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sportydy.R;
import com.app.sportydy.custom.view.citypicker.adapter.CityListAdapter;
import com.app.sportydy.custom.view.citypicker.adapter.InnerListener;
import com.app.sportydy.custom.view.citypicker.adapter.OnPickListener;
import com.app.sportydy.custom.view.citypicker.adapter.decoration.TitleDecoration;
import com.app.sportydy.custom.view.citypicker.model.City;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The full-screen dialog CityPicker shows: a title bar with cancel, and the grouped city grids.
 */
public class CityPickerDialogFragment extends DialogFragment implements InnerListener {
    private LinkedHashMap<String, List<City>> cities = new LinkedHashMap<>();
    private String title;
    private String selectCity;
    private boolean enableAnim;
    private OnPickListener onPickListener;
    private CityListAdapter adapter;

    void setup(LinkedHashMap<String, List<City>> cities, String title, String selectCity,
               boolean enableAnim, OnPickListener listener) {
        if (cities != null) this.cities = cities;
        this.title = title;
        this.selectCity = selectCity;
        this.enableAnim = enableAnim;
        this.onPickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cp_dialog_city_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.tv_title);
        if (title != null) titleView.setText(title);
        view.findViewById(R.id.cp_cancel).setOnClickListener(v -> {
            dismiss();
            if (onPickListener != null) onPickListener.onCancel();
        });
        RecyclerView list = view.findViewById(R.id.cp_city_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        list.setLayoutManager(manager);
        adapter = new CityListAdapter(getContext(), cities);
        adapter.setLayoutManager(manager);
        adapter.setSelectCity(selectCity);
        adapter.setInnerListener(this);
        list.addItemDecoration(new TitleDecoration());
        list.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (enableAnim) window.setWindowAnimations(R.style.AnimBottom);
        }
    }

    void locationChanged() {
        if (adapter != null) adapter.locationChanged();
    }

    @Override
    public void dismiss(int pos, City data) {
        dismiss();
        if (onPickListener != null) onPickListener.onPick(pos, data);
    }

    @Override
    public void locate() {
        if (onPickListener != null) onPickListener.onLocate();
    }
}
