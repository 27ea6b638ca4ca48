package com.lanteza.game.bean;

/** The key of a claimed gift. */
public class GiftDetail {
    private String gift_key;

    public String getGift_key() {
        return gift_key;
    }
}
