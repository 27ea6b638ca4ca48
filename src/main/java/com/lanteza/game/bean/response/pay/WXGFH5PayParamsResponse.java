package com.lanteza.game.bean.response.pay;

import com.lanteza.game.bean.response.ResultWrapper;

/** Reply of buildOrder for pay method 12: the WeChat H5 page to open. */
public class WXGFH5PayParamsResponse extends ResultWrapper {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
