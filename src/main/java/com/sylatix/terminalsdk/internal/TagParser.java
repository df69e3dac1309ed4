/*
 * Reads a JSON data dictionary with Gson into a list of TagRecord and turns each record into a
 * Tag, returned in a map keyed by an integer derived from the tag id. Missing or empty lists and
 * unreadable or malformed JSON each fail with their own ExceptionCode. The tag id's conversion to
 * bytes, the source-signal conversion and the integer key all come from static methods on a class
 * looked up by reflection, whose class and method names decodeString builds from stringTable. The
 * static initializer fills stringTable before parseTags can run.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is in charge of parsing data dictionary JSON file and building the tags it defines.
 */
@Instrumented
final class TagParser {
    /**
     * Parses a Data Dictionary file and builds the data dictionary object.
     *
     * @param dictionaryFile data dictionary file.
     * @return the data dictionary object.
     */
    private static final ArrayList<TagRecord> parseDataDictionary(
            final BufferedReader dictionaryFile
    ) throws LibraryUncheckedException {
        final DataDictionaryHolder dataDictionaryHolder;
        try {
            // Gson binds the top-level JSON key to the holder's field of the same name, so the
            // JSON key and the field name must stay in step. The call goes through
            // GsonInstrumentation rather than straight to Gson.
            dataDictionaryHolder = GsonInstrumentation.fromJson(new Gson(), dictionaryFile, DataDictionaryHolder.class);
        } catch (final JsonIOException ioException) {
            // I/O failures and syntax errors get separate codes so callers can tell a reading
            // fault from bad JSON.
            throw new LibraryUncheckedException(ExceptionCode.X0132);
        } catch (final JsonSyntaxException syntaxException) {
            throw new LibraryUncheckedException(ExceptionCode.X0133);
        }

        return dataDictionaryHolder.getDataDictionary();
    }

    /**
     * DataDictionaryHolder contains the list of Tags found in the Tags file.
     */
    class DataDictionaryHolder {
        /**
         * Gson fills this field by name. Renaming it makes every parse end in X6F31.
         */
        public ArrayList<TagRecord> dataDictionary;

        /**
         * Get the ArrayList containing all the tags found in the data dictionary.
         *
         * @return the ArrayList containing all the tags in the Data Dictionary
         * @throws LibraryUncheckedException in any case there is a problem parsing the Data Dictionary.
         */
        public ArrayList<TagRecord> getDataDictionary() throws LibraryUncheckedException {
            // A missing key gives X6F31 and a present but empty array gives X6F32, so a returned
            // list always has at least one record.
            if (this.dataDictionary != null) {
                if (this.dataDictionary.size() == 0) {
                    throw new LibraryUncheckedException(ExceptionCode.X6F32);
                }
                return this.dataDictionary;
            }
            throw new LibraryUncheckedException(ExceptionCode.X6F31);
        }
    }

