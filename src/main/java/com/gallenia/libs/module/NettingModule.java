/*
 * Base for modules that talk to the network. It obtains the HTTP client from HttpClientFactory on
 * first use and caches it, and keeps a map of requests keyed by string plus handlers for response
 * data and errors. Every request and response callback is an empty hook for subclasses to
 * override; only onNetworkStateChanged must be implemented. On destroy it unregisters the
 * network-state receiver, runs the parent teardown, then cancels this module's requests.
 */
package com.gallenia.libs.module;

import android.net.Proxy;
import android.os.Bundle;
import android.os.Handler;

import com.gallenia.libs.network.HttpClient;
import com.gallenia.libs.network.HttpClientFactory;
import com.gallenia.libs.network.response.NetworkResponse;
import com.gallenia.libs.network.model.HttpModel;
import com.gallenia.libs.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public abstract class NettingModule extends Module {
	/**
	 * httpClient:网络客户端
	 */
	private HttpClient httpClient = null;
	/**
	 * receiver:网络实时状态观察者
	 */
	private NetworkStateReceiver receiver = null;
	/**
	 * proxyEnabled:是否需要设置代理
	 */
	boolean proxyEnabled = false;
	/**
	 * requestMap:请求列表
	 */
	Map<String, HttpRequest> requestMap = new HashMap<String, HttpRequest>();
	/**
	 * responseHandler:处理网络数据
	 */
	private Handler responseHandler = new NetworkDataHandler(this);
	/**
	 * errorHandler:处理网络异常
	 */
	private Handler errorHandler = new NetworkErrorHandler(this);

	/**
	 * setHttpProxy:按系统默认代理设置或清除网络代理. <br/>
	 */
	  private void setHttpProxy(final boolean disabled) {
		  // Exceptions here, including the one thrown below for a null underlying client, are
		  // caught and only printed.
		  try {
			  DefaultHttpClient httpClient = this.getHttpClient().getDefaultHttpClient();
			  
			  if(httpClient == null) 
			  {
		          throw new RuntimeException("YMHttpClient.setHttpProxy httpClient is null.");  
			  }

			  String proxyHost = Proxy.getDefaultHost();
			  int proxyPort = Proxy.getDefaultPort();
			  
			  HttpParams params = httpClient.getParams();
	  
			  if (params != null) 
			  {
				  // A proxy is set only when the system reports a default host and disabled is
				  // false; otherwise DEFAULT_PROXY is set to null, which clears any earlier proxy.
				  if(proxyHost != null && !disabled) 
				  {
					  final HttpHost proxy = new HttpHost(proxyHost, proxyPort);
					  params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				  }
				  else 
				  {
					  params.setParameter(ConnRoutePNames.DEFAULT_PROXY, null);
				  }  
		  	  }
		  }
		  catch (Exception e) {
			  e.printStackTrace();
		  }
	  }	
	
	/**
	 * getHttpClient:初始化网络客户端. <br/>
	 * @return  网络客户端
	 */
	protected  HttpClient getHttpClient(){
		// Created on the first call and reused after that; onDestroy also calls this, so a client
		// may be created then just to cancel requests.
		if (httpClient == null)
			httpClient = HttpClientFactory.getInstance().getClient(this);
		return httpClient;
	}
	
	protected void onRequestStart(NetworkResponse response) {
	}

	protected void onProgress(final long progress,
			NetworkResponse response) {

	}

	protected void onUploadProgress(final long progress,
			NetworkResponse response) {

	}

	protected void onRequestFinish(NetworkResponse response) {

	}

	protected void onRequestFailed(NetworkResponse response,
			String error) {

	}
	protected void onRequestCancelled(NetworkResponse response){

	}

	protected void onRequestError(NetworkResponse response,
			String message) {
	}

	protected void onResponse(HttpModel model) {
	}

	protected void onResponseWithExtras(HttpModel model, Bundle extras) {
	}

	protected void onResponseError(HttpModel model,
			String message) {

	}

	protected void onModelReceived(HttpModel model) {
	}

	/**
	 * Every concrete module must handle changes in network availability, with the network type
	 * passed as an int.
	 */
	protected abstract void onNetworkStateChanged(boolean isAvailable,
			int mNetType);
	
	
	/**
	 * onDestroy:注销网络观察者，注销网络数据回调. <br/>
	 */
	 @Override
	protected void onDestroy(){	
			// Any exception from unregistering is swallowed so the parent teardown and request
			// cancellation still run.
			try {
				if (receiver != null)
					unregisterReceiver(receiver);
			} catch (Exception ex) {
			}
		 
			 super.onDestroy();

			HttpClient client = this.getHttpClient();	
			if(client != null)
			{		
				// Requests tied to this module are cancelled only after super.onDestroy has
				// returned.
				client.getRequestManager().cancelRequests(this, true);			 
			}
	}
    
	
}
