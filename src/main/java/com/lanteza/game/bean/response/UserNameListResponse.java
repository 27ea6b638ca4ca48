/*
 * Wraps an ArrayList of UserName entries with the inherited ResultWrapper status fields. The list
 * is held in userData rather than data, unlike the sibling responses.
 */
package com.lanteza.game.bean.response;

import com.lanteza.game.bean.UserName;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class UserNameListResponse extends ResultWrapper{

    public UserNameListResponse() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<UserName> getUserData() {
        return userData;
    }

    public void setUserData(ArrayList<UserName> userData) {
        this.userData = userData;
    }

    private ArrayList<UserName> userData;
}
