package com.lanteza.game.widget.selectzoneutils;

import android.content.Context;

/**
 * Items of a WheelView from a String array, drawn at a text size in sp.
 */
public class ArrayWheelAdapter {

    private final String[] items;
    private int textSize = 18;

    public ArrayWheelAdapter(Context context, String[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        return items[index];
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }
}
