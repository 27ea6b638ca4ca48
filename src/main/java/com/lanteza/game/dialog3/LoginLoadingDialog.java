/*
 * Shows a full-screen wait dialog while a login runs. onCreate inflates a layout by name and then
 * calls initView. initView looks up its views inside that layout, starts the loading image's frame
 * animation, writes the user name into the message, and gives the two caller-supplied click
 * listeners to the switch text and the back-door button. A boolean LoginSwitch entry in an asset
 * properties file decides whether the switch text shows. The dialog cannot be cancelled, so only
 * those listeners or the caller's own dismiss close it.
 */
package com.lanteza.game.dialog3;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteza.game.base.BaseFullScreenDialog;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.util.Logger;
import com.rennotia.fixpatch.AntilazyLoad;

import java.io.InputStream;
import java.util.Properties;

/**
 *登录中的等待对话框
 *
 */
public class LoginLoadingDialog extends BaseFullScreenDialog{
    private TextView messageText;
    private Button backDoorButton;
    private ImageView loadingImage;
    private TextView switchText;
    private View.OnClickListener switchListener;
    private View.OnClickListener backDoorListener;
    private String userName;
    private View contentView;

    public LoginLoadingDialog(Context context, String userName,View.OnClickListener switchListener,View.OnClickListener backDoorListener ) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.switchListener = switchListener;
        this.backDoorListener = backDoorListener;
        this.userName = userName;
    }

    /**
     * Must run after contentView is set, because every lookup searches inside it; onCreate keeps
     * that order.
     */
    private void initView(){
        messageText = (TextView) ReflectResource.getInstance(mContext).
                findViewByName(contentView, "message_textview");
        switchText = (TextView) ReflectResource.getInstance(mContext).
                findViewByName(contentView, "switch_textview");
        loadingImage = (ImageView) ReflectResource.getInstance(mContext).
                findViewByName(contentView, "loading_img");
        backDoorButton = (Button) ReflectResource.getInstance(mContext).
                findViewByName(contentView, "button_back_door");


        // Assumes the loading_img background is an AnimationDrawable; any other drawable makes
        // this cast throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.start();

        // 读取开关配置，读取失败时默认显示
        boolean show = true;
        // Any failure here is logged and leaves show true, for example a missing asset, or a
        // missing LoginSwitch key where get returns null and toString throws. parseBoolean gives
        // true only for "true" in any letter case, so a value of "yes" or "1" hides the switch.
        try{
            Properties properties = new Properties();
            AssetManager assetManager = mContext.getResources().getAssets();
            InputStream ins = assetManager.open("lantezaSwitch.ini");
            properties.load(ins);
            ins.close();
            show = Boolean.parseBoolean(properties.get("LoginSwitch").toString());
        }catch (Exception e){
            Logger.e(e.getMessage());
        }
        if(!show){
            switchText.setVisibility(View.GONE);
        }

        // The message is the user name followed by a fixed suffix, set once when the view is
        // built.
        messageText.setText(userName + "，登陆中...");
        switchText.setOnClickListener(switchListener);
        backDoorButton.setOnClickListener(backDoorListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).inflateLayout("lanteza_dialog_logining");
        setContentView(contentView);
        initView();
    }
}
