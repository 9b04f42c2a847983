package com.app.sportydy.custom.view.citypicker.util;

import com.app.sportydy.custom.view.citypicker.model.City;

import java.util.Comparator;

/**
 * Orders cities by pinyin, ignoring case; cities without pinyin go last.
 */
public class PinyinComparator implements Comparator<City> {
    @Override
    public int compare(City a, City b) {
        String pa = a.getPinyin();
        String pb = b.getPinyin();
        if (pa == null || pa.isEmpty()) return (pb == null || pb.isEmpty()) ? 0 : 1;
        if (pb == null || pb.isEmpty()) return -1;
        return pa.compareToIgnoreCase(pb);
    }
}
