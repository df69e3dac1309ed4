/*
 * Reads a transaction's outcome from a dashboard object through reflection and turns its status
 * into a ReadResult, building a hex tag-length-value header and an encoded key message only when
 * the status says to proceed online. readTrack1 fetches the outcome, calls several methods on it
 * and on the dashboard, then looks up the outcome's integer in StatusCodes.codes to pick a branch.
 * buildHeader, buildMessage, hasKeyType, collectFirstMatch and readEncryptedTrack2 each fetch a
 * map of tag keys to byte arrays from the dashboard with a reflective "Connect" call. Method names
 * and messages come from the decoders in the companion and in StatusCodes, which read static
 * tables set once at class initialisation. While running, each decoder holds the lock of a shared
 * state object whose fields serve as its loop variables.
 */
package com.sdk.transaction

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.sdk.result.ReadResult
import com.sdk.result.ReadStatus
import com.sdk.runtime.ClassTable
import com.sdk.strings.DeltaTableState
import com.sdk.strings.PairTableState
import com.sdk.strings.ReverseTableState
import com.sdk.tlv.Bytes
import com.billing.text.KeyType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Arrays
import java.util.Locale

/** Runs a reflective call and rethrows the cause of its failure when there is one. */
private inline fun <T> unwrapCause(block: () -> T): T {
    try {
        return block()
    } catch (e: Throwable) {
        // A method invoked reflectively reports its failure as an InvocationTargetException
        // wrapping the real exception, so rethrowing the cause lets callers see the original type;
        // an exception that has no cause, such as a failed cast inside the block, propagates
        // unchanged.
        throw e.cause ?: e
    }
}

/**
 * dashboardObj is supplied for each instance through the assisted factory, while the other three
 * arguments are injected; connectKeys and dashboardClientTransmitterProvider go straight to
 * TransactionReader, and keyDecipherer is the receiver of the decipher call in buildMessage.
 */
