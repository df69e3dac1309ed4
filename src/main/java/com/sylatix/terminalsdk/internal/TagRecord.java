/*
 * Holds one data dictionary entry, exposed through getters only, since the class declares no
 * setter or constructor argument. The two lengths are ints, so an unset one reads as zero.
 */
package com.sylatix.terminalsdk.internal;

/** One entry of the data dictionary file. */
final class TagRecord {
    private String tagId;
    private String name;
    private String format;
    private int minLength;
    private int maxLength;
    private String template;
    private String description;
    private String[] sourceSignals;
    private String scope;

    String getTagId() {
        return tagId;
    }

    String getName() {
        return name;
    }

    String getFormat() {
        return format;
    }

    int getMinLength() {
        return minLength;
    }

    int getMaxLength() {
        return maxLength;
    }

    String getTemplate() {
        return template;
    }

    String getDescription() {
        return description;
    }

    /**
     * Returns the stored array itself, so a change the caller makes to it changes this record.
     */
    String[] getSourceSignals() {
        return sourceSignals;
    }

    String getScope() {
        return scope;
    }
}
