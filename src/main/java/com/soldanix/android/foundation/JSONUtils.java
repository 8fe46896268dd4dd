/*
 * Fetches a URL's body over HTTP GET and, in getJSON, reads it as a JSON array of records and
 * flattens three fields of each into one tab-separated string; either method returns null when the
 * request, read or parse fails.
 */
package com.soldanix.android.foundation;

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

public class JSONUtils {
	
	/**
	 * Each line read gets "\n" appended, so the result ends with a newline and \r\n becomes \n;
	 * bytes decode with the platform default charset. A response without an entity yields "". The
	 * client is shut down in finally whether or not the call succeeded.
	 */
	public static String getContent(String aUrl)
	{
		String sContent=null;
		HttpClient client = null;
		BufferedReader reader = null;
		try
		{
			StringBuilder sb = new StringBuilder();
			String line =null;
			client = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 3000); 
			HttpGet get = new HttpGet(aUrl);
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			if (entity != null)
			{
				reader = new BufferedReader(new InputStreamReader(entity.getContent()));
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				reader.close();
			}
			sContent=sb.toString();
		}
		catch(Exception ex)
		{
			return null;
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch(Exception e)
				{
				}
			}
			if (client != null)
			{
				client.getConnectionManager().shutdown();
			}
		}
		
		return sContent;
	}
	
	public static void MakeKeys()
	{
	}
	
	public static String getJSON(String aUrl)
	{
		
		String[] keys=new String[19];
		int i=0;
		keys[i]="did";
		i++;
		keys[i]="aid";
		i++;
		keys[i]="stockcode";
		i++;
		keys[i]="dealprize";
		i++;
		keys[i]="transactprize";
		i++;
		keys[i]="dealstarttime";
		i++;
		keys[i]="transacttime";
		i++;
		keys[i]="dealstatus";
		i++;
		keys[i]="dealcount";
		i++;
		keys[i]="dealtype";
		i++;
		keys[i]="sid";
		i++;
		keys[i]="stamp";
		i++;
		keys[i]="factorage";
		i++;
		keys[i]="transferfee";
		i++;
		keys[i]="dealmoney";
		i++;
		keys[i]="freeze";
		i++;
		keys[i]="id";
		i++;
		keys[i]="stockname";
		i++;
		keys[i]="ChiSpelling";
		
		
		String sContent=null;
		StringBuilder sb=new StringBuilder();
		sContent=getContent(aUrl);
		try
		{
			JSONArray array=new JSONArray(sContent);
			for(int j=0;j<array.length();j++)
			{
				JSONObject owner = array.getJSONObject(j);
				// Of the 19 keys only keys[0] and keys[1], read as ints, and the last, read as a
				// string, are written: {"did":3,"aid":7,"ChiSpelling":"abc"} appends
				// "did:3\taid:7\tChiSpelling:abc\t". A missing or non-numeric field throws
				// JSONException and the call returns null.
				sb.append(keys[0]+":").append(owner.getInt(keys[0])).append("\t");
				sb.append(keys[1]+":").append(owner.getInt(keys[1])).append("\t");
				sb.append(keys[keys.length-1]+":").append(owner.getString(keys[keys.length-1])).append("\t");
				
			}
			sContent=sb.toString();
			return sContent;

			
		}
		catch(Exception e)
		{
			return null;
		}
	}

	
}
