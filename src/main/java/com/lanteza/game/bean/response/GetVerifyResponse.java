package com.lanteza.game.bean.response;

/** Reply of the send-SMS-code request: base fields only. */
public class GetVerifyResponse extends ResultWrapper {
}
