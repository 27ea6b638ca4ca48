/*
 * Holds eight string parameters: merchant name and number, an md5Key, a notification URL, a trade
 * number, money, goods and description. It extends nothing and only stores values, and its
 * toString prints all eight in field order.
 */
package com.lanteza.game.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

public class WXZGParamsBean {

    public WXZGParamsBean() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getDescription() {
        return description;
    }

    public String getGoods() {
        return goods;
    }

    public String getMd5Key() {
        return md5Key;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMoney() {
        return money;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setMd5Key(String md5Key) {
        this.md5Key = md5Key;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    /**
     * money is a String with no format or range check, so a value such as "9.99" is stored and
     * returned exactly as given.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * Joins all eight fields in declaration order, each wrapped in single quotes. A null field
     * prints as the word null inside the quotes, as in merchantName='null'.
     */
    @Override
    public String toString() {
        return "WXZGParamsBean{" +
                "merchantName='" + merchantName + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", md5Key='" + md5Key + '\'' +
                ", notificationUrl='" + notificationUrl + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", money='" + money + '\'' +
                ", goods='" + goods + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    /**
     * None of these fields has a default; each is null until its setter runs.
     */
    private String merchantName;

    private String merchantNo;
    private String md5Key;
    private String notificationUrl;
    private String outTradeNo;
    private String money;
    private String goods;
    private String description;
}
