/*
 * Checks user input for the account, real-name and pay screens. The isX methods test formats with
 * whole-string regular expressions, and the ID check also verifies the check character. The
 * validateX methods stop at the first broken rule and return its message. The format and confirm
 * checks run the matching length check first. Network availability and a space-stripping EditText
 * filter are also provided.
 */
package com.lanteza.game.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanteza.game.bean.PayOrderInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Input checks; each validateX returns "" when the input is fine, else a message to show. */
public class InputValidator {

    /**
     * Weight for each of the first 17 ID digits, applied by position in isIdCard.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11, so a remainder of 0 expects '1' and a remainder of 2
     * expects 'X'.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /** 11-digit mainland mobile number. */
    public static boolean isPhone(String phone) {
        // matches needs the whole string to fit: a leading 1, a second digit from 3 to 9, then
        // nine digits, giving 11 in all; null gives false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** 2-15 Chinese characters; a middle dot may separate name parts. */
    public static boolean isRealName(String name) {
        // The first and last characters must be Chinese characters, and up to 13 between them may
        // also be the middle dot, so the length is 2 to 15.
        return name != null && name.matches("[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5\\u00b7]{0,13}[\\u4e00-\\u9fa5]");
    }

    /** 18-character mainland ID number with a valid ISO 7064 mod 11-2 check character. */
    public static boolean isIdCard(String idCard) {
        // After this regex passes, charAt(i) - '0' is always 0 to 9, and a lower-case x is allowed
        // in the last position.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a weighted sum of 35 leaves 35 % 11 = 2, so the 18th character must be X or x.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /** True when the birth date in the ID number is at least 18 years ago. */
    public static boolean isAdult(String idCard) {
        if (!isIdCard(idCard)) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, -18);
        // Locale.US keeps the formatted digits ASCII so they compare with the digits taken from
        // the ID number.
        String limitDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(limit.getTime());
        // Characters 6 to 13 hold the yyyyMMdd birth date, and equal-length digit strings compare
        // like numbers. A birth date on or before the day 18 years back therefore passes.
        return idCard.substring(6, 14).compareTo(limitDate) <= 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String validateUsernameLength(String username) {
        if (TextUtils.isEmpty(username)) {
            return "请输入账号";
        }
        // Both bounds are inclusive, so 6 and 16 characters pass.
        if (username.length() < 6 || username.length() > 16) {
            return "账号长度为6-16位";
        }
        return "";
    }

    /** Length as above, then letters and digits starting with a letter. */
    public static String validateUsernameFormat(String username) {
        // Empty or wrong-length input returns here, so username is non-null at the matches call
        // below.
        String error = validateUsernameLength(username);
        if (!TextUtils.isEmpty(error)) {
            return error;
        }
        if (!username.matches("[a-zA-Z][a-zA-Z0-9]*")) {
            return "账号须以字母开头，由字母和数字组成";
        }
        return "";
    }

    public static String validatePasswordLength(String password) {
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        }
        if (password.length() < 6 || password.length() > 16) {
            return "密码长度为6-16位";
        }
        return "";
    }

    public static String validatePasswordConfirm(String password, String confirm) {
        String error = validatePasswordLength(password);
        if (!TextUtils.isEmpty(error)) {
            return error;
        }
        // Reached only when the password itself passes, and a null confirm fails equals.
        if (!password.equals(confirm)) {
            return "两次输入的密码不一致";
        }
        return "";
    }

    public static String validateVerifyCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        }
        // Only 4 to 6 digits pass; letters or spaces fail.
        if (!code.matches("\\d{4,6}")) {
            return "验证码格式不正确";
        }
        return "";
    }

    /** The fields the pay flow relies on: order id, user name, amount and product name. */
    public static String validatePayOrder(PayOrderInfo order) {
        // Checks run in this order and stop at the first failure, so one message comes back at
        // most.
        if (order == null) {
            return "订单信息为空";
        }
        if (TextUtils.isEmpty(order.getOrder())) {
            return "订单号不能为空";
        }
        if (TextUtils.isEmpty(order.getUserName())) {
            return "用户名不能为空";
        }
        // Zero and negative amounts are both rejected.
        if (order.getAmount() <= 0) {
            return "支付金额必须大于0";
        }
        if (TextUtils.isEmpty(order.getProductName())) {
            return "商品名称不能为空";
        }
        return "";
    }

    /** Adds a filter that drops spaces, keeping the filters already set. */
    public static void applySpaceFilter(EditText editText) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        // Appended after the existing filters, which keep their order.
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Returning null accepts the inserted text unchanged. Otherwise the text without
                // spaces replaces it, so typing "a b" inserts "ab".
                return text.indexOf(' ') < 0 ? null : text.replace(" ", "");
            }
        };
        editText.setFilters(filters);
    }
}
