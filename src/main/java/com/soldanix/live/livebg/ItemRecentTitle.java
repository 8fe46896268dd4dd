/*
 * Empty marker type; ItemRecentTitleProvider casts each bound item to it.
 */
package com.soldanix.live.livebg;

public class ItemRecentTitle {
	
}
