/*
 * Checks that PayResult.parse takes the text inside resultStatus={...}: 9000 from a literal
 * answer, 6001 from what PayTask.pay returns here, and null for an empty string.
 */
package com.soldanix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;

/** Only Alipay's "9000" means paid; the stand-in's answer is unpaid. */
public class PayRulesTest {

	@Test
	public void resultStatusIsReadFromTheAnswer() {
		PayResult paid = new PayResult("resultStatus={9000};memo={};result={ok}");
		paid.parse();
		assertEquals("9000", paid.getResultStatus());

		PayResult stub = new PayResult(new PayTask(null).pay("order", true));
		stub.parse();
		assertEquals("6001", stub.getResultStatus());

		PayResult empty = new PayResult("");
		empty.parse();
		assertNull(empty.getResultStatus());
	}
}
