package com.soldanix.live;

/**
 * The course viewer under the name its callers start (home, push, personal centre, ProductQuery,
 * LiveOldCBGActivity): extras "cbgid", optional "res" (first page already fetched) and "notify".
 * WatchCBGActivity does this job; this class is that screen.
 */
public class CBGActivity extends WatchCBGActivity {
}
