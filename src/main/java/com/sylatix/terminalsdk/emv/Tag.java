/*
 * Describes one data-dictionary element: fixed tag bytes, format, length bounds and name, plus
 * optional sources, block size, update sources and error text. Constructors chain down to the
 * five-argument one, and optional fields that a constructor does not take stay null or zero.
 */
package com.sylatix.terminalsdk.emv;

/** A data-dictionary entry: the tag's bytes, format, length bounds, name and who may update it. */
public class Tag implements Cloneable {
    public enum Format {
        a, an, ans, b, cn, n, value
    }

    public enum SourceSignal {
        RA, K, ACT, DET
    }

    /**
     * The array is stored as given and getTag returns it, so changing it changes this tag and its
     * clones.
     */
    private final byte[] tag;
    private final Format format;
    private final int minLen;
    private final int maxLen;
    private final String name;
    private String[] sources;
    private int blockSize;
    private SourceSignal[] updateSources;
    private String error;

    public Tag(byte[] tag, Format format, int minLen, int maxLen, String name) {
        this.tag = tag;
        this.format = format;
        this.minLen = minLen;
        this.maxLen = maxLen;
        this.name = name;
    }

    public Tag(byte[] tag, Format format, int minLen, int maxLen, String name, String[] sources, int blockSize, String error) {
        this(tag, format, minLen, maxLen, name);
        this.sources = sources;
        this.blockSize = blockSize;
        this.error = error;
    }

    public Tag(byte[] tag, Format format, int minLen, int maxLen, String name, String[] sources, int blockSize,
            SourceSignal[] updateSources, String error) {
        this(tag, format, minLen, maxLen, name, sources, blockSize, error);
        this.updateSources = updateSources;
    }

    /**
     * Here name comes before the lengths; template, description and scope are accepted but not
     * stored.
     */
    public Tag(byte[] tag, Format format, String name, int minLen, int maxLen, String template, String description, String scope) {
        this(tag, format, minLen, maxLen, name);
    }

    public Tag(byte[] tag, Format format, String name, int minLen, int maxLen, String template, String description,
            SourceSignal[] updateSources, String scope) {
        this(tag, format, name, minLen, maxLen, template, description, scope);
        this.updateSources = updateSources;
    }

    public byte[] getTag() {
        return tag;
    }

    /** The tag's bytes read as one big-endian number. */
    public int getNTag() {
        // Example: bytes 0x9F 0x02 give 0x9F, then 0x9F02; masking with 0xff keeps a negative byte
        // from filling the high bits with ones. An empty array gives 0, and past four bytes the
        // first bytes shift out.
        int number = 0;
        for (byte b : tag) {
            number = (number << 8) | (b & 0xff);
        }
        return number;
    }

    public Format getFormat() {
        return format;
    }

    public int getMinLen() {
        return minLen;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public String getName() {
        return name;
    }

    public String[] getSources() {
        return sources;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public SourceSignal[] getUpdateSources() {
        return updateSources;
    }

    /**
     * Only updateSources can change after construction.
     */
    public void setUpdateSources(SourceSignal[] updateSources) {
        this.updateSources = updateSources;
    }

    public String getError() {
        return error;
    }

    @Override
    public Tag clone() {
        try {
            // Shallow copy: the clone shares the tag, sources and updateSources arrays, though
            // setUpdateSources on one of them swaps only its own reference.
            return (Tag) super.clone();
        } catch (CloneNotSupportedException e) {
            // Tag implements Cloneable, so this branch is not reached.
            throw new AssertionError(e);
        }
    }
}
