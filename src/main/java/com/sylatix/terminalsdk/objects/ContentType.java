package com.sylatix.terminalsdk.objects;

/** How a byte string is laid out: tags only, TLVs, tag-length lists or tagged data objects. */
public enum ContentType {
    T, TLV, DOL, TDO
}
