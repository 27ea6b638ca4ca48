/*
 * Base envelope that most response types here extend. It holds four status and message strings,
 * all null until set, plus a public clone.
 */
package com.lanteza.game.bean.response;

import com.rennotia.fixpatch.AntilazyLoad;

public class ResultWrapper implements Cloneable{

    public ResultWrapper() {
        // never runs; keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Object.clone makes a shallow copy, so subclass fields holding lists or beans are shared with
     * the copy. Because this class implements Cloneable, every subclass inherits that and does not
     * throw.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrcMsg() {
        return errcMsg;
    }

    public String getError_code() {
        return error_code;
    }

    public String getState() {
        return state;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrcMsg(String errcMsg) {
        this.errcMsg = errcMsg;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String state;
    private String error_code;

    private String errMsg;
    private String errcMsg;

}
