/*
 * Wraps each platform endpoint as a static method that hands its name/value pairs to post, which
 * adds appId and channelId from ApiUrls, sorts all pairs with NameComparator, sends the form
 * through HttpUtil.postWithRetry and parses the reply into the class the caller names. The class
 * holds no fields, so calls share no state between requests. The generic methods cast the parsed
 * Object to T unchecked, so a wrong cls shows up only where the caller uses the result.
 * createPayOrder returns Object because its reply class depends on the pay method.
 */
package com.lanteza.game.net;

import android.content.Context;

import com.lanteza.game.base.ResultException;
import com.lanteza.game.bean.PayInfoWrapper;
import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.constant.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The platform's HTTP API: each call posts its form (plus appId and channelId) to one ApiUrls
 * address and parses the JSON reply into the given class.
 */
@SuppressWarnings("unchecked")
public class ApiClient {

    /** Posts the name/value pairs with the common params, sorted by name, and parses the reply. */
    private static Object post(String url, Class cls, String... nameValues) throws ResultException {
        // appId and channelId are added first, but the sort below decides their final place like
        // any other pair.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("appId", ApiUrls.appId));
        params.add(new BasicNameValuePair("channelId", ApiUrls.channelId));
        // nameValues is read as name, value, name, value; ("username","a","page","1") adds two
        // pairs, and an odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < nameValues.length; i += 2) {
            params.add(new BasicNameValuePair(nameValues[i], nameValues[i + 1]));
        }
        // Collections.sort is stable, so pairs NameComparator ranks equal keep the order they were
        // added in.
        Collections.sort(params, new NameComparator());
        // The raw reply of postWithRetry goes straight to parseJson with cls; the parsed value
        // comes back as Object for each caller to cast.
        return HttpUtil.parseJson(HttpUtil.postWithRetry(url, params), cls);
    }

    // 账号登录
    public static <T> T loginAccount(Class<T> cls, String userName, String password, Context context)
            throws ResultException {
        return (T) post(ApiUrls.loginUrl, cls, "username", userName, "password", password);
    }

    // 账号注册（code 非空时为手机注册）
    public static <T> T registerAccount(Class<T> cls, String userName, String password, String code, Context context,
                                     boolean autoLogin, String channel, String deviceCode) throws ResultException {
        // autoLogin is sent as "1" for true and "0" for false; code, channel and deviceCode go as
        // given.
        return (T) post(ApiUrls.registerUrl, cls, "username", userName, "password", password, "code", code,
                "autoLogin", autoLogin ? "1" : "0", "channel", channel, "deviceCode", deviceCode);
    }

    // 渠道登录
    public static <T> T loginThirdParty(Class<T> cls, String loginCode, String token, String channelId)
            throws ResultException {
        // This call passes its own channelId, so the request carries two channelId pairs, the
        // common one from ApiUrls and this one.
        return (T) post(ApiUrls.channelLoginUrl, cls, "code", loginCode, "token", token, "channelId", channelId);
    }

    // 公告地址
    public static <T> T queryNotice(Class<T> cls, String userName) throws ResultException {
        return (T) post(ApiUrls.showNoticeUrl, cls, "username", userName);
    }

    // 用户主信息
    public static <T> T queryUserMainInfo(Class<T> cls, String userName, String password) throws ResultException {
        return (T) post(ApiUrls.getUserInfoUrl, cls, "username", userName, "password", password);
    }

    // 用户资料
    public static <T> T queryUserOtherInfo(Class<T> cls, String userName, String token) throws ResultException {
        // Authenticates with token, where queryUserMainInfo sends the password instead.
        return (T) post(ApiUrls.getUserOtherUrl, cls, "username", userName, "token", token);
    }

    // 保存用户资料
    public static <T> T updatePersonalInfo(Class<T> cls, String userName, PersonalInfo info) throws ResultException {
        // info must be non-null since every getter is called on it; getUserIName goes as nickname,
        // getCityiId as localid and getImageUrl as image.
        return (T) post(ApiUrls.updateUserOtherUrl, cls, "username", userName, "nickname", info.getUserIName(),
                "realname", info.getRealName(), "phone", info.getPhone(), "email", info.getEmail(),
                "birthday", info.getBirthday(), "address", info.getAddress(), "province", info.getProvince(),
                "city", info.getCity(), "zone", info.getZone(), "localid", info.getCityiId(),
                "image", info.getImageUrl());
    }

    // 实名认证
    public static <T> T realNameAuth(Class<T> cls, String realName, String idCard, String userName)
            throws ResultException {
        // Posts to updateUserMainUrl with only the real name, ID number and username.
        return (T) post(ApiUrls.updateUserMainUrl, cls, "realname", realName, "idcard", idCard, "username", userName);
    }

    // 平台币余额
    public static <T> T queryCoinBalance(Class<T> cls, String userName) throws ResultException {
        return (T) post(ApiUrls.getUserCoinUrl, cls, "username", userName);
    }

    // 赠送平台币余额
    public static <T> T queryZsCoinBalance(Class<T> cls, String userName) throws ResultException {
        return (T) post(ApiUrls.getUserZsCoinUrl, cls, "username", userName);
    }

    // 代金券列表
    public static <T> T queryVoucherList(Class<T> cls, String userName, String serverId) throws ResultException {
        return (T) post(ApiUrls.getUserVoucherUrl, cls, "username", userName, "serverId", serverId);
    }

    // 兑换代金券
    public static <T> T exchangeVoucher(Class<T> cls, String code, String userName) throws ResultException {
        return (T) post(ApiUrls.exchangeVoucherUrl, cls, "code", code, "username", userName);
    }

    // 支付方式列表
    public static <T> T queryPayChannels(Class<T> cls, String userName) throws ResultException {
        return (T) post(ApiUrls.sdkPayListUrl, cls, "username", userName);
    }

    // 充值记录（分页）
    public static <T> T queryRecordPage(Class<T> cls, String userName, int page, int size) throws ResultException {
        // page and size become decimal strings by concatenation; page 2, size 20 sends "2" and
        // "20".
        return (T) post(ApiUrls.getUserGameRechargeUrl, cls, "username", userName, "page", "" + page, "size", "" + size);
    }

    // 下单并取支付参数，回复类型随支付方式而定
    public static Object createPayOrder(Class cls, Context context, PayInfoWrapper info) throws ResultException {
        // amount goes through String.valueOf, payMethod through concatenation and useVoucher as
        // "1" or "0"; the caller picks cls to match payMethod, such as AliPayParamsResponse for 1
        // or WXZGParamsResponse for 16.
        return post(ApiUrls.buildOrderUrl, cls, "username", info.getUserName(), "order", info.getOrder(),
                "amount", String.valueOf(info.getAmount()), "serverId", info.getServerNum(),
                "playerName", info.getPlayerName(), "extra", info.getExtra(), "productName", info.getProductName(),
                "payMethod", "" + info.getPayMethod(), "bank", info.getBank(), "vouType", info.getVouType(),
                "deduction", info.getDeduction(), "vouKey", info.getVouKey(), "useVoucher", info.isUseVoucher() ? "1" : "0");
    }

    // 渠道下单
    public static <T> T submitPaymentOrder(Class<T> cls, String order, String userName, String amount, String extra,
                                           String serverId, String serverName, String playerName) throws ResultException {
        // Unlike createPayOrder, amount arrives already as a String and no pay method or voucher
        // fields are sent.
        return (T) post(ApiUrls.channelBuildOrderUrl, cls, "order", order, "username", userName, "amount", amount,
                "extra", extra, "serverId", serverId, "serverName", serverName, "playerName", playerName);
    }

    // 上报游戏角色
    public static <T> T submitRoleInfo(Class<T> cls, String serverId, String roleName, String roleLevel,
                                       String userId, String extra) throws ResultException {
        return (T) post(ApiUrls.insertGameInfoUrl, cls, "serverId", serverId, "roleName", roleName,
                "roleLevel", roleLevel, "userId", userId, "extra", extra);
    }

    // 渠道角色上报
    public static <T> T submitRoleLog(Class<T> cls, String serverName, String serverId, String roleName,
                                      String playerId, String params) throws ResultException {
        return (T) post(ApiUrls.channelGetRoleUrl, cls, "serverName", serverName, "serverId", serverId,
                "roleName", roleName, "playerId", playerId, "params", params);
    }

    // 发送短信验证码
    public static <T> T requestPhoneCode(Class<T> cls, String phone) throws ResultException {
        return (T) post(ApiUrls.sendPhoneCodeUrl, cls, "phone", phone);
    }

    // 校验短信验证码
    public static <T> T verifyPhoneCode(Class<T> cls, String phone, String code) throws ResultException {
        return (T) post(ApiUrls.checkPhoneCodeUrl, cls, "phone", phone, "code", code);
    }

    // 手机号绑定的账号（需验证码）
    public static <T> T queryPhoneAccounts(Class<T> cls, String phone, String code) throws ResultException {
        // Same two fields as verifyPhoneCode, posted to a different address.
        return (T) post(ApiUrls.checkUserAndPhoneUrl, cls, "phone", phone, "code", code);
    }

    // 重设密码
    public static <T> T resetPassword(Class<T> cls, String userName, String password) throws ResultException {
        return (T) post(ApiUrls.updatePasswordUrl, cls, "username", userName, "password", password);
    }

    // 绑定手机
    public static <T> T bindPhone(Class<T> cls, String userName, String phone, String code) throws ResultException {
        return (T) post(ApiUrls.bindingPhoneUrl, cls, "username", userName, "phone", phone, "code", code);
    }

    // 注销账号（密码或绑定手机的验证码）
    public static <T> T deleteAccount(Class<T> cls, String userName, String password, String code)
            throws ResultException {
        return (T) post(ApiUrls.cancelUserUrl, cls, "username", userName, "password", password, "code", code);
    }

    // 游戏礼包列表（分页）
    public static <T> T queryGiftList(Class<T> cls, String userName, int page, int size) throws ResultException {
        // Paged the same way as queryRecordPage, page and size sent as decimal strings.
        return (T) post(ApiUrls.giftListUrl, cls, "username", userName, "page", "" + page, "size", "" + size);
    }

    // 已领取的礼包
    public static <T> T queryOwnGiftList(Class<T> cls, String userName) throws ResultException {
        return (T) post(ApiUrls.gameGiftUrl, cls, "username", userName);
    }

    // 领取礼包
    public static <T> T receiveGift(Class<T> cls, Context context, String userName, String giftId, String serverId)
            throws ResultException {
        // giftId and serverId are sent as given alongside username; context is not part of the
        // form.
        return (T) post(ApiUrls.giftGetUrl, cls, "username", userName, "giftId", giftId, "serverId", serverId);
    }
}
