/*
 * Runs the profile editing screen. It takes a PersonalInfo from the launching intent, fills the
 * form with it and lets the user pick a birthday, a region and a new avatar through DialogManager
 * dialogs, each of which writes back into that same object. onCreate chooses one of two layouts by
 * checking whether the app's package name starts with a value read from an asset properties file.
 * Saving validates the inputs first. If a new avatar bitmap exists, it is uploaded and the upload
 * callback then starts the profile update; otherwise the update starts at once. On success the
 * update callback hands the info to DialogManager and closes the screen.
 */
package com.lanteza.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanteza.game.base.BaseActivity;
import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.account.PersonalInfoTask;
import com.lanteza.game.account.PhotoUploadTask;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.callback.function.ChoosePhotoFromCallBack;
import com.lanteza.game.callback.function.SelectAddressCallBack;
import com.lanteza.game.callback.function.SelectDataCallBack;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.image.AsyncImageLoader;
import com.lanteza.game.image.ImageTaskOrder;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.AppUtil;
import com.lanteza.game.util.DensityUtil;
import com.lanteza.game.util.PhotoUtil;
import com.lanteza.game.util.ToastUtil;
import com.lanteza.game.widget.CircleImageView;
import com.lanteza.game.widget.plugin.SDKEditText;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

/**
 * Every form widget is looked up under either the plain or the "editInfo_"-prefixed names,
 * depending on isSpecialPackageName, so the rest of the class works the same with either layout.
 */
public class PersonalIofoEditActivity extends BaseActivity implements OnClickListener {

	private ImageView imgBack;
	private TextView tvTitle;
	private View contentView;
	/**
	 * Cropped avatar from the last successful crop. Null means no new avatar, so saveUserInfo
	 * skips the upload step; onDestroy recycles it.
	 */
	private Bitmap head;
	private AsyncImageLoader mImageLoader;
	/**
	 * The one shared model: the dialog callbacks and saveUserInfo write into it, and the same
	 * instance is sent to the update task and then to DialogManager.
	 */
	PersonalInfo mPersonalInfo;

	private CircleImageView ivHead;
	private EditText etNick;
	TextView tvBirthday, tvAddress;
	private EditText etPhone;
	private EditText etEmail;
	private EditText etAddress;
	private Button btnSave;

	private EditText etName;

	private SelectDataCallBack mSelectDataCallBack;
	private SelectAddressCallBack mSelectAddressCallBack;
	private ChoosePhotoFromCallBack mChoosePhotoFromCallBack;

	private RelativeLayout myHeadLayout;
	private LinearLayout addressLayout;

	private LinearLayout birthdayLayout;

	private LinearLayout layoutNick;

	private LinearLayout layoutName;

	/**
	 * Request code that onRequestPermissionsResult answers by opening the camera when the first
	 * result is granted.
	 */
	public static final int CAMERA_OK = 1001;

	private File file;

	/**
	 * Set by selectCamera or selectPickPhoto to a new cache file, passed as the crop target, then
	 * read in the crop result case to load the bitmap; after a camera shot it is replaced by what
	 * PhotoUtil.cameraCrop returns.
	 */
	private String takePhotoSavePath;

	private PhotoUploadTask mUploadHeadControl;
	private ActionCallBack uploadHeadCallBack;
	String headUrl;

