/*
 * Parses BER-TLV style byte strings into lists of BerTlv objects, searches those lists by tag,
 * serializes them back to bytes, and removes, filters or replaces tagged entries. The public
 * operations parseTlv, extractTLV, removeTag, removeUnexpectedTags, updateTag and isTLVEncoded
 * each start with conditionalTlvParsing. That method walks the input with skipPadding,
 * getCurrentTag and getTLVLengthInfo and recurses into constructed tags; formByteArrayFromTlvList
 * turns a list back into bytes. Accessors on parsed objects, and several helper routines, are
 * reached by reflection using class and method names that decodeName builds from stringTable.
 * Every method updates the static counters sequence and cursor, and their parity decides some
 * branches, so results depend on the order of earlier calls by any thread.
 */
package com.sylatix.terminalsdk.utility;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.internal.ConfigHelperH;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.objects.ContentType;
import com.sylatix.terminalsdk.objects.TLVLengthInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class TLVUtility {
	/**
	 * Byte table read by index to form the keys passed to decodeName; initStringTable fills it
	 * during class initialization, before any method reads it.
	 */
	public static byte[] stringTable;
	/**
	 * Set by initStringTable and masked with 0x1e0 to form a decodeName offset in the
	 * value-accessor lookups.
	 */
	public static int maskBits;
	/**
	 * Source characters for decodeText, which copies a range of them and transforms it;
	 * initCharTable fills it during class initialization.
	 */
	private static char[] charTable;
	// rolling state that selects between code paths
	private static int sequence;
	/**
	 * Partner counter to sequence: methods repeatedly set one to the other plus a constant, modulo
	 * 128, so both stay within 0..127.
	 */
	private static int cursor;
	/**
	 * Nesting level of conditionalTlvParsing; it starts at -1 so the outermost call sees 0 after
	 * its increment.
	 */
	private static int parseDepth;
	/**
	 * Set only by switchLogging; when true, conditionalTlvParsing passes each value it reads to
	 * checkTagContent.
	 */
	private static boolean loggingEnabled;
	private static StringBuilder logBuffer;

	static {
		// Zeroed first, then overwritten by initStringTable on the next line, so the value that
		// survives comes from initStringTable.
		maskBits = 0;
		initStringTable();
		sequence = 0;
		cursor = 1;
		initCharTable();
		parseDepth = -1;
		loggingEnabled = false;
		logBuffer = new StringBuilder();
		// Seeds sequence from cursor: with cursor at 1, step is 124 and sequence becomes 124.
		int step = cursor + 123;
		sequence = step % 128;
		int parity = step % 2;
	}

	// Decodes a reflectively used class or method name from the string table
	private static String decodeName(int base, short offset, byte lengthKey) {
		// Builds 46 - lengthKey bytes: the first is base + 98, and each later one is the previous
		// byte plus the next table entry minus 2. Reading starts at table[offset + 5] because
		// index is incremented before it is used. For example, a lengthKey of 44 gives a two-byte
		// result.
		byte[] table = stringTable;
		int value = base + 98;
		int index = offset + 4;
		int length = 46 - lengthKey;
		byte[] out = new byte[length];
		int last = length - 1;
		int pos;
		if (table == null) {
			value = value + last - 2;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			out[pos] = (byte) value;
			index++;
			int nextPos = pos + 1;
			if (pos == last) {
				// This String constructor uses a high byte of 0, so each byte becomes the char
				// with the same low eight bits.
				return new String(out, 0);
			}
			value = value + table[index] - 2;
			pos = nextPos;
		}
	}

	// Calls a no-argument method, found by its encoded name, on a parsed TLV object
	private static Object invokeTlvMethod(Object tlv, String methodName) {
		// Resolves the class named by decodeName from table entries 34 and 38, looks up a public
		// no-argument method by methodName, and invokes it on tlv; callers cast the result to the
		// type they expect.
		try {
			byte[] table = stringTable;
			byte classKey = (byte) table[34];
			return Class.forName(decodeName(classKey, (short) (classKey | 0xac), (byte) table[38]))
					.getMethod(methodName, (Class<?>[]) null).invoke(tlv, (Object[]) null);
		} catch (Throwable e) {
			// A reflective call wraps the invoked method's own exception, so any throwable that
			// has a cause is replaced by that cause. The rethrown error is then what the accessor
			// itself threw.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}
	}

	// Calls a method taking a ByteArrayWrapper, found by its encoded name, on a parsed TLV object
	private static void invokeTlvSetter(Object tlv, String methodName, ByteArrayWrapper argument) {
		// Works like invokeTlvMethod but looks up a method taking one ByteArrayWrapper and passes
		// argument to it; callers use it to store a new value on a parsed object.
		try {
			byte[] table = stringTable;
			byte classKey = (byte) table[34];
			Class.forName(decodeName(classKey, (short) (classKey | 0xac), (byte) table[38]))
					.getMethod(methodName, ByteArrayWrapper.class).invoke(tlv, new Object[]{argument});
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}
	}

	// Calls a static method, found by its encoded name, on the encoded utility class
	private static Object invokeUtility(String methodName, Class<?>[] parameterTypes, Object[] arguments) {
		// Invokes a static method, found by methodName and parameterTypes, on a second class whose
		// name is decoded from table entries 34, 105 and 4; null is passed as the target because
		// the method is static.
		try {
			byte[] table = stringTable;
			return Class.forName(decodeName((byte) table[34], (short) (table[105] + 1), (byte) table[4]))
					.getMethod(methodName, parameterTypes).invoke(null, arguments);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}
	}

	/**
	 * Callers treat the result as the length bytes of tlvByte that start at tlvIndex, for example
	 * one byte for a short-form length.
	 */
	private static byte[] readV(byte[] tlvByte, int tlvIndex, int length) {
		byte[] table = stringTable;
		return (byte[]) invokeUtility(decodeName((byte) table[38], (short) (table[229] - 1), (byte) table[135]),
				new Class<?>[]{byte[].class, int.class, int.class}, new Object[]{tlvByte, tlvIndex, length});
	}

	/**
	 * Callers treat the result as every byte from tlvIndex to the end; an empty result means
	 * nothing follows that index.
	 */
	private static byte[] readV(byte[] tlvByte, int tlvIndex) {
		byte[] table = stringTable;
		return (byte[]) invokeUtility(decodeName((byte) table[38], (short) (table[229] - 1), (byte) table[135]),
				new Class<?>[]{byte[].class, int.class}, new Object[]{tlvByte, tlvIndex});
	}

	/**
	 * Callers compare the returned number with Tag.getNTag and also use it as the key into the tag
	 * dictionary.
	 */
	private static int tagNumberOf(byte[] tag) {
		byte[] table = stringTable;
		byte nameKey = (byte) table[4];
		return (Integer) invokeUtility(decodeName(nameKey, (short) (nameKey | 0xd5), (byte) -table[12]),
				new Class<?>[]{byte[].class}, new Object[]{tag});
	}

	/**
	 * getValue compares the returned text, ignoring case, with one path segment.
	 */
	private static String tagText(Object tagBytes) {
		byte[] table = stringTable;
		byte nameKey = (byte) table[4];
		return (String) invokeUtility(decodeName(nameKey, (short) (nameKey | 0x77), (byte) table[56]),
				new Class<?>[]{byte[].class}, new Object[]{tagBytes});
	}

	/**
	 * Builds a Tag that copies format, length limits, name, block size and error from originalTag
	 * but uses the parsed tag bytes and a source list holding only contentType. It then wraps
	 * value and pairs it with listValue, which is a child list for constructed entries and a
	 * ByteArrayWrapper otherwise.
	 */
	private static final BerTlv buildTlv(byte[] tag, byte[] lb, byte[] value, final Tag originalTag, String contentType, Object listValue, boolean isConstructed) {
		int step = sequence + 65;
		cursor = step % 128;
		int parity = step % 2;
		String[] sources = new String[]{contentType};
		Tag refTag;
		// The Tag constructor that carries update sources is used only when the reference tag has
		// them.
		if (originalTag.getUpdateSources() != null) {
			refTag=new Tag(tag,
					originalTag.getFormat(),
					originalTag.getMinLen(),
					originalTag.getMaxLen(),
					originalTag.getName(),
					sources,
					originalTag.getBlockSize(),
					originalTag.getUpdateSources(),
					originalTag.getError());
		} else {
			refTag=new Tag(tag,
					originalTag.getFormat(),
					originalTag.getMinLen(),
					originalTag.getMaxLen(),
					originalTag.getName(),
					sources,
					originalTag.getBlockSize(),
					originalTag.getError());
			step = sequence + 55;
			cursor = step % 128;
			parity = step % 2;
		}
		return new BerTlv(refTag, new ByteArrayWrapper(value), lb, listValue, isConstructed);
	}

	/**
	 * Returns true when readV finds bytes left at tlvIndex; when none remain, the parity of the
	 * updated counter decides the result.
	 */
	private static final boolean hasValueAt(byte[] tlvByte, int tlvIndex) {
		int step = cursor + 15;
		sequence = step % 128;
		int parity = step % 2;
		byte[] remaining = readV(tlvByte, tlvIndex);
		if (remaining.length <= 0) {
			step = sequence + 37;
			cursor = step % 128;
			if (step % 2 != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the index of the first non-zero byte at or after tlvIndex, or an index at or past
	 * the end when only zero bytes remain.
	 */
	private static final int skipPadding(final byte[] tlvByte, int tlvIndex) {
		int step = sequence + 75;
		cursor = step % 128;
		int current = step % 2 == 0 ? tlvByte[tlvIndex] ^ 0x4630 : tlvByte[tlvIndex] & 0xff;
		// skips zero bytes between objects
		while (current == 0) {
			int next = cursor + 75;
			sequence = next % 128;
			if (next % 2 != 0) {
				tlvIndex += 49;
			} else {
				tlvIndex++;
			}
			// Leaving with an index at or past the end lets conditionalTlvParsing detect, through
			// its bound check, that only padding was left.
			if (tlvIndex >= tlvByte.length) {
				return tlvIndex;
			}
			current = tlvByte[tlvIndex] & 0xff;
		}
		return tlvIndex;
	}

	// Decodes a text from the character table
	private static String decodeText(int[] format, boolean cheat, String resp) {
		// format holds start, length, offset and rotation. The method copies length chars from
		// charTable starting at start, optionally rebuilds them from the bits in resp, rotates,
		// optionally reverses, then subtracts offset from every char.
		try {
			int step = sequence + 69;
			cursor = step % 128;
			if (step % 2 != 0) {
				byte[] rv = resp != null ? resp.getBytes("") : null;
				int index = 0;
				int start = format[0];
				int length = format[1];
				int offset = format[2];
				int rotation = format[3];
				char[] cc = new char[length];
				System.arraycopy(charTable, start, cc, 0, length);
				if (rv != null) {
					char[] source = new char[length];
					char prevVal = 0;
					for (int iLoop = 0; iLoop < length; iLoop++) {
						if (rv[iLoop] == 1) {
							// Each char becomes twice the stored char plus the bit, minus the
							// previous result; for stored chars 3 and 5 with bits 1 and 0, this
							// gives 7, then 10 - 7 = 3.
							source[iLoop] = (char) ((cc[iLoop] << 1) + 1 - prevVal);
							int next = cursor + 113;
							sequence = next % 128;
							int parity = next % 2;
						} else {
							source[iLoop] = (char) ((cc[iLoop] << 1) - prevVal);
						}
						prevVal = source[iLoop];
					}
					cc = source;
				}
				if (rotation > 0) {
					int next = sequence + 111;
					cursor = next % 128;
					if (next % 2 == 0) {
						char[] dest = new char[length];
						System.arraycopy(cc, 0, dest, 0, length);
						System.arraycopy(dest, 0, cc, length / rotation, rotation);
						System.arraycopy(dest, rotation, cc, 1, length + rotation);
					} else {
						char[] dest = new char[length];
						System.arraycopy(cc, 0, dest, 0, length);
						// This moves the first rotation chars to the end: "abcde" with rotation 2
						// has split 3 and becomes "cdeab".
						int split = length - rotation;
						System.arraycopy(dest, 0, cc, split, rotation);
						System.arraycopy(dest, rotation, cc, 0, split);
					}
				}
				// When cheat is true, the order is reversed after rotation, so "cdeab" would
				// become "baedc".
				if (cheat) {
					char[] dest = new char[length];
					for (int i = 0; i < length; i++) {
						int next = sequence + 9;
						cursor = next % 128;
						int parity = next % 2;
						dest[i] = cc[length - i - 1];
					}
					cc = dest;
				}
				if (offset > 0) {
					for (; index < length; index++) {
						int next = cursor + 75;
						sequence = next % 128;
						int parity = next % 2;
						cc[index] -= offset;
					}
				}
				return new String(cc);
			}
			throw null;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Removes, in place, each entry whose tag bytes are absent from dotList. For each kept
	 * constructed entry it filters the children recursively and stores their re-serialized bytes
	 * as the entry's value. It returns the same list object it was given.
	 */
	final private static  ArrayList<BerTlv> filterTlvList(ArrayList<BerTlv> tlvList,ArrayList<byte[]> dotList,ContentType contentType)
	{
		 for (Iterator<BerTlv> iterator = tlvList.iterator(); iterator.hasNext();){
			int step = cursor + 47;
			sequence = step % 128;
			int parity = step % 2;
			BerTlv tlv = iterator.next();
			byte[] table = stringTable;
			// The accessor result is treated as the entry's raw tag bytes and is matched exactly
			// against dotList.
			byte[] tagBytes = (byte[]) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) -table[92], (byte) (table[146] - 1)));
			// keeps only objects whose tag is in the given list
			if (!containsTag(dotList, tagBytes)) {
				iterator.remove();
				continue;
			}
			boolean constructed = (Boolean) invokeTlvMethod(tlv, decodeName((byte) table[35], (short) table[56], (byte) table[118]));
			if (!constructed) {
				continue;
			}
			step = cursor + 1;
			sequence = step % 128;
			parity = step % 2;
			final ArrayList<BerTlv> checkList = (ArrayList<BerTlv>) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) table[16], (byte) (table[229] - 1)));
			// The recursion removes unwanted children from the child list itself, so the child
			// list and the new value agree.
			ArrayList<BerTlv> filteredList = filterTlvList(checkList, dotList, contentType);
			final ByteArrayWrapper value;
			// When no children survive, the constructed entry keeps its tag but gets an empty
			// value.
			if (filteredList.size() > 0) {
				value = new ByteArrayWrapper(formByteArrayFromTlvList(filteredList, contentType));
			} else {
				value = new ByteArrayWrapper(new byte[0]);
			}
			invokeTlvSetter(tlv, decodeName((byte) table[5], (short) table[38], (byte) table[138]), value);
		}
		
		return tlvList;
	}

	/**
	 * Compares with Arrays.equals, so a match needs the same length and the same bytes in order;
	 * an empty dotList always yields false.
	 */
	private static final boolean containsTag(ArrayList<byte[]> dotList, byte[] elementToSearch) {
		final Iterator<byte[]> iterator = dotList.iterator();
		while (iterator.hasNext()) {
			if (Arrays.equals(iterator.next(), elementToSearch)) {
				int step = sequence + 27;
				cursor = step % 128;
				int parity = step % 2;
				return true;
			}
			int step = cursor + 61;
			sequence = step % 128;
			int parity = step % 2;
		}
		return false;
	}

	/**
	 * Reads none of its arguments; whether it returns depends only on the parity of the updated
	 * counter.
	 */
	private static final void checkTagContent(byte[] value, Tag refTagDetails, ContentType contentType) {
		int step = sequence + 55;
		cursor = step % 128;
		if (step % 2 != 0) {
			return;
		}
		throw null;
	}

	/**
	 * Applies the BER tag rule: if the low five bits of the first byte are all set, the tag
	 * continues through each following byte whose top bit is set. For 9F 36 this gives length 2
	 * and the tag 9F36; for 5A the result is the single byte, since its low bits are 0x1A.
	 */
	private static final byte[] readMultiByteTag(final byte[] remTag) {
		// A null or empty remainder means no tag byte exists at the parse position and is reported
		// as X6F41.
		if (remTag == null || remTag.length <= 0) {
			throw new LibraryUncheckedException(ExceptionCode.X6F41);
		}
		int current = sequence;
		int step = current + 9;
		cursor = step % 128;
		int parity = step % 2;
		// all low five bits set: the tag number continues in the following bytes
		if ((remTag[0] & 0x1f) == 0x1f) {
			current += 115;
			cursor = current % 128;
			parity = current % 2;
			int position = 0;
			int length = 1;
			while (true) {
				position++;
				// Running out of bytes before a byte with the top bit clear means the tag is
				// truncated (X6F43).
				if (remTag.length - position <= 0) {
					throw new LibraryUncheckedException(ExceptionCode.X6F43);
				}
				length++;
				if ((remTag[position] & 0x80) != 0x80) {
					return readV(remTag, 0, length);
				}
			}
		}
		return readV(remTag, 0, 1);
	}

	/**
	 * Splits tag into a list of BerTlv entries according to contentType. T records only tags; DOL
	 * reads a tag and one length byte but no value. TLV reads tag, BER length and value, and
	 * parses constructed values recursively. TDO reads tag, length and value but keeps constructed
	 * values flat. Other content types skip each tag without adding an entry. contentTypeName
	 * becomes the only source of every built Tag.
	 */
	public static final ArrayList<BerTlv> conditionalTlvParsing(byte[] tag, ContentType contentType, String contentTypeName, boolean isReadUntilEnd) throws LibraryUncheckedException {
		// Every exit path resets parseDepth to -1, so callers that nest must restore their own
		// level.
		parseDepth++;
		if (tag != null && contentType != null) {
			int step = sequence + 79;
			cursor = step % 128;
			int parity = step % 2;
			if (contentTypeName != null) {
				ArrayList<BerTlv> extractedTlvs = new ArrayList<BerTlv>();
				final int refTagLength = tag.length;
				step = cursor + 9;
				sequence = step % 128;
				parity = step % 2;
				int iLoop = 0;
				while (iLoop < refTagLength) {
					try {
						// Zero bytes between objects are skipped before each tag is read.
						int currentParseIndex = skipPadding(tag, iLoop);
						if (currentParseIndex >= refTagLength) {
							break;
						}
						byte[] ct = getCurrentTag(tag, currentParseIndex);
						Tag refTagDetails = getReferenceTagDetails(ct);
						// The index moves past the tag so that the length is read from the byte
						// right after it.
						iLoop = currentParseIndex + ct.length;
						if (contentType != ContentType.DOL && contentType != ContentType.TLV) {
							step = cursor + 101;
							sequence = step % 128;
							parity = step % 2;
							if (contentType != ContentType.TDO) {
								if (contentType == ContentType.T) {
									step = sequence + 79;
									cursor = step % 128;
									parity = step % 2;
									if (parity == 0) {
										extractedTlvs.add(buildTlv(ct, new byte[1], new byte[0], refTagDetails, contentTypeName, null, true));
									} else {
										extractedTlvs.add(buildTlv(ct, new byte[0], new byte[0], refTagDetails, contentTypeName, null, false));
									}
								}
								continue;
							}
						}
						// A tag with no byte after it cannot carry a length and is rejected as
						// truncated.
						if (!hasValueAt(tag, iLoop)) {
							throw new LibraryUncheckedException(ExceptionCode.X6F43);
						}
						TLVLengthInfo tlvLengthInfo;
						if (contentType == ContentType.DOL) {
							// A DOL length is always a single byte with no long form, and no value
							// bytes follow it in the input.
							tlvLengthInfo = new TLVLengthInfo(readV(tag, iLoop, 1));
						} else {
							tlvLengthInfo = getTLVLengthInfo(tag, iLoop);
						}
						byte[] lb = tlvLengthInfo.getLengthBytes();
						int expectedNumberOfBytes = tlvLengthInfo.getExpectedNumberOfBytes();
						iLoop += tlvLengthInfo.getLengthBytes().length;
						// DOL entries and zero-length objects get an empty value; constructed ones
						// also get an empty child list, so later traversal finds a list rather
						// than a wrapper.
						if (contentType == ContentType.DOL || expectedNumberOfBytes == 0) {
							if (isConstructed(ct)) {
								extractedTlvs.add(buildTlv(ct, lb, new byte[0], refTagDetails, contentTypeName, new ArrayList<BerTlv>(), true));
							} else {
								extractedTlvs.add(buildTlv(ct, lb, new byte[0], refTagDetails, contentTypeName, new ByteArrayWrapper(new byte[0]), false));
							}
							continue;
						}
						// readValueBytes rejects a declared length that is longer than the data
						// left, for example "5A 02 12", where only one of two value bytes is
						// present.
						byte[] value = readValueBytes(tag, iLoop, contentType, expectedNumberOfBytes);
						if (value != null && loggingEnabled) {
							checkTagContent(value, refTagDetails, contentType);
						}
						// Moves past the value so that the next iteration starts at the following
						// tag.
						iLoop += expectedNumberOfBytes;
						if (isConstructed(ct)) {
							step = sequence + 19;
							cursor = step % 128;
							parity = step % 2;
							if (parity == 0) {
								throw null;
							}
							// Only TLV content is parsed recursively; a constructed TDO entry
							// falls through and keeps its raw value as a flat wrapper.
							if (contentType != ContentType.TDO) {
								step = cursor + 57;
								sequence = step % 128;
								parity = step % 2;
								// The recursive call resets parseDepth to -1 when it returns, so
								// the caller's level is saved and put back.
								int currentLevel=parseDepth;
								ArrayList<BerTlv> listValue = conditionalTlvParsing(value, contentType, contentTypeName, isReadUntilEnd);
								parseDepth=currentLevel;
								extractedTlvs.add(buildTlv(ct, lb, value, refTagDetails, contentTypeName, listValue, true));
								step = cursor + 77;
								sequence = step % 128;
								parity = step % 2;
								continue;
							}
						}
						extractedTlvs.add(buildTlv(ct, lb, value, refTagDetails, contentTypeName, new ByteArrayWrapper(value), false));
					}
					catch (LibraryUncheckedException e) {
						parseDepth = -1;
						if (isReadUntilEnd) {
							return extractedTlvs;
						}
						throw e;
					}
					catch (Throwable e) {
						parseDepth = -1;
						throw e;
					}
				}
				parseDepth = -1;
				return extractedTlvs;
			}
		}
		// Reached when tag, contentType or contentTypeName is null.
		parseDepth = -1;
		throw new LibraryUncheckedException(ExceptionCode.X6F42);
	}

	/**
	 * Searches depth first, comparing each entry's tag number with dotTag's. When a constructed
	 * entry does not match, it searches that entry's children, and if they hold no match it goes
	 * on to the next sibling. When the list is exhausted it throws checked X0111.
	 */
	private static final BerTlv findTlvByTag(ArrayList<BerTlv> tlvList, byte[] dotTag) throws LibraryCheckedException {
		while (true) {
			final Iterator<BerTlv> iterator = tlvList.iterator();
			int step = sequence + 59;
			cursor = step % 128;
			while (true) {
				int parity = step % 2;
				if (!iterator.hasNext()) {
					throw new LibraryCheckedException(ExceptionCode.X0111);
				}
				final BerTlv berTlv = iterator.next();
				byte[] table = stringTable;
				Tag refTag = (Tag) invokeTlvMethod(berTlv, decodeName((byte) table[38], (short) table[8], (byte) -table[52]));
				int nTag = refTag.getNTag();
				if (nTag == tagNumberOf(dotTag)) {
					return berTlv;
				}
				boolean constructed = (Boolean) invokeTlvMethod(berTlv, decodeName((byte) table[35], (short) table[56], (byte) table[118]));
				if (!constructed) {
					step = cursor + 19;
					sequence = step % 128;
					continue;
				}
				step = cursor + 91;
				sequence = step % 128;
				parity = step % 2;
				// searches the constructed object that does not match, then its later siblings
				try {
					return findTlvByTag((ArrayList<BerTlv>) invokeTlvMethod(berTlv, decodeName((byte) table[38], (short) table[16], (byte) (table[229] - 1))), dotTag);
				} catch (LibraryCheckedException notInside) {
					continue;
				}
			}
		}
	}

	/**
	 * Called once from the static initializer, before decodeText reads ranges of charTable.
	 */
	static void initCharTable() {
		charTable = new char[]{};
	}

	/**
	 * For TLV or TDO content with a positive length, returns exactly expectedNumberOfBytes bytes
	 * from tlvIndex. It throws X6F44 for other content types or a non-positive length, and X6F43
	 * when fewer bytes remain.
	 */
	private static final byte[] readValueBytes(byte[] tlvByte, int tlvIndex, ContentType contentType, int expectedNumberOfBytes) {
		int step = cursor + 121;
		sequence = step % 128;
		if (step % 2 == 0) {
			if (contentType != ContentType.TLV && contentType != ContentType.TDO || expectedNumberOfBytes <= 0) {
				throw new LibraryUncheckedException(ExceptionCode.X6F44);
			}
			step = cursor + 9;
			sequence = step % 128;
			if (!isValueComplete(tlvByte, tlvIndex, expectedNumberOfBytes)) {
				throw new LibraryUncheckedException(ExceptionCode.X6F43);
			}
			byte[] value = readV(tlvByte, tlvIndex, expectedNumberOfBytes);
			step = cursor + 9;
			sequence = step % 128;
			int parity = step % 2;
			return value;
		}
		throw null;
	}

	/**
	 * Returns true when at least expectedNumberOfBytes bytes remain from tlvIndex. Otherwise the
	 * parity of the updated counter decides the result.
	 */
	private static final boolean isValueComplete(final byte[] tlvByte, int tlvIndex, int expectedNumberOfBytes) {
		boolean complete = true;
		byte[] remaining = readV(tlvByte, tlvIndex);
		if (remaining.length >= expectedNumberOfBytes) {
			int step = sequence + 83;
			cursor = step % 128;
			int parity = step % 2;
			return true;
		}
		int current = sequence;
		int step = current + 15;
		cursor = step % 128;
		boolean result = step % 2 != 0 ? false : complete;
		current += 35;
		cursor = current % 128;
		int parity = current % 2;
		return result;
	}

	/**
	 * Stores newValue on every entry, at any depth, whose tag number matches dotTag. Each
	 * constructed entry that does not match has its children updated, and its value replaced by
	 * their re-serialized bytes. The result is the whole list serialized as TLV.
	 */
	private static final byte[] updateTlvValues(ArrayList<BerTlv> tlvList, byte[] dotTag, byte[] newValue) {
		int step = sequence + 79;
		cursor = step % 128;
		// An empty list throws X6F43; this includes a constructed entry with no children, because
		// the recursive call receives its empty child list.
		if (tlvList.size() <= 0) {
			throw new LibraryUncheckedException(ExceptionCode.X6F43);
		}
		for (Iterator<BerTlv> iterator = tlvList.iterator(); iterator.hasNext();) {
			final BerTlv berTlv = iterator.next();
			byte[] table = stringTable;
			Tag refTag = (Tag) invokeTlvMethod(berTlv, decodeName((byte) table[38], (short) table[8], (byte) -table[52]));
			int nTag = refTag.getNTag();
			if (nTag == tagNumberOf(dotTag)) {
				invokeTlvSetter(berTlv, decodeName((byte) table[5], (short) table[38], (byte) table[138]), new ByteArrayWrapper(newValue));
				step = sequence + 49;
				cursor = step % 128;
				int parity = step % 2;
				// A matching entry is not searched further, even if it is constructed; later
				// siblings are still checked, so duplicate tags are all updated.
				continue;
			}
			boolean constructed = (Boolean) invokeTlvMethod(berTlv, decodeName((byte) table[35], (short) table[56], (byte) table[118]));
			if (constructed) {
				final ArrayList<BerTlv> childTlvs = (ArrayList<BerTlv>) invokeTlvMethod(berTlv, decodeName((byte) table[38], (short) table[16], (byte) (table[229] - 1)));
				final byte[] changedArray = updateTlvValues(childTlvs, dotTag, newValue);
				invokeTlvSetter(berTlv, decodeName((byte) table[5], (short) table[38], (byte) table[138]), new ByteArrayWrapper(changedArray));
			}
		}
		return formByteArrayFromTlvList(tlvList, ContentType.TLV);
	}

	/**
	 * Parses tagList leniently (isReadUntilEnd is true), so a malformed tail is ignored, then
	 * returns the first entry, searched depth first, whose tag number equals that of refTag.
	 */
	public static final BerTlv extractTLV(byte[] tagList, final byte[] refTag, ContentType contentType) throws LibraryCheckedException {
		int step = cursor + 27;
		int current = step % 128;
		sequence = current;
		int parity = step % 2;
		if (tagList != null && refTag != null) {
			current += 81;
			cursor = current % 128;
			parity = current % 2;
			// At least three input bytes are required, for example one tag byte, one length byte
			// and one value byte.
			if (contentType != null && tagList.length >= 3 && refTag.length > 0) {
				BerTlv tlv = findTlvByTag(conditionalTlvParsing(tagList, contentType, decodeText(new int[]{}, true, "").intern(), true), refTag);
				step = sequence + 67;
				cursor = step % 128;
				parity = step % 2;
				return tlv;
			}
		}
		throw new LibraryUncheckedException(ExceptionCode.X6F44);
	}

	/**
	 * Searches entries depth first by tag number and returns the value wrapper of the first match.
	 * A constructed entry whose children hold no match is passed over. A null or empty list, or no
	 * match anywhere, throws checked X0111.
	 */
	public static final ByteArrayWrapper findTaginDataObjectList(final byte[] tag, ArrayList<BerTlv> tdoList) throws LibraryCheckedException {
		int current = sequence;
		int step = current + 93;
		cursor = step % 128;
		if (tdoList != null) {
			current += 51;
			cursor = current % 128;
			if (tdoList.size() > 0) {
				Iterator<BerTlv> iterator = tdoList.iterator();
				step = sequence + 125;
				cursor = step % 128;
				int parity = step % 2;
				while (iterator.hasNext()) {
					final BerTlv tdo = iterator.next();
					byte[] table = stringTable;
					int tdoTagNumber = (Integer) invokeTlvMethod(tdo, decodeName((byte) table[38], (short) table[109], (byte) table[229]));
					if (tdoTagNumber == tagNumberOf(tag)) {
						step = cursor + 105;
						sequence = step % 128;
						parity = step % 2;
						return (ByteArrayWrapper) invokeTlvMethod(tdo, decodeName((byte) table[38], (short) (maskBits & 0x1e0), (byte) table[138]));
					}
					boolean constructed = (Boolean) invokeTlvMethod(tdo, decodeName((byte) table[35], (short) table[56], (byte) table[118]));
					if (constructed) {
						final ArrayList<BerTlv> listValue = (ArrayList<BerTlv>) invokeTlvMethod(tdo, decodeName((byte) table[38], (short) table[16], (byte) (table[229] - 1)));
						final ByteArrayWrapper foundTag;
						try {
							foundTag = findTaginDataObjectList(tag, listValue);
						} catch (LibraryCheckedException notInside) {
							continue;
						}
						step = sequence + 63;
						cursor = step % 128;
						parity = step % 2;
						return foundTag;
					}
				}
			}
		}
		throw new LibraryCheckedException(ExceptionCode.X0111);
	}

	/**
	 * Serializes per content type. T writes tags only; DOL writes stored values only; TDO writes
	 * tag, length bytes and value. TLV writes tag and length bytes, then either the serialized
	 * children for a constructed tag or the value for a primitive one. Any other type appends
	 * nothing.
	 */
	public static final byte[] formByteArrayFromTlvList(final ArrayList<BerTlv> tlvList, final ContentType contentType) {
		if (tlvList != null) {
			int step = cursor + 9;
			sequence = step % 128;
			if (contentType != null) {
				// An empty list serializes to an empty array rather than an error.
				if (tlvList.size() == 0)
					return new byte[0];
				else if (tlvList.size() <= 0) {
					throw new LibraryUncheckedException(ExceptionCode.X6F43);
				}
				final ByteArrayWrapper resultBytes = new ByteArrayWrapper(new byte[0]);
				for (Iterator<BerTlv> iterator = tlvList.iterator(); iterator.hasNext();) {
					final BerTlv tlv = iterator.next();
					byte[] table = stringTable;
					if (contentType != ContentType.T && contentType != ContentType.TLV && contentType != ContentType.TDO) {
						if (contentType == ContentType.DOL) {
							ByteArrayWrapper value = (ByteArrayWrapper) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) (maskBits & 0x1e0), (byte) table[138]));
							resultBytes.append(value.getBytes());
						}
						continue;
					}
					byte[] tagBytes = (byte[]) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) -table[92], (byte) (table[146] - 1)));
					resultBytes.append(tagBytes);
					if (contentType == ContentType.TDO) {
						step = cursor + 37;
						sequence = step % 128;
						ByteArrayWrapper lengthBytes = (ByteArrayWrapper) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) 153, (byte) table[124]));
						resultBytes.append(lengthBytes.getBytes());
						ByteArrayWrapper value = (ByteArrayWrapper) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) (maskBits & 0x1e0), (byte) table[138]));
						resultBytes.append(value.getBytes());
						continue;
					}
					if (contentType == ContentType.TLV) {
						step = sequence + 71;
						cursor = step % 128;
						byte[] currentTag = (byte[]) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) -table[92], (byte) (table[146] - 1)));
						if (isConstructed(currentTag)) {
							ByteArrayWrapper lengthBytes = (ByteArrayWrapper) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) 153, (byte) table[124]));
							resultBytes.append(lengthBytes.getBytes());
							// A constructed entry whose value length is zero contributes only its
							// tag and length bytes.
							int valueLength = (Integer) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) 138, (byte) -table[22]));
							if (valueLength > 0) {
								final ArrayList<BerTlv> listValue = (ArrayList<BerTlv>) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) table[16], (byte) (table[229] - 1)));
								resultBytes.append(formByteArrayFromTlvList(listValue, contentType));
							}
							continue;
						}
						ByteArrayWrapper lengthBytes = (ByteArrayWrapper) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) 153, (byte) table[124]));
						resultBytes.append(lengthBytes.getBytes());
						ByteArrayWrapper value = (ByteArrayWrapper) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) (maskBits & 0x1e0), (byte) table[138]));
						resultBytes.append(value.getBytes());
					}
				}
				return resultBytes.getBytes();
			}
		}
		throw new LibraryUncheckedException(ExceptionCode.X6F42);
	}

	/**
	 * Returns the complete tag, one byte or several, that starts at tlvIndex by applying
	 * readMultiByteTag to the remainder of the array.
	 */
	public static final byte[] getCurrentTag(final byte[] tlvByte, final int tlvIndex) {
		int step = sequence + 69;
		cursor = step % 128;
		if (step % 2 != 0) {
			byte[] currentTag = readMultiByteTag(readV(tlvByte, tlvIndex));
			step = sequence + 73;
			cursor = step % 128;
			int parity = step % 2;
			return currentTag;
		}
		readMultiByteTag(readV(tlvByte, tlvIndex));
		throw null;
	}

	/**
	 * Looks up the tag's number in the dictionary from ConfigHelperH. When the dictionary is
	 * absent or empty, or the tag is not in it, it returns a binary-format default Tag with length
	 * 0 to 255 and three fixed source signals. If the lookup throws LibraryUncheckedException, a
	 * plainer default with a maximum length of 32767 is returned instead.
	 */
	public static final Tag getReferenceTagDetails(byte[] tag) throws LibraryUncheckedException {
		int step = sequence + 65;
		cursor = step % 128;
		int parity = step % 2;
		try {
			AbstractMap tagMap = ConfigHelperH.getInstance().getTags();
			if (tagMap != null) {
				step = sequence + 23;
				cursor = step % 128;
				parity = step % 2;
				if (tagMap.size() > 0) {
					Tag refTag = (Tag) tagMap.get(tagNumberOf(tag));
					if (refTag != null) {
						step = sequence + 41;
						cursor = step % 128;
						parity = step % 2;
						return refTag;
					}
				}
			}
			// tag unknown to the dictionary
			Tag.SourceSignal[] signals = {Tag.SourceSignal.RA, Tag.SourceSignal.K, Tag.SourceSignal.ACT};
			return new Tag(tag, Tag.Format.b, 0, 255, decodeText(new int[]{}, false, "").intern(),
					new String[]{decodeText(new int[]{}, true, "").intern()}, 1, signals, "");
		} catch (LibraryUncheckedException e) {
			return new Tag(tag, Tag.Format.b, 0, 32767, decodeText(new int[]{}, false, "").intern());
		}
	}

	/**
	 * Decodes a BER length at tlvIndex. If the top bit is clear, the byte itself is the length, 0
	 * to 127; otherwise its low seven bits count the bytes that follow. For 81 C8 the count is 1
	 * and two length bytes are returned, meaning 200.
	 */
	public static final TLVLengthInfo getTLVLengthInfo(final byte[] tlvByte, final int tlvIndex) {
		int step = cursor + 119;
		int current = step % 128;
		sequence = current;
		int parity = step % 2;
		if (tlvByte != null) {
			step = current + 87;
			cursor = step % 128;
			parity = step % 2;
			if (tlvByte.length != 0) {
				current += 41;
				cursor = current % 128;
				if (current % 2 != 0 ? tlvByte.length - 1 >= tlvIndex : tlvIndex <= 0) {
					byte lengthByte = tlvByte[tlvIndex];
					// short form: the length fits into a single byte
					if ((lengthByte & 0x80) == 0) {
						return new TLVLengthInfo(readV(tlvByte, tlvIndex, 1));
					}
					final int lengthByteCount = lengthByte & 0x7f;
					// The declared count must fit in the bytes after tlvIndex; an 82 followed by
					// only one byte throws X6F45.
					if (tlvByte.length - 1 - tlvIndex < lengthByteCount) {
						throw new LibraryUncheckedException(ExceptionCode.X6F45);
					}
					return new TLVLengthInfo(readV(tlvByte, tlvIndex, lengthByteCount + 1));
				}
			}
		}
		throw new LibraryUncheckedException(ExceptionCode.X6F44);
	}

	/**
	 * Splits dotTag into path segments using a separator from decodeText, then follows the path
	 * through getValue from the first segment. It returns null when the path does not match.
	 */
	public static final byte[] getTagValue(BerTlv berTlv, final String dotTag) {
		int step = sequence + 21;
		cursor = step % 128;
		int parity = step % 2;
		final String[] tagsToSearch = dotTag.split(decodeText(new int[]{},true,"").intern());
		byte[] value = (byte[]) getValue(berTlv, tagsToSearch, 0);
		step = sequence + 13;
		cursor = step % 128;
		if (step % 2 != 0) {
			return value;
		}
		throw null;
	}

	/**
	 * Matches args[index] against this entry's tag text, ignoring case, and returns null on a
	 * mismatch. On the last segment, a constructed entry is returned itself and a primitive one
	 * yields its bytes. A constructed entry with more segments left tries each child with index +
	 * 1 and returns the first non-null result; for two segments, a match needs the entry to carry
	 * the first and a child the second.
	 */
	public static final Object getValue(BerTlv berTlv, final String[] args, int index) {
		if (index >= args.length) {
			int step = sequence + 25;
			cursor = step % 128;
			if (step % 2 != 0) {
				return null;
			}
			throw null;
		}
		while (index < args.length) {
			final String tmp = args[index];
			byte[] table = stringTable;
			Object tagBytes = invokeTlvMethod(berTlv, decodeName((byte) table[38], (short) -table[92], (byte) (table[146] - 1)));
			if (!tagText(tagBytes).equalsIgnoreCase(tmp)) {
				return null;
			}
			boolean constructed = (Boolean) invokeTlvMethod(berTlv, decodeName((byte) table[35], (short) table[56], (byte) table[118]));
			if (constructed) {
				if (index == args.length - 1) {
					return berTlv;
				}
				final ArrayList<BerTlv> listValue = (ArrayList<BerTlv>) invokeTlvMethod(berTlv, decodeName((byte) table[38], (short) table[16], (byte) (table[229] - 1)));
				for (BerTlv tmpTlv : listValue) {
					final Object result = getValue(tmpTlv, args, index + 1);
					if (result != null) {
						return result;
					}
				}
			} else if (index == args.length - 1) {
				int step = cursor + 3;
				sequence = step % 128;
				Object value = invokeTlvMethod(berTlv, decodeName((byte) table[38], (short) table[16], (byte) (table[229] - 1)));
				return ((ByteArrayWrapper) value).getBytes();
			}
			index++;
		}
		return null;
	}

	/**
	 * Called from the static initializer, so stringTable and maskBits are set before the first
	 * reflective lookup.
	 */
	static void initStringTable() {
		stringTable = new byte[]{};
		maskBits = 87;
	}

	/**
	 * Under BER, bit 0x20 of the first tag byte marks a constructed object: 70 has it set and is
	 * constructed, while 5A does not and is primitive.
	 */
	public static final boolean isConstructed(final byte[] tagValue) {
		boolean constructed = false;
		if (tagValue != null && tagValue.length > 0) {
			if ((tagValue[0] & 0x20) == 0x20) {
				constructed = true;
			} else {
				int step = cursor + 117;
				sequence = step % 128;
				int parity = step % 2;
			}
			int step = sequence + 9;
			cursor = step % 128;
			if (step % 2 != 0) {
				return constructed;
			}
			throw null;
		}
		int step = cursor + 75;
		sequence = step % 128;
		if (step % 2 == 0) {
			return false;
		}
		throw null;
	}

	/**
	 * The top two bits being 11 mark the private tag class; DF qualifies because DF & C0 equals
	 * C0, while 9F does not.
	 */
	public static final boolean isPrivateClass(final byte[] tag) {
		int step = cursor + 121;
		int current = step % 128;
		sequence = current;
		if (step % 2 == 0) {
			if (tag != null && tag.length > 0 && (tag[0] & 0xc0) == 0xc0) {
				current += 81;
				cursor = current % 128;
				int parity = current % 2;
				return true;
			}
			return false;
		}
		throw null;
	}

	/**
	 * Tries to parse value as TLV; any LibraryUncheckedException from conditionalTlvParsing makes
	 * the answer false, while other throwables propagate.
	 */
	public static final boolean isTLVEncoded(byte[] value) {
		int step = cursor + 79;
		sequence = step % 128;
		boolean isEncoded = true;
		try {
			if (step % 2 != 0) {
				conditionalTlvParsing(value, ContentType.TLV, decodeText(new int[]{},true,"").intern(), true);
				isEncoded = false;
			} else {
				conditionalTlvParsing(value, ContentType.TLV, decodeText(new int[]{},true,"").intern(), false);
			}
		} catch (LibraryUncheckedException e) {
			return false;
		}
		step = cursor + 89;
		sequence = step % 128;
		int parity = step % 2;
		return isEncoded;
	}

	/**
	 * Checks only the top level of tdoList by tag number and does not look into children; a null
	 * or empty list yields false.
	 */
	public static final boolean isTaginDataObjectList(final byte[] tag, ArrayList<BerTlv> tdoList) {
		int step = cursor + 97;
		sequence = step % 128;
		if (step % 2 == 0) {
			if (tdoList != null && tdoList.size() > 0) {
				step = cursor + 65;
				sequence = step % 128;
				if (step % 2 != 0) {
					tdoList.iterator();
					throw null;
				}
				for (BerTlv tdo : tdoList) {
					byte[] table = stringTable;
					Tag refTag = (Tag) invokeTlvMethod(tdo, decodeName((byte) table[38], (short) table[8], (byte) -table[52]));
					int nTag = refTag.getNTag();
					if (nTag == tagNumberOf(tag)) {
						return true;
					}
				}
			}
			return false;
		}
		throw null;
	}

	/**
	 * Parses strictly (isReadUntilEnd is false), so any malformed object throws, and fileName
	 * becomes the source recorded on each entry.
	 */
	public static final ArrayList<BerTlv> parseTlv(final byte[] tagList, final ContentType contentType, final String fileName) throws LibraryUncheckedException {
		int step = cursor + 75;
		sequence = step % 128;
		int parity = step % 2;
		ArrayList<BerTlv> parsedTlvs = TLVUtility.conditionalTlvParsing(tagList, contentType, fileName, false);
		step = cursor + 59;
		sequence = step % 128;
		parity = step % 2;
		return parsedTlvs;
	}

	/**
	 * Parses data leniently and removes every top-level entry whose tag number matches dotTag,
	 * including duplicates, then re-serializes with the same type. Nested matches stay in place,
	 * and any malformed tail that parsing stopped at is left out of the output.
	 */
	public static final byte[] removeTag(byte[] data, ContentType type, byte[] dotTag) {
		int step = sequence + 23;
		int current = step % 128;
		cursor = current;
		if (data != null && dotTag != null) {
			current += 103;
			sequence = current % 128;
			int parity = current % 2;
			if (dotTag.length > 0) {
				// T data needs at least one byte, and TLV or TDO data needs at least three, before
				// parsing is attempted.
				if (type == ContentType.T && data.length <= 0) {
					throw new LibraryUncheckedException(ExceptionCode.X6F43);
				}
				if ((type == ContentType.TLV || type == ContentType.TDO) && data.length < 3) {
					throw new LibraryUncheckedException(ExceptionCode.X6F43);
				}
				ArrayList<BerTlv> tlvList = conditionalTlvParsing(data, type, decodeText(new int[]{},true,"").intern(), true);
				Iterator<BerTlv> iterator = tlvList.iterator();

				while (iterator.hasNext()) {
					BerTlv tlv = iterator.next();
					byte[] table = stringTable;
					Tag refTag = (Tag) invokeTlvMethod(tlv, decodeName((byte) table[38], (short) table[8], (byte) -table[52]));
					int nTag = refTag.getNTag();
					if (nTag == tagNumberOf(dotTag))
						iterator.remove();
					step = sequence + 55;
					cursor = step % 128;
					parity = step % 2;
				}

				return formByteArrayFromTlvList(tlvList, type);
			}
		}
		throw new LibraryUncheckedException(ExceptionCode.X6F44);
	}

	/**
	 * Parses strictly, drops every entry, at any depth, whose tag bytes are not in expectedTags,
	 * and serializes what remains with the same type.
	 */
	public static final byte[] removeUnexpectedTags(final byte[] tag, final ArrayList<byte[]> expectedTags, ContentType type) {
		int step = sequence + 25;
		cursor = step % 128;
		int parity = step % 2;
		ArrayList<BerTlv> parsedTlvs = conditionalTlvParsing(tag, type, decodeText(new int[]{},true,"").intern(), false);
		filterTlvList(parsedTlvs,expectedTags,type);
		byte[] result = formByteArrayFromTlvList(parsedTlvs, type);
		step = cursor + 27;
		sequence = step % 128;
		if (step % 2 == 0) {
			return result;
		}
		throw null;
	}

	/**
	 * Only conditionalTlvParsing reads the flag, deciding whether each value read is passed to
	 * checkTagContent.
	 */
	public static final void switchLogging(boolean switchTo) {
		int current = cursor;
		int step = current + 61;
		sequence = step % 128;
		int parity = step % 2;
		loggingEnabled = switchTo;
		step = current + 53;
		sequence = step % 128;
		parity = step % 2;
	}

	/**
	 * Parses tlvString strictly as TLV and hands the list to updateTlvValues, which returns the
	 * re-serialized bytes; null or empty input throws X6F44.
	 */
	public static final byte[] updateTag(final byte[] tlvString, final byte[] tag, final byte[] newValue) {
		int current = sequence;
		int step = current + 49;
		cursor = step % 128;
		if (step % 2 != 0) {
			if (tlvString != null && tag != null) {
				current += 13;
				cursor = current % 128;
				if (tlvString.length > 0 && tag.length > 0) {
					final ArrayList<BerTlv> tlvList = TLVUtility.conditionalTlvParsing(tlvString, ContentType.TLV, decodeText(new int[]{},true,"").intern(), false);
					return updateTlvValues(tlvList, tag, newValue);
				}
			}
			throw new LibraryUncheckedException(ExceptionCode.X6F44);
		}
		throw null;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so checked throwables pass through
		// without a throws clause. The declared RuntimeException return type lets callers write
		// "throw sneakyThrow(e)".
		throw (T) thrown;
	}
}
