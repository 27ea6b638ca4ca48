/*
 * Runs a payment screen that takes an order from the launching intent, shows its amount and the
 * allowed payment methods, and on a WeChat payment posts a signed order request to a gateway.
 * config and setShowPaymentMode fill static fields, so they should run before the activity starts,
 * and every instance shares those values. Pressing pay with WeChat runs makeSourceData, then
 * makeupRequestBody, then sendRequestWithHttpURLConnection on a worker thread. The reply reaches
 * deal_get_order_rep through the handler on the main thread. On success, jumpToWechat opens a mini
 * program with the order details in its path.
 */
package com.dravivio.jishoubao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class ZGPayAcitvity extends ZGBaseActivity{
    // 获取订单
    private static final int GET_ORDER = 1;
    // 商家名
    private static String merchantName;
    // 商家号
    private static String merchantNo;
    // 密钥
    private static String md5Key;
    // APP SCHEMA
    private static String appSchema;
    // 后台异步通知(通知付款信息)地址
    private static String notification_url;
    // 是否显示微信
    private static boolean showWx = true;
    // 是否显示支付宝
    private static boolean showZfb = false;
    // 是否显示银联
    private static boolean showYl = false;
    // 存储支付的方式
    private static int wx = 1;
    /**
     * Codes stored in payment; only wx leads to a server request, and any other code just shows a
     * toast.
     */
    private static int zfb = 2;
    private static int yl = 3;
    /**
     * Static, so it outlives one screen; configView sets it back to wx each time the view is
     * built.
     */
    private static int payment = wx;
    // 是否自动支付
    private static String autoPay = "NO";
    // 外部商家订单号
    private String outTradeNo;
    // 商品金额(单位为分)
    private String money;
    // 商品(描述)
    private String goods;
    // 商品详情(fullName)
    private String description;
    // 订单时间
    private String orderTime;
    // 订单失效时间
    private String expireTime;
    // handler
    private Handler handler;
    // 按钮和金额
    private Button btn_pay, btn_wx, btn_zfb, btn_yl, btn_cancel;
    private TextView tv_amount;
    // 布局
    private LinearLayout ll_wx, ll_zfb, ll_yl;
    // context
    private Context mContext;

    //配置接口
    public static void config(String mName, String mNo, String key, String sche, String url, boolean auto) {
        // Any exception is printed and swallowed, so fields assigned before the failing step keep
        // their new values.
        try {
            merchantName = mName;
            merchantNo = mNo;
            md5Key = key;
            appSchema = sche;
            // The schema is URL-encoded once here because jumpToWechat puts it into the mini
            // program path without encoding it again.
            appSchema = URLEncoder.encode(sche, "utf-8");
            notification_url = url;
            // Kept as the strings "YES" or "NO" because the value is sent as text in the mini
            // program query.
            if (auto) autoPay = "YES";
            else autoPay = "NO";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only hides or shows the rows; choosing a shown method other than WeChat still ends in the
     * toast that says it is not available.
     */
    public static void setShowPaymentMode(boolean wx, boolean zfb, boolean yl) {
        showWx = wx;
        showZfb = zfb;
        showYl = yl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // super.onCreate must run in both branches before finish(), or the activity lifecycle
            // would throw.
            super.onCreate(savedInstanceState);
            finish();
        } else {
            super.onCreate(savedInstanceState);
            // 配置https的默认连接
            handleSSLHandshake();
            // 设置显示的布局
            setContentView(ResourceUtil.getLayoutId(this, ("zg_activity_zgpay")));
            // 获取支付信息
            getData();
            // 查找所有的控件
            findView();
            // 配置显示信息
            configView();

            // 初始化handler
            handler = new Handler() {
                // Created on the main thread in onCreate, so handleMessage and any posted Runnable
                // run on the UI thread even when the network thread sends them.
                @Override
                public void handleMessage(android.os.Message msg) {
                    switch (msg.what) {
                        case GET_ORDER: {
                            deal_get_order_rep((JSONObject) msg.obj);
                        }
                        break;
                    }
                }
            };
        }
    }

    @Override
    public void onBackPressed() {
        // Reports result code 1 with result "FAIL", the same as the cancel button, and leaves
        // closing the screens to ZGActivityCollector.finishAll().
        Intent intent = new Intent();
        // 设置返回信息
        intent.putExtra("result", "FAIL");
        setResult(1, intent);
        ZGActivityCollector.finishAll();
    }

    // 获取支付信息
    private void getData() {
        // Any extra the caller leaves out stays null; money is read as a string of cents and
        // parsed later in configView.
        Intent intent = getIntent();
        outTradeNo = intent.getStringExtra("outTradeNo");
        money = intent.getStringExtra("money");
        goods = intent.getStringExtra("goods");
        description = intent.getStringExtra("description");
    }

    // 找到所有的控件
    private void findView(){
        tv_amount = (TextView)findViewById(ResourceUtil.getId(this, "tv_amount"));
        ll_wx = (LinearLayout)findViewById(ResourceUtil.getId(this, "ll_wx"));
        ll_zfb = (LinearLayout)findViewById(ResourceUtil.getId(this, "ll_zfb"));
        ll_yl = (LinearLayout)findViewById(ResourceUtil.getId(this, "ll_yl"));
        btn_pay = (Button)findViewById(ResourceUtil.getId(this, "btn_pay"));
        btn_wx = (Button)findViewById(ResourceUtil.getId(this, "btn_wx"));
        btn_zfb = (Button)findViewById(ResourceUtil.getId(this, "btn_zfb"));
        btn_yl = (Button)findViewById(ResourceUtil.getId(this, "btn_yl"));
        btn_cancel = (Button)findViewById(ResourceUtil.getId(this, "btn_cancel"));
    }

    // 配置控件的处理办法
    private void configView(){
        // 显示金额
        tv_amount.setText("￥"+Integer.parseInt(money)/100.0);
        // 设置按钮可以按
        btn_pay.setEnabled(true);
        // 是否显示微信
        if (showWx) ll_wx.setVisibility(View.VISIBLE);
        else ll_wx.setVisibility(View.GONE);
        // 是否显示支付宝
        if (showZfb) ll_zfb.setVisibility(View.VISIBLE);
        else ll_zfb.setVisibility(View.GONE);
        // 是否显示银联
        if (showYl) ll_yl.setVisibility(View.VISIBLE);
        else ll_yl.setVisibility(View.GONE);
        // 默认选中微信
        payment = wx;
        // The wx button starts out selected to match payment = wx, so the three buttons act like a
        // radio group in which one is always selected.
        btn_wx.setSelected(true);
        btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a button that is already selected does nothing. Otherwise it sets
                // payment and clears the other two buttons.
                if (!btn_wx.isSelected()) {
                    payment = wx;
                    btn_wx.setSelected(true);
                    btn_zfb.setSelected(false);
                    btn_yl.setSelected(false);
                }
            }
        });
        btn_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!btn_zfb.isSelected()) {
                    payment = zfb;
                    btn_wx.setSelected(false);
                    btn_zfb.setSelected(true);
                    btn_yl.setSelected(false);
                }
            }
        });
        btn_yl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!btn_yl.isSelected()) {
                    payment = yl;
                    btn_wx.setSelected(false);
                    btn_zfb.setSelected(false);
                    btn_yl.setSelected(true);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // 设置返回信息
                intent.putExtra("result", "FAIL");
                setResult(1, intent);
                ZGActivityCollector.finishAll();
            }
        });
        // 设置开始支付按钮的处理事件
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request so one order cannot be sent twice;
                // deal_get_order_rep or the network error path enables it again.
                if (payment == wx) {
                    // 是否安装微信
                    if (ZGTool.isWeixinAvailable(ZGPayAcitvity.this)) {
                        btn_pay.setEnabled(false);
                        // 向服务器请求订单信息
                        get_order_wx();
                    } else {
                        Toast.makeText(ZGPayAcitvity.this, "您的手机未安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ZGPayAcitvity.this, "该支付方式仍在开发中，敬请期待", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 生产source data
    private JSONObject makeSourceData() {
        // Also stores orderTime and expireTime in fields, and jumpToWechat later reads them, so
        // those values belong to the most recent order request.
        JSONObject sourceData = null;
        try {
            // 获取订单时间
            orderTime = ZGTool.getDateTimeFormat();
            // 支付过期时间是15分钟后
            expireTime = ZGTool.getExpiryTimeFormat(15);
            // 产生订单json对象
            sourceData = new JSONObject();
            // total_fee is the cents string taken from the intent, and out_trade_no, body and
            // attach come from the launch extras, so null extras turn into missing or null JSON
            // values.
            sourceData.put("payment_type", "pay-wx-applet-online")
                    .put("nonce_str", ZGTool.getMyUUID())
                    .put("fee_type", "CNY")
                    .put("mch_create_ip", "127.0.0.1")
                    .put("time_start", ZGTool.getDateTime())
                    .put("time_expire", "")
                    .put("notify_url", notification_url)
                    .put("callback_url", "http://www.baidu.com")
                    .put("out_trade_no", outTradeNo)
                    .put("total_fee", money)
                    .put("body", goods)
                    .put("attach", description);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on failure. makeupRequestBody then throws on sourceData.toString(),
            // returns null, and the request thread fails and shows the network toast.
            sourceData = null;
        }
        return sourceData;
    }

    // 生成request body
    private JSONObject makeupRequestBody(JSONObject sourceData, String serviceName) {
        // The signature comes from ZGTool.getSignData while sourceData is still a nested object.
        // sourceData is then replaced by its string form, and signData is added only after
        // signing, so it is not part of the signed content.
        JSONObject requestBodyParams = null;
        try {
            requestBodyParams = new JSONObject();
            requestBodyParams.put("version", "2.0")
                    .put("encryptType", "NONE")
                    .put("merchantNo", merchantNo)
                    .put("requestId", ZGTool.getMyUUID())
                    .put("requestTime", ZGTool.getDateTime())
                    .put("serviceName", serviceName)
                    .put("signType", "MD5")
                    .put("sourceData", sourceData);

            // request中sourse data生产签名串
            String mySign = ZGTool.getSignData(requestBodyParams, md5Key);
            // 签名串添加到request请求中
            requestBodyParams.put("signData", mySign);
            // 将"sourceData":json对象转换成 字符串
            requestBodyParams.put("sourceData", sourceData.toString());
            // This log writes the whole signed request, including the merchant number, to logcat.
            Log.d("requestBodyParams=", requestBodyParams.toString());

        } catch (Exception e) {
            e.printStackTrace();
            requestBodyParams = null;
        }
        return requestBodyParams;
    }

    // 请求微信订单
    private void get_order_wx() {
        // 获取source data
        JSONObject sourceData = makeSourceData();
        // 封装request body的request对象
        JSONObject requestBodyParams = makeupRequestBody(sourceData, "submit.order.sdk");
        // 获取订单的request
        sendRequestWithHttpURLConnection("https://pay-gateway.example/api/order.do", requestBodyParams, GET_ORDER);

    }

    // 解析返回的订单数据
    private void deal_get_order_rep(JSONObject jsonObject) {
        // 请求已有结果，可以再次支付
        btn_pay.setEnabled(true);
        // A missing key, invalid nested JSON, or an encoding error from jumpToWechat is caught
        // here and shown as the generic order-error toast.
        try {
            // 获取返回的响应码("0000"表示成功)
            String responseCode = jsonObject.getString("responseCode");
            // 获取返回的source data
            String sourceData = jsonObject.getString("sourceData");
            // 判断返回状态为成功
            if (responseCode.equals("0000")) {
                // The gateway sends sourceData as a JSON string, so it is parsed a second time to
                // reach the order fields.
                JSONObject jsonobject_sourceData = new JSONObject(sourceData);
                // result_code等于0表示成功
                String result_code = jsonobject_sourceData.getString("result_code");
                // There are two status levels: the outer responseCode "0000" means the gateway
                // accepted the call, and the inner result_code "0" means the order was created.
                if (result_code.equals("0")) {
                    // nonce_str(随机串)
                    String nonce_str = jsonobject_sourceData.getString("nonce_str");
                    // out_trade_no(外部订单号)
                    String out_trade_no = jsonobject_sourceData.getString("out_trade_no");
                    // order_no(ZG back-end生成的订单)
                    String order_no = jsonobject_sourceData.getString("order_no");
                    // The out_trade_no echoed by the server is forwarded, not the one held in the
                    // field.
                    jumpToWechat(out_trade_no, order_no, nonce_str);
                } else {
                    // 获取失败的原因
                    String err_code = jsonobject_sourceData.getString("err_code");
                    // 获取失败的描述码
                    String err_code_des = jsonobject_sourceData.getString("err_code_des");
                    // For example, err_code "E01" with description "bad sign" shows the toast "bad
                    // sign[E01]".
                    Toast.makeText(ZGPayAcitvity.this, err_code_des + "[" + err_code + "]", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any outer code other than "0000" shows the gateway's responseMsg as it is.
                String responseMsg = jsonObject.getString("responseMsg");
                Toast.makeText(ZGPayAcitvity.this, responseMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(ZGPayAcitvity.this, "订单数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
    // 拉起微信支付
    private void jumpToWechat(String out_trade_no, String order_no, String nonce_str) throws UnsupportedEncodingException {

        // The same app ID is passed to createWXAPI and to registerApp, which the WeChat SDK needs
        // before sendReq.
        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(ZGPayAcitvity.this, appId, false);
        api.registerApp(appId);

        // goods and description are URL-encoded after being prefixed with "", so a null becomes
        // the text "null". Other values such as money and the times are added without encoding.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = "YOUR_MINIPROGRAM_ID";
        // 拉起来小程序页面的可带参路径,不填默认拉起小程序首页,对于小游戏，可以只传入 query 部分,来实现传参效果
        req.path = "/pages/home/home?" + "merchantName=" + merchantName +
                "&merchantNo=" + merchantNo +
                "&schema=" + appSchema +
                "&out_trade_no=" + out_trade_no +
                "&order_no=" + order_no +
                "&nonce_str=" + nonce_str +
                "&money=" + money +
                "&goods=" + URLEncoder.encode("" + goods, "utf-8") +
                "&description=" + URLEncoder.encode("" + description, "utf-8") +
                "&orderTime=" + orderTime +
                "&expireTime=" + expireTime +
                "&autoPay=" + autoPay;
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Only sends the launch request; the payment result is not returned to this method.
        api.sendReq(req);
    }

    // 发送request
    private void sendRequestWithHttpURLConnection(final String postUrl, final JSONObject requestBody, final int what) {
        // Networking runs on its own thread because Android does not allow network calls on the
        // main thread, and results come back only through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpsURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    // 构造http请求
                    URL url = new URL(postUrl);
                    // The cast assumes the URL is https; an http URL would throw
                    // ClassCastException, which the catch below handles.
                    connection = (HttpsURLConnection) url.openConnection();
                    // 指定发送的方法
                    connection.setRequestMethod("POST");
                    // 需要写入请求体
                    connection.setDoOutput(true);
                    // 设置连接的最长时间
                    connection.setConnectTimeout(8000);
                    // 设置读取远程返回的数据时间
                    connection.setReadTimeout(8000);
                    // 设置head"Content-Type"
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    // 设置写数据
                    DataOutputStream os = new DataOutputStream(connection.getOutputStream());
                    // getBytes() uses the platform default charset, which is UTF-8 on Android and
                    // matches the Content-Type header.
                    os.write(requestBody.toString().getBytes());
                    // 获取返回的响应数据流
                    InputStream in = connection.getInputStream();
                    // 读取响应数据流
                    reader = new BufferedReader(new InputStreamReader(in));
                    // Lines are joined without newlines, which a JSON reply does not need.
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    // The whole reply is URL-decoded before parsing, so a "+" in the body becomes
                    // a space and %xx sequences become characters.
                    String respStr = URLDecoder.decode(response.toString(), "utf-8");
                    // An empty reply sends no message, so deal_get_order_rep does not run and this
                    // path does not enable the pay button again.
                    if (!TextUtils.isEmpty(respStr)) {
                        Log.d("Response", respStr);
                        // Parsing happens on this thread, so invalid JSON goes to the catch below
                        // and not to the handler.
                        Message message = new Message();
                        message.obj = new JSONObject(respStr);
                        message.what = what;
                        handler.sendMessage(message);

                    }
                } catch (Exception e) {
                    // The toast and the button reset are posted to the main thread because views
                    // may only be changed there.
                    e.printStackTrace();
                    // 请求失败：恢复支付按钮并提示
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            btn_pay.setEnabled(true);
                            Toast.makeText(ZGPayAcitvity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    // Runs on success and on failure, so the reader and the connection are
                    // released either way.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }

                }
            }
        }).start();

    }

    //处理https握手，使用系统默认的证书校验
    private void handleSSLHandshake() {
        // Sets the default socket factory for every later HttpsURLConnection in the process, not
        // only those made by this screen.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform's default certificate
            // checks.
            sc.init(null, null, new SecureRandom());
            // If any step throws, the exception is ignored and the existing default factory stays
            // in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }
}
