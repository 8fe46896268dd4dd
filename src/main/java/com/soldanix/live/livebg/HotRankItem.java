/*
 * Package-private fields for one ranked entry: rank, id, type, name, link, url.
 */
package com.soldanix.live.livebg;

public class HotRankItem {
    int rank;
    String id;
    String type;
    String name;
    String link;
    String url;
}
