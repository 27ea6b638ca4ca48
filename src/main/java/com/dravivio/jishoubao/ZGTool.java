/*
 * Helpers for the ZG pay screen: a package-installed check, order and request timestamps, a
 * 32-character random string, and an MD5 signature over a JSON object's sorted key=value pairs
 * followed by a key.
 */
package com.dravivio.jishoubao;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/** Helpers of the ZG pay screen: WeChat check, order times, nonces and the MD5 request sign. */
public class ZGTool {

    public static boolean isWeixinAvailable(Context context) {
        try {
            // The package counts as installed whenever getPackageInfo finds it. Only
            // NameNotFoundException is caught and turned into false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 订单时间，如 2024-05-01 12:30:00
    public static String getDateTimeFormat() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    // minutes 分钟后的时间，格式同 getDateTimeFormat
    public static String getExpiryTimeFormat(int minutes) {
        // The multiplication is done in long, so large minute values cannot overflow int. For
        // example, minutes=30 adds 1,800,000 ms.
        return format("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    // 请求时间，如 20240501123000
    public static String getDateTime() {
        return format("yyyyMMddHHmmss", new Date());
    }

    // 32 位随机串
    public static String getMyUUID() {
        // A random UUID is 36 characters, and dropping its 4 hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Upper-case hex MD5 of "k1=v1&k2=v2&...&" (keys sorted) followed by md5Key. */
    public static String getSignData(JSONObject json, String md5Key) throws Exception {
        List<String> keys = new ArrayList<String>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Keys are sorted in lexical order. For {"b":2,"a":"x"} and the key K, the signed text is
        // "a=x&b=2&K".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append('=').append(json.get(key)).append('&');
        }
        sb.append(md5Key);
        byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff keeps negative bytes positive, so each byte gives two upper-case
            // hex digits and the 16-byte MD5 becomes 32 characters.
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    private static String format(String pattern, Date date) {
        // A new SimpleDateFormat is built on each call because instances are not thread-safe. It
        // uses the default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
