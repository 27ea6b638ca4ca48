/*
 * Feeds the province names from ZoneData.provinces to a wheel, in array order.
 */
package com.lanteza.game.widget.selectzoneutils;

import android.content.Context;

/**
 * Wheel items of ZoneData.provinces.
 */
public class ProvinceAdapter extends ArrayWheelAdapter {

    public ProvinceAdapter(Context context) {
        super(context, ZoneData.provinces);
    }
}
