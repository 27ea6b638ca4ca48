package com.lanteza.game.bean;

import com.rennotia.fixpatch.AntilazyLoad;

import java.io.Serializable;

/**
 * Account and session data for one user, with a copy constructor and clone().
 */
public class UserInfo implements Serializable, Cloneable{

    public UserInfo() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Copies every field from info through its getters. A null info throws NullPointerException.
     * String.valueOf turns a null field into the text "null", so the copy holds "null" where the
     * source held null.
     */
    public UserInfo(UserInfo info, boolean  flag) {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.account = String.valueOf(info.getAccount());
        this.userId = String.valueOf(info.getUserId());
        this.userName = String.valueOf(info.getUserName());
        // password is copied only when flag is true; otherwise it stays null in the copy.
        if (flag) this.password = String.valueOf(info.getPassword());
        this.img = String.valueOf(info.getImg());
        this.tele = String.valueOf(info.getTele());
        this.token = String.valueOf(info.getToken());
        this.gameToken = String.valueOf(info.getGameToken());
        this.gameId = String.valueOf(info.getGameId());
        this.gameName = String.valueOf(info.getGameName());
        this.lastLoginTime = String.valueOf(info.getLastLoginTime());
    }

    /**
     * Sets only userName and token, and a null argument becomes the text "null". Every other field
     * stays null.
     */
    public UserInfo(String loginUserName, String token) {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.userName = String.valueOf(loginUserName);
        this.token = String.valueOf(token);
    }

    /**
     * Shallow copy: both objects share the same String references. The class implements Cloneable,
     * so the declared exception is not thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAccount() {
        return account;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameToken() {
        return gameToken;
    }

    public String getImg() {
        return img;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getPassword() {
        return password;
    }

    public String getTele() {
        return tele;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userId;
    private String userName;
    private String account;
    private String password;
    private String img;
    private String tele;
    private String token;
    private String gameToken;
    private String gameId;
    private String gameName;
    private String lastLoginTime;
}
