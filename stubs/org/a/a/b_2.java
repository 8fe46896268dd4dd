// Stand-in for SuperAdapter (org.byteam.superadapter, shipped obfuscated as org.a.a), not served by
// Maven Central: IMulItemViewType, the row layouts of a multi-layout list (b_2 as the app names it).
package org.a.a;

public interface b_2<T> {
	/** How many view types. */
	int a();

	/** The view type of the row at position holding item. */
	int a(int position, T item);

	/** The layout resource of a view type. */
	int a(int viewType);
}
