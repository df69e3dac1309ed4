package com.sylatix.terminalsdk.iso8825;

import java.util.ArrayList;

/** A named list of TLVs (a profile's or a record's). */
public class TlvList implements Cloneable {
    private final String name;
    private ArrayList<BerTlv> listOfBerTlv;

    public TlvList(String name, ArrayList<BerTlv> listOfBerTlv) {
        this.name = name;
        this.listOfBerTlv = listOfBerTlv;
    }

    public String getName() {
        return name;
    }

    public ArrayList<BerTlv> getListOfBerTlv() {
        return listOfBerTlv;
    }

    /** Adds the TLV, replacing one with the same tag. */
    public void addTLVtoList(BerTlv tlv) {
        for (int i = 0; i < listOfBerTlv.size(); i++) {
            if (listOfBerTlv.get(i).getTagNumber() == tlv.getTagNumber()) {
                listOfBerTlv.set(i, tlv);
                return;
            }
        }
        listOfBerTlv.add(tlv);
    }

    @Override
    public TlvList clone() {
        return new TlvList(name, new ArrayList<BerTlv>(listOfBerTlv));
    }
}
