/*
 * Reacts to the district wheel of a CityPickerDialog. Unlike the province and city listeners, it
 * refills no wheel: it only rebuilds selectedAddress and selectedIndices from the three wheels'
 * current positions and logs the indices.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.util.Logger;
import com.lanteza.game.widget.selectzoneutils.OnWheelChangedListener;
import com.lanteza.game.widget.selectzoneutils.WheelView;
import com.rennotia.fixpatch.AntilazyLoad;

class DistrictChangeListener implements OnWheelChangedListener {
    final CityPickerDialog picker;

    DistrictChangeListener(CityPickerDialog picker) {
        this.picker = picker;
        // Boolean.FALSE unboxes to false, so the print is never executed.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // All three positions are read live from the wheels, not from newValue. For example,
        // positions 1, 2 and 3 give the names at provinces[1], cities[1][2] and
        // districts[1][2][3].
        this.picker.selectedAddress = com.lanteza.game.widget.selectzoneutils.ZoneData.provinces[this.picker.provinceWheel.getCurrentItem()] + "-" + com.lanteza.game.widget.selectzoneutils.ZoneData.cities[this.picker.provinceWheel.getCurrentItem()][this.picker.cityWheel.getCurrentItem()] + "-" + com.lanteza.game.widget.selectzoneutils.ZoneData.districts[this.picker.provinceWheel.getCurrentItem()][this.picker.cityWheel.getCurrentItem()][this.picker.districtWheel.getCurrentItem()];
        this.picker.selectedIndices = this.picker.provinceWheel.getCurrentItem() + "-" + this.picker.cityWheel.getCurrentItem() + "-" + this.picker.districtWheel.getCurrentItem();
        Logger.debug(this.picker.provinceWheel.getCurrentItem() + "-" + this.picker.cityWheel.getCurrentItem() + "-" + this.picker.districtWheel.getCurrentItem());
    }
}
