/*
 * Builds an XListView over two rows with a listener that only counts refresh calls and load-more
 * calls, then checks when those callbacks fire. JUnit makes a new test instance for each test, so
 * both counters start at zero every time.
 */
package com.soldanix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pull-to-refresh list's rules: one load at a time, refresh only when enabled, its own header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XListViewTest {

	XListView list;
	int refreshes;
	int loads;

	@Before
	public void setUp() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		list = new XListView(a);
		list.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
	}

	@Test
	public void aLoadRunsOnceUntilStoppedAndTurningLoadOffEndsIt() {
		list.setPullLoadEnable(true);
		list.startLoadMore();
		// The second start, made while a load is running, is ignored, so loads stays at 1.
		list.startLoadMore();
		assertEquals(1, loads);
		assertTrue(list.isLoadingMore());
		list.stopLoadMore();
		assertFalse(list.isLoadingMore());
		list.startLoadMore();
		assertEquals(2, loads);
		// Turning load-more off also ends the running load.
		list.setPullLoadEnable(false);
		assertFalse(list.isLoadingMore());
	}

	@Test
	public void autoRefreshCallsTheListenerOnlyWhenRefreshIsOn() {
		list.autoRefresh();
		// The second autoRefresh, made before stopRefresh, adds no call; once refresh is disabled,
		// autoRefresh calls nothing either.
		list.autoRefresh();
		assertEquals(1, refreshes);
		list.stopRefresh();
		list.setPullRefreshEnable(false);
		list.autoRefresh();
		assertEquals(1, refreshes);
	}

	@Test
	public void theListHoldsItsOwnHeaderBeforeTheRows() {
		assertEquals(1, list.getHeaderViewsCount());
		// Position 0 is the list's own header, so the first adapter row, "a", sits at position 1.
		assertEquals("a", list.getItemAtPosition(1));
	}
}
