package com.lanteza.game.image;

/**
 * Order in which AsyncImageLoader runs queued loads: LIFO runs the newest request first.
 */
public enum ImageTaskOrder {
    LIFO
}
