/*
 * Holds one username with a selection flag, and serves as the element type of
 * UserNameListResponse's list. A new instance starts with its flag set to "0" and its username
 * null.
 */
package com.lanteza.game.bean;

import com.rennotia.fixpatch.AntilazyLoad;

public class UserName {

    public UserName() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        isSelect = "0";
    }

    public String getIsSelect() {
        return isSelect;
    }

    public String getUsername() {
        return username;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String username;
    private String isSelect; // 1 选中   其他值或者null不选中
}
