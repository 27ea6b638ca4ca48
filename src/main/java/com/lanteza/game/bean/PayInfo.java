package com.lanteza.game.bean;

/** A pay method from sdkPayList; id 1 Alipay, 3 coin, 12 WeChat H5, 15 Alipay H5, 16 WeChat ZG. */
public class PayInfo {
    private int id;
    private String payname;
    private String paybank;
    private String payimg;

    public PayInfo() {
    }

    public PayInfo(PayInfo other) {
        this.id = other.id;
        this.payname = other.payname;
        this.paybank = other.paybank;
        this.payimg = other.payimg;
    }

    public int getId() {
        return id;
    }

    public String getPayname() {
        return payname;
    }

    public String getPaybank() {
        return paybank;
    }

    public String getPayimg() {
        return payimg;
    }
}
