package com.sylatix.terminalsdk.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Custom {@code InputStream} implementation.
 * <p>
 * This class wraps an existing {@link InputStream} and decrypts its contents using a block cipher.
 * It operates by intercepting read requests, fetching encrypted bytes from the underlying
 * stream, decrypting them in blocks, and making the resulting plaintext available to the caller.
 * <p>
 * It also supports CBC mode and PKCS#7-style padding.
 *
 * @see java.io.FilterInputStream
 * @see java.io.InputStream
 */
public class ChainedInputStream extends FilterInputStream {

    /**
     * The configured ciphering mode; 2 enables block chaining.
     */
    private int mode;

    /**
     * The number of rounds used by the underlying block cipher.
     */
    private final int rounds;

    /**
     * The cipher key used for ciphering/unciphering operations.
     */
    private CipherKey cipher;

    /**
     * Internal buffer holding one block of deciphered (plaintext) data, plus any padding.
     */
    private int[] block;

    /**
     * The previous block's ciphertext, used for CBC decryption.
     */
    private int[] chain;

    /**
     * The current block's ciphertext, kept as the chain value for the next block.
     */
    private int[] pendingChain;

    /**
     * Temporary buffer for the ciphered output of the block cipher.
     */
    private int[] cipherWords;

    /**
     * The current read position within the internal {@code block}.
     */
    private int blockPos;

    /**
     * A one-byte lookahead buffer from the underlying stream.
     */
    private int nextByte;
    private static byte[] stringTable = new byte[] {};

    public static final int defaultCapacity;

