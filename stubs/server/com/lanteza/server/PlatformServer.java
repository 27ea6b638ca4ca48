/*
 * Stand-in for the SDK's sign-in and billing server, which is not part of this project.
 * An in-memory HTTP server on 127.0.0.1 (com.sun.net.httpserver) that answers every endpoint
 * ApiClient calls, with real state: accounts, SMS codes, tokens, gifts, vouchers, orders, roles.
 * Payments stay unpaid until a test calls markPaid(order).
 */
package com.lanteza.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/** In-memory stand-in for the platform's sign-in and billing server. */
public class PlatformServer implements HttpHandler {

    /** One platform account. */
    static class Account {
        String username;
        String password;
        String phone = "";
        int coin = 100;
        int zsCoin = 20;
        String iname = "";
        String idcard = "";
        boolean verified;
        final Map<String, String> profile = new LinkedHashMap<String, String>();
        final List<Map<String, String>> vouchers = new ArrayList<Map<String, String>>();
        final List<Map<String, String>> gifts = new ArrayList<Map<String, String>>();
    }

    private static final String[] PROFILE_KEYS = {"nickname", "localid", "image", "address", "birthday", "phone",
            "realname", "province", "city", "zone", "email"};
    private static final String[][] PAY_METHODS = {{"3", "平台币", "YLSDK"}, {"1", "支付宝", "ALIPAY"},
            {"15", "支付宝H5", "ALIH5"}, {"12", "微信H5", "WXH5"}, {"16", "微信小程序", "WXZG"}};
    private static final String[][] REQUIRED = {
            {"user/Api/login", "username,password"}, {"user/Api/reg", "username,password"},
            {"channel/api/login", "code,token"}, {"user/Api/showNotice", "username"},
            {"user/Api/getUserInfo", "username"}, {"user/Api/getUserOther", "username"},
            {"user/Api/updateUserOther", "username"}, {"user/Api/updateUserMain", "realname,idcard,username"},
            {"user/Api/getUserCoin", "username"}, {"user/Api/getUserZSCoin", "username"},
            {"voucher/Api/getUserVoucher", "username"}, {"voucher/Api/exchangeVoucher", "code,username"},
            {"user/Api/sdkPayList", "username"}, {"user/Api/getUserGameRecharge", "username,page,size"},
            {"pay/Api/buildOrder", "username,order,amount,payMethod"},
            {"channel/api/buildOrder", "order,username,amount"},
            {"user/Api/insetGameinfo", "serverId,roleName"}, {"channel/api/getRole", "serverId,roleName"},
            {"user/Api/sendPhoneCode", "phone"}, {"user/Api/checkPhoneCode", "phone,code"},
            {"user/Api/checkUserandPhone", "phone,code"}, {"user/Api/updatePassword", "username,password"},
            {"user/Api/bindingPhone", "username,phone,code"}, {"user/Api/cancellationUser", "username"},
            {"gift/Api/giftListSdk", "username,page,size"}, {"gift/Api/gameGift", "username"},
            {"gift/Api/giftget", "username,giftId"}, {"user/Api/getImage", "username,image"}};

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, List<Map<String, String>>> log = new HashMap<String, List<Map<String, String>>>();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();
    private final Set<String> paid = new HashSet<String>();
    private final Map<String, Map<String, String>> channelOrders = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, Integer> giftLeft = new HashMap<String, Integer>();
    private final Set<String> usedCodes = new HashSet<String>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private String notice = "";
    private int serial;
    private HttpServer server;

    /** Creates the server on 127.0.0.1 and a free port and starts it. */
    public static PlatformServer start() throws IOException {
        return start(0);
    }

