package com.lanteza.game.bean.response.pay;

import com.lanteza.game.bean.response.ResultWrapper;

/** Reply of buildOrder for pay method 3 (platform coin): state only. */
public class PayParamsResponse extends ResultWrapper {
}
