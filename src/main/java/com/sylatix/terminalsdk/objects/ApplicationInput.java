/*
 * Carries ScriptProvider.onDataReceived's answer back to the kernel. It holds TLVs to add, a byte
 * string of tags to read, TLVs to write before and after Gen AC, and whether the transaction goes
 * on.
 */
package com.sylatix.terminalsdk.objects;

import com.sylatix.terminalsdk.iso8825.BerTlv;

import java.util.ArrayList;

/** What the script provider answers: data to add, tags to read, TLVs to write and whether to go on. */
public class ApplicationInput {
    private final ArrayList<BerTlv> additionalTlvs;
    private final byte[] tagsToRead;
    private final ArrayList<BerTlv> tlvsToWriteBeforeGenAC;
    private final ArrayList<BerTlv> tlvsToWriteAfterGenAC;
    private final boolean continueWithTransaction;

    /**
     * Each argument is stored as given, with no copy or null check. A later change to a passed
     * list shows through the accessors, and a null stays null.
     */
    public ApplicationInput(ArrayList<BerTlv> additionalTlvs, byte[] tagsToRead, ArrayList<BerTlv> tlvsToWriteBeforeGenAC,
            ArrayList<BerTlv> tlvsToWriteAfterGenAC, boolean continueWithTransaction) {
        this.additionalTlvs = additionalTlvs;
        this.tagsToRead = tagsToRead;
        this.tlvsToWriteBeforeGenAC = tlvsToWriteBeforeGenAC;
        this.tlvsToWriteAfterGenAC = tlvsToWriteAfterGenAC;
        this.continueWithTransaction = continueWithTransaction;
    }

    public ArrayList<BerTlv> additionalTlvs() {
        return additionalTlvs;
    }

    public byte[] tagsToRead() {
        return tagsToRead;
    }

    public ArrayList<BerTlv> tlvsToWriteBeforeGenAC() {
        return tlvsToWriteBeforeGenAC;
    }

    public ArrayList<BerTlv> tlvsToWriteAfterGenAC() {
        return tlvsToWriteAfterGenAC;
    }

    public boolean continueWithTransaction() {
        return continueWithTransaction;
    }
}
