/*
 * Keeps a most-recently-used list of technical indicator names, stored through ObjectStorage as a
 * serialized LinkedList under fileName. load(context) must run first: it sets the Context that
 * save and restore use, then fills history from the file or from defaultTechs. recordUsage moves a
 * name to the tail, and getRecentTechs returns the list newest first.
 */
package com.cf8.market.data;

import android.content.Context;

import com.cf8.market.storage.ObjectStorage;
import com.cf8.storage.FileHelper;

import java.util.Iterator;
import java.util.LinkedList;

/**   历史技术指标使用记录
 * 
 * */
public class RecentTechStore {

	private static RecentTechStore instance = null;
	
	private LinkedList<String> history = new LinkedList<String>();

	private String[] defaultTechs;
	
	private Context context = null;
	
    private String fileName = "usertechindex_8.1.dat";
	
    public RecentTechStore(){
    	defaultTechs = new String[]{ "VOL" };
    	this.context = null;
    }
	
	public static synchronized RecentTechStore getInstance(){
		if(instance==null)
			instance = new RecentTechStore();
		
		return instance;
	}

	private boolean containsTech(String name){
		return history.contains(name);
	}
	
	/**
	 * A new name evicts the head, the oldest, before it is appended, so the size stays fixed; for
	 * example, [VOL] with "MACD" becomes [MACD]. Nothing is saved here.
	 */
	public boolean recordUsage(String name){
		if(containsTech(name)){
			history.remove(name);
			history.add(name);
		}else{
			history.poll();
			history.add(name);
		}
		return true;
	}
	
	/** 获取所有历史记录指标 */
	public String[] getRecentTechs(){
		
		// Fills the array from the end, so index 0 holds the most recently added name; returns
		// null when the history is empty.
		String[] techs = null;
		
		if(history==null)
		    this.history = new LinkedList<String>();
		
		if(history.size()!=0){
			techs = new String[history.size()];
			System.out.println("stack size: ");
			System.out.println(history.size());
            Iterator iterator = history.iterator();
            int ii = history.size()-1;
            while(iterator.hasNext()){
            	if(ii<0) break;
            	techs[ii--] = (String) iterator.next();
            }
		}
		
		return techs;
	}
	
	public void setContext(Context context){
		this.context = context;
	}
	
	public void load(Context context){
		this.context = context;
		history.clear();
	
		// Without a Context there is no file to read, so the defaults are used.
		if(this.context==null){
    		// Added in reverse, so the first default sits at the tail, the newest position.
    		for(int i=defaultTechs.length-1;i>=0;i--)
    			history.add(defaultTechs[i]);
    	}else if (FileHelper.containsFile(this.context, this.fileName)){
			System.out.println("load...");
			restore();
		}else{
    		for(int i=defaultTechs.length-1;i>=0;i--)
    			history.add(defaultTechs[i]);
		}
    	
    }
	
	@SuppressWarnings("unchecked")
	public void restore(){
    	history.clear();
    	LinkedList<String> ct = (LinkedList<String>) ObjectStorage.loadObject(context, fileName);
    	// If loadObject returns null, the history stays empty.
    	if(ct!=null)
           history.addAll(ct);
    }
    
    public void save(){
    	ObjectStorage.saveObject(context, history, fileName);
    }

}
