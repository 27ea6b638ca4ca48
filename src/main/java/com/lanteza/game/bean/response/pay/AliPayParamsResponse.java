package com.lanteza.game.bean.response.pay;

import com.lanteza.game.bean.response.ResultWrapper;

/** Reply of buildOrder for pay method 1: the Alipay order string for PayTask.payV2. */
public class AliPayParamsResponse extends ResultWrapper {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