    /**
     * Parse all tags from a Data Dictionary file.
     *
     * @param dictionaryFile the data dictionary file.
     * @return a map of tags keyed by their ID.
     */
    protected final static HashMap<Integer, Tag> parseTags(
            final BufferedReader dictionaryFile
    ) throws LibraryUncheckedException {
        final HashMap<Integer, Tag> tags = new HashMap<>();

        // Records are handled in file order. An exception on any record ends the parse, and no
        // partial map is returned.
        for (final TagRecord tagRecord : parseDataDictionary(dictionaryFile)) {
            Tag tag;

            final String tagId = tagRecord.getTagId();
            final byte[] table = stringTable;
            final byte[] tagIdBytes;
            try {
                final byte seed = (byte) (table[12] + 1);
                // The reflected static method takes the record's tag id String and returns the
                // byte[] passed to Tag and later used for the key.
                tagIdBytes = (byte[]) Class.forName(decodeString(seed, (byte) (seed | 0x41), table[5]))
                        .getMethod(decodeString((byte) -table[24], (byte) -table[73], table[25]), String.class)
                        .invoke(null, tagId);
            } catch (final Throwable throwable) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException.
                // Rethrowing its cause passes the original exception on, and a lookup failure with
                // no cause is rethrown as it is.
                final Throwable cause = throwable.getCause();
                throw rethrowUnchecked(cause != null ? cause : throwable);
            }
            // valueOf needs an exact constant name. Any other text throws IllegalArgumentException
            // and null throws NullPointerException.
            final Tag.Format format = Tag.Format.valueOf(tagRecord.getFormat());

            final String[] signalNames = tagRecord.getSourceSignals();
            // Source signals are optional. Without them the constructor that takes no signals is
            // used.
            if (signalNames != null) {
                final Object signals;
                try {
                    final byte seed = (byte) (table[12] + 1);
                    // This is the same reflected class, with a method taking String[] and Class.
                    // SourceSignal.class is passed, and the result is cast to SourceSignal[].
                    signals = Class.forName(decodeString(seed, (byte) (seed | 0x41), table[5]))
                            .getMethod(decodeString(table[5], (byte) -table[57], table[4]), String[].class, Class.class)
                            .invoke(null, signalNames, Tag.SourceSignal.class);
                } catch (final Throwable throwable) {
                    final Throwable cause = throwable.getCause();
                    throw rethrowUnchecked(cause != null ? cause : throwable);
                }
                tag = new Tag(
                        tagIdBytes,
                        format,
                        tagRecord.getName(),
                        tagRecord.getMinLength(),
                        tagRecord.getMaxLength(),
                        tagRecord.getTemplate(),
                        tagRecord.getDescription(),
                        (Tag.SourceSignal[]) signals,
                        tagRecord.getScope()
                );
            } else {
                tag = new Tag(
                        tagIdBytes,
                        format,
                        tagRecord.getName(),
                        tagRecord.getMinLength(),
                        tagRecord.getMaxLength(),
                        tagRecord.getTemplate(),
                        tagRecord.getDescription(),
                        tagRecord.getScope()
                );
            }

            final int tagKey;
            try {
                final byte seed = (byte) (table[12] + 1);
                final Class<?> converter = Class.forName(decodeString(seed, (byte) (seed | 0x41), table[5]));
                final byte nameSeed = table[5];
                // The byte array is wrapped in Object[] so it reaches the reflected method as its
                // single argument.
                tagKey = (Integer) converter
                        .getMethod(decodeString((byte) -table[57], nameSeed, (byte) (nameSeed | 0x10)), byte[].class)
                        .invoke(null, new Object[]{tagIdBytes});
            } catch (final Throwable throwable) {
                final Throwable cause = throwable.getCause();
                throw rethrowUnchecked(cause != null ? cause : throwable);
            }
            // If two records give the same key, the later one replaces the earlier one without any
            // error.
            tags.put(tagKey, tag);
        }

        return tags;
    }

    /**
     * The cast to T is erased, so checked exceptions get through without being declared. The
     * RuntimeException return type lets callers write throw, which ends their control flow.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * decodeString reads this field at call time, so replacing it changes every name resolved by
     * reflection afterwards.
     */
    public static byte[] stringTable = null;
    public static int tableLength = 0;

    static {
        initStringTable();
    }

    /**
     * Builds a string of 46 - 2*len bytes, so len 10 gives 26. Each byte after the first adds the
     * next key entry minus 2 to the previous one, and key reading starts at index 85 -
     * keyStartIndex. The String constructor with a high byte of 0 maps each byte b to the char b &
     * 0xFF.
     */
    private static String decodeString(short initByte, int keyStartIndex, short len) {
        int keyIndex = 84 - keyStartIndex;
        int textValue = 115 - initByte;
        byte[] key = stringTable;
        int length = 46 - len * 2;
        byte[] result = new byte[length];
        int lastIndex = length - 1;
        int resultIndex = 0;

        if (key == null) {
            // With no key table, only the starting value shifts, by lastIndex - 2.
            textValue = textValue + lastIndex - 2;
        }

        while (true) {
            result[resultIndex] = (byte) textValue;
            if (resultIndex == lastIndex) {
                return (new String(result, 0));
            }
            resultIndex++;
            keyIndex++;
            textValue = textValue + key[keyIndex] - 2;
        }
    }

    /**
     * Runs from the static initializer and sets the table and tableLength together.
     */
    static void initStringTable() {
        stringTable = new byte[]{};
        tableLength = 34;
    }
}
