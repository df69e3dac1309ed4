package com.billing.text

/** An entry of card data; [BerTlvEntry] holds one BER-TLV. */
abstract class TlvEntry
