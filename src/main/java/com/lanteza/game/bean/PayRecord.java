/*
 * A read-only record: every field, including the amount and the finish time, is a string with a
 * getter and no setter, and the class declares no constructor that takes values.
 */
package com.lanteza.game.bean;

/** One row of the recharge history. */
public class PayRecord {
    private String recharge_pidOrder;
    private String recharge_finishTime;
    private String recharge_bank;
    private String recharge_amount;

    public String getRecharge_pidOrder() {
        return recharge_pidOrder;
    }

    public String getRecharge_finishTime() {
        return recharge_finishTime;
    }

    public String getRecharge_bank() {
        return recharge_bank;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }
}
