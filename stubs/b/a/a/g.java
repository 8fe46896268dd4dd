// Stand-in for MultiType 2.x (me.drakeet.multitype, obfuscated b.a.a): MultiTypeAdapter, a
// RecyclerView adapter over a list of mixed items where each item's class picks its registered
// provider (g as the app names it; a(Class, provider) registers).
package b.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class g extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final List<?> items;
	private final List<Class<?>> classes = new ArrayList<Class<?>>();
	private final List<e_2> providers = new ArrayList<e_2>();

	public g(List<?> items) {
		this.items = items;
	}

	/** Registers the provider of an item class (a later registration of the class replaces it). */
	public void a(Class<?> clazz, e_2 provider) {
		int i = classes.indexOf(clazz);
		if (i >= 0) {
			providers.set(i, provider);
		} else {
			classes.add(clazz);
			providers.add(provider);
		}
	}

	private int indexOf(Object item) {
		int i = classes.indexOf(item.getClass());
		if (i >= 0) {
			return i;
		}
		for (int k = 0; k < classes.size(); k++) {
			if (classes.get(k).isInstance(item)) {
				return k;
			}
		}
		throw new IllegalStateException("no provider registered for " + item.getClass().getName());
	}

	@Override
	public int getItemViewType(int position) {
		return indexOf(items.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return providers.get(viewType).b(LayoutInflater.from(parent.getContext()), parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Object item = items.get(position);
		providers.get(indexOf(item)).a(holder, item);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
