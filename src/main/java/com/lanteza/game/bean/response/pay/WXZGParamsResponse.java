package com.lanteza.game.bean.response.pay;

import com.lanteza.game.bean.response.ResultWrapper;

/** Reply of buildOrder for pay method 16: zgData, the encrypted WXZGParamsBean JSON. */
public class WXZGParamsResponse extends ResultWrapper {
    private String zgData;

    public String getZgData() {
        return zgData;
    }
}
