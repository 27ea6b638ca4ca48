/*
 * Generic result callback receiving an int status and an untyped result object.
 */
package com.lanteza.game.callback.function;

public interface ActionCallBack {

    public void onActionResult(int status,Object object);
    
}
