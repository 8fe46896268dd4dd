/*
 * Plain holder of six public ranking settings, filled in one step by RankingParams.get.
 */
package com.cf8.market.data;

public class RankingParamItem {

	public int type;
	public int fieldid;
	public int pagenum;
	public boolean asc;
	public int needtypenum;
	public int pagecount;
}
