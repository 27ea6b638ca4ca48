/*
 * Request hooks: onPreExecute, doInBackground returning a result or throwing ResultException, and
 * onResponse.
 */
package com.lanteza.game.callback.function;

import com.lanteza.game.base.ResultException;

public interface RequestCallBack {

	public void onPreExecute();

	public void onResponse(int status, String msg, Object result);

	public Object doInBackground() throws ResultException;
}
