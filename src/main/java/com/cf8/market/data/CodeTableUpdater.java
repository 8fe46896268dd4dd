/*
 * Runs on its own thread to download the incremental code table, retrying on empty results, then
 * parses and merges it into the shared StockCodeTable and rewrites the local cache file.
 */
package com.cf8.market.data;

import android.util.Log;

import com.cf8.market.storage.UrlConfig;

class CodeTableUpdater extends Thread {

	final StockCodeTable table;
	
	CodeTableUpdater(StockCodeTable table) {
		this.table = table;
	}
	
	@Override
	public void run() {
		try {
    		byte[] buffer = null;
    		int count = 0; //如果下载失败，抑或没有取得有效内容则重试
    		// Up to six attempts are made: count reaches 6 after the sixth empty or failed
    		// download, and the loop stops.
    		do {
    			buffer = table.downloadBytes(UrlConfig.codeIncUrl);
    			count ++;
    		} while( ( buffer == null || buffer.length <= 0 ) && count <= 5 );
    		if (buffer != null) {
    			StockCodeTable.getInstance().setUpdateBuffer(buffer);
    			StockCodeTable.getInstance().mergeUpdates();
    			table.saveCache();
    		}
    		System.out.println("======combine end.======");
    	} catch (Exception e) {
			if(e!=null){
				String errorMsg = e.getMessage();
				if(errorMsg!=null){
					Log.w("update codetable err: ", errorMsg);
				}
			}else{
				Log.w("CodeTable warn:", "update codetable err");
			}
		}
	}
}
