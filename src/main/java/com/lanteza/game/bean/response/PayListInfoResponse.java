/*
 * Wraps an ArrayList of PayInfo entries in the ResultWrapper envelope. clone on this type copies
 * the list reference only, so the clone and the original share one list.
 */
package com.lanteza.game.bean.response;

import com.lanteza.game.bean.PayInfo;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class PayListInfoResponse extends ResultWrapper {

    public PayListInfoResponse() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<PayInfo> getData() {
        return data;
    }

    public void setData(ArrayList<PayInfo> data) {
        this.data = data;
    }

    private ArrayList<PayInfo> data;
}
