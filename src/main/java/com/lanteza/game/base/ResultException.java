/*
 * Checked exception carrying a message and an optional integer errorCode, which defaults to 0;
 * RequestTask.fetchResult catches it and reports code 2.
 */
package com.lanteza.game.base;

import com.rennotia.fixpatch.AntilazyLoad;

/**<p>HTTP请求返回异常类.</p>
 * <p>触发条件：服务器返回错误代码，HTTP未连接，HTTP响应超时，HTTP响应过程中出现异常</p>
 */
public class ResultException extends Exception {
    private int errorCode = 0;

    public ResultException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ResultException(int errorCode, String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.errorCode = errorCode;
    }
}
