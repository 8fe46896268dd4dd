/*
 * Checks the StockCodeTable instance after it loads the raw securities resource, which the @Before
 * method redoes before every test. It covers search by code prefix, by initials and by name, next
 * and previous entries that wrap around the table's ends, and a truncated serialized table. The
 * table's order is read back from the bytes of serialize(), and the last test puts the full table
 * back so later tests search complete data.
 */
package com.cf8.market.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cf8.market.data.entity.Notice;
import com.soldanix.simulatetrade.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The local code table from res/raw searched by code prefix, initials and name; a code's neighbours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StockCodeTableTest {
	/**
	 * The same object is used by every test here, which is why the cut-table test restores it in
	 * its finally block.
	 */
	private final StockCodeTable table = StockCodeTable.getInstance();

	@Before
	public void load() {
		// Loading must succeed before any test runs, because the counts and codes asserted below
		// depend on this resource.
		assertTrue(table.initialize(RuntimeEnvironment.getApplication(), R.raw.securities));
	}

	@Test
	public void searchesByCodePrefixInitialsAndName() {
		// In these calls 0 goes with a digit prefix, 1 with letters and 2 with a name; "600" gives
		// exactly three hits, 600000 first.
		List<Notice> sh = table.searchEntries("600", 0);
		assertEquals(3, sh.size());
		assertEquals(600000, sh.get(0).noticeId);
		assertEquals("浦发银行", sh.get(0).title.trim());

		// "000" matches Shanghai codes below 1000 and Shenzhen 000xxx
		List<Notice> zero = table.searchEntries("000", 0);
		assertEquals(3, zero.size());
		// Index 1 holding 1000001 checks both the order of the hits and the id form that the
		// Shenzhen match is given.
		assertEquals(1000001, zero.get(1).noticeId);

		assertEquals(600000, table.searchEntries("PF", 1).get(0).noticeId);
		assertEquals(2, table.searchEntries("平安", 2).size());
		// With mode 0, letters give null, not an empty list.
		assertNull(table.searchEntries("abc", 0)); // not a number
	}

	@Test
	public void nextAndPreviousFollowTheTableOrder() {
		// 600036 directly follows 600000 in the loaded order, so next and previous must be each
		// other's inverse on this pair.
		assertEquals(600036, table.getNextEntry(600000).noticeId);
		assertEquals(600000, table.getPrevEntry(600036).noticeId);
	}

	@Test
	public void previousOfTheLastIsTheOneBeforeItAndOfTheFirstTheLast() throws Exception {
		// The layout of serialize() is an int count, then for each entry an int code, two UTF
		// strings and a byte; the loop keeps the codes and skips the rest.
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(table.serialize()));
		int[] codes = new int[in.readInt()];
		for (int i = 0; i < codes.length; i++) {
			codes[i] = in.readInt();
			in.readUTF();
			in.readUTF();
			in.readByte();
		}
		// This needs at least two entries, or codes.length - 2 is out of range.
		int first = codes[0], beforeLast = codes[codes.length - 2], last = codes[codes.length - 1];
		assertEquals(beforeLast, table.getPrevEntry(last).noticeId);
		assertEquals(last, table.getPrevEntry(first).noticeId); // as the next of the last is the first
		assertEquals(first, table.getNextEntry(last).noticeId);
	}

	@Test
	public void aCutSavedTableFindsNothingInsteadOfCrashing() {
		byte[] whole = table.serialize();
		// Keeping half the bytes leaves the declared count larger than the records present, so
		// deserialize must stop without throwing and leave searches returning null.
		byte[] cut = java.util.Arrays.copyOf(whole, whole.length / 2);
		com.cf8.storage.FileHelper.writeFileBytes(RuntimeEnvironment.getApplication(), cut, "codebase.dat");
		try {
			table.deserialize(cut);
			assertNull(table.searchEntries("600", 0));
		} finally {
			// Done in finally, so the full table comes back even when the assertion above fails.
			table.deserialize(whole); // the whole table again, and its cache
			table.initialize(RuntimeEnvironment.getApplication(), R.raw.securities);
		}
	}
}
