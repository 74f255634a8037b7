/*
 * Checks in-app purchases through CommonFunction against an IabHelper whose static paid and owned
 * sets the tests fill and read. Each test starts with "coins" registered, billing initialised and
 * both purchase flags cleared.
 */
package com.galridex.gameengine;

import static com.galridex.gameengine.CommonFunction.*;
import static org.junit.Assert.*;

import com.android.vending.billing.util.IabHelper;
import com.galridex.pakupakuland.GameTestCase;

import org.junit.Before;
import org.junit.Test;

public class InGamePurchaseTest extends GameTestCase {

	@Before
	public void clearPurchases() {
		IabHelper.paid.clear();
		IabHelper.owned.clear();
		InGamePurchase.IsPaymentItem = false;
		InGamePurchase.myIsPurchasing = false;
		addInGamePurchaseItem("coins");
		initInGamePurchase("base64key");
	}

	@Test
	public void paidItemIsBoughtConsumedAndReportedOnce() {
		IabHelper.markPaid("coins");
		setIGPItemID("coins");
		assertTrue(isPaymentProduct());
		assertEquals("coins", getPaymentProductByItemID());
		// Nothing left owned means the bought item was consumed.
		assertTrue(IabHelper.owned.isEmpty());
		completePurchase();
		assertFalse(isPaymentProduct());
	}

	@Test
	public void unpaidPurchaseFailsAndDoesNotBlockTheNextOne() {
		setIGPItemID("coins");
		assertFalse(isPaymentProduct());
		// After a failed purchase, paying and retrying succeeds, so the purchasing flag does not
		// stay set.
		IabHelper.markPaid("coins");
		setIGPItemID("coins");
		assertTrue(isPaymentProduct());
	}
}
