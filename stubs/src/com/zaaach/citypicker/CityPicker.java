/*
 * Stand-in for com.zaaach.citypicker's CityPicker, which no registry serves: a dialog listing the
 * located city, when given, then the cities that the stand-in ticket data server knows; a tap picks
 * one. It does no locating.
 */
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    /** The cities of stubs/server/standin/data.json. */
    private static final String[] CITIES = {"长沙", "武汉", "株洲", "岳阳"};
    private final Fragment fragment;
    private boolean animation = true;
    private City locatedCity;
    private OnPickListener listener;

    private CityPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment);
    }

    public CityPicker enableAnimation(boolean enable) {
        animation = enable;
        return this;
    }

    public CityPicker setLocatedCity(City city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final List<City> cities = new ArrayList<>();
        if (locatedCity != null) {
            cities.add(locatedCity);
        }
        for (String name : CITIES) {
            cities.add(new City(name));
        }
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setItems(names, (d, which) -> listener.onPick(which, cities.get(which)))
                .setOnCancelListener(d -> listener.onCancel())
                .create();
        if (!animation) {
            dialog.getWindow().setWindowAnimations(0);
        }
        dialog.show();
    }
}
