package com.sylatix.terminalsdk.objects;

import com.sylatix.terminalsdk.iso8825.BerTlv;

import java.util.ArrayList;

/** The data objects an outcome carries besides its parameters. */
public class DiscretionaryData {
    private final ArrayList<BerTlv> content = new ArrayList<>();

    public void addContent(BerTlv tlv) {
        content.add(tlv);
    }

    public ArrayList<BerTlv> getContent() {
        return content;
    }
}
