/*
 * Callback receiving the selected province ID and city ID as two strings.
 */
package com.lanteza.game.callback.function;

public interface SelectAddressCallBack {

    public void onSelectAddressResult(String provinceId,String cityId);
    
}
