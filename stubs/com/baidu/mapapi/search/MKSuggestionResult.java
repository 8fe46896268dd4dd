// Stand-in for the Baidu Map SDK 2.x search result (com.baidu.mapapi.search.MKSuggestionResult): never delivered.
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
