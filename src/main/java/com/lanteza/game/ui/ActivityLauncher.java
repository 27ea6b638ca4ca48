/*
 * Static helpers that open the pay centre, personal info edit, two payment web pages and the game
 * centre. Each puts its argument into the intent extras under a fixed key ("order_info",
 * "user_info", "html" or "url") and starts the target activity from the caller.
 */
package com.lanteza.game.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanteza.game.activity.AlipayWebActivity;
import com.lanteza.game.activity.PayCenterActivity;
import com.lanteza.game.activity.PersonalIofoEditActivity;
import com.lanteza.game.activity.WXGFWebActivity;
import com.lanteza.game.activity.YXWebGameCenterActivity;
import com.lanteza.game.bean.PayOrderInfo;
import com.lanteza.game.bean.PersonalInfo;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 活动的启动类
 */
public class ActivityLauncher {

    public ActivityLauncher() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static void startPayCenter(Activity activity, PayOrderInfo orderInfo) {
        Intent intent = new Intent(activity, PayCenterActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable, so PayOrderInfo must stay serializable for this to
        // compile.
        bundle.putSerializable("order_info", orderInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startPersonalInfoEdit(Activity activity, PersonalInfo personalInfo) {
        Intent intent = new Intent(activity, PersonalIofoEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", personalInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startWxWeb(Activity activity,String html){
        Intent intent=new Intent(activity,WXGFWebActivity.class);
        // The html string goes in unchanged; startWxWeb and startAlipayWeb differ only in the
        // activity class they open.
        intent.putExtra("html",html);
        activity.startActivity(intent);
    }

    public static void startAlipayWeb(Activity activity,String html){
        Intent intent=new Intent(activity,AlipayWebActivity.class);
        intent.putExtra("html",html);
        activity.startActivity(intent);
    }

    public static void startGameCenter(Context context, String url) {
        Intent intent = new Intent(context, YXWebGameCenterActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity
        // Context. The other launchers take an Activity and so do not set it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

}
