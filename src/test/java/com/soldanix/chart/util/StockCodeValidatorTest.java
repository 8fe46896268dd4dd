/*
 * Checks how StockCodeValidator classifies search input as digits, letter initials or a name, and
 * which board a code belongs to.
 */
package com.soldanix.chart.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What a stock search input is taken for: code, initials or name, and which board a code is on. */
public class StockCodeValidatorTest {

	@Test
	public void inputKinds() {
		assertTrue(StockCodeValidator.isCodeQuery("600"));
		assertFalse(StockCodeValidator.isCodeQuery("60a"));
		assertTrue(StockCodeValidator.isAbbrQuery("PAYH"));
		assertTrue(StockCodeValidator.isNameQuery("平安银行"));
		assertFalse(StockCodeValidator.isNameQuery("平安1"));
		// Empty input is not a code, and null is not letters rather than an error.
		assertFalse(StockCodeValidator.isCodeQuery(""));
		assertFalse(StockCodeValidator.isLetters(null));
	}

	@Test
	public void boards() {
		assertTrue(StockCodeValidator.isAShareCode("600000"));
		assertTrue(StockCodeValidator.isAShareCode("000001"));
		// A three-digit prefix still matches a board, so partial input is classified.
		assertTrue(StockCodeValidator.isAShareCode("300"));
		assertFalse(StockCodeValidator.isAShareCode("900901"));
		assertTrue(StockCodeValidator.isBShareCode("900901"));
		assertTrue(StockCodeValidator.isBShareCode("200"));
		assertTrue(StockCodeValidator.isWarrantCode("580001"));
		assertFalse(StockCodeValidator.isWarrantCode("6000001"));
	}
}
