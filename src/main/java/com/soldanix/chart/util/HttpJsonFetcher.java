/*
 * Fetches text over HTTP GET with the Apache client and turns a JSON array reply into a
 * tab-separated summary string. parseRecords calls fetchBody first and parses its result. Both
 * return null when anything throws. Each fetch creates its own client and shuts its connection
 * manager down when done.
 */
package com.soldanix.chart.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpJsonFetcher
{
	static public String fetchBody(String sURL)
	{
	    String str = null;  
	    HttpClient client = new DefaultHttpClient();
	    try  
	    {  
	        StringBuilder builder = new StringBuilder();  
	        // Only the connection timeout is set here, 3000 ms.
	        HttpConnectionParams.setConnectionTimeout(client.getParams(), 3000);
	        HttpGet httpGet = new HttpGet(sURL);  
	        HttpResponse response = client.execute(httpGet);  
	        HttpEntity entity = response.getEntity();  
	        if (entity != null)  
	        {  
	            BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));  
	            try {
	                // readLine strips line endings and each line gets "\n" back, so a non-empty
	                // body always ends in a newline and CR LF endings lose the CR.
	                for (String s = reader.readLine(); s != null; s = reader.readLine()) {  
	                    builder.append((new StringBuilder(String.valueOf(s))).append("\n").toString());  
	                }  
	            } finally {
	                reader.close();  
	            }
	        }  
	        // Without an entity the result is the empty string, not null; any exception skips this
	        // line and null is returned.
	        str = builder.toString();  
	    }  
	    catch (Exception e)
	    { 
	    }
	    finally
	    {
	        // Runs on success and failure, releasing the client's connections.
	        client.getConnectionManager().shutdown();
	    }
		return str;
	}
	
	static public void noop()
	{
	}
	
	static public String parseRecords(String sURL)
	{
	    // Only keys[0], keys[1] and the last key are read below.
	    String [] keys=new String[]{"did", "aid",  "stockcode",
		        "dealprize", "transactprize", "dealstarttime", "transacttime", "dealstatus", "dealcount", 
		        "dealtype","sid", "stamp","factorage", "transferfee", "dealmoney", "freeze", "id", "stockname",
		        "ChiSpelling"};      
	
	    String sResult = fetchBody(sURL);
	    String str =  null; 
	    StringBuilder builder = new StringBuilder();  
	    try  
	    {  
		      JSONArray jArray = null;  
		      jArray = new JSONArray(sResult);  
		      for (int i = 0; i < jArray.length(); i++)  
		      {  
		          JSONObject jObject = jArray.getJSONObject(i);  
	              // Each record adds did and aid as ints and ChiSpelling as a string, each as
	              // key:value plus a tab, e.g. "did:7\taid:3\tChiSpelling:abc\t"; records get no
	              // other separator. A missing key or a non-int value throws and the whole result
	              // becomes null.
	              builder.append(keys[0]+":").append(jObject.getInt(keys[0])).append("\t");  
	              builder.append(keys[1]+":").append(jObject.getInt(keys[1])).append("\t");
	              builder.append(keys[keys.length-1]+":").append(jObject.getString(keys[keys.length-1])).append("\t");
		      }  
		      str = builder.toString(); 
	    }
	    catch (Exception e)
	    {
	    }
	    return str ;
	}
}
