/*
 * Global SDK configuration kept in public static fields: display and feature flags, channel and
 * app identifiers, and the HTTP endpoints. Each service base URL is read once from a JVM system
 * property, with a built-in default, when the class initializes, and each endpoint is that base
 * with a fixed path appended. Static initializers run in declaration order, so each base field
 * must stay declared above the URLs built from it, or those URLs would be built from null.
 */
package com.lanteza.game.constant;

import com.lanteza.game.bean.ScreenType;

public class ApiUrls {

    // 游戏屏幕显示方向：默认为横屏
    public static int screenOrientation = ScreenType.SCREEN_LAND;

    public static boolean isFullScreen = true;
    public static boolean isAccountSwitchEnabled = true;
    // 为 true 时使用应用默认的数据库位置，否则将账号数据库存放到应用私有目录下的 Public 目录：默认否
    public static boolean useAltDatabase = false;
    public static boolean specialService = false;

    /**
     * These five identifiers start as null, while sdkChannel, sourceId and channelName below start
     * as empty strings, so a null check and an emptiness check are not interchangeable across
     * them.
     */
    public static String channelId = null;
    public static String appId = null;
    public static String appKey = null;
    public static String gameId = null;
    public static String sdkPid = null;
    public static String sdkChannel = "";
    public static String sourceId = "";
    public static String channelName = "";

	public static String PACKAGE_NAME = "null";
    // sdk默认的资源包包名
    public static String resPackageName = "com.lanteza.res";
    /**
     * Resolved once when the class loads; setting a lanteza.* system property after that changes
     * neither these bases nor the URLs derived from them.
     */
    public static final String voucherBaseUrl = resolveVoucherBaseUrl();
    public static final String userBaseUrl = resolveUserBaseUrl();
    public static final String payBaseUrl = resolvePayBaseUrl();
    public static final String giftBaseUrl = resolveGiftBaseUrl();
    public static final String payWebBaseUrl = resolvePayWebBaseUrl();

    private static final String resolveVoucherBaseUrl() {
        // Returns the system property if it is set, otherwise the default; the same pattern is
        // used for each base URL.
        return System.getProperty("lanteza.voucherBaseUrl", "https://api.voucher.gamesdk.example/");
    }

    private static final String resolveGiftBaseUrl() {
        return System.getProperty("lanteza.giftBaseUrl", "https://api.gift.gamesdk.example/");
    }

    private static final String resolveUserBaseUrl() {
        return System.getProperty("lanteza.userBaseUrl", "https://api.user.gamesdk.example/");
    }

    private static final String resolvePayBaseUrl() {
        return System.getProperty("lanteza.payBaseUrl", "https://api.pay.gamesdk.example/");
    }

    private static final String resolvePayWebBaseUrl() {
        return System.getProperty("lanteza.payWebBaseUrl", "https://pay.gamesdk.example/");
    }
    
    public static final String payMobileUrl = payWebBaseUrl+ "mobile";
    public static final String buildOrderUrl = payBaseUrl+ "Api/buildOrder";

    /**
     * Not final, unlike its neighbours, so other code may reassign it at runtime, after which it
     * no longer follows userBaseUrl.
     */
    public static String checkTokenUrl = userBaseUrl+ "Api/checkTokenToUrl";
    public static final String sdkPayListUrl = userBaseUrl+ "Api/sdkPayList";
    public static final String loginUrl = userBaseUrl+ "Api/login";
    public static final String registerUrl = userBaseUrl+ "Api/reg";
    public static final String sendPhoneCodeUrl = userBaseUrl+ "Api/sendPhoneCode";
    public static final String checkPhoneCodeUrl = userBaseUrl+ "Api/checkPhoneCode";
    public static final String getUserInfoUrl = userBaseUrl+ "Api/getUserInfo";
    public static final String getUserOtherUrl = userBaseUrl+ "Api/getUserOther";
    public static final String updatePasswordUrl = userBaseUrl+ "Api/updatePassword";
    public static final String bindingPhoneUrl = userBaseUrl+ "Api/bindingPhone";

    public static final String getUserGameRechargeUrl = userBaseUrl+ "Api/getUserGameRecharge";
    public static final String getUserCoinUrl = userBaseUrl+ "Api/getUserCoin";
    public static final String getUserZsCoinUrl = userBaseUrl+ "Api/getUserZSCoin";
    /**
     * Voucher endpoints are built on voucherBaseUrl rather than userBaseUrl, so they can point to
     * a different host.
     */
    public static final String getUserVoucherUrl = voucherBaseUrl+ "Api/getUserVoucher";
    public static final String exchangeVoucherUrl = voucherBaseUrl+ "Api/exchangeVoucher";
    public static final String getImageUrl = userBaseUrl+ "Api/getImage";
    public static final String showNoticeUrl = userBaseUrl+ "Api/showNotice";

    public static final String updateUserOtherUrl = userBaseUrl+ "Api/updateUserOther";
    public static final String updateUserMainUrl = userBaseUrl+ "Api/updateUserMain";
    // 插入游戏角色信息接口
    public static final String insertGameInfoUrl = userBaseUrl+ "Api/insetGameinfo";
    /**
     * Gift endpoints use giftBaseUrl; the paths are kept exactly as the server expects, including
     * the lowercase giftget.
     */
    public static final String giftListUrl = giftBaseUrl+"Api/giftListSdk";
    public static final String gameGiftUrl = giftBaseUrl+"Api/gameGift";
    public static final String giftGetUrl = giftBaseUrl+"Api/giftget";

    // 检测用户和手机号接口
    public static final String checkUserAndPhoneUrl = userBaseUrl+ "Api/checkUserandPhone";
    // 游戏账号注销接口
    public static final String cancelUserUrl = userBaseUrl+ "Api/cancellationUser";

    // 渠道接口地址
    public static final String channelBaseUrl = resolveChannelBaseUrl();
    // 登录接口
    public static String channelLoginUrl = channelBaseUrl+ "api/login";
    // 创建订单接口
    public static String channelBuildOrderUrl = channelBaseUrl+ "api/buildOrder";
    // 角色信息接口
    public static String channelGetRoleUrl = channelBaseUrl+ "api/getRole";

    // 渠道接口地址（"Api" 路径写法）
    public static String channelLoginApiUrl = channelBaseUrl+ "Api/login";
    public static String channelBuildOrderApiUrl = channelBaseUrl+ "Api/buildOrder";
    public static String channelGetRoleApiUrl = channelBaseUrl+ "Api/getRole";

    private static final String resolveChannelBaseUrl() {
        // Default used when the lanteza.channelBaseUrl property is absent; it ends with a slash,
        // as required by the appended paths.
        return System.getProperty("lanteza.channelBaseUrl", "https://api.channel.partner.example/");
    }

}
