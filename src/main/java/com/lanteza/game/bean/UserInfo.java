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
     * A null field stays null in the copy.
     */
    public UserInfo(UserInfo info, boolean  copyPassword) {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.account = info.getAccount();
        this.userId = info.getUserId();
        this.userName = info.getUserName();
        // password is copied only when copyPassword is true; otherwise it stays null in the copy.
        if (copyPassword) this.password = info.getPassword();
        this.img = info.getImg();
        this.tele = info.getTele();
        this.token = info.getToken();
        this.gameToken = info.getGameToken();
        this.gameId = info.getGameId();
        this.gameName = info.getGameName();
        this.lastLoginTime = info.getLastLoginTime();
    }

    /**
     * Sets only userName and token; a null argument stays null, as every other field does.
     */
    public UserInfo(String loginUserName, String token) {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.userName = loginUserName;
        this.token = token;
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
