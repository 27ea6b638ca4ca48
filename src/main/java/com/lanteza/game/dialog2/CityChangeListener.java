/*
 * Reacts to the city wheel of a CityPickerDialog. It refills the district wheel for the current
 * province and the new city, then rebuilds the picker's selectedAddress and selectedIndices
 * strings from the three wheels' current positions and logs the indices.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.util.Logger;
import com.lanteza.game.widget.selectzoneutils.OnWheelChangedListener;
import com.lanteza.game.widget.selectzoneutils.WheelView;
import com.rennotia.fixpatch.AntilazyLoad;

class CityChangeListener implements OnWheelChangedListener {
    final CityPickerDialog picker;

    CityChangeListener(CityPickerDialog picker) {
        this.picker = picker;
        // Boolean.FALSE unboxes to false, so this print never runs and only a class reference to
        // AntilazyLoad remains.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The district wheel is refilled before the strings are built, so they read the new
        // district list; updateDistrictItems puts that wheel back on item 0.
        this.picker.updateDistrictItems(this.picker.districtWheel, this.picker.districtData, this.picker.provinceWheel.getCurrentItem(), newValue);
        // Names are looked up by wheel position, so each position must lie inside the ZoneData
        // arrays or the lookup throws ArrayIndexOutOfBoundsException.
        this.picker.selectedAddress = com.lanteza.game.widget.selectzoneutils.ZoneData.provinces[this.picker.provinceWheel.getCurrentItem()] + "-" + com.lanteza.game.widget.selectzoneutils.ZoneData.cities[this.picker.provinceWheel.getCurrentItem()][this.picker.cityWheel.getCurrentItem()] + "-" + com.lanteza.game.widget.selectzoneutils.ZoneData.districts[this.picker.provinceWheel.getCurrentItem()][this.picker.cityWheel.getCurrentItem()][this.picker.districtWheel.getCurrentItem()];
        this.picker.selectedIndices = this.picker.provinceWheel.getCurrentItem() + "-" + this.picker.cityWheel.getCurrentItem() + "-" + this.picker.districtWheel.getCurrentItem();
        Logger.debug(this.picker.provinceWheel.getCurrentItem() + "-" + this.picker.cityWheel.getCurrentItem() + "-" + this.picker.districtWheel.getCurrentItem());
    }
}
