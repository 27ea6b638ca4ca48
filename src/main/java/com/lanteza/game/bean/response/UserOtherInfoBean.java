/*
 * Holds a user's extra profile details as twelve plain string fields covering contact, location,
 * identity and avatar data. Unlike the response types beside it, it extends nothing and is not
 * Cloneable; it travels as the data value of UserOtherInfoResult. Each getter returns what its
 * setter last stored, and every field is null until set.
 */
package com.lanteza.game.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

public class UserOtherInfoBean {

    public UserOtherInfoBean() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getOther_address() {
        return other_address;
    }

    /**
     * The birthday is kept as an unparsed string; no date format is enforced here.
     */
    public String getOther_birthday() {
        return other_birthday;
    }

    public String getOther_city() {
        return other_city;
    }

    public String getOther_email() {
        return other_email;
    }

    public String getOther_image() {
        return other_image;
    }

    /**
     * other_localid and other_username are separate fields; this class does not check that either
     * is present or unique.
     */
    public String getOther_localid() {
        return other_localid;
    }

    public String getOther_nickname() {
        return other_nickname;
    }

    public String getOther_phone() {
        return other_phone;
    }

    /**
     * Province, city and zone are stored independently, so nothing stops values that do not belong
     * together.
     */
    public String getOther_province() {
        return other_province;
    }

    public String getOther_realname() {
        return other_realname;
    }

    public String getOther_username() {
        return other_username;
    }

    public String getOther_zone() {
        return other_zone;
    }

    public void setOther_address(String other_address) {
        this.other_address = other_address;
    }

    public void setOther_birthday(String other_birthday) {
        this.other_birthday = other_birthday;
    }

    public void setOther_city(String other_city) {
        this.other_city = other_city;
    }

    public void setOther_email(String other_email) {
        this.other_email = other_email;
    }

    /**
     * Stores the image path exactly as given, with no check that it points to an existing file.
     */
    public void setOther_image(String other_image) {
        this.other_image = other_image;
    }

    public void setOther_localid(String other_localid) {
        this.other_localid = other_localid;
    }

    public void setOther_nickname(String other_nickname) {
        this.other_nickname = other_nickname;
    }

    public void setOther_phone(String other_phone) {
        this.other_phone = other_phone;
    }

    public void setOther_province(String other_province) {
        this.other_province = other_province;
    }

    public void setOther_realname(String other_realname) {
        this.other_realname = other_realname;
    }

    public void setOther_username(String other_username) {
        this.other_username = other_username;
    }

    public void setOther_zone(String other_zone) {
        this.other_zone = other_zone;
    }

    /**
     * All twelve fields are String, none is final, and none has a default value.
     */
    private String other_address;   // 居住地址
    private String other_birthday;  // 出生日期
    private String other_city;  // 居住城市
    private String other_email; // 电子邮箱
    private String other_image; // 用户头像图片路径
    private String other_localid;   // 用户唯一标识
    private String other_nickname;  // 用户昵称
    private String other_phone; // 联系电话
    private String other_province;  // 居住省份
    private String other_realname;  // 用户真实姓名
    private String other_username;  // 用户账号
    private String other_zone;  // 所在地区


}
