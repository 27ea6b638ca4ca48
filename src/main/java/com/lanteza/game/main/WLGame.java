/*
 * Static entry point the game calls, in a fixed order. First the Application hooks run. Then one
 * of two init paths, initSDK or mergeInit, reads configuration, publishes it into ApiUrls static
 * fields, syncs the resource apk, persists channel data, sets isInited and reports through the
 * AuthCallBack. login refuses to run until isInited is true, and pay refuses to run until a user
 * is logged in. Every callback is parked in the CallBackManager singleton, so a later call of the
 * same kind replaces it, and the asynchronous flows reach it from there.
 */
package com.lanteza.game.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanteza.game.base.CrashHandler;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.PayOrderInfo;
import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.bean.response.DeepCreateResponse;
import com.lanteza.game.callback.AuthCallBack;
import com.lanteza.game.callback.ExitCallBack;
import com.lanteza.game.callback.LoginCallBack;
import com.lanteza.game.callback.LogoutAccountCallBack;
import com.lanteza.game.callback.PayCallBack;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.constant.DirConstants;
import com.lanteza.game.constant.FixVersionConstants;
import com.lanteza.game.constant.VersionConstants;
import com.lanteza.game.receiver.HomeKeyReceiver;
import com.lanteza.game.account.RoleInfoLoader;
import com.lanteza.game.request.CreateOrderController;
import com.lanteza.game.request.RoleSubmitController;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.storage.PrefStore;
import com.lanteza.game.ui.ActivityCache;
import com.lanteza.game.ui.ActivityLauncher;
import com.lanteza.game.ui.CallBackManager;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.ui.FloatWindowManager;
import com.lanteza.game.util.AppUtil;
import com.lanteza.game.util.DesUtil;
import com.lanteza.game.util.FileHasher;
import com.lanteza.game.util.InputValidator;
import com.lanteza.game.util.Logger;
import com.lanteza.game.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 接口类 sdk功能接口
 */
public class WLGame
{

    /**
     * Parsed from a literal, so it is always false here and appOnCreate always installs the crash
     * handler.
     */
    private static boolean DEBUG = Boolean.parseBoolean("false");

    // sdk是否初始化成功
    private static boolean isInited = false;

