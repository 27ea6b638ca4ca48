/*
 * Shows a customer-service chat page in a WebView and answers its file-upload requests with an
 * image picked from the gallery or taken with the camera. onCreate inflates the layout and runs
 * initData, initView, initListener and fixDirPath in that order before loading the page. When the
 * page asks for a file, ReWebChromeClient calls openFileChooserCallBack, which keeps the
 * ValueCallback and shows a two-item dialog. The chosen intent is started for a result, and
 * onActivityResult turns the returned image into a file URI for the callback. Cancelling the
 * dialog or the picker answers the callback with null through onCancel.
 */
package com.lanteza.game.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.base.BaseActivity;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.util.FileUtil;
import com.lanteza.game.util.WebViewConfig;
import com.lanteza.game.widget.listener.CustomWebViewClient;
import com.lanteza.game.widget.listener.ReWebChromeClient;

import java.io.File;
import java.lang.reflect.Method;

public class MyCustomerActivity extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener,
        ReWebChromeClient.OpenFileChooserCallBack {

    private View contentView;
    private ImageView backBtn;
    private TextView tvTitle;
    private String title;
    private String url;
    private WebView wvCustomerService;
    /**
     * Last intent started for a result; kept because onActivityResult passes it, with the returned
     * data, to FileUtil.getPathFromResult.
     */
    Intent mSourceIntent;
    /**
     * Pending upload answer for the page; set in openFileChooserCallBack and cleared only in
     * onCancel.
     */
    private ValueCallback<Uri> mUploadMsg;
    private final static int REQUEST_CODE_PICK_IMAGE = 0;
    private final static int REQUEST_CODE_IMAGE_CAPTURE = 1;


    /**
     * Creates FileUtil's image directory if it is absent; the mkdirs result is not checked.
     */
    private void fixDirPath() {
        String path = FileUtil.getImageDirPath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Fixed chat address and title. This must run before initView, which shows the title, and
     * before onCreate loads the address.
     */
    private void initData() {
        url="https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM";
        title = "客服";
    }

    /**
     * Uses the views that initView finds, so it must run after initView.
     */
    private void initListener() {
        WebViewConfig.applyCustomerServiceSettings(wvCustomerService.getSettings());
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        wvCustomerService.setWebChromeClient(new ReWebChromeClient(this));
        wvCustomerService.setWebViewClient(new CustomWebViewClient());
    }

    private void initView() {
        backBtn = (ImageView) ReflectResource.getInstance(this).findViewByName(contentView, "win_back");
        tvTitle = (TextView) ReflectResource.getInstance(this).findViewByName(contentView, "win_title");
        wvCustomerService = (WebView) ReflectResource.getInstance(this).findViewByName(contentView, "wv_customer_service");
        tvTitle.setText(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick answers the page with null, as closing the options does.
        if (resultCode != Activity.RESULT_OK) {
            onCancel(null);
            return;
        }
        switch (requestCode) {
            // Both request codes follow the same path; telling a picked file from a captured photo
            // is left to getPathFromResult, which receives the source intent.
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {
                    if (null != mUploadMsg) {
                        String path = FileUtil.getPathFromResult(this, mSourceIntent, data);
                        // Only an existing file answers the callback; an empty path or a missing
                        // file sends no answer.
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                Uri uri = Uri.fromFile(new File(path));
                                mUploadMsg.onReceiveValue(uri);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen at once, as the title-bar back button does through onClick.
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != mUploadMsg) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(this).inflateLayout("lanteza_activity_customer_service");
        setContentView(contentView);
        initData();
        initView();
        initListener();
        fixDirPath();
        wvCustomerService.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause is called reflectively
        try {
            // getMethod looks up a public no-argument onPause on the runtime class; any lookup or
            // invoke failure is printed and ignored.
            Method method=wvCustomerService.getClass().getMethod("onPause");
            method.invoke(wvCustomerService,(Object []) null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.onResume is called reflectively, the counterpart of onPause
        try {
            Method method=wvCustomerService.getClass().getMethod("onResume");
            method.invoke(wvCustomerService,(Object []) null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        showOptions();
    }

    public void showOptions() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setOnCancelListener(this);

        builder.setTitle("操作");
        builder.setItems(new String[]{"选择图片", "拍照"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Item 0 picks an image; any other index captures a photo.
                if (which == 0) {
                    mSourceIntent = FileUtil.createPickImageIntent();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    mSourceIntent = FileUtil.createCaptureImageIntent();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
                }
            }
        });
        builder.show();
    }
}