    /** The same on the given port (0: a free one). */
    public static PlatformServer start(int port) throws IOException {
        PlatformServer s = new PlatformServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s);
        s.server.start();
        return s;
    }

    private PlatformServer() throws IOException {
        for (String[] g : Data.GIFTS) {
            giftLeft.put(g[0], Integer.valueOf(g[4]));
        }
        for (int i = 0; i < PAY_METHODS.length; i++) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor(i / 5f, 0.6f, 0.9f));
            g.fillRect(0, 0, 48, 48);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put("img/pay" + PAY_METHODS[i][0] + ".png", out.toByteArray());
        }
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Points ApiUrls (read once, when the class loads) at this server. */
    public void pointSdkAt() {
        String[] names = {"user", "pay", "gift", "voucher", "payWeb", "channel"};
        for (String n : names) {
            System.setProperty("lanteza." + n + "BaseUrl", base() + n.toLowerCase() + "/");
        }
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized void markPaid(String order) {
        paid.add(order);
        settle(order);
    }

    /** A test's own call: the account has no vouchers left. */
    public synchronized void clearVouchers(String username) {
        accounts.get(username).vouchers.clear();
    }

    public synchronized void setNotice(String url) {
        notice = url == null ? "" : url;
    }

    public synchronized boolean hasAccount(String username) {
        return accounts.containsKey(username);
    }

    /** The params of each request to a path such as "user/Api/insetGameinfo", oldest first. */
    public synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> l = log.get(path);
        return l == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(l);
    }

    /** Channel orders by the orderid this server gave, with the request's params. */
    public synchronized Map<String, Map<String, String>> channelOrders() {
        return new LinkedHashMap<String, Map<String, String>>(channelOrders);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
            p.putAll(parseForm(body));
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] img;
                synchronized (this) {
                    record(path, p);
                    img = images.get(path);
                }
                if (img != null) {
                    send(ex, 200, "image/png", img);
                } else if (path.startsWith("payweb/")) {
                    String order = p.containsKey("order") ? p.get("order") : "";
                    String html = "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                            + "<h3>收银台（本地替身）</h3><p>订单：" + html(order) + "</p><p>待支付</p></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, Object> reply;
            int status = 200;
            synchronized (this) {
                record(path, p);
                reply = answer(path, p);
            }
            if (reply == null) {
                status = 404;
                reply = fail("未知接口: " + path);
            }
            send(ex, status, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8",
                    json(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void record(String path, Map<String, String> p) {
        List<Map<String, String>> l = log.get(path);
        if (l == null) {
            l = new ArrayList<Map<String, String>>();
            log.put(path, l);
        }
        l.add(Collections.unmodifiableMap(new LinkedHashMap<String, String>(p)));
    }

    /** The reply to a POST, or null for an unknown path. */
    private Map<String, Object> answer(String path, Map<String, String> p) throws Exception {
        String required = null;
        for (String[] r : REQUIRED) {
            if (r[0].equals(path)) {
                required = r[1];
            }
        }
        if (required == null) {
            return null;
        }
        for (String name : required.split(",")) {
            if (p.get(name) == null || p.get(name).length() == 0) {
                return fail("缺少参数: " + name);
            }
        }
        String user = p.get("username");
        Account a = user == null ? null : accounts.get(user);
        if (path.startsWith("user/") && a == null && !path.endsWith("/reg") && !path.endsWith("/login")
                && p.containsKey("username") && !path.endsWith("/showNotice") && !path.endsWith("/sdkPayList")) {
            return fail("用户不存在");
        }
        Map<String, Object> r = ok();
        if (path.equals("user/Api/login")) {
            if (a == null || !a.password.equals(p.get("password"))) {
                return fail("用户名或密码错误");
            }
            return login(a, p);
        } else if (path.equals("user/Api/reg")) {
            String code = str(p.get("code"));
            if (accounts.containsKey(user)) {
                return fail("用户名已存在");
            }
            if (code.length() > 0 && !user.matches("\\d{11}")) {
                return fail("手机号格式不正确");
            }
            if (code.length() > 0 && !code.equals(codes.get(user))) {
                return fail("验证码错误");
            }
            a = new Account();
            a.username = user;
            a.password = p.get("password");
            a.phone = code.length() > 0 ? user : "";
            a.profile.put("username", user);
            for (String k : PROFILE_KEYS) {
                a.profile.put(k, "image".equals(k) ? "0" : "");
            }
            for (String t : Data.START_VOUCHERS) {
                a.vouchers.add(voucher(t));
            }
            accounts.put(user, a);
            return login(a, p);
        } else if (path.equals("channel/api/login")) {
            String owner = tokens.get(p.get("token"));
            if (owner == null || !owner.equals(p.get("code"))) {
                return fail("登录凭证无效");
            }
            r.put("username", owner);
            r.put("token", p.get("token"));
        } else if (path.equals("user/Api/showNotice")) {
            // the SDK shows the notice on any state "1", so no notice answers state "0"
            if (notice.length() == 0) {
                return fail("暂无公告");
            }
            r.put("data", notice);
        } else if (path.equals("user/Api/getUserInfo")) {
            // the password is checked only when one is sent (PhoneBindDialog checks it this way)
            if (str(p.get("password")).length() > 0 && !a.password.equals(p.get("password"))) {
                return fail("用户名或密码错误");
            }
            r.put("user_name", a.username);
            r.put("user_phone", a.phone);
            r.put("integral", "0");
            r.put("experience", "0");
            r.put("user_rank", "1");
            r.put("max_points", "100");
            r.put("rank_image", "");
            r.put("user_iname", a.iname);
            r.put("user_idcard", a.idcard);
            r.put("isIdVerified", Boolean.valueOf(a.verified));
        } else if (path.equals("user/Api/getUserOther")) {
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, String> e : a.profile.entrySet()) {
                d.put("other_" + e.getKey(), e.getValue());
            }
            r.put("data", d);
        } else if (path.equals("user/Api/updateUserOther")) {
            for (String k : PROFILE_KEYS) {
                if (p.containsKey(k)) {
                    a.profile.put(k, p.get(k));
                }
            }
        } else if (path.equals("user/Api/updateUserMain")) {
            a.iname = p.get("realname");
            a.idcard = p.get("idcard");
            a.verified = true;
        } else if (path.equals("user/Api/getUserCoin") || path.equals("user/Api/getUserZSCoin")) {
            r.put("coinstate", "1");
            r.put("coin", Integer.valueOf(path.endsWith("ZSCoin") ? a.zsCoin : a.coin));
        } else if (path.equals("voucher/Api/getUserVoucher")) {
            if (a == null) {
                return fail("用户不存在");
            }
            r.put("data", a.vouchers);
        } else if (path.equals("voucher/Api/exchangeVoucher")) {
            if (a == null) {
                return fail("用户不存在");
            }
            String type = null;
            for (String[] c : Data.REDEEM_CODES) {
                if (c[0].equals(p.get("code"))) {
                    type = c[1];
                }
            }
            if (type == null || usedCodes.contains(p.get("code"))) {
                return fail("兑换码无效或已被使用");
            }
            usedCodes.add(p.get("code"));
            a.vouchers.add(voucher(type));
        } else if (path.equals("user/Api/sdkPayList")) {
            List<Object> l = new ArrayList<Object>();
            for (String[] m : PAY_METHODS) {
                l.add(map("id", Integer.valueOf(m[0]), "payname", m[1], "paybank", m[2],
                        "payimg", base() + "img/pay" + m[0] + ".png"));
            }
            r.put("data", l);
        } else if (path.equals("user/Api/getUserGameRecharge")) {
            List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
            for (Map<String, String> o : orders.values()) {
                if (o.get("username").equals(user) && o.containsKey("finishTime")) {
                    mine.add(0, o);
                }
            }
            // pages count from 0 here (the gift list's from 1)
            int page = Math.max(0, Integer.parseInt(p.get("page")));
            int size = Math.max(1, Integer.parseInt(p.get("size")));
            List<Object> l = new ArrayList<Object>();
            for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) {
                Map<String, String> o = mine.get(i);
                l.add(map("recharge_pidOrder", o.get("order"), "recharge_finishTime", o.get("finishTime"),
                        "recharge_bank", str(o.get("bank")), "recharge_amount", o.get("amount")));
            }
            r.put("data", l);
            r.put("total", String.valueOf(mine.size()));
        } else if (path.equals("pay/Api/buildOrder")) {
            return buildOrder(a, p);
        } else if (path.equals("channel/api/buildOrder")) {
            String id = "CH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++serial);
            channelOrders.put(id, new LinkedHashMap<String, String>(p));
            r.put("orderid", id);
        } else if (path.equals("user/Api/sendPhoneCode")) {
            if (!p.get("phone").matches("\\d{11}")) {
                return fail("手机号格式不正确");
            }
            codes.put(p.get("phone"), String.valueOf(100000 + random.nextInt(900000)));
        } else if (path.equals("user/Api/checkPhoneCode")) {
            if (!p.get("code").equals(codes.get(p.get("phone")))) {
                return fail("验证码错误");
            }
        } else if (path.equals("user/Api/checkUserandPhone")) {
            if (!p.get("code").equals(codes.get(p.get("phone")))) {
                return fail("验证码错误");
            }
            List<Object> l = new ArrayList<Object>();
            for (Account b : accounts.values()) {
                if (b.phone.equals(p.get("phone"))) {
                    l.add(map("username", b.username));
                }
            }
            if (l.isEmpty()) {
                return fail("该手机号未绑定账号");
            }
            r.put("userData", l);
        } else if (path.equals("user/Api/updatePassword")) {
            a.password = p.get("password");
        } else if (path.equals("user/Api/bindingPhone")) {
            if (!p.get("phone").matches("\\d{11}")) {
                return fail("手机号格式不正确");
            }
            if (!p.get("code").equals(codes.get(p.get("phone")))) {
                return fail("验证码错误");
            }
            a.phone = p.get("phone");
        } else if (path.equals("user/Api/cancellationUser")) {
            String pwd = str(p.get("password"));
            String code = str(p.get("code"));
            boolean byPwd = pwd.length() > 0 && pwd.equals(a.password);
            boolean byCode = code.length() > 0 && a.phone.length() > 0 && code.equals(codes.get(a.phone));
            if (!byPwd && !byCode) {
                return fail(code.length() > 0 ? "验证码错误" : "密码错误");
            }
            accounts.remove(user);
            tokens.values().removeAll(Collections.singleton(user));
        } else if (path.equals("gift/Api/giftListSdk")) {
            int page = Math.max(1, Integer.parseInt(p.get("page")));
            int size = Math.max(1, Integer.parseInt(p.get("size")));
            List<Object> l = new ArrayList<Object>();
            for (int i = (page - 1) * size; i < Math.min(Data.GIFTS.length, page * size); i++) {
                String[] g = Data.GIFTS[i];
                l.add(map("gift_id", g[0], "gift_name", g[1], "gift_content", g[2], "gift_etime", g[3],
                        "gift_number", giftLeft.get(g[0]), "gift_total", Integer.valueOf(g[5]),
                        "had_get", Boolean.valueOf(a != null && claimed(a, g[0]) != null)));
            }
            r.put("data", map("total", Integer.valueOf(Data.GIFTS.length), "game_log", "",
                    "max_page", Integer.valueOf((Data.GIFTS.length + size - 1) / size), "data", l));
        } else if (path.equals("gift/Api/gameGift")) {
            if (a == null) {
                return fail("用户不存在");
            }
            r.put("data", a.gifts);
        } else if (path.equals("gift/Api/giftget")) {
            return giftGet(a, p.get("giftId"));
        } else if (path.equals("user/Api/getImage")) {
            // the stored photo's name; the SDK makes the photo's URL from it
            String name = "u" + (++serial);
            images.put("img/" + name + ".png", Base64.getDecoder().decode(p.get("image").trim()));
            r.put("data", name);
        }
        // insetGameinfo and getRole: the request log is the role record
        return r;
    }

    private Map<String, Object> login(Account a, Map<String, String> p) {
        String token = hex(16);
        tokens.put(token, a.username);
        Map<String, Object> r = ok();
        r.put("username", a.username);
        r.put("token", token);
        r.put("gameToken", hex(16));
        r.put("gameId19196", str(p.get("appId")));
        r.put("gamename", "示例游戏");
        return r;
    }

    private Map<String, Object> buildOrder(Account a, Map<String, String> p) throws Exception {
        if (a == null) {
            return fail("用户不存在");
        }
        String order = p.get("order");
        int method = Integer.parseInt(p.get("payMethod"));
        if (method != 1 && method != 3 && method != 12 && method != 15 && method != 16) {
            return fail("不支持的支付方式");
        }
        BigDecimal money = new BigDecimal(p.get("amount"));
        if ("1".equals(p.get("useVoucher")) && str(p.get("deduction")).length() > 0) {
            money = money.subtract(new BigDecimal(p.get("deduction"))).max(BigDecimal.ZERO);
        }
        Map<String, String> o = new LinkedHashMap<String, String>(p);
        o.put("payable", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        orders.put(order, o);
        if (method == 3 && !paid.contains(order)) {
            return fail("订单未支付");
        }
        if ("1".equals(p.get("useVoucher"))) {
            for (Map<String, String> v : a.vouchers) {
                if (v.get("voucher_key").equals(p.get("vouKey")) && "0".equals(v.get("using"))) {
                    v.put("using", "1");
                }
            }
        }
        settle(order);
        Map<String, Object> r = ok();
        String notify = base() + "payweb/notify";
        if (method == 1) {
            String biz = json(map("out_trade_no", order, "total_amount", o.get("payable"),
                    "subject", str(p.get("productName")), "product_code", "QUICK_MSECURITY_PAY"));
            String s = "app_id=" + enc(str(p.get("appId"))) + "&biz_content=" + enc(biz)
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + enc(notify)
                    + "&sign_type=RSA2&timestamp=" + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                    + "&version=1.0";
            // The sign here is a bare SHA-256 digest of the already-encoded string. Alipay's
            // sign_type=RSA2 instead means an SHA256withRSA signature, made with the app's private
            // key over the unencoded, sorted parameters.
            byte[] sign = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            r.put("orderInfo", s + "&sign=" + enc(Base64.getEncoder().encodeToString(sign)));
        } else if (method == 12 || method == 15) {
            r.put("payUrl", base() + "payweb/h5?order=" + enc(order) + "&method=" + method);
        } else if (method == 16) {
            String fen = money.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
            String plain = json(map("merchantName", "示例游戏商户", "merchantNo", "ZG" + str(p.get("channelId")),
                    "md5Key", hex(16), "notificationUrl", notify, "outTradeNo", order, "money", fen,
                    "goods", str(p.get("productName")), "description", str(p.get("productName"))));
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("LtzGame8".getBytes(StandardCharsets.US_ASCII), "DES"));
            r.put("zgData", Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8))));
        }
        return r;
    }

    /** Marks a built order that a test has paid: finish time, and its voucher used. */
    private void settle(String order) {
        Map<String, String> o = orders.get(order);
        if (o == null || !paid.contains(order) || o.containsKey("finishTime")) {
            return;
        }
        o.put("finishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Account a = accounts.get(o.get("username"));
        if (a != null && "1".equals(o.get("useVoucher"))) {
            for (Map<String, String> v : a.vouchers) {
                if (v.get("voucher_key").equals(o.get("vouKey"))) {
                    v.put("using", "2");
                }
            }
        }
    }

    private Map<String, Object> giftGet(Account a, String giftId) {
        if (a == null) {
            return fail("用户不存在");
        }
        String[] gift = null;
        for (String[] g : Data.GIFTS) {
            if (g[0].equals(giftId)) {
                gift = g;
            }
        }
        if (gift == null) {
            return fail("礼包不存在");
        }
        if (claimed(a, giftId) != null) {
            return fail("您已领取过该礼包");
        }
        int left = giftLeft.get(giftId).intValue();
        if (left <= 0) {
            return fail("礼包已领完");
        }
        giftLeft.put(giftId, Integer.valueOf(left - 1));
        String key = "G" + giftId + hex(5).toUpperCase();
        Map<String, String> mine = new LinkedHashMap<String, String>();
        mine.put("game_log", "");
        mine.put("gift_name", gift[1]);
        mine.put("gift_key", key);
        mine.put("gift_etime", gift[3]);
        mine.put("gift_content", gift[2]);
        mine.put("gift_id", gift[0]);
        a.gifts.add(mine);
        Map<String, Object> r = ok();
        r.put("data", map("gift_key", key));
        return r;
    }

    private static Map<String, String> claimed(Account a, String giftId) {
        for (Map<String, String> g : a.gifts) {
            if (g.get("gift_id").equals(giftId)) {
                return g;
            }
        }
        return null;
    }

    private Map<String, String> voucher(String typeId) {
        for (String[] t : Data.VOUCHER_TYPES) {
            if (t[0].equals(typeId)) {
                Map<String, String> v = new LinkedHashMap<String, String>();
                v.put("type_id", t[0]);
                v.put("type_name", t[1]);
                v.put("type_amount", t[2]);
                v.put("type_Minimum", t[3]);
                v.put("type_etime", t[4]);
                v.put("type_sid", t[5]);
                v.put("using", "0");
                v.put("voucher_key", "V" + hex(6).toUpperCase());
                return v;
            }
        }
        throw new IllegalArgumentException("voucher type " + typeId);
    }

    // ---- small helpers ----

    private static Map<String, Object> ok() {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("state", "1");
        return r;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("state", "0");
        r.put("errcMsg", msg);
        return r;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", Integer.valueOf(random.nextInt(256))));
        }
        return sb.toString();
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** JSON text of a Map, List, String, Number or Boolean. */
    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        if (o instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            for (Object e : (List<?>) o) {
                sb.append(sb.length() > 1 ? "," : "").append(json(e));
            }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o == null) {
            sb.append("null");
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", Integer.valueOf(c)));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
        return sb.toString();
    }

    private static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (s == null || s.length() == 0) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.length() > 0) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
