package com.lanteza.game.bean;

/** Values of the "Screentype" setting (lantezaSwitch.ini, or the host's mergeInit). */
public class ScreenType {
    public static final int SCREEN_LAND = 1;
    public static final int SCREEN_PORT = 2;
}
