// Stand-in for the Baidu Map SDK 2.x search listener (com.baidu.mapapi.search.MKSearchListener).
package com.baidu.mapapi.search;

public interface MKSearchListener {
	void onGetAddrResult(MKAddrInfo result, int error);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);

	void onGetPoiDetailSearchResult(int type, int error);

	void onGetPoiResult(MKPoiResult result, int type, int error);

	void onGetSuggestionResult(MKSuggestionResult result, int error);

	void onGetTransitRouteResult(MKTransitRouteResult result, int error);

	void onGetBusDetailResult(MKBusLineResult result, int error);

	void onGetWalkingRouteResult(MKWalkingRouteResult result, int error);
}
