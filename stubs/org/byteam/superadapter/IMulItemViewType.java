// Stand-in for SuperAdapter (org.byteam.superadapter), not served by Maven Central:
// IMulItemViewType, the row layouts of a multi-layout list.
package org.byteam.superadapter;

public interface IMulItemViewType<T> {
	/** How many view types. */
	int getViewTypeCount();

	/** The view type of the row at position holding item. */
	int getItemViewType(int position, T item);

	/** The layout resource of a view type. */
	int getLayoutId(int viewType);
}
