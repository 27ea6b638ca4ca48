/*
 * Callback receiving one selected value as a single string argument.
 */
package com.lanteza.game.callback.function;

public interface SelectDataCallBack {

    public void onSelectDataResult(String data);
    
}
