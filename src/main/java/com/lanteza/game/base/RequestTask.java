/*
 * Wraps a RequestCallBack in an AsyncTask. callback.onPreExecute runs on the UI thread first.
 * doInBackground runs the callback's work through fetchResult, which maps the outcome to code 1, 2
 * or 3. onPostExecute passes the code, a message and the raw result to callback.onResponse.
 * Cancelling sets a flag, and cancelled tasks go to onCancelled, not to onResponse.
 */
package com.lanteza.game.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.lanteza.game.bean.response.ResultWrapper;
import com.lanteza.game.callback.function.RequestCallBack;
import com.lanteza.game.util.InputValidator;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * @Description:数据请求类
 */
@SuppressWarnings("rawtypes")
public class RequestTask extends AsyncTask{

	private Object result;
	private RequestCallBack callback;
	/**
	 * Checked at the start of fetchResult, so a cancel made before the background step begins
	 * gives code 3.
	 */
	private boolean cancelled = false;
	private Context mContext;

	public RequestTask(Context mContext, RequestCallBack callback) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.callback = callback;
		this.mContext = mContext;
	}

	// 返回码：1 成功，2 失败，3 网络未连接或已取消
	protected Integer fetchResult(Void... params) {
		// Code 2 results when the ResultWrapper has an error_code, when its state is set to
		// anything but "1", or when ResultException is thrown. A null callback or a
		// non-ResultWrapper result gives 1.
		try {
			if (cancelled) {
				return 3;
			}

			if (!InputValidator.isNetworkAvailable(mContext))
				return 3;
			
			if (callback != null) {
				result = callback.doInBackground();
				// 这里处理result, 可能为null,为类型,可能为错误类型
				if (result instanceof ResultWrapper && ((ResultWrapper) result).getError_code() != null) {
					return 2;
				}
				if (result instanceof ResultWrapper && ((ResultWrapper) result).getState() != null && !"1".equals(((ResultWrapper) result).getState())) {
					return 2;
				}
			}

			return 1;
		} catch (ResultException e) {
			e.printStackTrace();
		}

		return 2;
	}

	/**
	 * Code 1 gives an empty message. Code 2 gives the ResultWrapper's getErrcMsg, or a generic
	 * load-failure text for other results. Code 3 gives a not-connected text. Any other code
	 * passes 0 with an empty message.
	 */
	protected void handleResult(Integer rs) {
		super.onPostExecute(rs);
		int resultCode = 0;
		String message = "";
		
		if(rs == 1) {
			resultCode = 1;
		} else if(rs == 2) {
			resultCode = 2;
			message = "网络加载失败，请稍后重试";
			// The generic text is replaced even if getErrcMsg returns null.
			if(result != null && result instanceof ResultWrapper){
				message = ((ResultWrapper) result).getErrcMsg();
			}
		} else if(rs == 3){
			resultCode = 3;
			message = "您的网络未连接，请先连接网络";
		}

		if (callback != null) {
			callback.onResponse(resultCode, message, result);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void handleCancelResult(Integer rs) {
		// The flag is set on cancel, and onResponse is not called.
		cancelled = true;
		super.onCancelled(rs);
	}


	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object[] params) {
		// The boxed Integer returned here reaches onPostExecute or onCancelled as the Object that
		// they cast back.
		return fetchResult();
	}
	
	public void onCancel(){
		cancelled = true;
		// Passing true lets AsyncTask interrupt the worker thread if it is running.
		this.cancel(true);
	}
	
	@Override
	protected void onCancelled() {
		cancelled = true;
		super.onCancelled();
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCancelled(Object result) {
		handleCancelResult((Integer)result);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Integer)result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		if (callback != null) {
			callback.onPreExecute();
		}
	}

}
