/*
 * Reacts to the province wheel of a CityPickerDialog. It refills the city wheel with the new
 * province's cities, resets that wheel to item 0, then rebuilds selectedAddress and
 * selectedIndices from the three wheels and logs the indices.
 */
package com.lanteza.game.dialog2;

import com.lanteza.game.util.Logger;
import com.lanteza.game.widget.selectzoneutils.OnWheelChangedListener;
import com.lanteza.game.widget.selectzoneutils.WheelView;
import com.rennotia.fixpatch.AntilazyLoad;

class ProvinceChangeListener implements OnWheelChangedListener {
    final CityPickerDialog picker;

    ProvinceChangeListener(CityPickerDialog picker) {
        this.picker = picker;
        // Boolean.FALSE unboxes to false, so this branch is never entered.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the new province position. For example, moving to province 4 loads cities[4]
        // onto the city wheel. The district wheel's list is left as it was.
        this.picker.updateCityItems(this.picker.cityWheel, this.picker.cityData, newValue);
        this.picker.selectedAddress = com.lanteza.game.widget.selectzoneutils.ZoneData.provinces[this.picker.provinceWheel.getCurrentItem()] + "-" + com.lanteza.game.widget.selectzoneutils.ZoneData.cities[this.picker.provinceWheel.getCurrentItem()][this.picker.cityWheel.getCurrentItem()] + "-" + com.lanteza.game.widget.selectzoneutils.ZoneData.districts[this.picker.provinceWheel.getCurrentItem()][this.picker.cityWheel.getCurrentItem()][this.picker.districtWheel.getCurrentItem()];
        // The indices are read after the city wheel is reset, so the city part here comes from the
        // refilled wheel.
        this.picker.selectedIndices = this.picker.provinceWheel.getCurrentItem() + "-" + this.picker.cityWheel.getCurrentItem() + "-" + this.picker.districtWheel.getCurrentItem();
        Logger.debug(this.picker.provinceWheel.getCurrentItem() + "-" + this.picker.cityWheel.getCurrentItem() + "-" + this.picker.districtWheel.getCurrentItem());
    }
}
