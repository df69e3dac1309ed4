package com.s.s;

import com.app.util.DecoderState;

import java.io.UnsupportedEncodingException;

public final class ConfigHolder {
    private static char[] chars;
    private static int state = 1;
    public static final Obtainer obtainer;
    private static final ConfigHolder instance;
    private static int index;
    private final String value;

    static {
        initChars();

        Obtainer temp = new Obtainer((byte) 0);
        obtainer = temp;

        String raw = "\0\0\u0001\u0001\u0001\0\0";
        boolean reverse = true;
        int[] params = {4, 7, 105, 5};

        String decoded = decode(raw, reverse, params);
        instance = new ConfigHolder(decoded.intern());

        int s = state;
        int i = s + 25;
        index = i % 128;
        boolean flag = (i % 2 != 0);
        if (flag) {
            throw null;
        }
    }

    // The given string is not kept; value stays null.
    private ConfigHolder(String value) {
        this(null, (byte) 0);
    }

    private ConfigHolder(String value, byte marker) {
        this.value = value;
    }

    public static final ConfigHolder getDefault() {
        int st = state;
        int nxt = st + 97;
        index = nxt % 128;
        boolean flag1 = (nxt % 2 == 0);
        ConfigHolder def = instance;
        int next2 = index;
        int newSt = next2 + 13;
        state = newSt % 128;
        boolean flag2 = (newSt % 2 == 0);
        if (flag2) {
            int tmp = 45 / 0;
        }
        return def;
    }

    public final String getValue() {
        int old = index;
        int step = old + 27;
        state = step % 128;
        boolean isOdd = (step % 2 == 0);
        String result = value;
        int prepare = old + 43;
        state = prepare % 128;
        boolean willZero = (prepare % 2 == 0);
        if (willZero) {
            int dummy = 30 / 0;
        }
        return result;
    }

    // Rebuilds a string from a slice of chars, optionally rotated, reversed and shifted.
    private static String decode(String raw, boolean reverse, int[] params) {
        byte[] data;
        if (raw != null) {
            try {
                data = raw.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        } else {
            data = (byte[]) (Object) raw;
        }

        synchronized (DecoderState.lock) {
            int off = params[0];
            int len = params[1];
            int mask = params[2];
            int shift = params[3];

            char[] buf = new char[len];
            System.arraycopy(chars, off, buf, 0, len);

            if (data != null) {
                char[] tmp = new char[len];
                DecoderState.counter = 0;
                char last = 0;
                while (DecoderState.counter < len) {
                    int i = DecoderState.counter;
                    if (data[i] == 1) {
                        tmp[i] = (char) ((buf[i] << 1) + 1 - last);
                    } else {
                        tmp[i] = (char) ((buf[i] << 1) - last);
                    }
                    last = tmp[i];
                    DecoderState.counter = i + 1;
                }
                buf = tmp;
            }

            if (shift > 0) {
                char[] swap = new char[len];
                System.arraycopy(buf, 0, swap, 0, len);
                int split = len - shift;
                System.arraycopy(swap, 0, buf, split, shift);
                System.arraycopy(swap, shift, buf, 0, split);
            }

            if (reverse) {
                char[] rev = new char[len];
                DecoderState.counter = 0;
                while (DecoderState.counter < len) {
                    int idx = DecoderState.counter;
                    rev[idx] = buf[len - idx - 1];
                    DecoderState.counter = idx + 1;
                }
                buf = rev;
            }

            if (mask > 0) {
                DecoderState.counter = 0;
                while (DecoderState.counter < len) {
                    int j = DecoderState.counter;
                    buf[j] = (char) (buf[j] - params[2]);
                    DecoderState.counter = j + 1;
                }
            }

            return new String(buf);
        }
    }

    static void initChars() {
        chars = new char[]{'2', 'i', 'g', 'g', 'o', '\u00d4', '\u00cc', '\u00ce', '\u00bd', '\u00c5', '\u00d9'};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Obtainer {
        private static int seed = 1;
        private static int slot;

        public static ConfigHolder obtain() {
            int a = seed;
            int b = a | 0x61;
            int c = b << 1;
            int d = -(~(a & 0x61) & b);
            int e = (c ^ d) + ((d & c) << 1);
            slot = e % 128;
            boolean mod2 = (e % 2 != 0);
            if (mod2) {
                ConfigHolder d1 = getDefault();
                int u = 38 / 0;
                return d1;
            } else {
                return getDefault();
            }
        }

        private Obtainer() {
        }

        public Obtainer(byte marker) {
            this();
        }
    }
}
