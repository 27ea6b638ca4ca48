package com.lanteza.game.bean;

import java.util.ArrayList;

/** One page of the game's gifts, with the game logo and the page count. */
public class GameGiftList {
    private int total;
    private String game_log;
    private int max_page;
    private ArrayList<GameGift> data;

    public int getTotal() {
        return total;
    }

    public String getGame_log() {
        return game_log;
    }

    public int getMax_page() {
        return max_page;
    }

    public ArrayList<GameGift> getData() {
        return data;
    }
}
