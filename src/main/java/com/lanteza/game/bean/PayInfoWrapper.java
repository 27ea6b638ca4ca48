/*
 * A mutable holder for one order request, with a plain getter and setter per field. voucherList
 * has a setter but no getter, and useVoucher is a boolean flag. Amount is a double, while
 * deduction, vouType and vouKey stay strings. The setters store references as given, so a voucher
 * list passed in is shared with the caller, not copied.
 */
package com.lanteza.game.bean;

import java.util.ArrayList;

/** What the buildOrder request sends: the order, the pay method and bank, and the voucher used. */
public class PayInfoWrapper {
    /**
     * Holds a pay method id as an int, the same type as PayInfo's id.
     */
    private int payMethod;
    /**
     * A double holds decimal amounts such as 0.1 only approximately.
     */
    private double amount;
    private String userName;
    private String order;
    private String serverNum;
    private String playerName;
    private String extra;
    private String productName;
    private String bank;
    private String vouType;
    /**
     * Kept as a string, so any arithmetic on it must parse it first.
     */
    private String deduction;
    private String vouKey;
    private ArrayList<PayVoucher> voucherList;
    private boolean useVoucher;

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getVouType() {
        return vouType;
    }

    public void setVouType(String vouType) {
        this.vouType = vouType;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public String getVouKey() {
        return vouKey;
    }

    public void setVouKey(String vouKey) {
        this.vouKey = vouKey;
    }

    /**
     * The reference is kept as given, so later changes to the caller's list show up here too.
     */
    public void setVoucherList(ArrayList<PayVoucher> voucherList) {
        this.voucherList = voucherList;
    }

    public boolean isUseVoucher() {
        return useVoucher;
    }

    public void setUseVoucher(boolean useVoucher) {
        this.useVoucher = useVoucher;
    }
}
