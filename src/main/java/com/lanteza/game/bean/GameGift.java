/*
 * Each field has a read-only getter, except had_get, which also has a setter so the claimed flag
 * can change on the client.
 */
package com.lanteza.game.bean;

/** One gift of a game: gift_number left of gift_total; had_get once the user claimed it. */
public class GameGift {
    private int gift_id;
    private String gift_name;
    private String gift_content;
    /**
     * The end time is kept as an unparsed string.
     */
    private String gift_etime;
    private int gift_number;
    private int gift_total;
    private boolean had_get;

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_content() {
        return gift_content;
    }

    public String getGift_etime() {
        return gift_etime;
    }

    public int getGift_number() {
        return gift_number;
    }

    public int getGift_total() {
        return gift_total;
    }

    public boolean isHad_get() {
        return had_get;
    }

    /**
     * This is the only setter in the class; every other field has a getter alone.
     */
    public void setHad_get(boolean had_get) {
        this.had_get = had_get;
    }
}
