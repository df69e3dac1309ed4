package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.L1RSPException;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.exception.ReaderBusyException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.iso8825.TlvList;
import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;
import com.sylatix.terminalsdk.listeners.DEKListener;
import com.sylatix.terminalsdk.listeners.DETListener;
import com.sylatix.terminalsdk.objects.ApplicationInput;
import com.sylatix.terminalsdk.objects.ContentType;
import com.sylatix.terminalsdk.objects.DiscretionaryData;
import com.sylatix.terminalsdk.objects.OutcomeParameterSet;
import com.sylatix.terminalsdk.objects.PaymentData;
import com.sylatix.terminalsdk.objects.ReaderOutcome;
import com.sylatix.terminalsdk.objects.TransactionType;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;
import com.sylatix.terminalsdk.utility.TLVUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

final class TransactionThread extends Thread implements Authenticator, DEKListener {
	public static byte[] stringKeys = null;
	public static int stringKeyIndex;
	public static int connectMask;
	private static byte[] decodeTable;
	private static char[] cipherTable;
	private static char cipherKey;
	static int stateIndexA;
	static int stateIndexB;
	private static boolean running;
	private ArrayList<BerTlv> pendingTlvs;
	private boolean started = false;
	private boolean waiting = false;
	private boolean cancelled = false;
	private Object callbackProxy = null;
	private int counter = 0;
	private LibraryConfiguration session;
	private Object cardProxy;

	static {
		stringKeyIndex = 0;
		connectMask = 0;
		initStringKeys();
		initDecodeTable();
		stateIndexA = 0;
		stateIndexB = 1;
		initTables();
		running = false;
		int step = stateIndexB + 15;
		stateIndexA = step % 128;
	}

	private static String decodeBytes(int offset, short start, byte length) {
		int index = offset + 4;
		int size = length + 5;
		int value = 116 - start;
		byte[] values = stringKeys;
		byte[] ret = new byte[size];
		int arraySize = size - 1;
		int pos;
		if (values == null) {
			value = arraySize + -value - 2;
			index++;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			ret[pos] = (byte) value;
			if (pos == arraySize) {
				return new String(ret, 0);
			}
			byte key = values[index];
			pos++;
			value = value + -key - 2;
			index++;
		}
	}

