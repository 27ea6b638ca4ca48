/*
 * Carries a list of PayRecord entries plus a total, with the inherited ResultWrapper status
 * fields.
 */
package com.lanteza.game.bean.response;

import com.lanteza.game.bean.PayRecord;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class PayRecordResponse extends ResultWrapper {

    public PayRecordResponse() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<PayRecord> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public void setData(ArrayList<PayRecord> data) {
        this.data = data;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    private ArrayList<PayRecord> data;
    /**
     * total is a String and is never compared with data.size(); any count it holds must be parsed
     * by the caller.
     */
    private String total;

}
