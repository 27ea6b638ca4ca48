/*
 * Bottom date-picker dialog: it fills a TimePickerWheel from a date text, and its confirm and
 * cancel buttons go through TimeConfirmListener and TimeCancelListener to DialogManager. Closing
 * is animated: dismiss only starts an out animation, and TimeDismissAnimationListener calls
 * dismissDirectly when that animation ends to close the dialog.
 */
package com.lanteza.game.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;

import com.lanteza.game.base.BaseTransparentDialog;
import com.lanteza.game.callback.function.SelectDataCallBack;
import com.lanteza.game.resource.ResourceUtil;
import com.lanteza.game.util.ContextUtil;
import com.lanteza.game.widget.selecttimeutils.ScreenInfo;
import com.lanteza.game.widget.selecttimeutils.TimePickerWheel;
import com.rennotia.fixpatch.AntilazyLoad;

public class SelectTimeDialog extends BaseTransparentDialog{

	private View contentView;
	private String dateText;
	private Button cancelButton;
	private Button confirmButton;

	SelectDataCallBack mSelectDataCallBack; 

	 TimePickerWheel timePicker;
	
	public SelectTimeDialog(Context context,String dateText,SelectDataCallBack mSelectDataCallBack ) {
		super(context);
		// 供 fixpatch 热修复使用的类引用
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.dateText=dateText;
		this.mSelectDataCallBack=mSelectDataCallBack;
	}
	/**
	 * Skips the animated dismiss override; it is called when the out animation ends.
	 */
	final void dismissDirectly(){
		super.dismiss();
	}
	
	private void initListener(){
		confirmButton.setOnClickListener(new TimeConfirmListener(this));
		cancelButton.setOnClickListener(new TimeCancelListener(this));
	}
	private void initView(){
		confirmButton=(Button) ResourceUtil.getInstance(mContext).findViewByName(contentView,"btn_confirm");
		cancelButton=(Button) ResourceUtil.getInstance(mContext).findViewByName(contentView,"btn_cancel");
		
		timePicker=new TimePickerWheel(contentView, getContext());
		ScreenInfo ds=new ScreenInfo(ContextUtil.getActivity(getContext()));
		// The wheel is given the screen height of the activity behind the context.
		timePicker.screenHeight=ds.getHeight();
		if (!TextUtils.isEmpty(dateText)) {
			
			// dateText must be year, month and day joined by dashes; fewer than three parts or a
			// non-number throws. The month is lowered by one, so "2001-05-20" gives
			// initDatePicker(2001, 4, 20).
			String[] date = dateText.split("-");
			int year = Integer.parseInt(date[0]);
			int month = Integer.parseInt(date[1]);
			int day = Integer.parseInt(date[2]);
			timePicker.initDatePicker(year, month - 1, day);
		} else {
			// Empty or null text falls back to a fixed default date.
			timePicker.initDatePicker(1999, 8, 9);
		}
		
	}
	@Override
	public void dismiss() {
		Animation animation=ResourceUtil.getInstance(mContext).loadAnimation(mContext,"lanteza_anim_photo_dialog_out");
		animation.setAnimationListener(new TimeDismissAnimationListener(this));
		// super.dismiss is not called here, so the dialog stays open until the animation finishes.
		contentView.startAnimation(animation);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView=ResourceUtil.getInstance(mContext).inflateLayout("lanteza_dialog_select_timepicker");
		setContentView(contentView,new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
		initView();
		initListener();
	}
	
	

	@Override
	public void show() {
		super.show();
		
		// The in animation and window attributes are set after super.show. The attributes make the
		// window full width and as tall as its content, with a vertical offset equal to the
		// display height.
		Animation animation=ResourceUtil.getInstance(mContext).loadAnimation(mContext,"lanteza_anim_photo_dialog_in");
		contentView.setAnimation(animation);
		Window dialogWindow = getWindow();  
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  
        lp.x = 0; 
        lp.y = dialogWindow.getWindowManager().getDefaultDisplay().getHeight(); 
        lp.width = LayoutParams.MATCH_PARENT;  
        lp.height = LayoutParams.WRAP_CONTENT;  
        onWindowAttributesChanged(lp);
        // Touching outside cancels this dialog.
        setCanceledOnTouchOutside(true);
	}
	
}
