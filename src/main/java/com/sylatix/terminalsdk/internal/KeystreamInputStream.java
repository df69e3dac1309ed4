package com.sylatix.terminalsdk.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Custom {@code InputStream} implementation.
 * <p>
 * This class wraps an existing {@link InputStream} and decrypts its contents with
 * a keystream derived from two keys before making the data available via standard
 * {@code read()} operations. The keys are 256 bits each (represented by dual
 * {@code long[]} arrays) and the data is processed in blocks.
 *
 * @see java.io.FilterInputStream
 * @see java.io.InputStream
 */
public class KeystreamInputStream extends FilterInputStream {

    /** Configured block size for the underlying cipher, between 4 and 8 bytes. */
    private final int blockSize;

    /** Internal buffer for one decrypted block; padding bytes are marked with -1. */
    private int[] buffer;

    /** The first 256-bit key, represented as 4 longs. */
    private long[] keyWordsA;
    /** The second 256-bit key, represented as 4 longs. */
    private long[] keyWordsB;

    /** The index of the key word used for the current block (0-3). */
    private short blockIndex;

    /** The current read position within the internal {@code buffer}. */
    private int bufferPos;

    /** A one-byte lookahead buffer from the underlying stream. */
    private int nextByte;
    private static byte[] stringTable = new byte[] {};

    public static final int defaultCapacity = 0x60;

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Constructs a KeystreamInputStream and initializes the cipher state by
     * deriving both keys from the provided seeds, each mixed with the nonce.
     */
    public KeystreamInputStream(InputStream inputStream, int seedA, int seedB, short seedC, int seedD, int nonce) throws IOException {
        super(inputStream);
        this.blockSize = Math.min(Math.max(seedC, 4), 8);
        this.buffer = new int[this.blockSize];
        this.keyWordsA = new long[4];
        this.keyWordsB = new long[4];
        this.bufferPos = this.blockSize;

        this.keyWordsA = KeyScheduler.deriveKeyWords(seedA ^ nonce, this.blockSize ^ nonce);
        this.keyWordsB = KeyScheduler.deriveKeyWords(seedB ^ nonce, seedD ^ nonce);

        int firstByte;
        try {
            final byte seed = (byte) (stringTable[5] - 1);
            firstByte = (Integer) InputStream.class.getMethod(decodeString(seed, seed, seed)).invoke(this.in);
        } catch (final Throwable throwable) {
            final Throwable cause = throwable.getCause();
            throw rethrowUnchecked(cause != null ? cause : throwable);
        }
        this.nextByte = firstByte;
    }

    /**
     * Fills the internal buffer with a fresh, decrypted block from the input stream.
     */
    private void refillBuffer() throws IOException {
        if (bufferPos != blockSize) {
            return;
        }

        if (nextByte == -1) {
            Arrays.fill(this.buffer, -1);
            bufferPos = 0;
            return;
        }

        this.buffer[0] = nextByte;
        for (int i = 1; i < blockSize; i++) {
            int value;
            try {
                final byte seed = (byte) (stringTable[5] - 1);
                value = (Integer) InputStream.class.getMethod(decodeString(seed, seed, seed)).invoke(this.in);
            } catch (final Throwable throwable) {
                final Throwable cause = throwable.getCause();
                throw rethrowUnchecked(cause != null ? cause : throwable);
            }
            this.buffer[i] = value;
        }

        advanceKeystream();
        int lookahead;
        try {
            final byte seed = (byte) (stringTable[5] - 1);
            lookahead = (Integer) InputStream.class.getMethod(decodeString(seed, seed, seed)).invoke(this.in);
        } catch (final Throwable throwable) {
            final Throwable cause = throwable.getCause();
            throw rethrowUnchecked(cause != null ? cause : throwable);
        }
        this.nextByte = lookahead;
        if (this.nextByte == -1) {
            int paddingStart = blockSize - buffer[blockSize - 1];
            Arrays.fill(this.buffer, paddingStart, blockSize, -1);
        }
        bufferPos = 0;
    }

    /**
     * Advances the keystream by one block using both key arrays, decrypts the buffer
     * with the current word of the first key and moves on to the next word.
     */
    private void advanceKeystream() {
        KeyScheduler.updateKeyWords(this.keyWordsA, this.keyWordsB, blockIndex);
        for (int bytePos = 0; bytePos < blockSize; bytePos++) {
            this.buffer[bytePos] ^= (keyWordsA[blockIndex] >> (bytePos << 3)) & 0xFFL;
        }
        blockIndex = (short) ((blockIndex + 1) % 4);
    }

    /** {@inheritDoc} */
    @Override
    public int available() throws IOException {
        return blockSize - bufferPos;
    }

    /** {@inheritDoc} */
    @Override
    public boolean markSupported() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public int read() throws IOException {
        refillBuffer();
        return this.buffer[bufferPos++];
    }

    /** {@inheritDoc} */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }

        int firstByte;
        try {
            final byte seed = (byte) (stringTable[5] - 1);
            firstByte = (Integer) InputStream.class.getMethod(decodeString(seed, seed, seed)).invoke(this);
        } catch (final Throwable throwable) {
            final Throwable cause = throwable.getCause();
            throw rethrowUnchecked(cause != null ? cause : throwable);
        }
        if (firstByte == -1) {
            return -1;
        }
        buffer[offset] = (byte) firstByte;
        int bytesRead = 1;

        while (bytesRead < length) {
            int nextByte;
            try {
                final byte seed = (byte) (stringTable[5] - 1);
                nextByte = (Integer) InputStream.class.getMethod(decodeString(seed, seed, seed)).invoke(this);
            } catch (final Throwable throwable) {
                final Throwable cause = throwable.getCause();
                throw rethrowUnchecked(cause != null ? cause : throwable);
            }
            if (nextByte == -1) {
                return bytesRead;
            }
            buffer[offset + bytesRead] = (byte) nextByte;
            bytesRead++;
        }
        return bytesRead;
    }

    /** {@inheritDoc} */
    @Override
    public long skip(long bytesToSkip) throws IOException {
        long skipped;
        for (skipped = 0; skipped < bytesToSkip; skipped++) {
            int value;
            try {
                final byte seed = (byte) (stringTable[5] - 1);
                value = (Integer) InputStream.class.getMethod(decodeString(seed, seed, seed)).invoke(this);
            } catch (final Throwable throwable) {
                final Throwable cause = throwable.getCause();
                throw rethrowUnchecked(cause != null ? cause : throwable);
            }
            if (value == -1) {
                break;
            }
        }
        return skipped;
    }

    private static String decodeString(int seedIndex, int valueSeed, byte lengthSeed) {
        int keyIndex = 3 - seedIndex * 3;
        int textValue = valueSeed * 3 + 114;
        int length = lengthSeed * 4 + 4;
        byte[] key = stringTable;
        byte[] result = new byte[length];
        int resultIndex = 0;

        if (key == null) {
            textValue = length + textValue - 5;
        }

        while (true) {
            result[resultIndex++] = (byte) textValue;
            keyIndex++;
            if (resultIndex == length) {
                return (new String(result, 0));
            }
            textValue = textValue + key[keyIndex] - 5;
        }
    }

}