	TransactionThread(LibraryConfiguration sess) throws LibraryCheckedException {
		try {
			this.session = sess;
			sess.setAuthenticator(this);
			if (this.session.getDekListener() == null) {
				this.session.withDekListner(this);
			}
			HashMap<Integer, Tag> cardTags = ConfigHelperH.getInstance().getTags();
			CardCommunicationProvider.InterfaceType type = CardCommunicationProvider.InterfaceType.CONTACT;
			Object proxy;
			try {
				Class<?> classToLoad = (Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37);
				proxy = classToLoad.getDeclaredConstructor(HashMap.class, boolean.class,
						CardCommunicationProvider.InterfaceType.class).newInstance(new Object[]{cardTags, Boolean.TRUE, type});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			cardProxy = proxy;
			sendInitialData();
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private static String decodeSpan(short lengthKey, byte startKey, int offsetKey) {
		int index = 11 - offsetKey * 7;
		int value = (startKey << 4) + 103;
		byte[] values = decodeTable;
		int size = 8 - lengthKey * 3;
		byte[] ret = new byte[size];
		int arraySize = size - 1;
		int pos;
		if (values == null) {
			pos = 0;
			index++;
			value = arraySize - value - 9;
		} else {
			pos = 0;
		}
		while (true) {
			ret[pos] = (byte) value;
			if (pos == arraySize) {
				return new String(ret, 0);
			}
			byte key = values[index];
			pos++;
			index++;
			value = value - key - 9;
		}
	}

	static void initDecodeTable() {
		decodeTable = new byte[]{};
		connectMask = 141;
	}

	// Throws the cause that the loaded class reports for a failed reflective call, or the failure itself.
	private static RuntimeException unwrapLoaded(Throwable thrown) throws Throwable {
		Throwable cause;
		try {
			byte key = decodeTable[12];
			byte start = key;
			cause = (Throwable) Throwable.class.getMethod(decodeSpan(key, start, (byte) (start + 1)), (Class[]) null)
					.invoke(thrown, (Object[]) null);
		} catch (Throwable failure) {
			throw unwrapCause(failure);
		}
		if (cause != null) {
			throw cause;
		}
		throw thrown;
	}

	// Throws the cause of a failed reflective call, or the failure itself.
	private static RuntimeException unwrapCause(Throwable thrown) throws Throwable {
		Throwable cause = thrown.getCause();
		if (cause != null) {
			throw cause;
		}
		throw thrown;
	}

	// Static call into a dynamically loaded class made at the start of most operations.
	private static void invokeStaticHook() throws Throwable {
		try {
			((Class<?>) ReflectionLoader.loadClass(6642, '\0', 38)).getMethod("", (Class[]) null).invoke(null, (Object[]) null);
		} catch (Throwable e) {
			throw unwrapLoaded(e);
		}
	}

	// Writes the value through ByteArrayOutputStream's write method, looked up by its encoded name.
	private static void writeTo(ByteArrayOutputStream stream, Object value) throws Throwable {
		try {
			byte key = (byte) (connectMask & 3);
			ByteArrayOutputStream.class.getMethod(decodeSpan(key, key, decodeTable[12]), byte[].class)
					.invoke(stream, new Object[]{value});
		} catch (Throwable e) {
			throw unwrapCause(e);
		}
	}

	private final ArrayList<BerTlv> parseTags(final ByteArrayWrapper data) {
		try {
			int step = stateIndexA + 89;
			stateIndexB = step % 128;
			invokeStaticHook();
			ArrayList<BerTlv> templist;
			try {
				templist = TLVUtility.parseTlv(data.getBytes(), ContentType.TLV, (decodeString("", (byte) (111), 1)).intern());
			} catch (LibraryUncheckedException e) {
				return new ArrayList<BerTlv>();
			}
			int step2 = stateIndexA + 113;
			stateIndexB = step2 % 128;
			if (templist.size() > 0) {
				int step3 = stateIndexB + 123;
				stateIndexA = step3 % 128;
				pendingTlvs.addAll(templist);
			}
			Iterator<BerTlv> localIterator = templist.iterator();
			int step4 = stateIndexA + 35;
			stateIndexB = step4 % 128;
			while (localIterator.hasNext()) {
				BerTlv buffer = localIterator.next();
				Object proxy = cardProxy;
				int keyIndex;
				byte[] keys;
				int tagNumber;
				try {
					keyIndex = stringKeyIndex;
					keys = stringKeys;
					tagNumber = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
							.invoke(buffer, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				Object interTag;
				try {
					interTag = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(proxy, new Object[]{tagNumber});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				if (interTag != null) {
					short s = (short) (keyIndex | 0x87);
					Object extractData;
					try {
						extractData = Class.forName(decodeBytes(s, keys[104], keys[6]))
								.getMethod(decodeBytes((short) 137, keys[17], keys[92]), (Class[]) null)
								.invoke(buffer, (Object[]) null);
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					try {
						Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes((short) 77, keys[37], keys[92]), ByteArrayWrapper.class)
								.invoke(interTag, new Object[]{extractData});
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
				}
			}
			return templist;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private ArrayList<BerTlv> readTlvs(ByteArrayOutputStream fromKernel) {
		try {
			int step = stateIndexA + 57;
			stateIndexB = step % 128;
			ArrayList<BerTlv> tlvs;
			invokeStaticHook();
			try {
				TagId tagsToRead = TagId.TAGS_TO_READ;
				Object proxy = cardProxy;
				Object t;
				try {
					t = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(proxy, new Object[]{tagsToRead.getTagNumber()});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				Object cardValue;
				try {
					byte[] keys = stringKeys;
					cardValue = Class.forName(decodeBytes((short) (stringKeyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes((short) 157, keys[4], keys[92]), (Class[]) null).invoke(t, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				writeTo(fromKernel, cardValue);
				sendTags(tagsToRead);
				boolean present;
				try {
					present = (Boolean) ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(cardProxy, new Object[]{TagId.TAGS_TO_WRITE_BEFORE_GEN_AC.getTagNumber()});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				if (present) {
					TagId beforeGenAc = TagId.TAGS_TO_WRITE_BEFORE_GEN_AC;
					try {
						t = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
								.invoke(cardProxy, new Object[]{beforeGenAc.getTagNumber()});
					} catch (Throwable e) {
						throw unwrapLoaded(e);
					}
					try {
						byte[] keys = stringKeys;
						cardValue = Class.forName(decodeBytes((short) (stringKeyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes((short) 157, keys[4], keys[92]), (Class[]) null).invoke(t, (Object[]) null);
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					writeTo(fromKernel, cardValue);
					sendTags(beforeGenAc);
				}
				TagId afterGenAc = TagId.TAGS_TO_WRITE_AFTER_GEN_AC;
				try {
					present = (Boolean) ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(cardProxy, new Object[]{afterGenAc.getTagNumber()});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				if (present) {
					int step2 = stateIndexB + 1;
					stateIndexA = step2 % 128;
					try {
						t = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
								.invoke(cardProxy, new Object[]{afterGenAc.getTagNumber()});
					} catch (Throwable e) {
						throw unwrapLoaded(e);
					}
					try {
						byte[] keys = stringKeys;
						cardValue = Class.forName(decodeBytes((short) (stringKeyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes((short) 157, keys[4], keys[92]), (Class[]) null).invoke(t, (Object[]) null);
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					writeTo(fromKernel, cardValue);
					sendTags(afterGenAc);
				}
				try {
					t = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(cardProxy, new Object[]{TagId.CONTINUE_TRANSACTION.getTagNumber()});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				try {
					byte[] keys = stringKeys;
					cardValue = Class.forName(decodeBytes((short) (stringKeyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes((short) 157, keys[4], keys[92]), (Class[]) null).invoke(t, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				writeTo(fromKernel, cardValue);
				tlvs = TLVUtility.parseTlv(fromKernel.toByteArray(), ContentType.TLV, (decodeString("", (byte) (111), 1)).intern());
			} catch (IOException | LibraryUncheckedException e) {
				tlvs = new ArrayList<BerTlv>();
			}
			int step3 = stateIndexB + 55;
			stateIndexA = step3 % 128;
			return tlvs;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	static TlvList tlvListOf(TransactionThread thread) {
		int step = stateIndexB + 125;
		stateIndexA = step % 128;
		TlvList list = thread.getTlvList();
		int step2 = stateIndexA + 11;
		stateIndexB = step2 % 128;
		return list;
	}

	private final ByteArrayOutputStream buildOutput(ArrayList<BerTlv> tlvsToRead, ArrayList<BerTlv> tlvsToMerge) {
		try {
			Class<?> byteArrayType = byte[].class;
			invokeStaticHook();
			ByteArrayOutputStream retval = new ByteArrayOutputStream();
			byte[] exchangeContinue = new byte[1];
			final ArrayList<BerTlv> tlvsCardRead = collectTags(tlvsToMerge);
			ApplicationInput appInVal = this.session.getScriptProvider().onDataReceived(tlvsToRead, tlvsToMerge);
			ArrayList<BerTlv> writeBack = mergeTlvs(tlvsCardRead, appInVal.additionalTlvs());
			byte[] tagsToRead = appInVal.tagsToRead();
			ArrayList<BerTlv> tags1 = appInVal.tlvsToWriteBeforeGenAC();
			ArrayList<BerTlv> tags2 = appInVal.tlvsToWriteAfterGenAC();
			int proceed;
			if (appInVal.continueWithTransaction()) {
				int current = stateIndexA;
				int step = current + 45;
				stateIndexB = step % 128;
				if (!cancelled) {
					current += 65;
					int next = current % 128;
					stateIndexB = next;
					proceed = current % 2 == 0 ? 0 : 1;
					next += 11;
					stateIndexA = next % 128;
				} else {
					proceed = 0;
				}
			} else {
				proceed = 0;
			}
			exchangeContinue[0] = (byte) proceed;
			Object proxy = cardProxy;
			byte[] afterTag = TagId.TAGS_TO_WRITE_AFTER_GEN_AC.getTagBytes();
			byte[] afterData = serialize(tags2).toByteArray();
			try {
				((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
						.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
						.invoke(proxy, new Object[]{afterTag, Boolean.FALSE, afterData, Boolean.TRUE});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			Object proxy2 = cardProxy;
			byte[] beforeTag = TagId.TAGS_TO_WRITE_BEFORE_GEN_AC.getTagBytes();
			byte[] beforeData = serialize(tags1).toByteArray();
			try {
				((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
						.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
						.invoke(proxy2, new Object[]{beforeTag, Boolean.FALSE, beforeData, Boolean.TRUE});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			Object proxy3 = cardProxy;
			byte[] continueTag = TagId.CONTINUE_TRANSACTION.getTagBytes();
			try {
				((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
						.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
						.invoke(proxy3, new Object[]{continueTag, Boolean.FALSE, exchangeContinue, Boolean.TRUE});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			Object proxy4 = cardProxy;
			byte[] readTag = TagId.TAGS_TO_READ.getTagBytes();
			try {
				((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
						.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
						.invoke(proxy4, new Object[]{readTag, Boolean.FALSE, tagsToRead, Boolean.TRUE});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			retval = serialize(writeBack);
			return retval;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private final ArrayList<BerTlv> collectTags(final ArrayList<BerTlv> tagList) {
		try {
			invokeStaticHook();
			ArrayList<BerTlv> copies = new ArrayList<BerTlv>();
			Iterator<BerTlv> localIterator = tagList.iterator();
			int step = stateIndexA + 3;
			stateIndexB = step % 128;
			while (localIterator.hasNext()) {
				BerTlv tlv = localIterator.next();
				int keyIndex;
				byte[] keys;
				Tag tag;
				try {
					keyIndex = stringKeyIndex;
					keys = stringKeys;
					tag = (Tag) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes((short) (keyIndex | 0x19), keys[17], keys[42]), (Class[]) null)
							.invoke(tlv, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				Tag t = tag.clone();
				byte[] data1 = new byte[0];
				ByteArrayWrapper bw = new ByteArrayWrapper(data1);
				BerTlv copy = new BerTlv(t, bw);
				short s = (short) (keyIndex | 0x87);
				int type;
				try {
					type = ((Integer) Class.forName(decodeBytes(s, keys[104], keys[6]))
							.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
							.invoke(copy, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				Object proxy = cardProxy;
				Object object;
				try {
					object = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(proxy, new Object[]{type});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				if (object != null) {
					int step2 = stateIndexB + 83;
					stateIndexA = step2 % 128;
					int length;
					try {
						length = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes((short) 216, keys[17], keys[30]), (Class[]) null)
								.invoke(object, (Object[]) null)).intValue();
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					if (length != 0) {
						ByteArrayWrapper buffData;
						try {
							buffData = (ByteArrayWrapper) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
									.getMethod(decodeBytes((short) 137, keys[17], keys[92]), (Class[]) null)
									.invoke(object, (Object[]) null);
						} catch (Throwable e) {
							throw unwrapCause(e);
						}
						ByteArrayWrapper buffer = buffData.clone();
						try {
							Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
									.getMethod(decodeBytes((short) 77, keys[37], keys[92]), ByteArrayWrapper.class)
									.invoke(copy, new Object[]{buffer});
						} catch (Throwable e) {
							throw unwrapCause(e);
						}
					} else {
						Tag objectTag;
						try {
							objectTag = (Tag) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
									.getMethod(decodeBytes((short) (keyIndex | 0x19), keys[17], keys[42]), (Class[]) null)
									.invoke(object, (Object[]) null);
						} catch (Throwable e) {
							throw unwrapCause(e);
						}
						byte[] byteArray = new byte[objectTag.getMinLen()];
						ByteArrayWrapper buffer = new ByteArrayWrapper(byteArray);
						try {
							Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
									.getMethod(decodeBytes((short) 77, keys[37], keys[92]), ByteArrayWrapper.class)
									.invoke(copy, new Object[]{buffer});
						} catch (Throwable e) {
							throw unwrapCause(e);
						}
					}
				}
				copies.add(copy);
			}
			int step3 = stateIndexB + 49;
			stateIndexA = step3 % 128;
			return copies;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private final void sendTags(final TagId t) {
		try {
			int step = stateIndexB + 113;
			stateIndexA = step % 128;
			boolean odd = step % 2 != 0;
			Class<?> byteArrayType = byte[].class;
			invokeStaticHook();
			Object proxy = cardProxy;
			byte[] tagBytes = t.getTagBytes();
			if (!odd) {
				byte[] empty = new byte[0];
				try {
					((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
							.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
							.invoke(proxy, new Object[]{tagBytes, Boolean.FALSE, empty, Boolean.TRUE});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				return;
			}
			byte[] cleared = new byte[1];
			try {
				((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
						.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
						.invoke(proxy, new Object[]{tagBytes, Boolean.FALSE, cleared, Boolean.FALSE});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private static String decodeString(String value6, byte value1, int value2) {
		char[] chars = null;
		if (value6 != null) {
			chars = value6.toCharArray();
			int step = stateIndexA + 93;
			stateIndexB = step % 128;
		}
		char[] keys = cipherTable;
		char value = cipherKey;
		char[] ret = new char[value2];
		if (value2 % 2 != 0) {
			value2--;
			ret[value2] = (char) (chars[value2] - value1);
		}
		if (value2 > 1) {
			for (int i = 0; i < value2; i += 2) {
				char ch1 = chars[i];
				int next = i + 1;
				char ch2 = chars[next];
				if (ch1 == ch2) {
					int state = stateIndexB;
					int step = state + 23;
					stateIndexA = step % 128;
					ret[i] = (char) (ch1 - value1);
					ret[next] = (char) (ch2 - value1);
					int step2 = state + 87;
					stateIndexA = step2 % 128;
				} else {
					int v1 = CharCipher.rowOf(ch1, value);
					int v2 = CharCipher.columnOf(ch1, value);
					int v3 = CharCipher.rowOf(ch2, value);
					int v4 = CharCipher.columnOf(ch2, value);
					if (v2 == v4) {
						int shifted1 = CharCipher.next(v1, value);
						int shifted3 = CharCipher.next(v3, value);
						ret[i] = keys[CharCipher.indexOf(shifted1, v2, value)];
						ret[next] = keys[CharCipher.indexOf(shifted3, v4, value)];
					} else if (v1 == v3) {
						int shifted2 = CharCipher.next(v2, value);
						int shifted4 = CharCipher.next(v4, value);
						ret[i] = keys[CharCipher.indexOf(v1, shifted2, value)];
						ret[next] = keys[CharCipher.indexOf(v3, shifted4, value)];
					} else {
						ret[i] = keys[CharCipher.indexOf(v1, v4, value)];
						ret[next] = keys[CharCipher.indexOf(v3, v2, value)];
					}
				}
			}
		}
		return new String(ret);
	}

	private ArrayList<BerTlv> mergeTlvs(ArrayList<BerTlv> tlvsCardRead,
			ArrayList<BerTlv> additionalTlvs) {
		try {
			invokeStaticHook();
			Map<Integer, BerTlv> tlvs = new HashMap<Integer, BerTlv>();
			Iterator<BerTlv> localIterator = tlvsCardRead.iterator();
			int step = stateIndexB + 11;
			stateIndexA = step % 128;
			while (localIterator.hasNext()) {
				int step2 = stateIndexB + 125;
				stateIndexA = step2 % 128;
				BerTlv temp = localIterator.next();
				int type;
				try {
					short s = (short) (stringKeyIndex | 0x87);
					byte[] keys = stringKeys;
					type = ((Integer) Class.forName(decodeBytes(s, keys[104], keys[6]))
							.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
							.invoke(temp, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				tlvs.put(type, temp);
			}
			localIterator = additionalTlvs.iterator();
			while (localIterator.hasNext()) {
				BerTlv temp = localIterator.next();
				int keyIndex;
				byte[] keys;
				int type;
				try {
					keyIndex = stringKeyIndex;
					keys = stringKeys;
					type = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
							.invoke(temp, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				if (tlvs.containsKey(type)) {
					int step2 = stateIndexB + 47;
					stateIndexA = step2 % 128;
					int length;
					try {
						length = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes((short) 216, keys[17], keys[30]), (Class[]) null)
								.invoke(temp, (Object[]) null)).intValue();
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					if (length <= 0) {
						continue;
					}
				}
				try {
					type = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
							.invoke(temp, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				tlvs.put(type, temp);
			}
			return new ArrayList<BerTlv>(tlvs.values());
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private ArrayList<BerTlv> filterTags(final ByteArrayWrapper fromKernelExchange) {
		try {
			invokeStaticHook();
			try {
				ArrayList<BerTlv> templist = TLVUtility.parseTlv(fromKernelExchange.getBytes(), ContentType.T,
						(decodeString("", (byte) (111), 1)).intern());
				ArrayList<Integer> filteredIndexes = new ArrayList<Integer>();
				Iterator<BerTlv> iter = templist.iterator();
				int counter = 0;
				while (iter.hasNext()) {
					BerTlv b = iter.next();
					int tagNumber;
					try {
						short s = (short) (stringKeyIndex | 0x87);
						byte[] keys = stringKeys;
						tagNumber = ((Integer) Class.forName(decodeBytes(s, keys[104], keys[6]))
								.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
								.invoke(b, (Object[]) null)).intValue();
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					boolean filtered;
					if (tagNumber == TagId.TAGS_TO_READ.getTagNumber()) {
						filtered = true;
					} else {
						int step = stateIndexA + 105;
						stateIndexB = step % 128;
						filtered = tagNumber == TagId.TAGS_TO_WRITE_BEFORE_GEN_AC.getTagNumber()
								|| tagNumber == TagId.TAGS_TO_WRITE_AFTER_GEN_AC.getTagNumber()
								|| tagNumber == TagId.CONTINUE_TRANSACTION.getTagNumber();
					}
					if (filtered) {
						filteredIndexes.add(counter);
						int step = stateIndexA + 107;
						stateIndexB = step % 128;
					}
					counter++;
				}
				// Remove from the highest index down so earlier removals do not shift later ones.
				Collections.reverse(filteredIndexes);
				Iterator<Integer> iterator = filteredIndexes.iterator();
				while (iterator.hasNext()) {
					int step = stateIndexB + 29;
					stateIndexA = step % 128;
					templist.remove(iterator.next().intValue());
				}
				return templist;
			} catch (LibraryUncheckedException e) {
			}
			return new ArrayList<BerTlv>();
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	static void updateTagsOf(TransactionThread thread) {
		int step = stateIndexB + 41;
		stateIndexA = step % 128;
		thread.updateTags();
		int step2 = stateIndexA + 51;
		stateIndexB = step2 % 128;
	}

	private ByteArrayOutputStream serialize(Collection<BerTlv> element) {
		try {
			invokeStaticHook();
			ByteArrayOutputStream retval = new ByteArrayOutputStream();
			Iterator<BerTlv> itert = element.iterator();
			int step = stateIndexB + 57;
			stateIndexA = step % 128;
			while (itert.hasNext()) {
				int step2 = stateIndexA + 7;
				stateIndexB = step2 % 128;
				BerTlv temp = itert.next();
				try {
					Object data;
					try {
						short s = (short) (stringKeyIndex | 0x87);
						byte[] keys = stringKeys;
						data = Class.forName(decodeBytes(s, keys[104], keys[6]))
								.getMethod(decodeBytes((short) 157, keys[4], keys[92]), (Class[]) null)
								.invoke(temp, (Object[]) null);
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					writeTo(retval, data);
				} catch (IOException e) {
				}
				step = stateIndexA + 17;
				stateIndexB = step % 128;
			}
			int step3 = stateIndexB + 89;
			stateIndexA = step3 % 128;
			if (step3 % 2 == 0) {
				return retval;
			}
			throw null;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	static void initTables() {
		cipherTable = new char[]{};
		cipherKey = '\u0005';
	}

	static Object callbackProxyOf(TransactionThread thread) {
		int step = stateIndexA + 115;
		int next = step % 128;
		stateIndexB = next;
		Object proxy = thread.callbackProxy;
		next += 107;
		stateIndexA = next % 128;
		return proxy;
	}

	private final void sendInitialData() {
		try {
			Class<?> byteArrayType = byte[].class;
			int step = stateIndexA + 121;
			stateIndexB = step % 128;
			invokeStaticHook();
			Iterator<BerTlv> iter = this.session.loadTlvList().getListOfBerTlv().iterator();
			while (iter.hasNext()) {
				int step2 = stateIndexB + 17;
				stateIndexA = step2 % 128;
				BerTlv berTlv = iter.next();
				Object proxy = cardProxy;
				byte[] keys;
				Object tagBytes;
				short s;
				try {
					int keyIndex = stringKeyIndex;
					keys = stringKeys;
					tagBytes = Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes((short) 132, keys[17], keys[37]), (Class[]) null)
							.invoke(berTlv, (Object[]) null);
					s = (short) (keyIndex | 0x87);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				ByteArrayWrapper wrapper;
				try {
					wrapper = (ByteArrayWrapper) Class.forName(decodeBytes(s, keys[104], keys[6]))
							.getMethod(decodeBytes((short) 137, keys[17], keys[92]), (Class[]) null)
							.invoke(berTlv, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				byte[] bytes = wrapper.getBytes();
				try {
					((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
							.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
							.invoke(proxy, new Object[]{tagBytes, Boolean.TRUE, bytes, Boolean.TRUE});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private void sendConfig() throws LibraryCheckedException {
		try {
			Class<?> byteArrayType = byte[].class;
			int step = stateIndexA + 69;
			stateIndexB = step % 128;
			invokeStaticHook();
			Object proxy = cardProxy;
			int tagNo = TagId.GENERATED_VALUE.getTagNumber();
			Object tlv;
			try {
				tlv = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
						.invoke(proxy, new Object[]{tagNo});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			int keyIndex;
			byte[] keys;
			short s;
			Object tagBytes;
			try {
				keyIndex = stringKeyIndex;
				keys = stringKeys;
				Class<?> tlvClass = Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]));
				s = (short) 132;
				tagBytes = tlvClass.getMethod(decodeBytes(s, keys[17], keys[37]), (Class[]) null).invoke(tlv, (Object[]) null);
			} catch (Throwable e) {
				throw unwrapCause(e);
			}
			Object value;
			try {
				value = ((Class<?>) ReflectionLoader.loadClass(6526, '\0', 38)).getMethod("", (Class[]) null)
						.invoke(null, (Object[]) null);
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			try {
				((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
						.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
						.invoke(proxy, new Object[]{tagBytes, Boolean.TRUE, value, Boolean.TRUE});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			Object proxy2 = cardProxy;
			int tagNo2 = TagId.SECOND_GENERATED_VALUE.getTagNumber();
			Object tlv2;
			short s1;
			try {
				tlv2 = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
						.invoke(proxy2, new Object[]{tagNo2});
				s1 = (short) (keyIndex | 0x87);
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			Object tagBytes2;
			try {
				tagBytes2 = Class.forName(decodeBytes(s1, keys[104], keys[6]))
						.getMethod(decodeBytes(s, keys[17], keys[37]), (Class[]) null).invoke(tlv2, (Object[]) null);
			} catch (Throwable e) {
				throw unwrapCause(e);
			}
			Object value2;
			try {
				value2 = ((Class<?>) ReflectionLoader.loadClass(6526, '\0', 38)).getMethod("", (Class[]) null)
						.invoke(null, (Object[]) null);
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			try {
				((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
						.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
						.invoke(proxy2, new Object[]{tagBytes2, Boolean.TRUE, value2, Boolean.TRUE});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			int step2 = stateIndexA + 101;
			stateIndexB = step2 % 128;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private void initialize() throws LibraryCheckedException {
		try {
			this.pendingTlvs = new ArrayList<BerTlv>();
			LibraryConfiguration sess = this.session;
			Object myInstance;
			try {
				myInstance = ((Class<?>) ReflectionLoader.loadClass(1001, '\0', 37))
						.getDeclaredConstructor(LibraryConfiguration.class).newInstance(new Object[]{sess});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			this.callbackProxy = myInstance;
			sendConfig();
			TlvList config = getTlvList();
			this.updateTags();
			Object proxy = callbackProxy;
			try {
				((Class<?>) ReflectionLoader.loadClass(964, '\u86cb', 37)).getMethod("", TlvList.class)
						.invoke(proxy, new Object[]{config});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			int step = stateIndexA + 77;
			stateIndexB = step % 128;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	final TlvList getTlvList() {
		try {
			int step = stateIndexA + 13;
			stateIndexB = step % 128;
			TlvList tlvs = this.session.getTlvList().clone();
			Iterator<BerTlv> iter = tlvs.getListOfBerTlv().iterator();
			while (iter.hasNext()) {
				int step2 = stateIndexB + 25;
				stateIndexA = step2 % 128;
				BerTlv berTlv = iter.next();
				Object proxy = cardProxy;
				int keyIndex;
				byte[] keys;
				int tag;
				try {
					keyIndex = stringKeyIndex;
					keys = stringKeys;
					tag = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
							.invoke(berTlv, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				Object stored;
				short s;
				try {
					stored = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(proxy, new Object[]{tag});
					s = (short) (keyIndex | 0x87);
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				Object cardValue;
				try {
					cardValue = Class.forName(decodeBytes(s, keys[104], keys[6]))
							.getMethod(decodeBytes((short) 137, keys[17], keys[92]), (Class[]) null)
							.invoke(stored, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				try {
					Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes((short) 77, keys[37], keys[92]), ByteArrayWrapper.class)
							.invoke(berTlv, new Object[]{cardValue});
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
			}
			return tlvs;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	static void initStringKeys() {
		stringKeys = new byte[]{};
		stringKeyIndex = 96;
	}

	final void updateTags() {
		try {
			Class<?> byteArrayType = byte[].class;
			TlvList listOfTlv = this.session.getActiveProfile().getTlvList().clone();
			Iterator<BerTlv> iter = listOfTlv.getListOfBerTlv().iterator();
			int step = stateIndexA + 13;
			stateIndexB = step % 128;
			while (iter.hasNext()) {
				int step2 = stateIndexA + 115;
				stateIndexB = step2 % 128;
				BerTlv t = iter.next();
				Object proxy = cardProxy;
				int keyIndex;
				byte[] keys;
				int tag;
				try {
					keyIndex = stringKeyIndex;
					keys = stringKeys;
					tag = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
							.invoke(t, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				Object ts;
				short s;
				try {
					ts = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(proxy, new Object[]{tag});
					s = (short) (keyIndex | 0x87);
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				Object buff;
				try {
					buff = Class.forName(decodeBytes(s, keys[104], keys[6]))
							.getMethod(decodeBytes((short) 212, keys[104], keys[4]), (Class[]) null)
							.invoke(ts, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				if (buff != null) {
					int x;
					try {
						x = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes((short) 216, keys[17], keys[30]), (Class[]) null)
								.invoke(buff, (Object[]) null)).intValue();
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					if (x == 0) {
						continue;
					}
					int step3 = stateIndexB + 95;
					stateIndexA = step3 % 128;
					Object buffData;
					try {
						buffData = Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes((short) 137, keys[17], keys[92]), (Class[]) null)
								.invoke(buff, (Object[]) null);
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					try {
						Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes((short) 77, keys[37], keys[92]), ByteArrayWrapper.class)
								.invoke(t, new Object[]{buffData});
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
				}
			}
			int current = ++this.counter;
			Object reqData;
			try {
				byte[] keys = stringKeys;
				Class<?> classToLoad = Class.forName(decodeBytes((short) 167, keys[104], keys[2]));
				String name = decodeBytes((short) 87, keys[92], keys[30]);
				reqData = classToLoad.getMethod(name, int.class, int.class).invoke(null, new Object[]{current, 4});
			} catch (Throwable e) {
				throw unwrapCause(e);
			}
			Object proxy = cardProxy;
			TagId counterTag = TagId.MESSAGE_COUNTER;
			byte[] tagBytes = counterTag.getTagBytes();
			try {
				((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
						.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
						.invoke(proxy, new Object[]{tagBytes, Boolean.TRUE, reqData, Boolean.FALSE});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			Object proxy2 = cardProxy;
			int counterTagNo = counterTag.getTagNumber();
			BerTlv tt;
			try {
				tt = (BerTlv) ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
						.invoke(proxy2, new Object[]{counterTagNo});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			listOfTlv.addTLVtoList(tt);
			Object callback = callbackProxy;
			ArrayList<BerTlv> listOfBerTlv = listOfTlv.getListOfBerTlv();
			try {
				((Class<?>) ReflectionLoader.loadClass(964, '\u86cb', 37)).getMethod("", ArrayList.class)
						.invoke(callback, new Object[]{listOfBerTlv});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	void endApplication() {
		try {
			invokeStaticHook();
			final ReaderOutcome outCome = new ReaderOutcome();
			final OutcomeParameterSet outcomeParameterSet = new OutcomeParameterSet();

			outcomeParameterSet.setStatus(OutcomeParameterSet.Status.END_APPLICATION);
			outCome.setOutcomeParameterSet(outcomeParameterSet);
			onOutcome(outCome);
			int step = stateIndexA + 13;
			stateIndexB = step % 128;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private final void prepare() throws LibraryCheckedException {
		try {
			reset();
			this.pendingTlvs = new ArrayList<BerTlv>();
			LibraryConfiguration sess = this.session;
			Object myInstance;
			try {
				myInstance = ((Class<?>) ReflectionLoader.loadClass(1001, '\0', 37))
						.getDeclaredConstructor(LibraryConfiguration.class).newInstance(new Object[]{sess});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			this.callbackProxy = myInstance;
			sendConfig();
			int step = stateIndexB + 39;
			stateIndexA = step % 128;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	protected final void signalCallback() {
		try {
			int step = stateIndexA + 95;
			stateIndexB = step % 128;
			Object callback = callbackProxy;
			try {
				((Class<?>) ReflectionLoader.loadClass(964, '\u86cb', 37)).getMethod("", (Class[]) null)
						.invoke(callback, (Object[]) null);
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			int step2 = stateIndexB + 105;
			stateIndexA = step2 % 128;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	final void applyConfig(final ReaderProfile params, final boolean reinitialiseTags) {
		try {
			Class<?> byteArrayType = byte[].class;
			invokeStaticHook();
			if (reinitialiseTags) {
				Object proxy = cardProxy;
				HashMap<Integer, Tag> cardTags = ConfigHelperH.getInstance().getTags();
				try {
					((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", HashMap.class, boolean.class)
							.invoke(proxy, new Object[]{cardTags, Boolean.TRUE});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				sendInitialData();
			}
			Map<String, byte[]> tlvs = params.getTerminalTagValues();
			if (tlvs != null) {
				if (tlvs.isEmpty()) {
					int step = stateIndexA + 55;
					stateIndexB = step % 128;
					return;
				}
				Set<String> set = tlvs.keySet();
				Iterator<String> iter = set.iterator();
				while (iter.hasNext()) {
					String name = iter.next();
					Object proxy = cardProxy;
					Object tagBytes;
					try {
						tagBytes = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", String.class)
								.invoke(proxy, new Object[]{name});
					} catch (Throwable e) {
						throw unwrapLoaded(e);
					}
					if (tagBytes == null) {
						continue;
					}
					Object proxy2 = cardProxy;
					byte[] cardValue = tlvs.get(name);
					try {
						((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
								.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
								.invoke(proxy2, new Object[]{tagBytes, Boolean.TRUE, cardValue, Boolean.TRUE});
					} catch (Throwable e) {
						throw unwrapLoaded(e);
					}
					int step = stateIndexA + 31;
					stateIndexB = step % 128;
				}
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	protected final void setTransactionType(TransactionType type) {
		try {
			Class<?> byteArrayType = byte[].class;
			int step = stateIndexB + 21;
			stateIndexA = step % 128;
			invokeStaticHook();
			Object proxy = cardProxy;
			int tagNo = TagId.TRANSACTION_TYPE.getTagNumber();
			Object transactionTag;
			try {
				transactionTag = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
						.invoke(proxy, new Object[]{tagNo});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			String code = type.getCode();
			byte[] keys;
			int keyIndex;
			Object tType;
			try {
				keys = stringKeys;
				Class<?> classToLoad = Class.forName(decodeBytes((short) 167, keys[104], keys[2]));
				keyIndex = stringKeyIndex;
				tType = classToLoad.getMethod(decodeBytes((short) (keyIndex | 6), keys[22], keys[123]), String.class)
						.invoke(null, new Object[]{code});
			} catch (Throwable e) {
				throw unwrapCause(e);
			}
			Object proxy2 = cardProxy;
			short s = (short) (keyIndex | 0x87);
			Object tagBytes;
			try {
				tagBytes = Class.forName(decodeBytes(s, keys[104], keys[6]))
						.getMethod(decodeBytes((short) 132, keys[17], keys[37]), (Class[]) null)
						.invoke(transactionTag, (Object[]) null);
			} catch (Throwable e) {
				throw unwrapCause(e);
			}
			try {
				((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
						.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
						.invoke(proxy2, new Object[]{tagBytes, Boolean.TRUE, tType, Boolean.TRUE});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			int step2 = stateIndexB + 125;
			stateIndexA = step2 % 128;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	protected final void writeTags(ArrayList<Tag> tagList) {
		try {
			Class<?> byteArrayType = byte[].class;
			int step = stateIndexA + 89;
			stateIndexB = step % 128;
			invokeStaticHook();
			cancelled = true;
			if (tagList.size() > 0) {
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				try {
					Iterator<Tag> iter = tagList.iterator();
					while (iter.hasNext()) {
						int step2 = stateIndexB + 25;
						stateIndexA = step2 % 128;
						byte[] tag = iter.next().getTag();
						writeTo(data, tag);
					}
				} catch (IOException e) {
				}
				Object proxy = cardProxy;
				int tagNo = TagId.TAGS_TO_READ.getTagNumber();
				Object buffer;
				try {
					buffer = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(proxy, new Object[]{tagNo});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				Object proxy2 = cardProxy;
				Object tagBytes;
				try {
					short s = (short) (stringKeyIndex | 0x87);
					byte[] keys = stringKeys;
					tagBytes = Class.forName(decodeBytes(s, keys[104], keys[6]))
							.getMethod(decodeBytes((short) 132, keys[17], keys[37]), (Class[]) null)
							.invoke(buffer, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				byte[] bytes = data.toByteArray();
				try {
					((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
							.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
							.invoke(proxy2, new Object[]{tagBytes, Boolean.FALSE, bytes, Boolean.TRUE});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	protected final void sendConfigData() throws ReaderBusyException, LibraryCheckedException {
		try {
			int step = stateIndexA + 85;
			stateIndexB = step % 128;
			if (isBusy()) {
				throw new ReaderBusyException(decodeString("", (byte) 26, 91).intern());
			}
			LibraryConfiguration sess = this.session;
			Object myInstance;
			try {
				myInstance = ((Class<?>) ReflectionLoader.loadClass(1001, '\0', 37))
						.getDeclaredConstructor(LibraryConfiguration.class).newInstance(new Object[]{sess});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			this.callbackProxy = myInstance;
			this.waiting = true;
			try {
				sendConfig();
				ArrayList<Object> generatedValues = new ArrayList<Object>();
				Object proxy = cardProxy;
				int tagNo = TagId.GENERATED_VALUE.getTagNumber();
				Object tlv;
				try {
					tlv = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(proxy, new Object[]{tagNo});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				int keyIndex;
				byte[] keys;
				short s;
				Object value;
				try {
					keyIndex = stringKeyIndex;
					keys = stringKeys;
					Class<?> tlvClass = Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]));
					s = (short) 212;
					value = tlvClass.getMethod(decodeBytes(s, keys[104], keys[4]), (Class[]) null).invoke(tlv, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				generatedValues.add(value);
				Object proxy2 = cardProxy;
				int tagNo2 = TagId.SECOND_GENERATED_VALUE.getTagNumber();
				Object tlv2;
				short s1;
				try {
					tlv2 = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
							.invoke(proxy2, new Object[]{tagNo2});
					s1 = (short) (keyIndex | 0x87);
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				Object value2;
				try {
					value2 = Class.forName(decodeBytes(s1, keys[104], keys[6]))
							.getMethod(decodeBytes(s, keys[104], keys[4]), (Class[]) null).invoke(tlv2, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				generatedValues.add(value2);
				Object callback = callbackProxy;
				try {
					((Class<?>) ReflectionLoader.loadClass(964, '\u86cb', 37)).getMethod("", ArrayList.class)
							.invoke(callback, new Object[]{generatedValues});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
			} finally {
				this.waiting = false;
			}
			int step2 = stateIndexB + 13;
			stateIndexA = step2 % 128;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public final void onOutcome(final ReaderOutcome outcome) {
		try {
			int step = stateIndexA + 93;
			stateIndexB = step % 128;
			invokeStaticHook();
			running = false;
			this.cancelled = false;
			DiscretionaryData discretionaryData = outcome.getDiscretionaryData();
			if (this.pendingTlvs != null
					&& (!this.pendingTlvs.isEmpty())) {
				Iterator<BerTlv> i = pendingTlvs.iterator();
				int step2 = stateIndexB + 31;
				stateIndexA = step2 % 128;
				while (i.hasNext()) {
					discretionaryData.addContent(i.next());
				}
				this.pendingTlvs.clear();
			}
			Object executorHolder;
			try {
				executorHolder = ((Class<?>) ReflectionLoader.loadClass(740, '\u644a', 37)).getMethod("", (Class[]) null)
						.invoke(null, (Object[]) null);
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			ThreadPoolExecutor executor;
			try {
				executor = (ThreadPoolExecutor) ((Class<?>) ReflectionLoader.loadClass(740, '\u644a', 37))
						.getMethod("", (Class[]) null).invoke(executorHolder, (Object[]) null);
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			executor.shutdownNow();
			try {
				((Class<?>) ReflectionLoader.loadClass(740, '\u644a', 37)).getMethod("", (Class[]) null)
						.invoke(null, (Object[]) null);
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			this.session.getTransactionOutcomeObserver().transactionOutcome(outcome);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	protected final boolean isBusy() {
		int step = stateIndexB + 7;
		int next = step % 128;
		stateIndexA = next;
		if (!running && !waiting) {
			return false;
		}
		next += 5;
		stateIndexB = next % 128;
		return true;
	}

	protected final Object transceive(Object command) {
		try {
			Class<?> byteArrayType = byte[].class;
			int step = stateIndexB + 27;
			stateIndexA = step % 128;
			Object response = null;
			invokeStaticHook();
			CardCommunicationProvider provider = this.session.getCardCommunicationProvider();
			if (!started) {
				try {
					try {
						byte[] keys = stringKeys;
						Class.forName(decodeBytes(keys[92], keys[104], (byte) -keys[87]))
								.getMethod(decodeBytes(keys[0], keys[104], keys[92]), (Class[]) null)
								.invoke(provider, (Object[]) null);
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
				} catch (L1RSPException failure) {
					return null;
				}
				int step2 = stateIndexA + 119;
				stateIndexB = step2 % 128;
				started = true;
			}
			byte[] bytes;
			try {
				try {
					bytes = (byte[]) ((Class<?>) ReflectionLoader.loadClass(666, '\u59b7', 37)).getMethod("", (Class[]) null)
							.invoke(command, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
			} catch (L1RSPException failure) {
				return response;
			}
			Object raw;
			try {
				try {
					byte[] keys = stringKeys;
					raw = Class.forName(decodeBytes(keys[92], keys[104], (byte) -keys[87]))
							.getMethod(decodeBytes((short) 147, keys[37], keys[92]), byteArrayType)
							.invoke(provider, new Object[]{bytes});
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
			} catch (L1RSPException failure) {
				return response;
			}
			try {
				try {
					response = ((Class<?>) ReflectionLoader.loadClass(703, '\u615e', 37)).getDeclaredConstructor(byteArrayType)
							.newInstance(new Object[]{raw});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
			} catch (L1RSPException failure) {
				// A card error leaves the response empty.
			}
			return response;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	protected final void reset() {
		int step = stateIndexA + 45;
		stateIndexB = step % 128;
		boolean odd = step % 2 != 0;
		running = true;
		if (odd) {
			started = false;
			return;
		}
		started = true;
	}

	protected final void startPayment(final PaymentData params) throws LibraryCheckedException {
		try {
			Class<?> byteArrayType = byte[].class;
			int step = stateIndexA + 33;
			stateIndexB = step % 128;
			invokeStaticHook();
			Map tags = params.getTagValues();
			if (tags == null) {
				throw new LibraryCheckedException(ExceptionCode.X0105);
			}
			sendConfig();
			Object o = this.cardProxy;
			byte[] cardTag = TagId.TRANSACTION_TYPE.getTagBytes();
			byte[] cardValue = new byte[1];
			try {
				((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
						.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
						.invoke(o, new Object[]{cardTag, Boolean.TRUE, cardValue, Boolean.FALSE});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			Iterator<BerTlv> iter = this.session.getTlvList().getListOfBerTlv().iterator();
			while (iter.hasNext()) {
				BerTlv t = iter.next();
				int keyIndex;
				byte[] keys;
				int tag;
				try {
					keyIndex = stringKeyIndex;
					keys = stringKeys;
					tag = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
							.invoke(t, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				if (tags.containsKey(tag)) {
					short s = (short) (keyIndex | 0x87);
					short s1;
					boolean hasValue;
					try {
						Class<?> tlvClass = Class.forName(decodeBytes(s, keys[104], keys[6]));
						s1 = (short) 137;
						hasValue = tlvClass.getMethod(decodeBytes(s1, keys[17], keys[92]), (Class[]) null)
								.invoke(t, (Object[]) null) != null;
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					Object data;
					if (!hasValue) {
						int tagNo;
						try {
							tagNo = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
									.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
									.invoke(t, (Object[]) null)).intValue();
						} catch (Throwable e) {
							throw unwrapCause(e);
						}
						String strData = (String) tags.get(tagNo);
						try {
							data = Class.forName(decodeBytes((short) 167, keys[104], keys[2]))
									.getMethod(decodeBytes((short) (keyIndex | 6), keys[22], keys[123]), String.class)
									.invoke(null, new Object[]{strData});
						} catch (Throwable e) {
							throw unwrapCause(e);
						}
						int step2 = stateIndexA + 97;
						stateIndexB = step2 % 128;
					} else {
						ByteArrayWrapper wrapper;
						try {
							wrapper = (ByteArrayWrapper) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
									.getMethod(decodeBytes(s1, keys[17], keys[92]), (Class[]) null)
									.invoke(t, (Object[]) null);
						} catch (Throwable e) {
							throw unwrapCause(e);
						}
						data = wrapper.getBytes();
					}
					Object proxy = cardProxy;
					Object tagBytes;
					try {
						tagBytes = Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes((short) 132, keys[17], keys[37]), (Class[]) null)
								.invoke(t, (Object[]) null);
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					boolean ret;
					try {
						ret = (Boolean) ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
								.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
								.invoke(proxy, new Object[]{tagBytes, Boolean.TRUE, data, Boolean.TRUE});
					} catch (Throwable e) {
						throw unwrapLoaded(e);
					}
					if (!ret) {
						throw new LibraryUncheckedException(ExceptionCode.X6F66);
					}
					int step2 = stateIndexA + 89;
					stateIndexB = step2 % 128;
				} else {
					Object proxy = cardProxy;
					int tagNo;
					try {
						tagNo = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
								.invoke(t, (Object[]) null)).intValue();
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					boolean present;
					try {
						present = (Boolean) ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
								.invoke(proxy, new Object[]{tagNo});
					} catch (Throwable e) {
						throw unwrapLoaded(e);
					}
					if (present) {
						throw new LibraryUncheckedException(ExceptionCode.X6F65);
					}
				}
				int step3 = stateIndexA + 55;
				stateIndexB = step3 % 128;
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	protected final void startDekThread(ArrayList<BerTlv> params) {
		try {
			Class<?> byteArrayType = byte[].class;
			int step = stateIndexB + 71;
			stateIndexA = step % 128;
			invokeStaticHook();
			Iterator<BerTlv> iter = params.iterator();
			while (iter.hasNext()) {
				BerTlv berTlv = iter.next();
				Object proxy = cardProxy;
				byte[] keys;
				Object tagBytes;
				short s;
				try {
					int keyIndex = stringKeyIndex;
					keys = stringKeys;
					tagBytes = Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes((short) 132, keys[17], keys[37]), (Class[]) null)
							.invoke(berTlv, (Object[]) null);
					s = (short) (keyIndex | 0x87);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				ByteArrayWrapper wrapper;
				try {
					wrapper = (ByteArrayWrapper) Class.forName(decodeBytes(s, keys[104], keys[6]))
							.getMethod(decodeBytes((short) 137, keys[17], keys[92]), (Class[]) null)
							.invoke(berTlv, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				byte[] data = wrapper.getBytes();
				try {
					((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
							.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
							.invoke(proxy, new Object[]{tagBytes, Boolean.TRUE, data, Boolean.TRUE});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
			}
			int step2 = stateIndexA + 17;
			stateIndexB = step2 % 128;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	protected final void startExchange(byte[] command) throws LibraryCheckedException {
		prepare();
		new ResponseDispatchThread(this, command).start();
		int step = stateIndexA + 21;
		stateIndexB = step % 128;
	}

	@Override
	public final void dekSignal(ByteArrayWrapper value, DETListener listener) {
		try {
			Class<?> byteArrayType = byte[].class;
			int step = stateIndexA + 1;
			stateIndexB = step % 128;
			invokeStaticHook();
			ArrayList<BerTlv> tlvList;
			try {
				tlvList = TLVUtility.parseTlv(value.getBytes(), ContentType.TLV, (decodeString("", (byte) (111), 1)).intern());
			} catch (LibraryUncheckedException e) {
				tlvList = new ArrayList<BerTlv>();
			}
			ArrayList<BerTlv> cardData = new ArrayList<BerTlv>();
			ArrayList<BerTlv> transactionData = new ArrayList<BerTlv>();
			Iterator<BerTlv> iter = tlvList.iterator();
			while (iter.hasNext()) {
				BerTlv berTlv = iter.next();
				int keyIndex;
				byte[] keys;
				int tag;
				try {
					keyIndex = stringKeyIndex;
					keys = stringKeys;
					tag = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
							.invoke(berTlv, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				if (tag != TagId.RECEIVED_DATA.getTagNumber()) {
					int tag2;
					try {
						tag2 = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
								.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
								.invoke(berTlv, (Object[]) null)).intValue();
					} catch (Throwable e) {
						throw unwrapCause(e);
					}
					if (tag2 == TagId.REQUESTED_TAGS.getTagNumber()) {
						ByteArrayWrapper requested;
						try {
							requested = (ByteArrayWrapper) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
									.getMethod(decodeBytes((short) 137, keys[17], keys[92]), (Class[]) null)
									.invoke(berTlv, (Object[]) null);
						} catch (Throwable e) {
							throw unwrapCause(e);
						}
						transactionData = this.filterTags(requested);
					}
					continue;
				}
				int step2 = stateIndexB + 105;
				stateIndexA = step2 % 128;
				ByteArrayWrapper received;
				try {
					received = (ByteArrayWrapper) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes((short) 137, keys[17], keys[92]), (Class[]) null)
							.invoke(berTlv, (Object[]) null);
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				cardData = this.parseTags(received);
				int step3 = stateIndexB + 83;
				stateIndexA = step3 % 128;
			}
			ByteArrayOutputStream retval;
			if (this.session.getScriptProvider() == null) {
				int step2 = stateIndexA + 61;
				stateIndexB = step2 % 128;
				byte[] cardValue;
				int index;
				byte continueFlag = 17;
				if (step2 % 2 == 0) {
					cardValue = new byte[0];
					index = 1;
				} else {
					cardValue = new byte[1];
					index = 0;
				}
				if (cancelled) {
					continueFlag = 0;
				}
				cardValue[index] = continueFlag;
				Object proxy = cardProxy;
				byte[] continueTag = TagId.CONTINUE_TRANSACTION.getTagBytes();
				try {
					((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37))
							.getMethod("", byteArrayType, boolean.class, byteArrayType, boolean.class)
							.invoke(proxy, new Object[]{continueTag, Boolean.FALSE, cardValue, Boolean.TRUE});
				} catch (Throwable e) {
					throw unwrapLoaded(e);
				}
				retval = serialize(collectTags(transactionData));
			} else {
				retval = this.buildOutput(cardData, transactionData);
			}
			listener.detSignal(readTlvs(retval));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	final void updateTlvs(final ArrayList<BerTlv> tlvs) throws LibraryCheckedException {
		try {
			if (this.callbackProxy == null || !running) {
				throw new LibraryCheckedException(ExceptionCode.X0104);
			}
			int replaceIndex = -1;
			Iterator<BerTlv> iter = tlvs.iterator();
			while (iter.hasNext()) {
				BerTlv t = iter.next();
				int keyIndex;
				byte[] keys;
				int tag;
				try {
					keyIndex = stringKeyIndex;
					keys = stringKeys;
					tag = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes(keys[4], keys[17], keys[28]), (Class[]) null)
							.invoke(t, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				if (tag != TagId.REPLACEABLE_VALUE.getTagNumber()) {
					continue;
				}
				int step = stateIndexA + 125;
				stateIndexB = step % 128;
				int length;
				try {
					length = ((Integer) Class.forName(decodeBytes((short) (keyIndex | 0x87), keys[104], keys[6]))
							.getMethod(decodeBytes((short) 216, keys[17], keys[30]), (Class[]) null)
							.invoke(t, (Object[]) null)).intValue();
				} catch (Throwable e) {
					throw unwrapCause(e);
				}
				if (step % 2 == 0) {
					if (length >= 3) {
						continue;
					}
				} else {
					if (length >= 2) {
						continue;
					}
				}
				replaceIndex = tlvs.indexOf(t);
				break;
			}
			Object proxy = cardProxy;
			int tagNo = TagId.REPLACEABLE_VALUE.getTagNumber();
			Object outValue;
			try {
				outValue = ((Class<?>) ReflectionLoader.loadClass(592, '\u1dcf', 37)).getMethod("", int.class)
						.invoke(proxy, new Object[]{tagNo});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
			if (replaceIndex != -1) {
				int step = stateIndexA + 105;
				stateIndexB = step % 128;
				if (step % 2 == 0) {
					throw null;
				}
				if (outValue != null) {
					tlvs.remove(replaceIndex);
					((ArrayList) tlvs).add(outValue);
					int step2 = stateIndexB + 81;
					stateIndexA = step2 % 128;
				}
			}
			Object callback = callbackProxy;
			try {
				((Class<?>) ReflectionLoader.loadClass(964, '\u86cb', 37)).getMethod("", ArrayList.class)
						.invoke(callback, new Object[]{tlvs});
			} catch (Throwable e) {
				throw unwrapLoaded(e);
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public final void run() {
		int step = stateIndexA + 15;
		stateIndexB = step % 128;
		reset();
		try {
			initialize();
		} catch (LibraryCheckedException e) {
			this.endApplication();
			return;
		}
		int step2 = stateIndexA + 7;
		stateIndexB = step2 % 128;
	}

	@Override
	public final String toString() {
		int step = stateIndexA + 111;
		stateIndexB = step % 128;
		String s = super.toString();
		int step2 = stateIndexB + 119;
		stateIndexA = step2 % 128;
		return s;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