class OutcomeReader @AssistedInject constructor(
    @Assisted private val dashboardObj: Any,
    connectKeys: Any,
    dashboardClientTransmitterProvider: Any,
    private val keyDecipherer: Any
) : TransactionReader(connectKeys, dashboardClientTransmitterProvider) {

    /**
     * The result depends only on the integer that codes maps the outcome's ordinal to; every
     * reflective step before it runs first, and any exception thrown along the way ends the read
     * without a ReadResult.
     */
    override fun readTrack1(): ReadResult {
        // A null outcome ends the read at once with an IllegalArgumentException, so none of the
        // later calls run.
        val outcome = unwrapCause {
            (ClassTable.lookup(
                (TextUtils.indexOf("", "", 0) + 54432).toChar(),
                73 - Drawable.resolveOpacity(0, 0),
                15 - ExpandableListView.getPackedPositionType(0L)
            ) as Class<*>).getMethod("Dashboard").invoke(dashboardObj)
        } ?: throw IllegalArgumentException(
            decodeReversed(null, 127 - Gravity.getAbsoluteGravity(0, 0), null, "").intern()
        )
        // The results of this call and the next two are not kept; they run in this order before
        // the status is read, and an exception from any of them ends the read.
        unwrapCause {
            (ClassTable.lookup(
                (1 - android.os.Process.getElapsedCpuTime().compareTo(0L)).toChar(),
                (ViewConfiguration.getLongPressTimeout() shr 16) + 98,
                Color.alpha(0) + 17
            ) as Class<*>).getMethod(
                decodeReversed(null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), null, "").intern()
            ).invoke(outcome)
        }
        // The cast to Int is checked, so a non-Int return throws a ClassCastException even though
        // the value is dropped.
        unwrapCause {
            (ClassTable.lookup(
                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                KeyEvent.getModifierMetaStateMask().toByte() + 89,
                10 - Gravity.getAbsoluteGravity(0, 0)
            ) as Class<*>).getMethod("").invoke(dashboardObj) as Int
        }
        unwrapCause {
            (ClassTable.lookup(
                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                (android.os.Process.myPid() shr 22) + 88,
                (android.os.Process.myTid() shr 22) + 10
            ) as Class<*>).getMethod("").invoke(dashboardObj)
        }
        // This first access to StatusCodes runs its initialiser, so a failure while building the
        // table surfaces here and not when the class loads.
        val codes = StatusCodes.codes
        // The integer comes from the decoded method called on the outcome and serves only as an
        // index into codes.
        val ordinal = unwrapCause {
            (ClassTable.lookup(
                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 98,
                View.resolveSize(0, 0) + 17
            ) as Class<*>).getMethod(
                decodeString(
                    -19 - (android.os.Process.myPid() shr 22),
                    (-22 - TextUtils.indexOf("", "", 0)).toByte(),
                    1857002947 - Drawable.resolveOpacity(0, 0),
                    -1356209827 - TextUtils.indexOf("", '0', 0),
                    (ViewConfiguration.getTouchSlop() shr 8).toShort()
                ).intern()
            ).invoke(outcome) as Int
        }
        // An ordinal outside codes throws an index exception, and a slot left at 0 reaches the
        // else branch; for example, if the ordinal is 2 and codes[2] is 3, the read returns
        // DECLINED with no header or message.
        return when (codes[ordinal]) {
            1 -> ReadResult(ReadStatus.RECOVERABLE_ERROR, null, null)
            2 -> ReadResult(ReadStatus.IRRECOVERABLE_ERROR, null, null)
            // Codes 3 and 4 come from two different outcome constants that both end as a decline.
            3, 4 -> ReadResult(ReadStatus.DECLINED, null, null)
            // Only this branch reads key material, and the header is built before the message, so
            // a failure in buildHeader means the key is never deciphered.
            5 -> {
                val header = buildHeader(dashboardObj)
                val message = buildMessage(dashboardObj)
                ReadResult(ReadStatus.PROCEED_ONLINE, header, message)
            }
            6 -> ReadResult(ReadStatus.SEE_PHONE, null, null)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Tag, length and value of every non-empty entry whose name is not excluded, in upper case. */
    private fun buildHeader(dashboard: Any): String {
        // The entries come back as an untyped Map, and the keys are tag objects whose bytes are
        // read reflectively below.
        val entries = unwrapCause {
            (ClassTable.lookup(
                (54432 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                73 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 15
            ) as Class<*>).getMethod("Connect").invoke(dashboard)
        } as Map<*, *>
        // Keeps an entry only if its value is a non-empty byte array and no name in
        // excludedTagNames equals the key's "Billing" method result; Map.filter keeps the source
        // map's iteration order, and that order becomes the order of the header.
        val txnkeys = entries.filter { (key, rawValue) ->
            val value = rawValue as ByteArray?
            value != null && value.isNotEmpty() && TransactionReader.excludedTagNames.none { name ->
                name == unwrapCause {
                    (ClassTable.lookup(
                        (1084 - TextUtils.getOffsetAfter("", 0)).toChar(),
                        396 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        11 - SystemClock.elapsedRealtime().compareTo(0L)
                    ) as Class<*>).getMethod("Billing").invoke(key)
                }
            }
        }

        var header = ""
        // The cast cannot meet a null here because the filter above already dropped null and empty
        // values.
        for ((key, rawValue) in txnkeys) {
            val value = rawValue as ByteArray
            // The tag bytes come from a field of the key, not the method used in the exclusion
            // check, and are hex-encoded to start the entry.
            val tag = (ClassTable.lookup(
                (1084 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                396 - KeyEvent.getDeadChar(0, 0),
                TextUtils.indexOf("", "", 0) + 10
            ) as Class<*>).getField("Billing").get(key) as ByteArray
            val txnHeaderName = Bytes.toHex(tag)

            // Lengths above 127 take the long form, prefixed by 132.
            val formattedLength = if (value.size <= 127) {
                // A value of 127 bytes or fewer takes this single formatted length; one of 128
                // bytes takes the branch below.
                String.format(
                    decodeReversed(null, 127 - TextUtils.indexOf("", "", 0), null, "").intern(),
                    value.size.toShort()
                )
            } else {
                // The long form formats the constant 132 and then the full size, so a 200-byte
                // value gets two formatted parts where a 10-byte value gets one.
                String.format(
                    decodeReversed(null, (ViewConfiguration.getWindowTouchSlop() shr 8) + 127, null, "").intern(),
                    132
                ) + String.format(
                    decodeReversed(null, KeyEvent.normalizeMetaState(0) + 127, null, "").intern(),
                    value.size
                )
            }
            // Each entry adds hex tag, formatted length and hex value in that order, so the header
            // is the plain concatenation of all kept entries.
            header += txnHeaderName + formattedLength + Bytes.toHex(value)
        }

        // When the dashboard has no DEFAULTED key a decoded suffix is appended; the whole string
        // is then upper-cased with Locale.ROOT so the case mapping does not follow the device
        // locale.
        return (if (hasKeyType(dashboard, KeyType.DEFAULTED)) header else header + decodeString(
            View.getDefaultSize(0, 0) - 19,
            ((ViewConfiguration.getKeyRepeatDelay() shr 16) - 95).toByte(),
            1857002863 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
            -1356209880 - (ViewConfiguration.getFadingEdgeLength() shr 16),
            (KeyEvent.getMaxKeyCode() shr 16).toShort()
        ).intern()).uppercase(Locale.ROOT)
    }

    /**
     * Builds the message from the first ENCIPHERED_KEY value, deciphered by keyDecipherer, turned
     * to hex ASCII, wrapped and encoded; a missing enciphered key and a null deciphered result
     * each end in a RuntimeException.
     */
    private fun buildMessage(dashboard: Any): String {
        val kcKeyEnciphered = collectFirstMatch(dashboard, KeyType.ENCIPHERED_KEY)
            ?: throw RuntimeException(decodeReversed(null, 127 - View.getDefaultSize(0, 0), null, "").intern())
        // The decipherer's "Billing" method takes the enciphered bytes and may return null, which
        // leads to the exception at the end of this method.
        val kcKeyDeciphered = unwrapCause {
            (ClassTable.lookup(
                (TextUtils.indexOf("", "") + 26060).toChar(),
                2349 - View.resolveSize(0, 0),
                13 - Color.red(0)
            ) as Class<*>).getMethod("Billing", ByteArray::class.java).invoke(keyDecipherer, kcKeyEnciphered)
        } as ByteArray?
        if (kcKeyDeciphered != null) {
            // Every intermediate buffer is wiped once the next one has been made from it.
            val converted = Bytes.toHexAscii(kcKeyDeciphered)
            Bytes.wipe(kcKeyDeciphered)
            val wrapped = TransactionReader.wrap(converted)
            Bytes.wipe(converted)
            // Only the encoded message leaves this method; the deciphered key, its hex form and
            // the wrapped form are all wiped before the return.
            val message = encode(wrapped)
            Bytes.wipe(wrapped)
            return message
        }
        // Reached only when the decipherer returned null.
        throw RuntimeException(
            decodeString(
                -19 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                (-5 - Color.alpha(0)).toByte(),
                1857002920 - TextUtils.lastIndexOf("", '0'),
                -1356209852 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                KeyEvent.normalizeMetaState(0).toShort()
            ).intern()
        )
    }

    /**
     * True when at least one key's "Billing" field holds the same bytes as keyType.tagBytes();
     * Arrays.equals compares contents, since == on arrays would compare identity, and two null
     * arrays count as equal.
     */
    private fun hasKeyType(dashboard: Any, keyType: KeyType): Boolean {
        val entries = unwrapCause {
            (ClassTable.lookup(
                (54432 - View.getDefaultSize(0, 0)).toChar(),
                74 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                15 - Color.blue(0)
            ) as Class<*>).getMethod("Connect").invoke(dashboard)
        } as Map<*, *>
        // filterKeys builds a new map with only the matching entries, so an empty result means the
        // dashboard holds no key of this type.
        val txnkeys = entries.filterKeys { key ->
            Arrays.equals(
                (ClassTable.lookup(
                    (TextUtils.indexOf("", '0') + 1085).toChar(),
                    395 - ImageFormat.getBitsPerPixel(0),
                    10 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                ) as Class<*>).getField("Billing").get(key) as ByteArray?,
                keyType.tagBytes()
            )
        }
        return txnkeys.isNotEmpty()
    }

    /**
     * Uses the same tag match as hasKeyType but returns the first matching value in the map's
     * iteration order, or null when nothing matches or that value is itself null.
     */
    private fun collectFirstMatch(dashboard: Any, keyType: KeyType): ByteArray? {
        val entries = unwrapCause {
            (ClassTable.lookup(
                (54432 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                73 - View.getDefaultSize(0, 0),
                AudioTrack.getMinVolume().compareTo(0.0f) + 15
            ) as Class<*>).getMethod("Connect").invoke(dashboard)
        } as Map<*, *>
        val txnkeys = entries.filterKeys { key ->
            Arrays.equals(
                (ClassTable.lookup(
                    ((ViewConfiguration.getWindowTouchSlop() shr 8) + 1084).toChar(),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 396,
                    10 - TextUtils.indexOf("", "", 0)
                ) as Class<*>).getField("Billing").get(key) as ByteArray?,
                keyType.tagBytes()
            )
        }
        // With duplicate tags, later matches are ignored.
        return txnkeys.values.firstOrNull() as ByteArray?
    }

    /**
     * Reads nothing out: when the dashboard returns a map, each non-null byte array value in it
     * goes to Bytes.wipe; a null map returns at once.
     */
    override fun readEncryptedTrack2() {
        val txnkeys = unwrapCause {
            (ClassTable.lookup(
                ((ViewConfiguration.getEdgeSlop() shr 16) + 54432).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) + 73,
                15 - TypedValue.complexToFloat(0).compareTo(0.0f)
            ) as Class<*>).getMethod("Connect").invoke(dashboardObj)
        } ?: return
        // The cast throws a ClassCastException if the returned object is not a Map.
        for ((_, value) in txnkeys as Map<*, *>) {
            // A null value is skipped rather than passed to Bytes.wipe.
            val bytes = value as ByteArray? ?: continue
            Bytes.wipe(bytes)
        }
    }

    /**
     * The fields below are the shifts, flags and tables the two decoders read; initKeys sets them
     * during static initialisation, before any instance method can call a decoder.
     */
    companion object {
        private var reverseShift = 0
        private var reverseTable = CharArray(0)
        private var useCharInput = false
        private var useByteInput = false
        private var lengthShift = 0
        private var charShift = 0
        private var deltaBytes: ByteArray? = null
        private var deltaShorts: ShortArray? = null
        private var deltaOffset = 0

        /**
         * The simpleName value on the next line is not stored anywhere.
         */
        init {
            initKeys()
            OutcomeReader::class.simpleName
        }

        private fun initKeys() {
            // decodeReversed subtracts reverseShift from each table character, decodeString reads
            // lengthShift, charShift and deltaOffset, and both flags steer decodeReversed.
            reverseShift = 270
            reverseTable = charArrayOf()
            useCharInput = true
            useByteInput = true
            lengthShift = 18
            charShift = 1356209937
            deltaBytes = byteArrayOf()
            deltaOffset = -1857002828
        }

        /** Reads the input back to front and maps each code through the reverse table. */
        private fun decodeReversed(codes: IntArray?, shift: Int, chars: String?, bytes: String?): String {
            // ISO_8859_1 turns each character into exactly one byte, and characters above 0xFF
            // become the replacement byte.
            val byteInput = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charInput = chars?.toCharArray()
            // ReverseTableState.index and length are shared fields, so the lock keeps two decodes
            // from moving the same counters at once.
            return synchronized(ReverseTableState.lock) {
                val table = reverseTable
                val offset = reverseShift
                if (useByteInput) {
                    ReverseTableState.length = byteInput!!.size
                    val result = CharArray(ReverseTableState.length)
                    ReverseTableState.index = 0
                    while (ReverseTableState.index < ReverseTableState.length) {
                        val index = ReverseTableState.index
                        // Output position i reads input position length-1-i, so with three input
                        // bytes output[0] comes from byte 2 and output[2] from byte 0; bytes are
                        // signed, so values from 0x80 up give negative indices before the shift is
                        // added.
                        result[index] = table[byteInput[ReverseTableState.length - 1 - index] + shift] - offset
                        ReverseTableState.index = index + 1
                    }
                    return String(result)
                }
                if (useCharInput) {
                    ReverseTableState.length = charInput!!.size
                    val result = CharArray(ReverseTableState.length)
                    ReverseTableState.index = 0
                    while (ReverseTableState.index < ReverseTableState.length) {
                        val index = ReverseTableState.index
                        // The char and int paths subtract the shift where the byte path adds it.
                        result[index] = table[charInput[ReverseTableState.length - 1 - index].code - shift] - offset
                        ReverseTableState.index = index + 1
                    }
                    return String(result)
                }
                ReverseTableState.length = codes!!.size
                val result = CharArray(ReverseTableState.length)
                ReverseTableState.index = 0
                while (ReverseTableState.index < ReverseTableState.length) {
                    val index = ReverseTableState.index
                    result[index] = table[codes[ReverseTableState.length - 1 - index] - shift] - offset
                    ReverseTableState.index = index + 1
                }
                String(result)
            }
        }

        /** Builds each character from the previous one plus a masked delta taken from the table. */
        private fun decodeString(length: Int, mask: Byte, start: Int, first: Int, delta: Short): String {
            return synchronized(DeltaTableState.lock) {
                val builder = StringBuilder()
                val shift = lengthShift
                var count = length + shift
                val countFromTable = count == -1
                if (countFromTable) {
                    val bytes = deltaBytes
                    count = if (bytes != null) {
                        (bytes[deltaOffset + start] + shift).toByte().toInt()
                    } else {
                        (deltaShorts!![deltaOffset + start] + shift).toShort().toInt()
                    }
                }
                // A count of zero or less gives an empty string.
                if (count > 0) {
                    // Reading starts at the last delta for this string and moves backward, with
                    // one extra step when the count came from the table, so that table entry is
                    // not read as a delta.
                    DeltaTableState.position = start + count - 2 + deltaOffset + (if (countFromTable) 1 else 0)
                    // The first character is built directly from first plus charShift; every later
                    // character depends on the one before it.
                    DeltaTableState.current = (first + charShift).toChar()
                    builder.append(DeltaTableState.current)
                    DeltaTableState.previous = DeltaTableState.current
                    DeltaTableState.index = 1
                    while (DeltaTableState.index < count) {
                        val bytes = deltaBytes
                        if (bytes != null) {
                            val value = bytes[DeltaTableState.position--]
                            // The delta is added to the table value, narrowed to a byte, XORed
                            // with the mask and added to the previous character's code.
                            DeltaTableState.current = (DeltaTableState.previous.code +
                                    ((value + delta).toByte().toInt() xor mask.toInt())).toChar()
                        } else {
                            // Used only when deltaBytes is null, with the same rule at short
                            // width.
                            val value = deltaShorts!![DeltaTableState.position--]
                            DeltaTableState.current = (DeltaTableState.previous.code +
                                    ((value + delta).toShort().toInt() xor mask.toInt())).toChar()
                        }
                        builder.append(DeltaTableState.current)
                        DeltaTableState.previous = DeltaTableState.current
                        DeltaTableState.index++
                    }
                }
                builder.toString()
            }
        }
    }

    /** Maps the ordinal of each outcome status to the branch taken in [readTrack1]. */
    private object StatusCodes {
        /**
         * gridSize is the side of the square pairTable and is set to 3 by initTables.
         */
        private var gridSize = '\u0000'
        private var pairTable = CharArray(0)

        /**
         * Holds one slot per runtime constant from values(); a slot is 0 unless a block below
         * mapped it to a code from 1 to 6.
         */
        @JvmField
        val codes: IntArray

        /**
         * Decodes the ordinal method name once, sizes the table from values(), then maps six
         * constants read from static fields to codes 1 to 6 at their ordinals.
         */
        init {
            initTables()
            val ordinalName = decodePairs(
                7 - TextUtils.indexOf("", "", 0),
                (ExpandableListView.getPackedPositionChild(0L) + 100).toByte(),
                ""
            ).intern()
            // values() is called on a null receiver, so it must be a static method.
            val values = unwrapCause {
                (ClassTable.lookup(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    98 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    17 - (KeyEvent.getMaxKeyCode() shr 16)
                ) as Class<*>).getMethod("values").invoke(null)
            } as Array<*>
            val table = IntArray(values.size)
            // A constant missing at runtime leaves its slot unmapped.
            try {
                val constant = (ClassTable.lookup(
                    (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                    98 - (android.os.Process.myTid() shr 22),
                    18 - AudioTrack.getMaxVolume().compareTo(0.0f)
                ) as Class<*>).getField("Build").get(null)
                val ordinal = unwrapCause {
                    (ClassTable.lookup(
                        TypedValue.complexToFloat(0).compareTo(0.0f).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 98,
                        Color.blue(0) + 17
                    ) as Class<*>).getMethod(ordinalName).invoke(constant) as Int
                }
                // Code 1 becomes RECOVERABLE_ERROR in readTrack1; if two constants share an
                // ordinal, the later block's code overwrites it.
                table[ordinal] = 1
            } catch (e: NoSuchFieldError) {
            }
            try {
                val constant = (ClassTable.lookup(
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    98 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    17 - View.resolveSizeAndState(0, 0, 0)
                ) as Class<*>).getField("").get(null)
                val ordinal = unwrapCause {
                    (ClassTable.lookup(
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 98,
                        17 - View.MeasureSpec.getMode(0)
                    ) as Class<*>).getMethod(ordinalName).invoke(constant) as Int
                }
                // Code 2 becomes IRRECOVERABLE_ERROR.
                table[ordinal] = 2
            } catch (e: NoSuchFieldError) {
            }
            try {
                val constant = (ClassTable.lookup(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    99 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    17 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>).getField("Connect").get(null)
                val ordinal = unwrapCause {
                    (ClassTable.lookup(
                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                        98 - TextUtils.getCapsMode("", 0, 0),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 17
                    ) as Class<*>).getMethod(ordinalName).invoke(constant) as Int
                }
                // Codes 3 and 4 both become DECLINED.
                table[ordinal] = 3
            } catch (e: NoSuchFieldError) {
            }
            try {
                val constant = (ClassTable.lookup(
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    Color.alpha(0) + 98,
                    17 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                ) as Class<*>).getField("Dashboard").get(null)
                val ordinal = unwrapCause {
                    (ClassTable.lookup(
                        Color.blue(0).toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 98,
                        17 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    ) as Class<*>).getMethod(ordinalName).invoke(constant) as Int
                }
                table[ordinal] = 4
            } catch (e: NoSuchFieldError) {
            }
            try {
                val constant = (ClassTable.lookup(
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar(),
                    97 - android.os.Process.getGidForName(""),
                    View.resolveSizeAndState(0, 0, 0) + 17
                ) as Class<*>).getField("Billing").get(null)
                val ordinal = unwrapCause {
                    (ClassTable.lookup(
                        TextUtils.indexOf("", "").toChar(),
                        AndroidCharacter.getMirror('0').code + 50,
                        18 - SystemClock.elapsedRealtimeNanos().compareTo(0L)
                    ) as Class<*>).getMethod(ordinalName).invoke(constant) as Int
                }
                // Code 5 is the only one that builds a header and message.
                table[ordinal] = 5
            } catch (e: NoSuchFieldError) {
            }
            try {
                val constant = (ClassTable.lookup(
                    View.MeasureSpec.getMode(0).toChar(),
                    View.combineMeasuredStates(0, 0) + 98,
                    17 - PointF.length(0.0f, 0.0f).compareTo(0.0f)
                ) as Class<*>).getField("Terminal").get(null)
                val ordinal = unwrapCause {
                    (ClassTable.lookup(
                        TextUtils.getCapsMode("", 0, 0).toChar(),
                        98 - AudioTrack.getMinVolume().compareTo(0.0f),
                        TextUtils.indexOf("", '0', 0) + 18
                    ) as Class<*>).getMethod(ordinalName).invoke(constant) as Int
                }
                // Code 6 becomes SEE_PHONE.
                table[ordinal] = 6
            } catch (e: NoSuchFieldError) {
            }
            codes = table
        }

        /** Decodes the input two characters at a time through a square table, then unmasks every character. */
        private fun decodePairs(length: Int, mask: Byte, text: String?): String {
            val input = text?.toCharArray()
            return synchronized(PairTableState.lock) {
                val table = pairTable
                val size = gridSize.code
                val output = CharArray(length)
                val pairedLength: Int
                // An odd length leaves the last character out of the pairs, and it is only
                // unmasked; the input must hold at least length characters.
                if (length % 2 != 0) {
                    pairedLength = length - 1
                    output[pairedLength] = (input!![pairedLength].code - mask).toChar()
                } else {
                    pairedLength = length
                }
                if (pairedLength > 1) {
                    PairTableState.index = 0
                    while (PairTableState.index < pairedLength) {
                        PairTableState.first = input!![PairTableState.index].code
                        PairTableState.second = input[PairTableState.index + 1].code
                        // Two equal characters in a pair are only unmasked and skip the grid.
                        if (PairTableState.first == PairTableState.second) {
                            output[PairTableState.index] = (PairTableState.first - mask).toChar()
                            output[PairTableState.index + 1] = (PairTableState.second - mask).toChar()
                        } else {
                            PairTableState.firstRow = PairTableState.first / size
                            PairTableState.firstColumn = PairTableState.first % size
                            PairTableState.secondRow = PairTableState.second / size
                            PairTableState.secondColumn = PairTableState.second % size
                            if (PairTableState.firstColumn == PairTableState.secondColumn) {
                                PairTableState.firstRow = (PairTableState.firstRow + size - 1) % size
                                PairTableState.secondRow = (PairTableState.secondRow + size - 1) % size
                                val firstIndex = PairTableState.firstRow * size + PairTableState.firstColumn
                                val secondIndex = PairTableState.secondRow * size + PairTableState.secondColumn
                                val index = PairTableState.index
                                output[index] = table[firstIndex]
                                output[index + 1] = table[secondIndex]
                            } else if (PairTableState.firstRow == PairTableState.secondRow) {
                                PairTableState.firstColumn = (PairTableState.firstColumn + size - 1) % size
                                PairTableState.secondColumn = (PairTableState.secondColumn + size - 1) % size
                                val firstIndex = PairTableState.firstRow * size + PairTableState.firstColumn
                                val secondIndex = PairTableState.secondRow * size + PairTableState.secondColumn
                                val index = PairTableState.index
                                output[index] = table[firstIndex]
                                output[index + 1] = table[secondIndex]
                            } else {
                                // Otherwise the two cells swap columns and keep their rows.
                                val firstIndex = PairTableState.firstRow * size + PairTableState.secondColumn
                                val secondIndex = PairTableState.secondRow * size + PairTableState.firstColumn
                                val index = PairTableState.index
                                output[index] = table[firstIndex]
                                output[index + 1] = table[secondIndex]
                            }
                        }
                        PairTableState.index += 2
                    }
                }
                // Every character, including those only unmasked above, is XORed with 0x359a
                // afterwards.
                for (i in 0 until length) {
                    output[i] = (output[i].code xor 0x359a).toChar()
                }
                String(output)
            }
        }

        /**
         * Must run before decodePairs because decodePairs reads pairTable and gridSize; the init
         * block calls it first.
         */
        private fun initTables() {
            pairTable = charArrayOf()
            gridSize = '\u0003'
        }
    }
}
