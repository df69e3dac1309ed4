/*
 * Runs a contactless transaction through the TransactionManager instance against a scripted card
 * and checks the resulting TransactionData. It looks at the status, the entries kept under private
 * tags, the pending card data, the command sent and the last status word. The amount comes from
 * the shared ByteCache, which each test resets first, and the card answers each command with a
 * canned hex answer.
 */
package com.s.am;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.visa.vac.tc.emvconverter.Utils;

import device.card.ContactlessCard;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransactionManagerTest {
    // The payment directory lists one application, A0000000031010.
    private static final String PPSE_ANSWER = "6F20840E325041592E5359532E4444463031A50EBF0C0B61094F07A00000000310109000";
    // Cryptogram information, CVM results (signature) and the card number.
    private static final String GPO_ANSWER = "77149F2701809F34031E03005A0847617390010100109000";

    /**
     * Builds a card that answers the two select commands and the 80A8 command; only the last
     * answer varies between tests.
     */
    private static ContactlessCard card(String gpoAnswer) {
        Map<String, String> answers = new HashMap<>();
        answers.put("00A404000E", PPSE_ANSWER);
        answers.put("00A4040007A0000000031010", "9000");
        answers.put("80A8", gpoAnswer);
        return new ContactlessCard(answers);
    }

    private static TransactionData run(ContactlessCard card) {
        return TransactionManager.getInstance(RuntimeEnvironment.getApplication()).runTransaction(card);
    }

    @Before
    public void setAmount() {
        // ByteCache is reached through a shared instance, so it is cleared before each test to
        // keep one run's tags out of the next.
        HashMap<String, byte[]> tags = ByteCache.getInstance().getCache();
        tags.clear();
        tags.put("9F02", Utils.fromHexString("000000001099"));
        tags.put("9C", new byte[]{0});
    }

    @Test
    public void approvedAndDeclinedTransactionsReportStatusCvmAndCardExchange() {
        TransactionData approved = run(card(GPO_ANSWER));
        assertEquals(TransactionStatus.COMPLETED, approved.status);
        // The signature CVM is kept under DF03, the default six 0x99 bytes under DF01.
        assertArrayEquals(Utils.fromHexString("DF030101"), approved.entries.get("DF03"));
        assertArrayEquals(Utils.fromHexString("999999999999"), approved.entries.get("DF01"));
        assertArrayEquals(Utils.fromHexString("4761739001010010"), approved.getPendingEntries().get("5A"));
        // Only the first 26 hex characters are compared, and they end with the same twelve digits
        // put under 9F02 in setAmount.
        assertEquals("80A80000088306000000001099", Utils.getHexString(approved.command).substring(0, 26));
        assertArrayEquals(Utils.fromHexString("9000"), approved.statusWord);

        // A bare 6985 status word as the 80A8 answer ends declined, with no card number pending.
        TransactionData declined = run(card("6985"));
        assertEquals(TransactionStatus.DECLINED, declined.status);
        assertNull(declined.getPendingEntries().get("5A"));
        assertArrayEquals(Utils.fromHexString("6985"), declined.statusWord);
    }

    @Test
    public void noCardOrNoAmountEndsAborted() {
        ContactlessCard card = card(GPO_ANSWER);
        // Removing the card before the run ends it aborted, with no CVM entry stored.
        card.remove();
        TransactionData result = run(card);
        assertEquals(TransactionStatus.ABORTED, result.status);
        assertNull(result.entries.get("DF03"));

        // Without an amount the kernel call fails, and the failure is reported as aborted.
        ByteCache.getInstance().getCache().remove("9F02");
        assertEquals(TransactionStatus.ABORTED, run(card(GPO_ANSWER)).status);
    }
}