	PersonalInfoTask mUpdateUserInfoControl;
	ActionCallBack updateUserInfoCallBack;
	/**
	 * Stays false unless the properties check in onCreate succeeds, so any failure there falls
	 * back to the default layout and view names.
	 */
	private boolean isSpecialPackageName=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the asset or its key is missing, the exception is caught and printed, leaving
		// isSpecialPackageName false; for example, key value "com.a" and package "com.a.b" give
		// true.
		String packageName=this.getPackageName();
		try {
			Properties properties=new Properties();
			InputStream in = getResources().getAssets().open("lantezaSwitch.ini");
			properties.load(in);
			in.close();
			if (packageName.startsWith(properties.get("WscsPackageName").toString())){
				isSpecialPackageName=true;
			}else {
				isSpecialPackageName=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (isSpecialPackageName){
			contentView = ReflectResource.getInstance(this).inflateLayout("lanteza_activity_personal_info_edit_2");
		}else {
			contentView = ReflectResource.getInstance(this).inflateLayout("lanteza_activity_personal_info_edit");
		}

		setContentView(contentView);

		// initData must come before initView, because initView reads mPersonalInfo and
		// mImageLoader; initListener must come after initView, because it attaches to the views
		// found there.
		initData();
		initView();
		initCallBack();
		initListener();
	}

	private void initCallBack() {

		mSelectDataCallBack = new SelectDataCallBack() {

			@Override
			public void onSelectDataResult(String date) {
				tvBirthday.setText(date);

				// The picked date goes both to the label and to the model, so the next date dialog
				// opens on it.
				mPersonalInfo.setBirthday(date);
			}
		};

		// 选择地区
		mSelectAddressCallBack = new SelectAddressCallBack() {

			@Override
			public void onSelectAddressResult(String address, String cityiId) {
				tvAddress.setText(address);
				mPersonalInfo.setTvAddress(address);

				// An empty id is stored as "1-1-1", so after any selection the model never holds
				// an empty id for the next showAddressDialog call.
				if (TextUtils.isEmpty(cityiId)) {

					mPersonalInfo.setCityiId("1-1-1");
				} else {

					mPersonalInfo.setCityiId(cityiId);

				}
				if (address != null) {
					// The address is expected as three dash-separated parts, e.g. "A-B-C" becomes
					// province A, city B, zone C; initView joins them back with the same
					// separator.
					String[] parts = address.split("-");

					mPersonalInfo.setProvince(parts[0]);
					mPersonalInfo.setCity(parts[1]);
					mPersonalInfo.setZone(parts[2]);
				}

			}
		};

		// 选择头像来源：相机或相册
		mChoosePhotoFromCallBack = new ChoosePhotoFromCallBack() {

			@Override
			public void onChooseResult(boolean fromCamera) {
				if (fromCamera) {
					selectCamera();
				} else {
					selectPickPhoto();
				}

			}
		};

		// 上传头像结果
		uploadHeadCallBack = new ActionCallBack() {

			@Override
			public void onActionResult(int resultCode, Object data) {
				// Only success continues: the returned URL is stored in the model before the
				// profile update is chained, so the update carries the new avatar URL.
				if (resultCode == 1) {//上传头像成功

					headUrl = (String) data;

					mPersonalInfo.setImageUrl((String) data);

					// Any earlier update task is cancelled before a new one is created, so at most
					// one is held in mUpdateUserInfoControl.
					if (mUpdateUserInfoControl != null) {
						mUpdateUserInfoControl.cancelTask();
					}

					mUpdateUserInfoControl = new PersonalInfoTask(PersonalIofoEditActivity.this);
					mUpdateUserInfoControl.updatePersonalInfo(LoginManager.getUserInfo().getUserName(),
							mPersonalInfo, updateUserInfoCallBack);

				}

			}
		};
		// 保存个人信息结果
		updateUserInfoCallBack = new ActionCallBack() {

			@Override
			public void onActionResult(int resultCode, Object data) {
				// The loading dialog shown in saveUserInfo is dismissed on every result, but the
				// screen is only closed and the info handed on when resultCode is 1.
				DialogManager.getInstance().dismissLoading();
				if (resultCode == 1) {

					DialogManager.getInstance().updatePersonalInfo(mPersonalInfo);

					finish();
				}

			}
		};

	}

	private void initData() {
		mImageLoader = AsyncImageLoader.create(3, ImageTaskOrder.LIFO);
		// The model comes from the intent extra "user_info"; initView and every callback assume it
		// is present.
		mPersonalInfo = (PersonalInfo) getIntent().getSerializableExtra("user_info");

	}

	private void initListener() {
		imgBack.setOnClickListener(this);
		myHeadLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		// Region selection listens on tvAddress itself rather than addressLayout, and onClick
		// compares against tvAddress's id to match.
		tvAddress.setOnClickListener(this);
		btnSave.setOnClickListener(this);
	}

	private void initView() {
		imgBack = (ImageView) ReflectResource.getInstance(this).findViewByName(contentView, "win_back");
		tvTitle = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "win_title");
		tvTitle.setText("个人信息");
		imgBack.setVisibility(View.VISIBLE);
		// The alternate layout provides empty containers for nickname and real name, so two
		// SDKEditText fields are built here. A width of 0 with weight 1 lets each one fill what is
		// left of its row, with a 30dp right margin.
		if (isSpecialPackageName){
			ivHead = (CircleImageView) ReflectResource.getInstance(this).findViewByName(contentView, "editInfo_iv_head");
			myHeadLayout = (RelativeLayout) ReflectResource.getInstance(this).findViewByName(contentView, "editInfo_rl_my_head");
			addressLayout = (LinearLayout) ReflectResource.getInstance(this).findViewByName(contentView, "editInfo_ll_address");
			birthdayLayout = (LinearLayout) ReflectResource.getInstance(this).findViewByName(contentView, "editInfo_ll_birthday");
			tvBirthday = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "editInfo_tv_birthday");
			tvAddress = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "editInfo_tv_address");
			etAddress = (EditText) ReflectResource.getInstance(this).findViewByName(contentView, "editInfo_et_address");
			etPhone = (EditText) ReflectResource.getInstance(this).findViewByName(contentView, "editInfo_et_phone");
			etEmail = (EditText) ReflectResource.getInstance(this).findViewByName(contentView, "editInfo_et_email");
			btnSave = (Button) ReflectResource.getInstance(this).findViewByName(contentView, "editInfo_btn_save");

