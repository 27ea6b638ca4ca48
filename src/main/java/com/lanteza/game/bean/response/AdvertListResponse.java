/*
 * Carries a list of Carousel entries alongside the status and error fields inherited from
 * ResultWrapper. data stays null until setData is called, so a reader has to handle null as well
 * as an empty list.
 */
package com.lanteza.game.bean.response;

import com.lanteza.game.bean.Carousel;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.List;

public class AdvertListResponse extends ResultWrapper{

    public AdvertListResponse() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public List<Carousel> getData() {
        return data;
    }

    public void setData(List<Carousel> data) {
        this.data = data;
    }

    private List<Carousel> data;
}
