/*
 * Lists UserOwnGift entries inside a ResultWrapper envelope. Both the wrapper and each element
 * carry their own state and error fields, and these can differ.
 */
package com.lanteza.game.bean.response;

import com.lanteza.game.bean.UserOwnGift;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class UserOwnGiftListResponse extends ResultWrapper{

    public UserOwnGiftListResponse() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<UserOwnGift> getData() {
        return data;
    }

    public void setData(ArrayList<UserOwnGift> data) {
        this.data = data;
    }

    private ArrayList<UserOwnGift> data;
}
