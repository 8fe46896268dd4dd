/*
 * Fetches market data for securities over HTTP and passes each reply on to the app as an Android
 * broadcast. Each public request method builds a RequestParameter with a URL, data type and
 * listener, attaches a CallbackParams that holds the exchange, code, Context and action, and hands
 * the request to HttpHandler. Most requests take the exchange and code from DataManager's
 * ActiveSecuritiesCode, so the active security must be set first. The binary listeners store
 * non-empty replies in DataManager under an EMarketDataType, then broadcast the payload as
 * "response" and the status as "netstatus". initialize must run before any minute or history
 * request, because it is the only place those two listeners are created.
 */
package com.soldanix.market;

import android.content.Context;
import android.content.Intent;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.cf8.market.common.MarketConfig;
import com.cf8.market.data.DataManager;
import com.cf8.market.data.EMarketDataType;
import com.soldanix.simulatetrade.application.AppConfig;

/**
 * Process-wide singleton. Each listener field is one shared object that serves every request of
 * its kind, and the per-request details reach it through the request's callParams.
 */
public class DataService {

	/**
	 * Created lazily by getInstance and never reset.
	 */
	private static DataService instance = null;
	/**
	 * Stays null until initialize runs, and requestMinuteData copies it into the request as it
	 * stands.
	 */
	private MinuteDataNotify mMinuteDataNotify;
	/**
	 * These listeners hold no fields of their own, so one instance can serve overlapping requests;
	 * each reply is told apart only by its RequestParameter.
	 */
	private QuoteDataNotify mQuoteDataNotify = new QuoteDataNotify();
	private DetailDataNotify mDetailDataNotify = new DetailDataNotify();
	/**
	 * Like mMinuteDataNotify, this stays null until initialize runs, and requestHistoryData copies
	 * it into the request as it stands.
	 */
	private HistoryDataNotify mHistoryDataNotify;
	private NewsDataNotify mNewsDataNotify = new NewsDataNotify();
	private MoneyTodayDataNotify mMoneyTodayDataNotify = new MoneyTodayDataNotify();
	private MoneyDataChangeNotify mMoneyDataChangeNotify = new MoneyDataChangeNotify();
	private MoneyHisDataNotify mMoneyHisDataNotify = new MoneyHisDataNotify();
	private CostDataNotify mCostDataNotify = new CostDataNotify();
	private HqDataNotify mHqDataNotify = new HqDataNotify();
	
	/**
	 * Creates the minute and history listeners. Calling it again replaces them, but requests
	 * already handed to HttpHandler keep the old instances, because each request copied the
	 * reference when it was built.
	 */
	public void initialize(){
		mMinuteDataNotify = new MinuteDataNotify();
		mHistoryDataNotify = new HistoryDataNotify();
	}
	
	/**
	 * Synchronized so that two threads making the first call cannot each create an instance.
	 */
	public static synchronized DataService getInstance(){
        if (instance == null){
        	instance = new DataService();
        }
        
		return instance;
	}
	
	/**
	 * Builds the exchange/code path segment. Exchange 1 gives "sz" and every other value gives
	 * "sh", and the code is zero-padded to six digits. For example, (1, 2594) gives "sz/002594".
	 */
	private String getUrlParams(int aExchange, int aSecuritiesCode){
		if (aExchange == 1){
			return String.format("sz/%06d", aSecuritiesCode);
		}else{
			return String.format("sh/%06d", aSecuritiesCode);
		}
	}
	
	/**
	 * Requests intraday minute data for the active security as compressed binary from a static
	 * server. The listener broadcasts under the fixed action "QM_MINUTE.NOTIFY", not under
	 * aAction.
	 */
	public void requestMinuteData(Context context, String aAction){
		RequestParameter req = new RequestParameter();
		req.sender = this.toString();
		// ActiveSecuritiesCode packs the exchange into the millions and the code below them. For
		// example, 1000001 splits into Exchange 1 and Code 1, and the path becomes "sz/000001".
		int Exchange = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
        int Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        
		String StrExchange =getUrlParams(Exchange, Code);
		req.url = String.format(MarketConfig.MinuteUrl,StrExchange);
		req.decompression = true;
		req.responseNotify = mMinuteDataNotify;
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.BINARY;
		req.serverResponseType = ServerResponseType.STATIC;
		// The listener needs the Context to send the broadcast and the action to name it, so both
		// travel with the request.
		CallbackParams params = new CallbackParams(Exchange, Code, context, aAction);
		req.callParams = params;
		HttpHandler.getInstance().requestData(req);
	}
	
