// Stand-in for MultiType 2.x (me.drakeet.multitype, obfuscated b.a.a): ItemViewProvider, which
// makes (b) and binds (a) the view holder of one item class (e_2 as the app names it).
package b.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class e_2 {

	/** Binds the item to the holder. */
	protected abstract void a(RecyclerView.ViewHolder holder, Object item);

	/** Makes a holder for this provider's item class. */
	protected abstract RecyclerView.ViewHolder b(LayoutInflater inflater, ViewGroup parent);
}
