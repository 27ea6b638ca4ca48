/*
 * Wraps an ArrayList of PayVoucher entries with the ResultWrapper status fields. getData returns
 * the stored list itself, so changes made through it are seen by this response.
 */
package com.lanteza.game.bean.response;

import com.lanteza.game.bean.PayVoucher;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class VoucherResponse extends ResultWrapper{

    public VoucherResponse() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<PayVoucher> getData() {
        return data;
    }

    public void setData(ArrayList<PayVoucher> data) {
        this.data = data;
    }

    private ArrayList<PayVoucher> data;
}