			layoutNick = (LinearLayout) ReflectResource.getInstance(this).findViewByName(contentView, "layout_nick");
			layoutName = (LinearLayout) ReflectResource.getInstance(this).findViewByName(contentView, "layout_xingming");

			etNick = new SDKEditText(PersonalIofoEditActivity.this);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
			params.rightMargin= DensityUtil.dip2px(PersonalIofoEditActivity.this,30.0f);
			etNick.setLayoutParams(params);
			etNick.setBackgroundDrawable(null);
			etNick.setHint("请输入昵称");
			etNick.setPadding(0,DensityUtil.dip2px(PersonalIofoEditActivity.this,15),0,DensityUtil.dip2px(PersonalIofoEditActivity.this,15));
			etNick.setSingleLine(true);
			etNick.setHintTextColor(Color.parseColor("#737372"));
			etNick.setTextSize(13);
			etNick.setGravity(Gravity.RIGHT);

			etName = new SDKEditText(PersonalIofoEditActivity.this);

			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
			params2.rightMargin= DensityUtil.dip2px(PersonalIofoEditActivity.this,30.0f);
			etName.setLayoutParams(params2);
			etName.setBackgroundDrawable(null);
			etName.setHint("请输入昵称");
			etName.setPadding(0,DensityUtil.dip2px(PersonalIofoEditActivity.this,15),0,DensityUtil.dip2px(PersonalIofoEditActivity.this,15));
			etName.setSingleLine(true);
			etName.setHintTextColor(Color.parseColor("#737372"));
			etName.setTextSize(13);
			etName.setGravity(Gravity.RIGHT);

			Log.e("WLGame:", "contentView:" + contentView);
			Log.e("WLGame:", "imgBack:" + imgBack);
			Log.e("WLGame:", "tvTitle:" + tvTitle);
			Log.e("WLGame:", "ivHead:" + ivHead);
			Log.e("WLGame:", "myHeadLayout:" + myHeadLayout);
			Log.e("WLGame:", "addressLayout:" + addressLayout);
			Log.e("WLGame:", "etNick:" + etNick);
			Log.e("WLGame:", "birthdayLayout:" + birthdayLayout);
			Log.e("WLGame:", "tvBirthday:" + tvBirthday);
			Log.e("WLGame:", "tvAddress:" + tvAddress);
			Log.e("WLGame:", "etAddress:" + etAddress);
			Log.e("WLGame:", "etPhone:" + etPhone);
			Log.e("WLGame:", "etName:" + etName);
			Log.e("WLGame:", "etEmail:" + etEmail);
			Log.e("WLGame:", "btnSave:" + btnSave);
			Log.e("WLGame:", "layoutNick:" + layoutNick);
			Log.e("WLGame:", "layoutName:" + layoutName);
			Log.e("WLGame:", "------------------------------");
			Log.e("WLGame:", "---------            ---------");
			Log.e("WLGame:", "------------------------------");

