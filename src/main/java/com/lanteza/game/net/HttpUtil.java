/*
 * Sends URL-encoded form posts over the client from SystemTrustSocketFactory and parses replies
 * with Gson. postForm makes one attempt, logs the request as a query-style URL and logs the reply.
 * It turns failures into exceptions that carry a user-facing network message. postWithRetry calls
 * it up to three times with a 15-second timeout.
 */
package com.lanteza.game.net;

import com.google.gson.Gson;
import com.lanteza.game.base.ResultException;
import com.lanteza.game.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpUtil
{
	/**
	 * Returns the parsed object of type clz, or the raw string itself when Gson throws, so callers
	 * must check the result's type.
	 */
	public static Object parseJson(String data,Class<?> clz){
		Object object=data;
		try {
			object=new Gson().fromJson(data,clz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	

	public static String postWithRetry(String url, List<NameValuePair> params) throws ResultException
	{
		int retryNum = 3;
		// The test sees 3, 2 and 1 before reaching 0, so there are exactly three attempts. Each
		// failure is dropped, and the caller gets only the fixed message below.
		while(retryNum-- != 0)
		{
			try
			{
				return postForm(url, params, 15000);
			}
			catch (Exception e)
			{
			}
		}
		throw new ResultException("您的网络不稳定，请确认网络环境后再尝试");
	}
	
	
	public static String postForm(String url, List<NameValuePair> params,int timeoutMillis) throws Exception
	{
		HttpPost request = new HttpPost(url);
		try
		{
			if(params!=null){
				request.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
				// This string is only for the log; the parameters travel in the body. For params
				// a=1 and b=2 it logs url?a=1&b=2.
				String enurl = url;
				for (int i = 0; i < params.size(); i++)
				{
					if(i == 0)
					{
						enurl += "?"+params.get(i).getName()+"="+params.get(i).getValue();
					}
					else
					{
						enurl += "&"+params.get(i).getName()+"="+params.get(i).getValue();
					}
				}
				try
				{
					Logger.info("  post请求拼接地址：   " + enurl);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}else {
				try 
				{
					Logger.info("  post请求拼接地址：   " + url);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			HttpClient client = SystemTrustSocketFactory.createHttpClient();
			// 内层重新抛出的异常由外层的 Exception 分支统一转换；连接在 finally 中关闭
			try
			{
				// The same value bounds the connect and each socket read, so one postWithRetry
				// attempt can wait 15 seconds at each stage.
				client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeoutMillis);
				client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeoutMillis);
				HttpResponse response = client.execute(request);
				// Any status other than 200 fails, including other 2xx codes.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					Logger.info("  post  httpCode：   " + response.getStatusLine().getStatusCode());
					throw new Exception("您的网络异常，请确认网络环境后再尝试");
				}
				String res = EntityUtils.toString(response.getEntity());
				Logger.info("  post请求返回：   " + res);
				return res;
			} catch (UnknownHostException e) {
				e.printStackTrace();
				throw new UnknownHostException("您的网络异常，请确认网络环境后再尝试");
			}
			catch (IOException e) {
				e.printStackTrace();
				throw new IOException("您的网络不稳定，请确认网络环境后再尝试");
			}
			finally {
				// Each call builds and shuts down its own client, so no connection is reused
				// across calls.
				client.getConnectionManager().shutdown();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new UnsupportedEncodingException("您的网络不稳定，请确认网络环境后再尝试");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			throw new IllegalStateException("您的网络不稳定，请确认网络环境后再尝试");
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new Exception("您的网络不稳定，请确认网络环境后再尝试");
		}
	}

}
