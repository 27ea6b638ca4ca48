package com.lanteza.game.bean.response.pay;

import com.lanteza.game.bean.response.ResultWrapper;

/** Reply of buildOrder for pay method 15: the Alipay H5 page to open. */
public class AlipayH5PayParamsResponse extends ResultWrapper {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
