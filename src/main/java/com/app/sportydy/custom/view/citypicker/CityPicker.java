package com.app.sportydy.custom.view.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.sportydy.custom.view.citypicker.adapter.OnPickListener;
import com.app.sportydy.custom.view.citypicker.model.City;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builder of the city picker dialog: cities grouped under keys (one titled grid per key), the
 * selected city highlighted; a pick goes to OnPickListener.onPick and closes the dialog.
 */
public class CityPicker {
    static final String TAG = "CityPicker";

    private final WeakReference<FragmentManager> fragmentManager;
    private LinkedHashMap<String, List<City>> cities;
    private String title;
    private String selectCity;
    private boolean enableAnim;
    private OnPickListener onPickListener;

    private CityPicker(FragmentManager manager) {
        this.fragmentManager = new WeakReference<>(manager);
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity.getSupportFragmentManager());
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment.getChildFragmentManager());
    }

    public CityPicker setCities(LinkedHashMap<String, List<City>> cities) {
        this.cities = cities;
        return this;
    }

    public CityPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public CityPicker setSelectCity(String selectCity) {
        this.selectCity = selectCity;
        return this;
    }

    public CityPicker enableAnimation(boolean enableAnim) {
        this.enableAnim = enableAnim;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        FragmentManager manager = fragmentManager.get();
        if (manager == null) return;
        CityPickerDialogFragment prev = (CityPickerDialogFragment) manager.findFragmentByTag(TAG);
        if (prev != null) {
            manager.beginTransaction().remove(prev).commitNow();
        }
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setup(cities, title, selectCity, enableAnim, onPickListener);
        fragment.show(manager, TAG);
    }

    /** Tells a showing picker that the location entry changed, so it redraws it. */
    public void locateComplete() {
        FragmentManager manager = fragmentManager.get();
        if (manager == null) return;
        CityPickerDialogFragment shown = (CityPickerDialogFragment) manager.findFragmentByTag(TAG);
        if (shown != null) {
            shown.locationChanged();
        }
    }
}
