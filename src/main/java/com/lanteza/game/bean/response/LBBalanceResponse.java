/*
 * Reports a coin balance with its coinstate and userName on top of the ResultWrapper status
 * fields.
 */
package com.lanteza.game.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

public class LBBalanceResponse extends ResultWrapper{

    public LBBalanceResponse() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public int getCoin() {
        return coin;
    }

    public String getCoinstate() {
        return coinstate;
    }

    public String getUserName() {
        return userName;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCoinstate(String coinstate) {
        this.coinstate = coinstate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * coin is a primitive int, so an instance never filled in reads as 0 rather than null, while
     * coinstate and userName read as null.
     */
    private int coin;
    private String coinstate;
    private String userName;
}
