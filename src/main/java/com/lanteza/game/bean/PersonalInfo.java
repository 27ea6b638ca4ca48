/*
 * A serializable and cloneable set of account and profile values, each with a getter and a setter
 * that store and return the reference as given. Most values are strings, including points,
 * experience and the VIP level. Only the two coin balances are ints and the ID check is a boolean,
 * so code that compares any of the string values must parse them first.
 */
package com.lanteza.game.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's account and profile data shown by the account centre and the pay centre. */
public class PersonalInfo implements Serializable, Cloneable {
    private String address;
    private String bindPhone;
    private String birthday;
    private String city;
    private String cityiId;
    private String email;
    /**
     * Experience and next-level points are strings, so comparing them as strings goes wrong: "80"
     * sorts after "100", though 80 is less than 100.
     */
    private String experience;
    private String nextLevlePoints;
    /**
     * The game token is stored beside the profile fields, so serializing or cloning the object
     * carries it too.
     */
    private String gametoken;
    /**
     * idcard and realName are separate from idVerified, and setting them leaves that flag
     * unchanged.
     */
    private String idcard;
    private String imageUrl;
    private String integral;
    private String password;
    private String phone;
    private String province;
    private String rankImage;
    private String realName;
    private String tvAddress;
    private String userIName;
    private String username;
    private String vipLevle;
    private String zone;
    private String iName;
    /**
     * The two balances are ints, holding whole units only, unlike the string point values above.
     */
    private int lbBalance;
    private int zslbBalance;
    private ArrayList<PayVoucher> voucherList;
    /**
     * Defaults to false, so an object that is never updated reads as unverified.
     */
    private boolean idVerified;

    /** Shallow copy: the voucher list is shared with the original. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone succeeds only because the class implements Cloneable; without that,
        // Object.clone would throw CloneNotSupportedException.
        return super.clone();
    }

    /**
     * String getters hand out immutable values, so a caller cannot change this object through what
     * they return.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityiId() {
        return cityiId;
    }

    public void setCityiId(String cityiId) {
        this.cityiId = cityiId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getNextLevlePoints() {
        return nextLevlePoints;
    }

    public void setNextLevlePoints(String nextLevlePoints) {
        this.nextLevlePoints = nextLevlePoints;
    }

    public String getGametoken() {
        return gametoken;
    }

    public void setGametoken(String gametoken) {
        this.gametoken = gametoken;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRankImage() {
        return rankImage;
    }

    public void setRankImage(String rankImage) {
        this.rankImage = rankImage;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTvAddress() {
        return tvAddress;
    }

    public void setTvAddress(String tvAddress) {
        this.tvAddress = tvAddress;
    }

    public String getUserIName() {
        return userIName;
    }

    public void setUserIName(String userIName) {
        this.userIName = userIName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVipLevle() {
        return vipLevle;
    }

    public void setVipLevle(String vipLevle) {
        this.vipLevle = vipLevle;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getiName() {
        return iName;
    }

    public void setiName(String iName) {
        this.iName = iName;
    }

    public int getLbBalance() {
        return lbBalance;
    }

    /**
     * No range check is made, so a negative or any other int is stored as given.
     */
    public void setLbBalance(int lbBalance) {
        this.lbBalance = lbBalance;
    }

    public int getZslbBalance() {
        return zslbBalance;
    }

    public void setZslbBalance(int zslbBalance) {
        this.zslbBalance = zslbBalance;
    }

    /**
     * Returns the live list, not a copy, so adding or removing vouchers through it changes this
     * object directly.
     */
    public ArrayList<PayVoucher> getVoucherList() {
        return voucherList;
    }

    /**
     * The list reference is stored as given, so a caller that later changes its own list changes
     * this one too.
     */
    public void setVoucherList(ArrayList<PayVoucher> voucherList) {
        this.voucherList = voucherList;
    }

    public boolean isIdVerified() {
        return idVerified;
    }

    public void setIdVerified(boolean idVerified) {
        this.idVerified = idVerified;
    }
}