	/**
	 * The payload may be null or empty; the broadcast still goes out, so receivers can read
	 * "netstatus" to tell a failure from data.
	 */
	private void sendNotify(Context aContext, byte[] aResponse, int TransStatus, String Action){
		Intent intent = new Intent();
		intent.setAction(Action);
		intent.putExtra("response", aResponse);
		intent.putExtra("netstatus", TransStatus);
		aContext.sendBroadcast(intent);
	}
	
	/**
	 * String overload, used only by HqDataNotify for text replies.
	 */
	private void sendNotify(Context aContext, String aResponse, int TransStatus, String Action){
		Intent intent = new Intent();
		intent.setAction(Action);
		intent.putExtra("response", aResponse);
		intent.putExtra("netstatus", TransStatus);
		aContext.sendBroadcast(intent);
	}
	
	/**
	 * Adds a "code" extra taken from the request's sender. requestNews sets that sender to the
	 * six-digit stock code rather than to this object's string.
	 */
	private void sendNewsNotify(Context aContext, String aResponse, int TransStatus, String Action, RequestParameter params){
		Intent intent = new Intent();
		intent.setAction(Action);
		intent.putExtra("response", aResponse);
		intent.putExtra("netstatus", TransStatus);
		intent.putExtra("code",params.sender);
		aContext.sendBroadcast(intent);
	}
	
	/**
	 * Builds the path that is appended to RealKLineUrl. Exchange 0 maps to "sh" and any other
	 * value to "sz", and the period picks the file suffix. For example, hpWeek, 0, 600000 gives
	 * "/his/real/sh/600000_w.dat". A period outside the six branches returns an empty string, so
	 * the request goes to RealKLineUrl alone.
	 */
	private String getHistoryDataUrl(HistoryPeriod hp,int exchange,int code){
		String result = "";
		String sExchange = "";
		if (exchange == 0){
			sExchange = "sh";
		}else{
			sExchange = "sz";
		}
		if (hp == HistoryPeriod.hpDay){
			result = String.format("/his/real/%s/%06d_d.dat",sExchange,code);
		}else if(hp == HistoryPeriod.hpWeek){
			result = String.format("/his/real/%s/%06d_w.dat",sExchange,code);
		}else if(hp == HistoryPeriod.hpMonth){
			result = String.format("/his/real/%s/%06d_m.dat",sExchange,code);
		}else if (hp == HistoryPeriod.hp5Min){
			result = String.format("/his/real/%s/%06d_5.dat",sExchange,code);
		}else if (hp == HistoryPeriod.hp30Min){
			result = String.format("/his/real/%s/%06d_30.dat",sExchange,code);
		}else if (hp == HistoryPeriod.hp60Min){
			result = String.format("/his/real/%s/%06d_60.dat",sExchange,code);
		}
		return result;
	}
	
	/**
	 * Requests K-line data for the active security in the given period. The period selects only
	 * the URL; it is not carried in CallbackParams.
	 */
	public void requestHistoryData(Context context, HistoryPeriod Period,String action){
		RequestParameter req = new RequestParameter();
		req.sender = this.toString();
		int Exchange = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
        int Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        req.url = MarketConfig.RealKLineUrl+getHistoryDataUrl(Period,Exchange,Code);
        System.out.println(req.url);
		req.decompression = true;
		req.responseNotify = mHistoryDataNotify;
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.BINARY;
		req.serverResponseType = ServerResponseType.STATIC;
		CallbackParams params = new CallbackParams(Exchange, Code, context, action);
		req.callParams = params;
		HttpHandler.getInstance().requestData(req);

	}
	