			// The code-built fields are attached only after their layout params are set, so they
			// take the weighted width inside their containers.
			layoutNick.addView(etNick);
			layoutName.addView(etName);
		}else {
			ivHead = (CircleImageView) ReflectResource.getInstance(this).findViewByName(contentView, "iv_head");
			myHeadLayout = (RelativeLayout) ReflectResource.getInstance(this).findViewByName(contentView, "rl_my_head");
			addressLayout = (LinearLayout) ReflectResource.getInstance(this).findViewByName(contentView, "ll_address");
			birthdayLayout = (LinearLayout) ReflectResource.getInstance(this).findViewByName(contentView, "ll_birthday");
			tvBirthday = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "tv_birthday");
			tvAddress = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "tv_address");
			etAddress = (EditText) ReflectResource.getInstance(this).findViewByName(contentView, "et_address");
			etPhone = (EditText) ReflectResource.getInstance(this).findViewByName(contentView, "et_phone");
			etEmail = (EditText) ReflectResource.getInstance(this).findViewByName(contentView, "et_email");
			btnSave = (Button) ReflectResource.getInstance(this).findViewByName(contentView, "btn_save");

			etNick = (EditText) ReflectResource.getInstance(this).findViewByName(contentView, "et_nick");

			etName = (EditText) ReflectResource.getInstance(this).findViewByName(contentView, "et_name");
		}

		// The default drawable shows at once, and the image loader then replaces it with the image
		// at the stored URL.
		ivHead.setImageDrawable(
				ReflectResource.getInstance(this).getDrawable("lanteza_personal_default_img"));
		mImageLoader.display(mPersonalInfo.getImageUrl(), ivHead,true);

		etNick.setText(mPersonalInfo.getUserIName());
		String date = mPersonalInfo.getBirthday();
		// "1999-9-9" is shown only in the label; the model's birthday stays empty until a date is
		// picked, and the date dialog is given that empty value.
		date = TextUtils.isEmpty(date) ? "1999-9-9" : date;
		tvBirthday.setText(date);
		etAddress.setText(mPersonalInfo.getAddress());
		etPhone.setText(mPersonalInfo.getPhone());

		etName.setText(mPersonalInfo.getRealName());
		etEmail.setText(mPersonalInfo.getEmail());

		// 添加地区
		String province = mPersonalInfo.getProvince();
		String city = mPersonalInfo.getCity();
		String zone = mPersonalInfo.getZone();

		// If any region part is missing, the stored display string is shown instead; otherwise the
		// parts are joined, e.g. "A", "B", "C" become "A-B-C".
		if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(zone)){
			tvAddress.setText(mPersonalInfo.getTvAddress());
		}else {
			String address  = province + "-" + city + "-"+zone;
			tvAddress.setText(address);
		}

	}

	/**
	 * Checks run in order (nickname, real name, phone, email), and the first failure shows a toast
	 * and returns before the model is touched. The free-text address is not checked.
	 */
	private void saveUserInfo() {
		String nickStr = etNick.getText().toString();
		String nameStr = etName.getText().toString();
		String phoneStr = etPhone.getText().toString();
		String addressStr = etAddress.getText().toString();
		String emailStr = etEmail.getText().toString();

		if (TextUtils.isEmpty(nickStr)) {
			ToastUtil.show("昵称不得为空", this);
			return;
		}

		// Only the plain space character is rejected; other whitespace passes.
		if (nickStr.indexOf(" ") != -1) {
			ToastUtil.show("昵称不得含有空格", this);
			return;

		}

		if (TextUtils.isEmpty(nameStr)) {
			ToastUtil.show("真实姓名不得为空", this);
			return;
		}
		if (nameStr.indexOf(" ") != -1) {
			ToastUtil.show("真实姓名不得含有空格", this);
			return;

		}

		if (!InputValidator.isPhone(phoneStr)) {
			ToastUtil.show("请输入正确的手机号", this);
			return;
		}
		if (!InputValidator.isEmail(emailStr)) {
			ToastUtil.show("请输入正确的邮箱地址", this);
			return;
		}

		// The model is written only after every check passes; the loading dialog stays up until
		// updateUserInfoCallBack dismisses it.
		DialogManager.getInstance().showLoadingDialog(this, "保存中...");
		mPersonalInfo.setUserIName(nickStr);
		mPersonalInfo.setAddress(addressStr);
		mPersonalInfo.setRealName(nameStr);
		mPersonalInfo.setPhone(phoneStr);
		mPersonalInfo.setEmail(emailStr);

		// With no new avatar the update goes straight out; otherwise uploadHeadCallBack starts the
		// update once the upload succeeds.
		if (head == null) {
			if (mUpdateUserInfoControl != null) {
				mUpdateUserInfoControl.cancelTask();
			}

			mUpdateUserInfoControl = new PersonalInfoTask(PersonalIofoEditActivity.this);
			mUpdateUserInfoControl.updatePersonalInfo(LoginManager.getUserInfo().getUserName(), mPersonalInfo,
					updateUserInfoCallBack);
		} else {// 有新头像，先上传头像
			if (mUploadHeadControl != null) {
				mUploadHeadControl.cancelTask();
			}
			mUploadHeadControl = new PhotoUploadTask(PersonalIofoEditActivity.this);
			mUploadHeadControl.uploadPhoto(head, uploadHeadCallBack);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick, shot or crop leaves head and the avatar image unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// A gallery result (request 1) is cropped into takePhotoSavePath, and the crop
				// returns under request 100.
				case 1:
					//相册选择照片
					Intent intent = PhotoUtil.buildCropIntent(data.getData(), takePhotoSavePath, 200, 200, 200, 200);
					startActivityForResult(intent, 100);
					break;
				// A camera result (request 2) is cropped through PhotoUtil with request 100; its
				// returned path replaces takePhotoSavePath, which case 100 then reads.
				case 2:
					//拍照返回
					takePhotoSavePath = PhotoUtil.cameraCrop(PersonalIofoEditActivity.this,
							100, takePhotoSavePath, 200, 200, 1, true);
					break;
				// The cropped file is decoded with bounds of 1000 by 1000 and kept in head, which
				// both marks a pending upload and supplies the preview.
				case 100:
					//切图返回
					head = PhotoUtil.loadBitmap(new File(takePhotoSavePath), 1000, 1000);
					ivHead.setImageBitmap(head);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by view id and checked in this order, so only the first matching
		// branch runs.
		int id = v.getId();
		if (id == imgBack.getId()) {
			finish();
		} else if (id == myHeadLayout.getId()) {
			// 选择头像
			DialogManager.getInstance().showChoosePhotoDialog(this, mChoosePhotoFromCallBack);
		} else if (id == birthdayLayout.getId()) {
			// 选择生日
			DialogManager.getInstance().showDataDialog(this, mPersonalInfo.getBirthday(), mSelectDataCallBack);
		} else if (id == tvAddress.getId()) {
			// 选择地区
			String cityiId = mPersonalInfo.getCityiId();
			DialogManager.getInstance().showAddressDialog(this, cityiId, mSelectAddressCallBack);
		} else if (id == btnSave.getId()) {
			// 保存
			saveUserInfo();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mUploadHeadControl != null) {
			mUploadHeadControl.cancelTask();
		}
		if (mUpdateUserInfoControl != null) {
			mUpdateUserInfoControl.cancelTask();
		}
		if (head != null && !head.isRecycled()) {
			head.recycle();
			head = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back sets RESULT_CANCELED and finishes, even while a save is running; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {
			case CAMERA_OK:
				// On grant the choose-photo dialog is closed before the camera opens; a denial or
				// an empty result only shows a toast.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					DialogManager.getInstance().dismissChoosePhoto();
					selectCamera();
				} else {
					ToastUtil.show("相机权限未开启，请手动打开相机权限", PersonalIofoEditActivity.this );
				}
				break;

			default:
				break;
		}
	}

	public void selectCamera() {
		// Each shot gets a new cache file named by the current time in milliseconds; its path is
		// kept for the crop step, and request code 2 matches the camera case in onActivityResult.
		file = new File(AppUtil.getPicCacheDir(), System.currentTimeMillis() + ".jpg");
		takePhotoSavePath = file.getAbsolutePath();
		PhotoUtil.openCamera(PersonalIofoEditActivity.this, 2, file);
	}

	public void selectPickPhoto() {
		// Same file setup as selectCamera, but the gallery is opened with request code 1, which
		// leads to the crop case in onActivityResult.
		file = new File(AppUtil.getPicCacheDir(), System.currentTimeMillis() + ".jpg");
		takePhotoSavePath = file.getAbsolutePath();
		PhotoUtil.openGallery(PersonalIofoEditActivity.this, 1, file);
	}

}
