/*
 * Shows a three-wheel picker for province, city and district, backed by the ZoneData arrays and
 * anchored at the bottom of the window. onCreate inflates the layout, binds the views in initView
 * and then wires listeners and the start position in initListener. The three change listeners
 * refill the dependent wheels and write selectedAddress and selectedIndices back into this dialog.
 * dismiss() only starts an exit animation; dismissWithoutAnimation is the path to Dialog's own
 * dismiss.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;

import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.callback.function.SelectAddressCallBack;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.widget.selectzoneutils.ProvinceAdapter;
import com.lanteza.game.widget.selectzoneutils.WheelView;
import com.rennotia.fixpatch.AntilazyLoad;

public class CityPickerDialog extends BaseTransparentDialog {

    private View contentView;
    //滚轮自定义控件
    WheelView provinceWheel;
    /**
     * The wheels are package-private so that the change listeners can read their positions and
     * refill them.
     */
    WheelView cityWheel;
    WheelView districtWheel;
    //确定、取消按钮
    private Button confirmButton, cancelButton;
    /**
     * These hold the same references as ZoneData.cities and ZoneData.districts, set in initView
     * and indexed [province][city] and [province][city][district].
     */
    String[][] cityData;
    String[][][] districtData;

    /**
     * selectedAddress holds names joined as "province-city-district"; selectedIndices holds the
     * matching positions, for example "2-5-0".
     */
    String selectedAddress;
    String selectedIndices;

    String confirmedIndices;

    /**
     * initialIndices is expected in the form "p-c-d" with integer positions; it is parsed in
     * initListener, not in the constructor.
     */
    private String initialIndices;

    SelectAddressCallBack mSelectAddressCallBack;

    public CityPickerDialog(Context context, String currentIndices, SelectAddressCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        mSelectAddressCallBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initialIndices = currentIndices;
    }

    /**
     * Builds a new adapter over the cities of one province, sets it on the city wheel and moves
     * that wheel to its first item. The district wheel is not touched here.
     */
    final void updateCityItems(WheelView cityWheel, String[][] cityData, int position) {
        com.lanteza.game.widget.selectzoneutils.ArrayWheelAdapter cityAdapter = new com.lanteza.game.widget.selectzoneutils.ArrayWheelAdapter(getContext(), cityData[position]);
        cityAdapter.setTextSize(18);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
    }

    /**
     * Works like updateCityItems, but over districtData[provinceIndex][cityIndex], and resets the
     * district wheel to item 0.
     */
    final void updateDistrictItems(WheelView districtWheel, String[][][] districtData, int provinceIndex, int cityIndex) {
        com.lanteza.game.widget.selectzoneutils.ArrayWheelAdapter districtAdapter = new com.lanteza.game.widget.selectzoneutils.ArrayWheelAdapter(getContext(), districtData[provinceIndex][cityIndex]);
        districtAdapter.setTextSize(18);
        districtWheel.setViewAdapter(districtAdapter);
        districtWheel.setCurrentItem(0);
    }

    /**
     * dismiss() is overridden to animate, so this method is the only shown way to reach
     * Dialog.dismiss directly.
     */
    final void dismissWithoutAnimation() {
        super.dismiss();
    }

    private void initListener() {
        // The listeners are added before the start positions are set below.
        provinceWheel.addChangingListener(new ProvinceChangeListener(this));
        cityWheel.addChangingListener(new CityChangeListener(this));
        districtWheel.addChangingListener(new DistrictChangeListener(this));

        // A null or empty value falls back to "1-1-1". The string must have three integer parts,
        // or parseInt or the array access throws.
        initialIndices = TextUtils.isEmpty(initialIndices) ? "1-1-1" : initialIndices;
        String[] indices = initialIndices.split("-");

        // A province index of 0 discards the given value and puts all three wheels on 1. For
        // example, "0-4-2" becomes 1, 1, 1.
        if (Integer.parseInt(indices[0]) == 0) {
            provinceWheel.setCurrentItem(1);
            cityWheel.setCurrentItem(1);
            districtWheel.setCurrentItem(1);
        } else if (Integer.parseInt(indices[1]) == 0) {
            provinceWheel.setCurrentItem(Integer.parseInt(indices[0]));
            cityWheel.setCurrentItem(1);
            districtWheel.setCurrentItem(Integer.parseInt(indices[2]));
        } else {
            provinceWheel.setCurrentItem(Integer.parseInt(indices[0]));
            cityWheel.setCurrentItem(Integer.parseInt(indices[1]));
            districtWheel.setCurrentItem(Integer.parseInt(indices[2]));
        }

        // The buttons exist only after initView, so this must run after it.
        confirmButton.setOnClickListener(new AddressConfirmListener(this));
        cancelButton.setOnClickListener(new AddressCancelListener(this));
    }

    private void initView() {

        confirmButton = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "btn_confirm");
        cancelButton = (Button) ReflectResource.getInstance(mContext).findViewByName(contentView, "btn_cancel");

        //滚轮自定义控件
        provinceWheel =  (WheelView) ReflectResource.getInstance(mContext).findViewByName(contentView, "wheelcity_country");
        // The province wheel shows 3 rows and the city and district wheels show 5. Only the
        // province wheel gets an adapter here; the other two get theirs from updateCityItems and
        // updateDistrictItems.
        provinceWheel.setVisibleItems(3);
        provinceWheel.setViewAdapter(new ProvinceAdapter(getContext()));

        cityData = com.lanteza.game.widget.selectzoneutils.ZoneData.cities;
        districtData = com.lanteza.game.widget.selectzoneutils.ZoneData.districts;

        cityWheel =  (WheelView) ReflectResource.getInstance(mContext).findViewByName(contentView, "wheelcity_city");
        cityWheel.setVisibleItems(5);

        districtWheel =  (WheelView) ReflectResource.getInstance(mContext).findViewByName(contentView, "wheelcity_ccity");
        districtWheel.setVisibleItems(5);
    }

    @Override
    public void dismiss() {
        // This does not call super.dismiss(). The window stays open until
        // AddressDismissAnimationListener reacts to the out animation.
        Animation animation = ReflectResource.getInstance(mContext).loadAnimation(mContext, "lanteza_anim_photo_dialog_out");
        animation.setAnimationListener(new AddressDismissAnimationListener(this));
        contentView.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up by resource name on this inflated view, so initView must follow the
        // inflate.
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_wheelcity_cities");
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // initListener needs the wheels and buttons bound by initView, so the order of these two
        // calls matters.
        initView();
        initListener();
    }

    @Override
    public void show() {
        super.show();
        // The in animation is attached after super.show(), once the content is in a showing
        // window.
        contentView.setAnimation(ReflectResource.getInstance(mContext).loadAnimation(mContext, "lanteza_anim_photo_dialog_in"));
        Window window = getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // x = 0 and y = the display height in pixels push the window toward the bottom edge, at
        // full width and content height.
        params.y = window.getWindowManager().getDefaultDisplay().getHeight();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The changed params are passed to onWindowAttributesChanged so that they apply to the
        // window that is already showing.
        onWindowAttributesChanged(params);
        // A touch outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

}