	/**
	 * Requests a quote for an explicit packed code instead of the active security. For example,
	 * 600000 splits into Exchange 0, Code 600000 and the path "sh/600000". A new anonymous
	 * listener is built for each call.
	 */
	public void requestQuoteData2(Context context, String action, int code)
	{
		RequestParameter req = new RequestParameter();
		req.sender = this.toString();
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.BINARY;
		int Exchange = (int)Math.floor(code / 1000000);
        int Code = code % 1000000;
		String StrExchange = (Exchange == 1) ? String.format("sz/%06d", Code) : String.format("sh/%06d", Code);
		req.url = String.format(MarketConfig.NowUrl,StrExchange);
		// Quote replies are fetched without decompression, unlike the minute, history and detail
		// requests.
		req.decompression = false;
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.BINARY;
		req.serverResponseType = ServerResponseType.STATIC;
		CallbackParams params = new CallbackParams(Exchange, Code, context, action);
		req.callParams = params;
		req.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
				// A reply without CallbackParams, or without a Context, is dropped silently.
				if (Parameter != null && Parameter.callParams != null){
					CallbackParams params = (CallbackParams)Parameter.callParams;
					if (params.Sender != null){
						int Exchange;
						int Code;
						// Unlike QuoteDataNotify, this listener stores the data under the exchange
						// and code carried in CallbackParams, so the bytes land on the requested
						// security even if it is no longer the active one.
						if (ResponseBinary != null && ResponseBinary.length != 0){
							Exchange = params.Exchange;
					        Code = params.SecuritiesCode;
							int securitiesType = DataManager.getInstance().getMarketType(Exchange, Code);
		                    
							DataManager.getInstance().setSecuritiesData(Exchange, Code, securitiesType, EMarketDataType.QUTOE, ResponseBinary);
						}
						
						// Runs even for an empty or null reply, so the receiver learns the status
						// either way.
						sendNotify(params.Sender, ResponseBinary, StatsCode, params.Action);
					}
				}
			}
		};
		HttpHandler.getInstance().requestData(req);
	}
	
	/**
	 * Requests a quote for the active security through the shared mQuoteDataNotify. The format
	 * matches requestQuoteData2, but the listener decides where the data is stored.
	 */
	public void requestQuoteData(Context context, String action){
		RequestParameter req = new RequestParameter();
		req.sender = this.toString();
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.BINARY;
		int Exchange = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
        int Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
		String StrExchange = (Exchange == 1) ? String.format("sz/%06d", Code) : String.format("sh/%06d", Code);
		req.url = String.format(MarketConfig.NowUrl,StrExchange);
		req.decompression = false;
		req.responseNotify = mQuoteDataNotify;
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.BINARY;
		req.serverResponseType = ServerResponseType.STATIC;
		CallbackParams params = new CallbackParams(Exchange, Code, context, action);
		req.callParams = params;
		HttpHandler.getInstance().requestData(req);
		
	}
	
	/**
	 * Requests trade-detail data for the active security. Both branches build the same kind of
	 * request and differ only in the URL template.
	 */
	public void requestDetailData(Context context, String action){
		RequestParameter req = new RequestParameter();
		int Exchange = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
        int Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
		String StrExchange = (Exchange == 1) ? String.format("sz/%06d", Code) : String.format("sh/%06d", Code);
        // indices have no detail data, so the minute data is requested instead
        if (!DataManager.getInstance().IsIndex())
        {
            req.sender = this.toString();
            req.url = String.format(MarketConfig.DetailUrl, StrExchange);
            req.decompression = true;
            req.responseNotify = mDetailDataNotify;
            req.requestType = RequestType.GET;
            req.responseDataType = ResponseDataType.BINARY;
            req.serverResponseType = ServerResponseType.STATIC;
        }
        else
        {
            req.sender = this.toString();
            req.url = String.format(MarketConfig.MinuteUrl, StrExchange);
            req.decompression = true;
            // The reply still goes to mDetailDataNotify, so for an index the minute bytes are
            // stored under EMarketDataType.DETAIL.
            req.responseNotify = mDetailDataNotify;
            req.requestType = RequestType.GET;
            req.responseDataType = ResponseDataType.BINARY;
            req.serverResponseType = ServerResponseType.STATIC;
        }
		
		CallbackParams params = new CallbackParams(Exchange, Code, context, action);
		req.callParams = params;
		HttpHandler.getInstance().requestData(req);
	}
	
	/**
	 * Requests news text for the active stock from a dynamic server. Only the six-digit code,
	 * without the exchange, goes into the URL together with groupID.
	 */
	public void requestNews(Context context, String action, int groupID){		
		
		int e = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
        int c = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        
		String strStockCode = String.format("%06d", c);
		RequestParameter ReqParams = new RequestParameter();
		
		ReqParams.postParams = null;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
	
		ReqParams.url = String.format(AppConfig.MarketNewsUrl, groupID, strStockCode, -1);
		
		ReqParams.responseNotify = mNewsDataNotify;
		CallbackParams params = new CallbackParams(e, c, context, action);
		ReqParams.callParams = params;
		// The stock code is used as sender, and sendNewsNotify reads it back as the "code" extra
		// of the broadcast.
		ReqParams.sender = strStockCode;
		HttpHandler.getInstance().requestData(ReqParams);
	}
	
	/**
	 * 请求3种资金流向数据：今日资金流向，每日资金变动，30日资金流向，数据保存在datamanager中
	 * @param context
	 * @param action
	 */
	public void requestMoneyFlowData(Context context, String action) {
		requestMoneyTodayData(context, action);
		requestMoneyDataChanage(context, action);
		requestMoneyHistory(context, action);
	}
	
	/** 
	 * 获取今日资金流向数据
	 * @param context
	 * @param action
	 */
	public void requestMoneyTodayData(Context context, String action){
		RequestParameter req = new RequestParameter();
		req.sender = this.toString();
	
        int Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        
        String strStockCode = String.format("%06d", Code);
        
		req.url = String.format(MarketConfig.MoneyFlowStockTodayCashFlow, strStockCode);
		req.decompression = false;
		req.responseNotify = mMoneyTodayDataNotify;
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.BINARY;
		req.serverResponseType = ServerResponseType.STATIC;
		// Exchange and code are derived again here for the callback; the URL above used only the
		// code.
		int e = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
        int c = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        
		CallbackParams params = new CallbackParams(e, c, context, action);
		req.callParams = params;
		HttpHandler.getInstance().requestData(req);
		
	}
	
	
	
	/**
	 * 负责获取每日的资金流向数据
	 * @param context
	 * @param action
	 */
	public void requestMoneyDataChanage(Context context,String action){
		RequestParameter req = new RequestParameter();
		req.sender = this.toString();
	
        int Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        
        String strStockCode = String.format("%06d", Code);
        
		req.url = String.format(MarketConfig.MoneyFlowStockCashChangeData, strStockCode);
		req.decompression = false;
		req.responseNotify = mMoneyDataChangeNotify;
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.BINARY;
		req.serverResponseType = ServerResponseType.STATIC;
		int e = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
        int c = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        
		CallbackParams params = new CallbackParams(e, c, context, action);
		req.callParams = params;
		HttpHandler.getInstance().requestData(req);
	}
	
	/**
	 * 负责获取30日内的资金流向数据
	 * @param context
	 * @param action
	 */
	public void requestMoneyHistory(Context context,String action){
		RequestParameter req = new RequestParameter();
		req.sender = this.toString();
	
        int Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        
        String strStockCode = String.format("%06d", Code);
        
		req.url = String.format(MarketConfig.MoneyFlowStockCashHisData, strStockCode);
		req.decompression = false;
		req.responseNotify = mMoneyHisDataNotify;
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.BINARY;
		req.serverResponseType = ServerResponseType.STATIC;
		int e = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
        int c = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        
		CallbackParams params = new CallbackParams(e, c, context, action);
		req.callParams = params;
		HttpHandler.getInstance().requestData(req);
	}
	
	/**
	 * 请求股票成本数据
	 * @param context
	 * @param action
	 */
	public void requestCostData(Context context, String action){
		RequestParameter req = new RequestParameter();
		req.sender = this.toString();
		
		int Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        
        String strStockCode = String.format("%06d", Code);
        
		req.url = String.format(MarketConfig.StockCostUrl, strStockCode);
		req.decompression = false;
		req.responseNotify = mCostDataNotify;
		req.requestType = RequestType.GET;
		req.responseDataType = ResponseDataType.BINARY;
		req.serverResponseType = ServerResponseType.STATIC;
		int e = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
        int c = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
        
		CallbackParams params = new CallbackParams(e, c, context, action);
		req.callParams = params;
		HttpHandler.getInstance().requestData(req);
		
	}
	
	
	/**
	 * Requests a text market list selected by type from a dynamic server. The reply is broadcast
	 * under the fixed action "QM_HQACTION.NOTIFY".
	 */
	public void requestHqData(Context context, String aAction, int type){
		RequestParameter ReqParams = new RequestParameter();
		ReqParams.sender = this.toString();
		ReqParams.responseCharSet = "utf-8";
		ReqParams.url = String.format(AppConfig.Market_Url, type);
		ReqParams.responseNotify = mHqDataNotify;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		// The bare Context is stored here instead of a CallbackParams. HqDataNotify depends on
		// this because it casts callParams straight to Context.
		ReqParams.callParams = context;
		HttpHandler.getInstance().requestData(ReqParams);
	}
	
	/**
	 * Stores non-empty quote bytes under whatever security is active when the reply arrives, not
	 * the one recorded in CallbackParams. It broadcasts under the caller's action whether or not
	 * data came back.
	 */
	class QuoteDataNotify implements IResponseNotify {
		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			System.out.println("QuoteDataNotify");
			if (Parameter != null && Parameter.callParams != null){
				CallbackParams params = (CallbackParams)Parameter.callParams;
				if (params.Sender != null){
					int Exchange;
					int Code;
					if (ResponseBinary != null && ResponseBinary.length != 0){
						Exchange = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
				        Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
						int securitiesType = DataManager.getInstance().getMarketType(Exchange, Code);
	                    
						DataManager.getInstance().setSecuritiesData(Exchange, Code, securitiesType, EMarketDataType.QUTOE, ResponseBinary);
					}
					
					sendNotify(params.Sender, ResponseBinary, StatsCode, params.Action);
				}
			}
		}
	}

	/**
	 * Same flow as QuoteDataNotify, except that the data is stored as MINUTE and the broadcast
	 * action is always "QM_MINUTE.NOTIFY".
	 */
	private class MinuteDataNotify implements IResponseNotify {
		@Override
		public void dataNotify(RequestParameter Parameter,byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			System.out.println("MinuteDataNotify");
			if (Parameter != null && Parameter.callParams != null){
				CallbackParams params = (CallbackParams)Parameter.callParams;
				if (params.Sender != null){
					int Exchange;
					int Code;
					if (ResponseBinary != null && ResponseBinary.length != 0){
						Exchange = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
				        Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
						int securitiesType = DataManager.getInstance().getMarketType(Exchange, Code);
	                    
						DataManager.getInstance().setSecuritiesData(Exchange, Code, securitiesType, EMarketDataType.MINUTE, ResponseBinary);
					}
					
					sendNotify(params.Sender, ResponseBinary, StatsCode, "QM_MINUTE.NOTIFY");
				}
			}
		}
	}

	/**
	 * Stores non-empty replies as KLINE for the active security. Because the period is not passed
	 * along, setSecuritiesData gets only the data type and the bytes, whatever period was
	 * requested.
	 */
	class HistoryDataNotify implements IResponseNotify {
		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			System.out.println("HistoryDataNotify");
				if (Parameter != null && Parameter.callParams != null){
					CallbackParams params = (CallbackParams)Parameter.callParams;
					if (params.Sender != null){
						int Exchange;
						int Code;
						if (ResponseBinary != null && ResponseBinary.length != 0){
							Exchange = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
					        Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
							int securitiesType = DataManager.getInstance().getMarketType(Exchange, Code);
		                    
							DataManager.getInstance().setSecuritiesData(Exchange, Code, securitiesType, EMarketDataType.KLINE, ResponseBinary);
						}
						// Broadcasts even when the reply was empty, so a failed fetch still
						// reaches the receiver.
						sendNotify(params.Sender, ResponseBinary, StatsCode, params.Action);
					}
							
	 			}
		}
	}

	/**
	 * Passes the text reply and the stock code on in a broadcast without storing anything in
	 * DataManager.
	 */
	class NewsDataNotify implements IResponseNotify {
		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			if (Parameter != null && Parameter.callParams != null){
				CallbackParams params = (CallbackParams)Parameter.callParams;
				if (params.Sender != null)
				{	
					sendNewsNotify(params.Sender, ResponseContent, StatsCode, params.Action,Parameter);
				}
			}
		}
	}

	/**
	 * The outer check means an empty or null reply produces no broadcast at all, unlike the quote,
	 * minute and history listeners.
	 */
	class DetailDataNotify implements IResponseNotify {
		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			if (ResponseBinary != null && ResponseBinary.length != 0){
				if (Parameter != null && Parameter.callParams != null){
					CallbackParams params = (CallbackParams)Parameter.callParams;
					if (params.Sender != null){
						int Exchange;
						int Code;
						if (ResponseBinary != null && ResponseBinary.length != 0){
							Exchange = (int)Math.floor(DataManager.getInstance().ActiveSecuritiesCode / 1000000);
					        Code = DataManager.getInstance().ActiveSecuritiesCode % 1000000;
							int securitiesType = DataManager.getInstance().getMarketType(Exchange, Code);
		                    
							DataManager.getInstance().setSecuritiesData(Exchange, Code, securitiesType, EMarketDataType.DETAIL, ResponseBinary);
						}
						sendNotify(params.Sender, ResponseBinary, StatsCode, params.Action);
					}
				}
			}
		}
	}

	/**
	 * Needs only a non-null Parameter and text. callParams must be the Context set by
	 * requestHqData, or the cast fails.
	 */
	private class HqDataNotify implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			if (Parameter != null){
				if (ResponseContent != null){
					Context context = (Context)Parameter.callParams;
					sendNotify(context, ResponseContent, StatsCode, "QM_HQACTION.NOTIFY");
				}
			}
		}
	}
	
	/**
	 * 资金流向，股票的每日资金流向请求数据监听
	 */
	class MoneyDataChangeNotify implements IResponseNotify{
		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			if (ResponseBinary != null && ResponseBinary.length != 0){
				DataManager.getInstance().setSecuritiesData(EMarketDataType.MONEYFLOWSTOCK_DATACHANGE, ResponseBinary);
				if (Parameter != null && Parameter.callParams != null){
					CallbackParams params = (CallbackParams)Parameter.callParams;
					if (params.Sender != null){
						int Exchange;
						int Code;
						if (ResponseBinary != null && ResponseBinary.length != 0){
							Exchange = params.Exchange;
							Code = params.SecuritiesCode;
							DataManager.getInstance().getMarketType(Exchange, Code);
						}
						sendNotify(params.Sender, ResponseBinary, StatsCode, params.Action);
					}
				}
			}
		}
	}
	
	/**
	 * 今日资金流向数据监听
	 */
	class MoneyTodayDataNotify implements IResponseNotify{
		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			if (ResponseBinary != null && ResponseBinary.length != 0){
				DataManager.getInstance().setSecuritiesData(EMarketDataType.MONEYFLOWSTOCK_TODAY, ResponseBinary);
				if (Parameter != null && Parameter.callParams != null){
					CallbackParams params = (CallbackParams)Parameter.callParams;
					if (params.Sender != null){
						int Exchange;
						int Code;
						if (ResponseBinary != null && ResponseBinary.length != 0){
							Exchange = params.Exchange;
							Code = params.SecuritiesCode;
							DataManager.getInstance().getMarketType(Exchange, Code);
						}
						sendNotify(params.Sender, ResponseBinary, StatsCode, params.Action);
					}
				}
			}
		}
	}
	
	/**
	 * 30日资金流向每日数据更新监听
	 */
	class MoneyHisDataNotify implements IResponseNotify{
		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			if (ResponseBinary != null && ResponseBinary.length != 0){
				DataManager.getInstance().setSecuritiesData(EMarketDataType.MONEYFLOWSTOCK_30DATA, ResponseBinary);
				if (Parameter != null && Parameter.callParams != null){
					CallbackParams params = (CallbackParams)Parameter.callParams;
					if (params.Sender != null){
						int Exchange;
						int Code;
						if (ResponseBinary != null && ResponseBinary.length != 0){
							Exchange = params.Exchange;
							Code = params.SecuritiesCode;
							DataManager.getInstance().getMarketType(Exchange, Code);
						}
						sendNotify(params.Sender, ResponseBinary, StatsCode, params.Action);
					}
				}
			}
		}
	}
	

	/**
	 * Same flow as the money-flow listeners, storing under COST. Nothing is broadcast when the
	 * reply is empty.
	 */
	class CostDataNotify implements IResponseNotify{
		@Override
		public void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			if (ResponseBinary != null && ResponseBinary.length != 0){
				DataManager.getInstance().setSecuritiesData(EMarketDataType.COST, ResponseBinary);
				if (Parameter != null && Parameter.callParams != null){
					CallbackParams params = (CallbackParams)Parameter.callParams;
					if (params.Sender != null){
						int Exchange;
						int Code;
						if (ResponseBinary != null && ResponseBinary.length != 0){
							Exchange = params.Exchange;
							Code = params.SecuritiesCode;
							DataManager.getInstance().getMarketType(Exchange, Code);
						}
						sendNotify(params.Sender, ResponseBinary, StatsCode, params.Action);
					}
				}
			}
		}
	}

	/**
	 * Per-request context that travels through HttpHandler and back to a listener. Exchange and
	 * SecuritiesCode hold the two halves of a packed code, Sender is the Context that broadcasts,
	 * and Action names the broadcast.
	 */
	private class CallbackParams{
		public int Exchange;
		public int SecuritiesCode;
		public Context Sender;
		public String Action;
		public CallbackParams(int e, int c, Context context , String action){
			Exchange = e;
			SecuritiesCode = c;
			Sender = context;
			Action = action;
		}
	}
	
}
