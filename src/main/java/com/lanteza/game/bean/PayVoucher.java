/*
 * Serializable voucher data with a copy constructor covering all nine fields, including the
 * client-side selection flag. Every field is a String, so a copy shares no mutable state with its
 * source, and selecting one leaves the other unchanged. type_etime, type_sid and voucher_key have
 * getters only.
 */
package com.lanteza.game.bean;

import java.io.Serializable;

/** A user voucher; amounts are decimal strings, type_etime is in unix seconds. */
public class PayVoucher implements Serializable {
    private String type_id;
    private String type_name;
    private String type_amount;
    /**
     * Kept as a string like type_amount, so any numeric comparison against an order amount must
     * parse it first.
     */
    private String type_Minimum;
    private String type_etime;
    private String type_sid;
    private String using;
    private String voucher_key;
    // set on the client: "1" selected, "0" not
    private String isSelect = "0";

    public PayVoucher() {
    }

    /**
     * A null other throws NullPointerException at the first field read.
     */
    public PayVoucher(PayVoucher other) {
        this.type_id = other.type_id;
        this.type_name = other.type_name;
        this.type_amount = other.type_amount;
        this.type_Minimum = other.type_Minimum;
        this.type_etime = other.type_etime;
        this.type_sid = other.type_sid;
        this.using = other.using;
        this.voucher_key = other.voucher_key;
        this.isSelect = other.isSelect;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_amount() {
        return type_amount;
    }

    public void setType_amount(String type_amount) {
        this.type_amount = type_amount;
    }

    public String getType_Minimum() {
        return type_Minimum;
    }

    public void setType_Minimum(String type_Minimum) {
        this.type_Minimum = type_Minimum;
    }

    public String getType_etime() {
        return type_etime;
    }

    public String getType_sid() {
        return type_sid;
    }

    public String getUsing() {
        return using;
    }

    public void setUsing(String using) {
        this.using = using;
    }

    public String getVoucher_key() {
        return voucher_key;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
