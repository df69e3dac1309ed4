package com.s.l;

import java.util.ArrayList;

public final class SimpleFlags extends BaseFlags {
    /**
     * Only flags is kept; id and code are never stored.
     */
    public SimpleFlags(int id, int code, int flags) {
        super(flags);
        new ArrayList<>(0);
    }

    public SimpleFlags(int id, int code, int flags, byte variant) {
        super(flags);
    }

}
