/*
 * Chooses the servers for the trade module. startDownloadServerList either loads ServerConfig
 * locally, when debug and inner test are both on, or requests the list from the first configured
 * server URL. startNetTest runs this object on a new thread; that thread picks the sms and trade
 * servers and starts one latency probe thread per trade address. State is shared through the
 * single instance and through ServerConfig's static fields.
 */
package cn.ixrira.data;

import android.content.Context;
import android.os.Handler;

import cn.ixrira.data.pkg.base.PacketHeader;
import cn.ixrira.data.pkg.base.RequestPacket;

import com.gallenia.libs.network.HttpClient;
import com.gallenia.libs.network.HttpClientFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerManager implements Runnable {
	
	private static ServerManager mInstance = null;
	Context mContext = null;
	private HttpClient mHttpClient = null;
	
	/**
	 * Indexes AppConfig.getServerUrls(); it is reset to 0 before each download.
	 */
	int mServerIndex = 0;
	Map<String, Long> mMapTimes = new HashMap<String, Long>();
	
	int MSG_NETTEST = 0;
	Handler mHandler = new ServerHandler(this);
	
	private ServerManager(Context c) {
		mContext = c;
	}

	private HttpClient getHttpClient() {
		mHttpClient = HttpClientFactory.getInstance().createClient(mContext);
		return mHttpClient;
	}
	
	/**
	 * Only the context from the first call is kept; later calls ignore their argument.
	 */
	public static ServerManager getInstance(Context context) {
		if (null == mInstance) {
			mInstance = new ServerManager(context);
		}
		return mInstance;
	}
	
	public static long nettest(String address){
		// Any failure returns this value (2147483647), which ranks a failed address as the
		// slowest.
		long ret = Integer.MAX_VALUE;
		HttpURLConnection conn = null;
		try {
			String s = "http://"+address;
			URL url = new URL(s);
			long from = System.currentTimeMillis();
			
			conn = (HttpURLConnection)url.openConnection();
			conn.setDoInput(false);
			conn.setDoOutput(false);
			conn.setRequestMethod("POST");
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(5000);
			conn.connect();
			
			// Only the time to open the connection is measured, with 5-second connect and read
			// timeouts.
			long to = System.currentTimeMillis();
			
			ret = to - from;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ret;
	}
	
	final void requestServerList(String address){
		PacketHeader header = new PacketHeader((short) 9601);
		RequestPacket pack = new RequestPacket(header);
		
		// Each request builds a fresh client through the factory and keeps it in mHttpClient.
		HttpClient client = getHttpClient();
		client.request(address, pack, new ServerListCallback(this));
	}
	
	@Override
	public void run() {
		ServerConfig config = ServerConfig.getInstance();
		
		List<ServerEntry> lst = config.getEntries("sms");
		if(lst != null && lst.size() > 0){
			// Only the first sms entry is used.
			ServerConfig.smsServer = lst.get(0);
		}
		
		lst = config.getEntries("trade");
		if(lst != null && lst.size() > 0){
			for(int i=0;i<lst.size();i++){
				ServerEntry entry = lst.get(i);
				new NetTestThread(this, entry.address).start();
			}
			// The first trade entry is chosen at once, without waiting for the probes; with no
			// trade entries the method returns and tradeServer keeps its old value.
			ServerConfig.tradeServer = lst.get(0);
		}else{
			return;
		}
	}

	public void startDownloadServerList() {
		if(AppConfig.debugMode && AppConfig.innerTest){
			ServerConfig.getInstance().load(mContext);
		}else{
			mServerIndex = 0;
			requestServerList(AppConfig.getServerUrls()[mServerIndex]);
		}
	}
	
	public void startNetTest(){
		mMapTimes.clear();		
		new Thread(this).start();
	}
}
