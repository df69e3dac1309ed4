package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.objects.ApplicationInput;

import java.util.ArrayList;

/** Answers the card data the kernel read with the data to write back. */
public interface ScriptProvider {
    ApplicationInput onDataReceived(ArrayList<BerTlv> tlvsToRead, ArrayList<BerTlv> tlvsToMerge);
}
