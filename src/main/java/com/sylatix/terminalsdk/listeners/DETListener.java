package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.iso8825.BerTlv;

import java.util.ArrayList;

/** Receives the data exchange results (DET signal). */
public interface DETListener {
    void detSignal(ArrayList<BerTlv> tlvs);
}
