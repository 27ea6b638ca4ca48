/*
 * Adds six string fields to the ResultWrapper status fields: a plain data value, two tokens, a
 * username, a game name and gameId19196.
 */
package com.lanteza.game.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

public class LoginResponse extends ResultWrapper {

    public LoginResponse() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getData() {
        return data;
    }

    public String getGameId19196() {
        return gameId19196;
    }

    public String getGameToken() {
        return gameToken;
    }

    public String getGamename() {
        return gamename;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setGameId19196(String gameId19196) {
        this.gameId19196 = gameId19196;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Unlike the list-based responses, data here is a single String, and nothing in this class
     * parses it.
     */
    private String data;
    private String gameId19196;
    /**
     * gameToken and token are separate fields with separate setters; setting one never changes the
     * other.
     */
    private String gameToken;
    private String gamename;
    private String token;
    private String username;

}