    static {
        defaultCapacity = 0xeb;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Constructs a ChainedInputStream to wrap an existing input stream.
     *
     * @param inputStream The source input stream providing encrypted data.
     * @param keyWords    The key words for the underlying block cipher.
     * @param initVector  The Initialization Vector (Initial State), used only in CBC mode.
     * @param rounds      The number of rounds for the block cipher (3-16).
     * @param flipKey     A flag passed to the cipher key.
     * @param mode        The ciphering mode; 2 enables CBC mode.
     * @throws IOException if reading the first byte from the source stream fails.
     */
    public ChainedInputStream(InputStream inputStream, int[] keyWords, byte[] initVector, int rounds, boolean flipKey, int mode) throws IOException {
        super(inputStream);
        this.rounds = Math.min(Math.max(rounds, 3), 16);
        this.block = new int[8];
        this.chain = new int[8];
        this.pendingChain = new int[8];
        this.cipherWords = new int[2];
        this.blockPos = 8;
        this.mode = mode;

        if (mode == 2) { // CBC mode
            System.arraycopy(toUnsignedInts(initVector), 0, this.chain, 0, 8);
        }
        cipher = new CipherKey(keyWords, this.rounds, true, flipKey);

        int firstByte;
        try {
            final byte seed = (byte) (stringTable[5] + 1);
            firstByte = (Integer) InputStream.class.getMethod(decodeString(seed, seed, seed)).invoke(this.in);
        } catch (final Throwable throwable) {
            final Throwable cause = throwable.getCause();
            throw rethrowUnchecked(cause != null ? cause : throwable);
        }
        this.nextByte = firstByte;
    }

    /**
     * Reads the next block of encrypted data, deciphers it, handles unpadding,
     * and refills the internal buffer.
     */
    private void refillBlock() throws IOException {
        if (blockPos != 8) {
            return;
        }

        if (nextByte == -1) {
            Arrays.fill(this.block, -1);
            blockPos = 0;
            return;
        }

        this.block[0] = nextByte;
        for (int i = 1; i < 8; i++) {
            int value;
            try {
                final byte seed = (byte) (stringTable[5] + 1);
                value = (Integer) InputStream.class.getMethod(decodeString(seed, seed, seed)).invoke(this.in);
            } catch (final Throwable throwable) {
                final Throwable cause = throwable.getCause();
                throw rethrowUnchecked(cause != null ? cause : throwable);
            }
            this.block[i] = value;
        }

        processBlock();
        int lookahead;
        try {
            final byte seed = (byte) (stringTable[5] + 1);
            lookahead = (Integer) InputStream.class.getMethod(decodeString(seed, seed, seed)).invoke(this.in);
        } catch (final Throwable throwable) {
            final Throwable cause = throwable.getCause();
            throw rethrowUnchecked(cause != null ? cause : throwable);
        }
        this.nextByte = lookahead;
        if (this.nextByte == -1) {
            // Handle padding removal
            int padding = block[8 - 1];
            Arrays.fill(this.block, 8 - padding, 8, -1);
        }
        blockPos = 0;
    }

    /**
     * Performs the core deciphering of a single block.
     * For CBC mode, it decrypts the block and then XORs it with the preceding ciphertext block (stored in 'chain').
     */
    private void processBlock() {
        if (mode == 2) { // CBC mode
            System.arraycopy(block, 0, pendingChain, 0, block.length);
        }

        int firstHalf = block[0] << 24 & 0xFF000000
                | block[1] << 16 & 0xFF0000
                | block[2] << 8 & 0xFF00
                | block[3] & 0xFF;
        int secondHalf = block[4] << 24 & 0xFF000000
                | block[5] << 16 & 0xFF0000
                | block[6] << 8 & 0xFF00
                | block[7] & 0xFF;

        // Perform inverse BlockCiphering operation
        BlockCipher.transform(firstHalf, secondHalf, false, rounds, cipher.subKeys, cipher.sBoxes, cipherWords);
        firstHalf = cipherWords[0];
        secondHalf = cipherWords[1];

        block[0] = (firstHalf & 0xFF000000) >>> 24;
        block[1] = (firstHalf & 0xFF0000) >> 16;
        block[2] = (firstHalf & 0xFF00) >> 8;
        block[3] = firstHalf & 0xFF;
        block[4] = (secondHalf & 0xFF000000) >>> 24;
        block[5] = (secondHalf & 0xFF0000) >> 16;
        block[6] = (secondHalf & 0xFF00) >> 8;
        block[7] = secondHalf & 0xFF;

        if (mode == 2) { // CBC mode
            xorWithChain();
            System.arraycopy(pendingChain, 0, chain, 0, pendingChain.length);
        }
    }

    /**
     * XORs the deciphered block with the previous block's ciphertext (in CBC mode).
     */
    private void xorWithChain() {
        for (int i = 0; i < 8; i++) {
            block[i] = (block[i] ^ chain[i]) & 0xFF;
        }
    }

    private int[] toUnsignedInts(byte[] bytes) {
        int length = bytes.length;
        int[] ints = new int[length];
        for (int i = 0; i < length; i++) {
            ints[i] = bytes[i] & 0xFF;
        }
        return ints;
    }

    /**
     * {@inheritDoc}
     *
     * @return The number of bytes currently available for reading without blocking.
     * @throws IOException not thrown by this implementation.
     */
    @Override
    public int available() throws IOException {
        return 8 - blockPos;
    }

    /**
     * {@inheritDoc}
     *
     * @return always {@code false}.
     */
    @Override
    public boolean markSupported() {
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * @return The next byte of data, or -1 if the end of the stream is reached.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public int read() throws IOException {
        refillBlock();
        return block[blockPos++];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }

        int firstByte;
        try {
            final byte seed = (byte) (stringTable[5] + 1);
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
                final byte seed = (byte) (stringTable[5] + 1);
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

    /**
     * {@inheritDoc}
     */
    @Override
    public long skip(long bytesToSkip) throws IOException {
        long skipped;
        for (skipped = 0; skipped < bytesToSkip; skipped++) {
            int value;
            try {
                final byte seed = (byte) (stringTable[5] + 1);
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

    private static String decodeString(byte keyStart, short lengthSeed, int valueSeed) {
        byte[] key = stringTable;
        int keyIndex = keyStart * 4 + 4;
        int length = lengthSeed * 2 + 4;
        int textValue = 114 - valueSeed * 4;
        byte[] result = new byte[length];
        int resultIndex = 0;

        if (key == null) {
            textValue = textValue - keyIndex - 5;
            keyIndex++;
        }

        while (true) {
            result[resultIndex] = (byte) textValue;
            if (resultIndex == length - 1) {
                return (new String(result, 0));
            }
            resultIndex++;
            textValue = textValue - key[keyIndex++] - 5;
        }
    }

}
