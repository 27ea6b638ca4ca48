package com.lanteza.game.bean;

/** One banner of AdvertListResponse; no field of it is read. */
public class Carousel {
}
