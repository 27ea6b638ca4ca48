package com.lanteza.game.bean.response;

/** Reply of the channel buildOrder request: the channel's order id. */
public class DeepCreateResponse extends ResultWrapper {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
