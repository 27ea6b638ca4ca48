/*
 * Puts one UserOtherInfoBean in the ResultWrapper envelope. A clone shares that same bean with the
 * original, because ResultWrapper's clone is shallow.
 */
package com.lanteza.game.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

public class UserOtherInfoResult extends ResultWrapper{

    public UserOtherInfoResult() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public UserOtherInfoBean getData() {
        return data;
    }

    public void setData(UserOtherInfoBean data) {
        this.data = data;
    }

    private UserOtherInfoBean data;
}
