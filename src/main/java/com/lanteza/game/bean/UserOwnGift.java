/*
 * Describes one gift entry: its id, name, key, game, timing and claim fields, all kept as unparsed
 * strings. Because it extends ResultWrapper, every entry also carries state, error_code and the
 * two message fields, which stay null unless set. UserOwnGiftListResponse holds these entries in
 * its data list.
 */
package com.lanteza.game.bean;

import com.lanteza.game.bean.response.ResultWrapper;
import com.rennotia.fixpatch.AntilazyLoad;

public class UserOwnGift extends ResultWrapper {

    public UserOwnGift() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getGame_log() {
        return game_log;
    }

    public String getGift_content() {
        return gift_content;
    }

    /**
     * Both time fields, gift_etime and gift_get_time, are returned exactly as set; nothing here
     * parses them as dates or checks that start comes before end.
     */
    public String getGift_etime() {
        return gift_etime;
    }

    public String getGift_game() {
        return gift_game;
    }

    public String getGift_get() {
        return gift_get;
    }

    public String getGift_get_time() {
        return gift_get_time;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getGift_key() {
        return gift_key;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGame_log(String game_log) {
        this.game_log = game_log;
    }

    public void setGift_content(String gift_content) {
        this.gift_content = gift_content;
    }

    public void setGift_etime(String gift_etime) {
        this.gift_etime = gift_etime;
    }

    public void setGift_game(String gift_game) {
        this.gift_game = gift_game;
    }

    public void setGift_get(String gift_get) {
        this.gift_get = gift_get;
    }

    public void setGift_get_time(String gift_get_time) {
        this.gift_get_time = gift_get_time;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_key(String gift_key) {
        this.gift_key = gift_key;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    private String game_log; // 游戏图标路径
    private String gift_content; // 领取数量
    private String gift_etime; // 结束时间
    private String gift_game; // 游戏id
    private String gift_get; // 领取条件
    private String gift_get_time; // 开始时间
    private String gift_id; // 礼包ID
    private String gift_key; // 激活码
    /**
     * gift_name has no trailing note; like every other field it starts null.
     */
    private String gift_name;
}
