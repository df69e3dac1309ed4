// Stand-in for the payment kernel's transaction record (outside code no registry serves): what the
// caller hands in (amount, type, reader) and what the kernel fills in (result tags, CVM, status).
package com.visa.vac.tc.emvconverter;

import java.util.HashMap;

public class Transaction {
    /** The amount as hex digits (BCD), e.g. "000000001099". */
    public String amount;
    public String transactionType;
    public EmvReader emvReader;
    /** The kernel's CVM result name, or null when it chose none. */
    public String cvm;
    /** The card's answer tags by hex tag name. */
    public HashMap<String, byte[]> resultTlv = new HashMap<>();
    /** The kernel's final status name. */
    public String finalStatus;
}
