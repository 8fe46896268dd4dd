/*
 * Keeps ordered lists of QuoteInfo grouped by an integer group index, and stores the whole map in
 * SharedPreferences as one Base64 string of Java-serialized data under key "stock". init must run
 * first, because it opens the prefs that load, save and every mutator need. Each mutator matches
 * entries by StockCode, changes the in-memory list and then writes the full map through save,
 * while load replaces the map with the stored copy. Group 0 is the one read by getStockCodes and
 * containsInDefault.
 */
package com.cf8.market.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.cf8.market.data.entity.QuoteInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class CustomSecuritiesStore {

	/**
	 * Created lazily by getInstance, but the constructor is public too, so separate instances are
	 * possible.
	 */
	private static CustomSecuritiesStore instance = null;

	/**
	 * Name of the SharedPreferences file, also used as the log tag.
	 */
	public final String fileName;

	private SharedPreferences prefs;

	/**
	 * Group index mapped to its ordered quote list; save writes this whole map.
	 */
	private HashMap<Integer, LinkedList<QuoteInfo>> stockLists;

	/**
	 * Empty list that resetGroup puts into the map when nothing is stored; the same object is
	 * reused on each such reset.
	 */
	private LinkedList<QuoteInfo> defaultList;

	public CustomSecuritiesStore() {
		fileName = "CustomSecuritiesNew.dat";
		stockLists = new HashMap<Integer, LinkedList<QuoteInfo>>();
		defaultList = new LinkedList<QuoteInfo>();
	}

	public static synchronized CustomSecuritiesStore getInstance() {
		if (instance == null)
			instance = new CustomSecuritiesStore();

		return instance;
	}
	
	/**
	 * A missing group yields a fresh list that is not put in the map, so adding to it changes
	 * nothing stored; an existing group yields the live list.
	 */
	public LinkedList<QuoteInfo> getList(int ind) {
		return stockLists.get(ind) == null ? new LinkedList<QuoteInfo>() : stockLists.get(ind);
	}

	/**
	 * Returns null rather than an empty array when group 0 is absent; the codes follow list order.
	 */
	public int[] getStockCodes() {
		int[] rt = null;

		if (stockLists.get(0) != null) {
			rt = new int[stockLists.get(0).size()];
			int ct = 0;
			Iterator itr = stockLists.get(0).iterator();
			while (itr.hasNext()) {
				rt[ct++] = ((QuoteInfo) itr.next()).StockCode;
			}
		}

		return rt;
	}

	/**
	 * An existing entry with the same StockCode is replaced where it stands rather than moved to
	 * the front; otherwise the quote is prepended, and the group is created on first use.
	 */
	public synchronized void putFirst(int ind, QuoteInfo quote) {
		LinkedList<QuoteInfo> list = stockLists.get(ind);
		if (list != null) {
			for (int i = 0; i < list.size(); i++)
				if (list.get(i).StockCode == quote.StockCode) {
					list.set(i, quote);
					this.save();
					return;
				}
			list.addFirst(quote);
			this.save();
		} else {
			list = new LinkedList<QuoteInfo>();
			list.addFirst(quote);
			stockLists.put(ind, list);
			this.save();
		}
	}

	/**
	 * Same as putFirst, except that a new code is appended.
	 */
	public synchronized void putLast(int ind, QuoteInfo quote) {
		LinkedList<QuoteInfo> list = stockLists.get(ind);
		if (list != null) {
			for (int i = 0; i < list.size(); i++)
				if (list.get(i).StockCode == quote.StockCode) {
					list.set(i, quote);
					save();
					return;
				}
			list.add(quote);
			save();
		} else {
			list = new LinkedList<QuoteInfo>();
			list.add(quote);
			stockLists.put(ind, list);
			save();
		}
	}

	/**
	 * Drops entries with the same code, then inserts at index, which must lie between 0 and the
	 * list size after removal, or LinkedList.add throws; for a new group only 0 is valid.
	 */
	public synchronized void insertAt(int ind, int index, QuoteInfo quote) {
		LinkedList<QuoteInfo> list = stockLists.get(ind);
		if (list != null) {
			for (int i = 0; i < list.size(); i++)
				if (list.get(i).StockCode == quote.StockCode) {
					list.remove(i);
				}
			list.add(index, quote);
			this.save();
		} else {
			list = new LinkedList<QuoteInfo>();
			list.add(index, quote);
			stockLists.put(ind, list);
			this.save();
		}
	}

	/**
	 * Group ind must exist, since a null list throws NullPointerException; only the first match is
	 * removed, and it saves only then.
	 */
	public synchronized boolean removeByCode(int ind, int code) {
		for (int i = 0; i < this.stockLists.get(ind).size(); i++) {
			if (this.stockLists.get(ind).get(i).StockCode == code) {
				this.stockLists.get(ind).remove(i);
				this.save();
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the key of the last group where a removal happened, or 0 when nothing matched, the
	 * same value as group 0; it saves after each removal.
	 */
	public synchronized int removeCodeFromAll(int code) {
		int ind = 0;
		for (Map.Entry<Integer, LinkedList<QuoteInfo>> entry : stockLists.entrySet()) {
			LinkedList<QuoteInfo> value = entry.getValue();
			for (int i = 0; i < value.size(); i++) {
				if (value.get(i).StockCode == code) {
					value.remove(i);
					this.save();
					ind = entry.getKey().intValue();
				}
			}
		}
		return ind;
	}

	/**
	 * Calls save once per code in codelist, whether or not anything matched.
	 */
	public synchronized void removeCodes(int ind, ArrayList<Integer> codelist) {
		for (int ii = 0; ii < codelist.size(); ii++) {
			for (int i = 0; i < stockLists.get(ind).size(); i++) {
				if (stockLists.get(ind).get(i).StockCode == codelist.get(ii).intValue()) {
					stockLists.get(ind).remove(i);
				}
			}
			this.save();
		}
	}

	/**
	 * A missing group gives 0, because the NullPointerException is caught and printed.
	 */
	public int countOf(int ind) {
		int i = 0;
		try {
			i = stockLists.get(ind).size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * A code held in two groups is counted twice.
	 */
	public int countAll() {
		int cts = 0;
		for (Map.Entry<Integer, LinkedList<QuoteInfo>> entry : stockLists.entrySet()) {
			LinkedList<QuoteInfo> value = entry.getValue();
			cts += value.size();
		}
		return cts;
	}

	/**
	 * Keeps the key and does not save, so the stored copy stays unchanged until the next save.
	 */
	public synchronized void clearGroup(int ind) {
		if (stockLists.get(ind) != null) {
			stockLists.get(ind).clear();
		}
	}
	
	/**
	 * Scans the whole list instead of stopping at the first hit; a missing group gives false
	 * through the caught exception.
	 */
	public boolean containsCode(int ind,int code) {
		boolean b = false;
		try {
			Iterator itr = stockLists.get(ind).iterator();
			while (itr.hasNext()) {
				b = ((QuoteInfo) itr.next()).StockCode == code ? true : b;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public boolean containsInDefault(int code) {
		boolean b = false;
		try {
			Iterator itr = stockLists.get(0).iterator();
			while (itr.hasNext()) {
				b = ((QuoteInfo) itr.next()).StockCode == code ? true : b;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Returns the key of whichever matching group the HashMap's iteration visits last, or 0 if
	 * none match.
	 */
	public int findGroup(int code) {
		int i = 0;
		for (Map.Entry<Integer, LinkedList<QuoteInfo>> entry : this.stockLists
				.entrySet()) {
			LinkedList<QuoteInfo> value = entry.getValue();
			Iterator itr = value.iterator();
			while (itr.hasNext()) {
				if (((QuoteInfo) itr.next()).StockCode == code)
					i = entry.getKey().intValue();
			}
		}
		return i;
	}

	public void init(Context context) {
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = context.getSharedPreferences(fileName, 0);
		load();
	}
	
	/**
	 * When nothing is stored or it can't be read, readPrefs returns the null default and the store
	 * ends up empty.
	 */
	public void load() {
		stockLists.clear();
		
		HashMap<Integer, LinkedList<QuoteInfo>> sl = readPrefs("stock", null);

		if (sl != null) {
			stockLists.putAll(sl);
		}
	}

	/**
	 * Stored groups overwrite in-memory groups with the same key, while groups missing from
	 * storage keep their current state; group ind gets defaultList only when nothing is stored.
	 */
	public void resetGroup(int ind) {
		this.clearGroup(ind);

		HashMap<Integer, LinkedList<QuoteInfo>> sl = readPrefs("stock", null);

		if (sl != null) {
			stockLists.putAll(sl);
		} else {
			stockLists.put(ind, defaultList);
		}
	}

	/**
	 * An empty map is written as a serialized null, so a later load leaves the store empty.
	 */
	public void save() {
		if (stockLists != null && stockLists.size() != 0) {
			writePrefs("stock", stockLists);
		} else {
			writePrefs("stock", null);
		}
	}

	/**
	 * Removes every key in this prefs file and leaves the in-memory map as it is.
	 */
	public void clearAll() {
		try {
			prefs.edit().clear().apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes Base64, then deserializes; any failure is logged and def is returned, and because
	 * the cast is unchecked, a wrong type only shows up where the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	private <C extends Serializable> C readPrefs(String key, C def) {
		C obj = def;

		String ctn = prefs.getString(key, null);
		
		if (ctn != null) {
			ByteArrayInputStream bis = null;
			ObjectInputStream ois = null;
			try {
				byte[] buffer = ctn.getBytes();
				buffer = Base64.decode(buffer, Base64.DEFAULT);

				bis = new ByteArrayInputStream(buffer);
				ois = new ObjectInputStream(bis);

				obj = (C) ois.readObject();
			} catch (Exception e) {
				Log.e(fileName, e.toString());
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						Log.e(fileName, e.toString());
					}
				}
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
						Log.e(fileName, e.toString());
					}
				}
			}
		}

		return obj;
	}

	/**
	 * apply() writes in the background. An IOException, including NotSerializableException, is
	 * logged and rethrown unchecked, which aborts the calling mutator after its in-memory change.
	 */
	private <C extends Serializable> void writePrefs(String key, C obj) {
		ByteArrayOutputStream bos = null;
		ObjectOutputStream oos = null;

		try {
			bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);

			oos.writeObject(obj);

			byte[] buffer = bos.toByteArray();
			buffer = Base64.encode(buffer, Base64.DEFAULT);
			prefs.edit()
					.putString(key, new String(buffer))
					.apply();
		} catch (IOException e) {
			Log.e(fileName, e.toString());
			throw new RuntimeException(e);
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					Log.e(fileName, e.toString());
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					Log.e(fileName, e.toString());
				}
			}
		}
	}
}
