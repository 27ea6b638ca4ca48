/*
 * Holds user profile data as twenty-four string fields, from user_id and user_name to rank, points
 * and registration details, plus one boolean verification flag, on top of the ResultWrapper status
 * fields. Every value is kept exactly as set, with no parsing, validation or cross-field checks,
 * so numeric-looking values stay text. Because it extends ResultWrapper it is Cloneable, and clone
 * copies all twenty-five fields shallowly.
 */
package com.lanteza.game.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

public class UserInfoResult extends  ResultWrapper{

    public UserInfoResult() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Returns experience as set; an unset value is null, not "0".
     */
    public String getExperience() {
        return experience;
    }

    public String getIntegral() {
        return integral;
    }

    public String getMax_points() {
        return max_points;
    }

    public String getRank_image() {
        return rank_image;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public String getUser_ask() {
        return user_ask;
    }

    public String getUser_banner() {
        return user_banner;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_idcard() {
        return user_idcard;
    }

    public String getUser_imei() {
        return user_imei;
    }

    public String getUser_iname() {
        return user_iname;
    }

    public String getUser_introduction() {
        return user_introduction;
    }

    public String getUser_ip() {
        return user_ip;
    }

    public String getUser_ipassword() {
        return user_ipassword;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_origin() {
        return user_origin;
    }

    public String getUser_password() {
        return user_password;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_rank() {
        return user_rank;
    }

    public String getUser_regtime() {
        return user_regtime;
    }

    public String getUser_regtype() {
        return user_regtype;
    }

    public String getUser_sourceid() {
        return user_sourceid;
    }

    public String getUser_unit() {
        return user_unit;
    }

    /**
     * This boolean getter uses the is prefix over a field also named isIdVerified, so under
     * JavaBeans rules the property is idVerified, matching setIdVerified.
     */
    public boolean isIdVerified() {
        return isIdVerified;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix.
     */
    public void setIdVerified(boolean idVerified) {
        isIdVerified = idVerified;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setMax_points(String max_points) {
        this.max_points = max_points;
    }

    public void setRank_image(String rank_image) {
        this.rank_image = rank_image;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public void setUser_ask(String user_ask) {
        this.user_ask = user_ask;
    }

    public void setUser_banner(String user_banner) {
        this.user_banner = user_banner;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_idcard(String user_idcard) {
        this.user_idcard = user_idcard;
    }

    public void setUser_imei(String user_imei) {
        this.user_imei = user_imei;
    }

    public void setUser_iname(String user_iname) {
        this.user_iname = user_iname;
    }

    public void setUser_introduction(String user_introduction) {
        this.user_introduction = user_introduction;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public void setUser_ipassword(String user_ipassword) {
        this.user_ipassword = user_ipassword;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_origin(String user_origin) {
        this.user_origin = user_origin;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setUser_rank(String user_rank) {
        this.user_rank = user_rank;
    }

    public void setUser_regtime(String user_regtime) {
        this.user_regtime = user_regtime;
    }

    public void setUser_regtype(String user_regtype) {
        this.user_regtype = user_regtype;
    }

    public void setUser_sourceid(String user_sourceid) {
        this.user_sourceid = user_sourceid;
    }

    public void setUser_unit(String user_unit) {
        this.user_unit = user_unit;
    }

    // 经验
    private String experience;
    /**
     * integral and max_points are strings, so comparing them needs explicit parsing by the caller;
     * plain string order puts "100" before "20".
     */
    private String integral;
    private String max_points;
    /**
     * rank_image is stored next to user_rank, but nothing here ties the two together, and each has
     * its own setter.
     */
    private String rank_image;
    private String user_answer;
    private String user_ask;
    private String user_banner;
    private String user_email;
    /**
     * user_id and user_name are independent fields; setting one leaves the other unchanged, and
     * either may be null.
     */
    private String user_id;
    private String user_idcard;
    private String user_imei;
    private String user_iname;
    private String user_introduction;
    private String user_ip;
    private String user_ipassword;
    private String user_name;
    private String user_origin;
    private String user_password;
    private String user_phone;
    private String user_rank;
    /**
     * user_regtime is text, not a date type; any time conversion happens outside this class.
     */
    private String user_regtime;
    private String user_regtype;
    private String user_sourceid;
    /**
     * This is the last of the twenty-four string fields, and all of them start null.
     */
    private String user_unit;

    /**
     * Primitive boolean, so a result that never receives this flag reads as false rather than
     * unknown.
     */
    private boolean isIdVerified;

}
