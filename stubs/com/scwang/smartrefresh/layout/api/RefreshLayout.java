// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout), not served by
// Maven Central: the layout interface its listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
	RefreshLayout setEnableRefresh(boolean enabled);

	RefreshLayout setEnableLoadMore(boolean enabled);

	RefreshLayout finishRefresh();

	RefreshLayout finishLoadMore();
}