    public WLGame() {
        // 永不执行, 仅引用AntilazyLoad类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 程序初始化接口，在Application的attachBaseContext方法内调用
     */
    public static void appAttachBaseContext(Application application, Context base) {

    }

    /**
     * 程序初始化接口，在Application的onCreate方法内调用
     */
    public static void appOnCreate(Application application) {
        // The crash handler gets the application context rather than the Application instance
        // itself.
        if(!DEBUG){
            CrashHandler.getInstance().init(application.getApplicationContext());
        }
    }

    /**
     * 程序初始化接口，在Application的 onConfigurationChanged 方法内调用
     */
    public static void onConfigurationChanged(Application application, Configuration newConfig) {

    }

    /**
     * Keeps a copy of the resource apk at filesDir/DirConstants.resourceApkPath. With an empty or
     * null resPath the source is the bundled asset, and an existing copy survives only if its MD5
     * matches the fixed hash. Otherwise the source is the file at resPath, and an existing copy is
     * replaced when its MD5 differs from the source's. Any exception, including the one thrown for
     * a bad resPath, comes out as ResultException(0, ...), so callers handle a single failure
     * type.
     */
    private static void initResourceApk(Context context, String resPath)
            throws ResultException {

        try {
            // 如果外部资源apk路径为空 则使用默认资源, 否则使用指定路径
            if (TextUtils.isEmpty(resPath)) {

                String dstPath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                        + File.separator + DirConstants.resourceApkPath;
                final File targetApkFile = new File(dstPath);

                if (targetApkFile.exists()) {

                    String md5 = FileHasher.getFileMd5(targetApkFile);

                    // 如果值不相同 删除原文件 重新复制
                    if (!md5.equals("A204985FF9B5BA59463DA1197F7E436C")) {
                        targetApkFile.delete();
                        AppUtil.copyAsset(context, DirConstants.resourceApkName, dstPath);
                    }
                }
                // 文件不存在 直接复制
                else {
                    AppUtil.copyAsset(context, DirConstants.resourceApkName, dstPath);
                }
            } else {
                File resourceFile = new File(resPath);

                // A missing path, or one that names a directory, is rejected before anything is
                // copied; the throw is caught below and rethrown with the same message.
                if (!resourceFile.isFile() || !resourceFile.exists()) {

                    throw (new ResultException(0,
                            "平台资源包初始化异常"));
                }

                String dstPath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                        + File.separator + DirConstants.resourceApkPath;
                File dstApkFile = new File(dstPath);
                // 路径存在
                if (dstApkFile.exists()) {
                    // Both files are hashed on every init, so an unchanged apk still costs two
                    // full reads.
                    String filemd5 = FileHasher.getFileMd5(resourceFile);
                    String dstmd5 = FileHasher.getFileMd5(dstApkFile);

                    // md5值不相等
                    if (!filemd5.equals(dstmd5)) {
                        dstApkFile.delete();
                        AppUtil.copyFile(context, resPath, dstPath);
                    }
                } else
                // 文件不存在 复制
                {
                    AppUtil.copyFile(context, resPath, dstPath);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            throw (new ResultException(0, "平台资源包初始化异常"));
        }
    }


    /**
     * Reads isSpecialService from an asset properties file. A missing file, a missing key (obj is
     * null, so toString throws) or a read error is only logged and leaves the value false. The
     * result is always written to ApiUrls.specialService, so a failed read clears an earlier true.
     */
    private static void checkSpecialService(Context context){
        boolean isSpecialService=false;

        InputStream is = null;
        try{
            Properties properties = new Properties();

            is = context.getResources().getAssets().open("lantezaBackDoor.ini");

            properties.load(is);

            Object obj= properties.get("isSpecialService");
            isSpecialService= Boolean.parseBoolean(obj.toString());

        }catch(Exception ex){
            Logger.logError(ex.getMessage());
        }finally {
            // The stream is closed in finally even when load fails; an error on close is only
            // printed.
            if(is != null)     //关闭输入流
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        ApiUrls.specialService = isSpecialService;

    }

    /**
     * 初始化sdk操作 使用内部渠道号及游戏号
     *
     * @param callBack 初始化校验回调
     */
    public static void initSDK(Context context, AuthCallBack callBack) {

        // The callback is stored first so that every failure path below can reach it through
        // CallBackManager.
        CallBackManager.getInstance().setAuthCallBack(callBack);

        try {
            // 校验游戏信息
            InputStream fis = context.getResources().getAssets()
                    .open("lanteza_game.info");

            String cipherText = AppUtil.readStream(fis);

            // The game info asset holds cipher text that DesUtil turns into JSON. optString yields
            // "" for a missing Pid or PKey, so those keys never fail init on their own.
            JSONObject gameInfo = new JSONObject(DesUtil.decryptAndDecode(cipherText));
            String pid = gameInfo.optString("Pid");
            String pkey = gameInfo.optString("PKey");

            // 加载平台开关信息
            Properties properties = new Properties();
            InputStream switchStream = context.getResources().getAssets().open("lantezaSwitch.ini");
            properties.load(switchStream);
            switchStream.close();

            Object object = properties.get("Screentype");
            // Screentype, FullScreen and Switch must all be present. A missing key makes object
            // null and toString throws, and a non-numeric Screentype fails parseInt; both land in
            // the generic catch and end in onAuthFailed. parseBoolean is true only for "true",
            // ignoring case.
            int screentype = Integer.parseInt(object.toString());

            object = properties.get("FullScreen");
            boolean isFullScreen = Boolean.parseBoolean(object.toString());

            object = properties.get("Switch");
            boolean isAccountSwitchEnabled = Boolean.parseBoolean(object.toString());

            // An empty path selects the bundled-asset branch of initResourceApk.
            initResourceApk(context, "");

            //检测是否使用特殊服务
            checkSpecialService(context);

            // These assignments run only after the asset parsing and the resource copy succeed, so
            // an earlier failure leaves the previous ApiUrls values untouched.
            ApiUrls.channelId = pid;
            ApiUrls.appId = pkey;
            ApiUrls.isFullScreen = isFullScreen;
            ApiUrls.screenOrientation = screentype;
            ApiUrls.isAccountSwitchEnabled = isAccountSwitchEnabled;
            ApiUrls.PACKAGE_NAME = context.getPackageName();

            // 获取渠道信息
            Map<String, String> channelInfo = AppUtil.getChannelInfo(context);
            String thisIntroduction = channelInfo.get("introduction");
            String thisSourceId = channelInfo.get("sourceid");
            String thisOther = channelInfo.get("other");

            // 获取存储的渠道信息
            String storedIntroduction = PrefStore.getInstance(context).get(
                    "INTRODUCTION");
            String storedOther = PrefStore.getInstance(context).get(PrefStore.defaultTag);
            String storedSourceId = PrefStore.getInstance(context).get("SOURCEID");

            // 当前渠道信息为空时 使用存储的渠道信息
            if ((TextUtils.isEmpty(thisIntroduction) || thisIntroduction.equals( "0"))
                    && !(TextUtils.isEmpty(storedIntroduction) || storedIntroduction.equals( "0"))) {
                // Fallback: when the current introduction is empty or "0" and the stored one is
                // real, all three stored values replace the current ones together, keeping source
                // id and other paired with their introduction. Example: current "0" and stored
                // "abc" means the stored trio is used; current "0" and stored "" keeps the current
                // values.
                thisIntroduction = storedIntroduction;
                thisSourceId = storedSourceId;
                thisOther = storedOther;
            }

            // 存储渠道信息
            PrefStore.getInstance(context).put("SOURCEID", thisSourceId);
            // The winning values are written back on every init, so a real channel seen once
            // persists through later launches that report none.
            PrefStore.getInstance(context).put("INTRODUCTION", thisIntroduction);
            PrefStore.getInstance(context).put(PrefStore.defaultTag, thisOther);

            // 增加渠道信息
            ApiUrls.sdkChannel = thisIntroduction;
            ApiUrls.sourceId = thisSourceId;
            ApiUrls.channelName = thisOther;

        } catch (ResultException e) {
            // Both catch blocks behave alike: clear isInited, report onAuthFailed, and return
            // before the home listener is registered.
            e.printStackTrace();
            isInited=false;

            if(CallBackManager.getInstance().getAuthCallBack() != null){

                CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
            isInited=false;

            if(CallBackManager.getInstance().getAuthCallBack() != null){

                CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
            }
            return;
        }

        // The flag is set before onAuthSuccess, so a callback that calls login straight away
        // passes the isInited check.
        isInited=true;
        initHomeListener(context);
        if(CallBackManager.getInstance().getAuthCallBack() != null){

            CallBackManager.getInstance().getAuthCallBack().onAuthSuccess();
        }
    }

    /**
     * Same flow as initSDK, but the switches, Pid/PKey and channel values come from the caller's
     * map instead of the switch file and AppUtil. The resource apk path may also point at an
     * external file. The map's Pid/PKey go to sdkPid/gameId, while channelId/appId still come from
     * the encrypted asset.
     */
    public static void mergeInit(Context context, HashMap<String, String> sdkInfo, AuthCallBack callBack) {

        CallBackManager.getInstance().setAuthCallBack(callBack);

        try
        {
            // 获取开关信息
            int screentype = Integer.parseInt(sdkInfo.get("Screentype"));
            boolean isFullScreen = Boolean.parseBoolean(sdkInfo.get("FullScreen"));
            boolean isAccountSwitchEnabled = Boolean.valueOf(sdkInfo.get("Switch"));

            // 渠道号/游戏号
            String sdkPid = sdkInfo.get("Pid");
            String sdkPkey = sdkInfo.get("PKey");
            // 获取sdk版本
            String version = sdkInfo.get("Version");

            // 渠道相关信息
            String thisIntroduction = sdkInfo.get("Introduction");
            String thisSourceId = sdkInfo.get("SourceId");
            String thisOther = sdkInfo.get("Other");

            // A null or empty ResApkPath falls back to the bundled asset, because
            // TextUtils.isEmpty treats both as empty.
            initResourceApk(context, sdkInfo.get("ResApkPath"));

            //检测是否使用特殊服务
            checkSpecialService(context);

            // These two are set before the game info asset is read, so a failure after this point
            // leaves them updated while channelId and the other fields keep their old values.
            ApiUrls.sdkPid = sdkPid;
            ApiUrls.gameId = sdkPkey;

            // 校验游戏信息
            InputStream fis = context.getResources().getAssets()
                    .open("lanteza_game.info");

            String cipherText = AppUtil.readStream(fis);

            JSONObject gameInfo = new JSONObject(DesUtil.decryptAndDecode(cipherText));
            String pid = gameInfo.optString("Pid");
            String pkey = gameInfo.optString("PKey");

            ApiUrls.channelId = pid;
            ApiUrls.appId = pkey;
            ApiUrls.isFullScreen = isFullScreen;
            ApiUrls.screenOrientation = screentype;
            ApiUrls.isAccountSwitchEnabled = isAccountSwitchEnabled;
            ApiUrls.PACKAGE_NAME = context.getPackageName();

            // 获取存储的渠道信息
            String storedIntroduction = PrefStore.getInstance(context).get(
                    "INTRODUCTION");
            String storedOther = PrefStore.getInstance(context).get(PrefStore.defaultTag);
            String storedSourceId = PrefStore.getInstance(context).get("SOURCEID");

            // 当前渠道信息为空时 使用存储的渠道信息
            if ((TextUtils.isEmpty(thisIntroduction) || thisIntroduction.equals( "0"))
                    && !(TextUtils.isEmpty(storedIntroduction) || storedIntroduction.equals( "0"))) {
                // Here the map values play the role of the current channel data; no AppUtil lookup
                // is made, but the same fallback rule applies.
                thisIntroduction = storedIntroduction;
                thisSourceId = storedSourceId;
                thisOther = storedOther;
            }

            // 存储渠道信息
            PrefStore.getInstance(context).put("SOURCEID", thisSourceId);
            PrefStore.getInstance(context).put("INTRODUCTION", thisIntroduction);
            PrefStore.getInstance(context).put(PrefStore.defaultTag, thisOther);

            // 增加渠道信息
            ApiUrls.sdkChannel = thisIntroduction;
            ApiUrls.sourceId = thisSourceId;
            ApiUrls.channelName = thisOther;

        } catch (ResultException e) {
            e.printStackTrace();
            isInited=false;

            if(CallBackManager.getInstance().getAuthCallBack() != null){

                CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
            isInited=false;

            if(CallBackManager.getInstance().getAuthCallBack() != null){

                CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
            }
            return;
        }

        isInited=true;
        initHomeListener(context);
        if(CallBackManager.getInstance().getAuthCallBack() != null){

            CallBackManager.getInstance().getAuthCallBack().onAuthSuccess();
        }
    }

    /**
     * Returns the fix-patch version constant, separate from the base version that getSDKVersion
     * returns.
     */
    public static String getFixSDKVersion() {
        return FixVersionConstants.SDK_VERSION;
    }
    /**
     * 获取sdk基础版本号
     */
    public static String getSDKVersion() {
        return VersionConstants.SDK_VERSION;
    }

    /**
     * 返回当前游戏的游戏码
     *
     * @return 游戏码
     */
    public static String getPkey() {
        return ApiUrls.appId;
    }

    /**
     * 返回当前游戏的渠道码
     *
     * @return 渠道码
     */
    public static String getPid() {
        return ApiUrls.channelId;
    }

    public static boolean isInited() {
        // Reflects the last init attempt; a failed re-init turns it back to false.
        return isInited;
    }

    /**
     * 返回登陆状态
     *
     * @return boolean true表示登陆成功，false表示未登陆。
     */
    public static boolean isLogin() {
        // Logged in means LoginManager currently holds user info; no server check is made.
        return LoginManager.getCurrentUserInfo() != null;
    }

    private static void initHomeListener(Context context) {

        // The receiver is registered once per process. The getExistingInstance check stops a
        // second init from registering it twice, and using the application context keeps the
        // registration independent of any single activity.
        if (HomeKeyReceiver.getExistingInstance() == null)
        {
            HomeKeyReceiver homeKeyReceiver = HomeKeyReceiver.getInstance();
            context.getApplicationContext().registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    /**
     * 登陆接口函数
     */
    public static void login(final Activity activity, LoginCallBack callBack){
        // 校验sdk
        if (!isInited()) {

            // Before init, login only shows a toast; the callback is neither stored nor invoked.
            ToastUtil.showToast("请联系客服：示例Sdk has not auth", activity);
            return;
        }

        // Stored before the network check, so the offline failure below is reported through the
        // CallBackManager copy.
        CallBackManager.getInstance().setLoginCallBack(callBack);

        if (!InputValidator.isNetworkAvailable(activity)) {

            CallBackManager.getInstance().getLoginCallBack().onLoginFail();
            return;
        }

        // With the account switch enabled, LoginDefault decides the login path. A missing file or
        // key counts as true and leads to autoLogin. With the switch disabled, the stored account
        // is always used.
        if (ApiUrls.isAccountSwitchEnabled) {

            InputStream is = null;
            boolean isDefaultLogin = false;
            try{
                Properties properties = new Properties();
                is = activity.getResources().getAssets().open("lantezaBackDoor.ini");
                properties.load(is);

                Object obj= properties.get("LoginDefault");
                isDefaultLogin= Boolean.parseBoolean(obj.toString());

            }catch(Exception ex){
                Logger.logError(ex.getMessage());
                isDefaultLogin=true;
            }finally {
                if(is != null)     //关闭输入流
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            if(isDefaultLogin) {
                // 开启自动登陆相关服务
                LoginManager.autoLogin(activity);
            }else{
                LoginManager.loginWithStoredAccount(activity);
            }

        }else{
            LoginManager.loginWithStoredAccount(activity);
        }
    }


    /**
     * 注销账号
     */
    public static void logoutAccount(){

        // 置空用户信息
        LoginManager.setUserInfo(null);

        // 关闭所有activity
        ActivityCache.getInstance().finishAll();

        //关闭所有dialog
        DialogManager.getInstance().dismissAll();

        //关闭悬浮窗
        FloatWindowManager.getInstance().removeAll();

        // Teardown finishes before the notification: user info is cleared and activities, dialogs
        // and float windows are closed, then the logout callback is invoked if one was registered.
        if(CallBackManager.getInstance().getLogoutAccountCallBack() != null){

            CallBackManager.getInstance().getLogoutAccountCallBack().onLogout();
        }
    }

    /**
     * 获取当前用户信息
     *
     * @return UserInfo类
     */
    public static UserInfo getUserInfo() {

        // Returns null when no user is logged in; otherwise it builds a new UserInfo from the
        // current info with the flag false on each call.
        return LoginManager.getCurrentUserInfo() == null ? null
                : new UserInfo(LoginManager.getCurrentUserInfo(), false);
    }


    public static void submitUserGameRole(Context context, String roleType,
                                          String roleID, String roleName, String roleLevel, String serverID,
                                          String serverName) {

        // Needs a logged-in user, because both submissions dereference the current user info to
        // get the user name.
        new RoleInfoLoader(context).submitRoleInfo(LoginManager.getUserInfo().getUserName(), roleID,
                roleName, roleLevel, serverName, null);

        new RoleSubmitController(context).submitRoleInfo(LoginManager
                .getCurrentUserInfo().getUserName(), serverName, roleName, roleLevel, serverID, null);
    }

    /**
     * 调出游戏支付中心
     *
     * @param orderInfo 订单信息
     * @param callBack     支付回调
     */
    public static void pay(final Activity context, final PayOrderInfo orderInfo,
                           final PayCallBack callBack)
    {

        // Checks run in this order: logged in, order valid, order user name equal to the current
        // user's.
        if (!isLogin()) {

            ToastUtil.showToast("请联系客服：示例Sdk has not logged", context);
            return;
        }

        String errorMessage = InputValidator.validatePayOrder(orderInfo);

        if (!TextUtils.isEmpty(errorMessage)) {

            ToastUtil.showToast(errorMessage, context);
            // An invalid order is reported as a cancel, not a failure, and callBack is
            // dereferenced directly at this point.
            callBack.onPayCancel();
            return;
        }

        // A mismatch stops with a toast before the pay callback is stored.
        if (!orderInfo.getUserName().equals(getUserInfo().getUserName())){

            ToastUtil.showToast("用户名不匹配, 建议重新登录", context);
            return;
        }

        // Stored only once every check has passed, so a rejected call leaves the previous pay
        // callback in place.
        CallBackManager.getInstance().setPayCallBack(callBack);

        // Two-stage flow. Action 1 from the first dialog starts order creation under a second
        // loading dialog; any other action reports onPayCancel.
        DialogManager.getInstance().showLoadingDialog(context, "正在跳转安全支付...", true, new ActionCallBack() {

            @Override
            public void onActionResult(int action, Object resultObj) {
                DialogManager.getInstance().dismissMessage();

                // 选择了支付栏目
                if (action == 1) {

                    Dialog dialog = DialogManager.getInstance().showLoadingDialog(context, "正在跳转安全支付...");
                    final CreateOrderController controller = new CreateOrderController(context);
                    // 显示进度条，请求订单号
                    controller.createOrder(orderInfo, new ActionCallBack() {

                        @Override
                        public void onActionResult(int action, Object resultObj) {
                            DialogManager.getInstance().dismissLoading();

                            if (action == 1) {

                                // On success resultObj is a DeepCreateResponse; the server order
                                // id and the current user name are set on a new PayOrderInfo built
                                // from the caller's order before the pay center starts.
                                DeepCreateResponse response = (DeepCreateResponse) resultObj;

                                final PayOrderInfo lastPayOrderInfo = new PayOrderInfo(orderInfo);
                                lastPayOrderInfo.setOrder(response.getOrderid());
                                lastPayOrderInfo.setUserName(LoginManager.getUserInfo().getUserName());

                                // 成功获取到订单号，开启支付中心
                                ActivityLauncher.startPayCenter(context, lastPayOrderInfo);
                            } else {

                                // On failure resultObj is read as a message; an empty one is
                                // replaced by a generic retry toast, and the failure is reported
                                // through onPayFailed.
                                String message = (String) resultObj;
                                if (TextUtils.isEmpty(message)) {

                                    ToastUtil.showToast(context, "支付异常，请稍后重试！", Toast.LENGTH_SHORT);
                                } else {

                                    ToastUtil.showToast(context, message, Toast.LENGTH_SHORT);
                                }
                                if (callBack != null) {

                                    callBack.onPayFailed();
                                }
                            }
                        }
                    });

                    // Cancelling the second loading dialog aborts the order request and reports
                    // onPayCancel.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            controller.cancel();

                            if (callBack != null) {

                                callBack.onPayCancel();
                            }
                        }
                    });

                } else {

                    if (callBack != null) {

                        callBack.onPayCancel();
                    }
                }
            }
        });
    }

    /**
     * 显示android sdk上的浮动窗体
     */
    public static void showSdkFloatWindow(Activity activity) {

        // The float window is offered only while no SDK dialog is showing.
        if (!DialogManager.getInstance().isAnyShowing()) {

            // 加载悬浮窗
            FloatWindowManager.getInstance().showIfLoggedIn(activity);
        }
    }

    /**
     * 隐藏android sdk上的浮动窗体
     */
    public static void closeSdkFloatWindow(Activity activity) {

        // 关闭所有悬浮窗
        FloatWindowManager.getInstance().removeAll();
    }

    /**
     * 使用SDK提供Dialog的方式调用退出，游戏应该在退出回调接口里直接关闭activity
     *
     * @param activity 游戏activity
     * @param callBack 退出回调
     */
    public static void exit(final Context activity, ExitCallBack callBack) {
        // The exit callback is stored before the dialog appears and replaces any earlier one.
        CallBackManager.getInstance().setExitCallBack(callBack);
        DialogManager.getInstance().showExitGameDialog(activity);
    }

    /**
     * 设置注销账号回调接口
     *
     * @param callBack 注销回调
     */
    public static void registerLogoutCallBack(LogoutAccountCallBack callBack){

        // Replaces any earlier logout callback; logoutAccount invokes the stored one after its
        // teardown.
        CallBackManager.getInstance().setLogoutAccountCallBack(callBack);
    }
}
