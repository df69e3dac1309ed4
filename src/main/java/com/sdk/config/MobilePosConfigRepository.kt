/*
 * Downloads a point-of-sale configuration in the background and keeps a map of per-source limits
 * parsed from it. downloadMobilePosConfig builds a request and calls the API by reflection, with
 * class, method and field names decoded at run time by ConfigNames. It then walks nested response
 * fields down to a list of limit entries. parseLimits turns that list into a LimitSource-to-Long
 * map using names from the companion's decodeName, and limits is replaced only when that map is
 * non-null. ApplicationUsageControl separately holds two flag bytes and renders them as readable
 * text.
 */
package com.sdk.config

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.sdk.model.LimitSource
import com.sdk.runtime.ClassStore
import com.squareup.wire.Message
import com.stripe.jvmcore.crpcclient.CrpcClient
import com.stripe.jvmcore.crpcclient.CrpcResponse
import com.stripe.proto.api.armada.ArmadaApi
import com.stripe.proto.model.common.DeviceInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.ByteString
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Each call to downloadMobilePosConfig launches its own coroutine in scope, so calls can overlap,
 * and whichever finishes last with a parsed map sets limits.
 */
class MobilePosConfigRepository(
    private val api: ArmadaApi,
    private val requestContextProvider: CrpcClient.CrpcRequestContextProvider,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Null until a download yields a parsed map. A later result replaces the whole map rather than
     * merging, and a failed download or a missing list leaves the previous value in place.
     */
    internal var limits: Map<LimitSource, Long>? = null

    /**
     * Built once from dispatcher, and nothing in this class cancels it, so launched downloads run
     * on that dispatcher for as long as the scope lives.
     */
    internal val scope: CoroutineScope = CoroutineScope(dispatcher)

    /**
     * Returns at once. The request, the call and the update of limits happen later inside the
     * launched coroutine, and a thrown error ends that coroutine instead of reaching the caller.
     */
    fun downloadMobilePosConfig() {
        scope.launch {
            val deviceInfo: DeviceInfo = requestContextProvider.deviceInfo
            val key = ConfigNames.KEY
            // The request is built through its default-arguments constructor.
            val request: Any? = try {
                // The six arguments match the six parameter types below. In a Kotlin
                // default-arguments constructor the Int before the marker is a bitmask of
                // parameters left to their defaults, so 8 (bit 3) gives the fourth, ByteString
                // parameter its default.
                val args = arrayOf<Any?>(deviceInfo, "", null, null, 8, null)
                // The !! throws NullPointerException if the table was never set. The same table is
                // read again for every name below.
                val names = ConfigNames.table!!
                // The same three decode arguments are used again when looking up the API method,
                // so the constructor and the method parameter refer to the same class.
                val requestClass = Class.forName(
                    ConfigNames.decode(names[32], (names[32] - 5).toShort(), names[18].toInt())
                )
                // Order and types must match the declared constructor exactly, or
                // getDeclaredConstructor throws NoSuchMethodException. The mask needs the
                // primitive int type, not Integer.
                val parameterTypes = arrayOf<Class<*>?>(
                    Class.forName(ConfigNames.decode(names[160], (key - 5).toShort(), names[18].toInt())),
                    String::class.java,
                    Class.forName(ConfigNames.decode((key and 0x140).toByte(), 433.toShort(), names[18].toInt())),
                    ByteString::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                // newInstance wraps a failure thrown by the constructor in
                // InvocationTargetException, which the catch below unwraps.
                requestClass.getDeclaredConstructor(*parameterTypes).newInstance(*args)
            } catch (e: Throwable) {
                // Rethrows the cause when there is one, otherwise the error itself. Either way the
                // coroutine ends and limits is untouched.
                throw e.cause ?: e
            }

            val response: Any? = try {
                val args = arrayOf<Any?>(request)
                val names = ConfigNames.table!!
                val apiClass = Class.forName(
                    ConfigNames.decode((names[407] - 1).toByte(), (key and 0x3cb).toShort(), names[18].toInt())
                )
                val methodName = ConfigNames.decode((-names[4]).toByte(), 280.toShort(), names[278].toInt())
                val requestClass = Class.forName(
                    ConfigNames.decode(names[32], (names[32] - 5).toShort(), names[18].toInt())
                )
                // api is the receiver. The result is matched against CrpcResponse kinds below, and
                // a value of any other type matches no branch and has no effect.
                apiClass.getMethod(methodName, requestClass).invoke(api, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Only Success leads to parsing. The two error kinds are only logged, so limits keeps
            // its previous value.
            when (response) {
                is CrpcResponse.ApplicationError -> SdkLogger.log("downloadMobilePosConfig ApplicationError.")
                is CrpcResponse.RpcError -> SdkLogger.log("downloadMobilePosConfig RpcError.")
                is CrpcResponse.Success<*> -> {
                    SdkLogger.log("downloadMobilePosConfig Success.")

                    val message: Message<*, *> = response.response
                    val names = ConfigNames.table!!
                    val responseClass = Class.forName(
                        ConfigNames.decode((names[70] - 1).toByte(), 302.toShort(), names[18].toInt())
                    )
                    val marker = names[18]
                    // getField finds only public fields, so each decoded name must match a public
                    // field of the class it is read from. get returns null when that field is
                    // null.
                    val config = responseClass.getField(
                        ConfigNames.decode(marker, (marker.toInt() or 0x22e).toShort(), marker.toInt())
                    ).get(message)
                    // Walks the nested response messages down to the list of limits.
                    val list: List<*>? = if (config != null) {
                        // Each level is read only when the level above is non-null. A null at any
                        // of the levels makes list null, and the update is then skipped.
                        val configClass = Class.forName(
                            ConfigNames.decode((-names[281]).toByte(), names[18].toShort(), names[18].toInt())
                        )
                        val section = configClass.getField(
                            ConfigNames.decode((-names[4]).toByte(), (key and 0x3a8).toShort(), names[18].toInt())
                        ).get(config)
                        if (section != null) {
                            val sectionClass = Class.forName(
                                ConfigNames.decode((-names[535]).toByte(), 360.toShort(), names[18].toInt())
                            )
                            val group = sectionClass.getField(
                                ConfigNames.decode(names[74], (key and 0x3bf).toShort(), (-names[106]).toByte().toInt())
                            ).get(section)
                            if (group != null) {
                                val groupClass = Class.forName(
                                    ConfigNames.decode((names[32] - 1).toByte(), (key or 0x100).toShort(), names[18].toInt())
                                )
                                val groupMarker = names[86]
                                val holder = groupClass.getField(
                                    ConfigNames.decode(groupMarker, (groupMarker.toInt() or 0x188).toShort(), names[18].toInt())
                                ).get(group)
                                if (holder != null) {
                                    val holderClass = Class.forName(
                                        ConfigNames.decode((names[32] - 1).toByte(), 104.toShort(), names[18].toInt())
                                    )
                                    val listMarker = names[12]
                                    // The cast accepts null but throws ClassCastException if the
                                    // field holds something other than a List.
                                    holderClass.getField(
                                        ConfigNames.decode(listMarker, (listMarker.toInt() or 0xe0).toShort(), names[18].toInt())
                                    ).get(holder) as List<*>?
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    val contactlessCvmRequiredLimits = parseLimits(list)
                    // parseLimits returns null only for a null list, so a present list with no
                    // usable entries still sets limits to an empty map.
                    if (contactlessCvmRequiredLimits != null) {
                        SdkLogger.log("Assigning contactlessCvmRequiredLimit to $contactlessCvmRequiredLimits")
                        limits = contactlessCvmRequiredLimits
                    }
                }
            }
        }
    }

    /**
     * Keeps an entry only if its id maps to a LimitSource and its source-specific string parses as
     * a Long. mapNotNull drops entries that fail either test, and toMap keeps the last value when
     * two entries give the same source.
     */
    private fun parseLimits(limits: List<*>?): Map<LimitSource, Long>? {
        if (limits == null) return null
        return limits.mapNotNull { limit ->
            val names = limitNames!!
            // nameKey is 255 once the companion has loaded, so for example key and 0x3a6 gives
            // 0xa6.
            val key = nameKey
            val limitClass = Class.forName(decodeName(names[0].toShort(), (key and 0x3a6).toShort(), names[15]))
            // The cast to String throws if the id is null or not a String. That aborts the whole
            // parse and the coroutine, not just this entry.
            val id = limitClass.getField(
                decodeName(names[66].toShort(), names[39].toShort(), (-names[178]).toByte())
            ).get(limit) as String
            // The source is told by the first ten characters of the id.
            val source = if (id.length < 10) null else LimitSource.fromPrefix(id.substring(0, 10))
            // Ids shorter than ten characters, and prefixes for which fromPrefix returns null,
            // drop the entry.
            if (source != null) {
                // Each of the three sources reads a different holder field of the entry and a
                // different holder class. All three then read the value field decoded from the
                // same arguments.
                val value: String? = when (source) {
                    LimitSource.PRIMARY -> {
                        val ownerClass = Class.forName(decodeName(names[0].toShort(), (key and 0x3a6).toShort(), names[15]))
                        val marker = names[15].toShort()
                        val holder = ownerClass.getField(
                            decodeName(names[10].toShort(), marker, (marker.toInt() or 0x1e).toByte())
                        ).get(limit)
                        // A null holder yields a null value, so the entry is dropped.
                        if (holder != null) {
                            val holderClass = Class.forName(decodeName(names[0].toShort(), (key and 0x173).toShort(), names[39]))
                            holderClass.getField(
                                decodeName(names[0].toShort(), (key and 0x3d5).toShort(), names[60])
                            ).get(holder) as String?
                        } else {
                            null
                        }
                    }
                    LimitSource.SECONDARY -> {
                        val ownerClass = Class.forName(decodeName(names[0].toShort(), (key and 0x3a6).toShort(), names[15]))
                        val marker = names[15]
                        val holder = ownerClass.getField(
                            decodeName(marker.toShort(), (marker.toInt() or 0xb8).toShort(), (key and 0x21).toByte())
                        ).get(limit)
                        if (holder != null) {
                            val holderClass = Class.forName(decodeName(names[0].toShort(), (key + 4).toShort(), names[16]))
                            holderClass.getField(
                                decodeName(names[0].toShort(), (key and 0x3d5).toShort(), names[60])
                            ).get(holder) as String?
                        } else {
                            null
                        }
                    }
                    LimitSource.TERTIARY -> {
                        val ownerClass = Class.forName(decodeName(names[0].toShort(), (key and 0x3a6).toShort(), names[15]))
                        val marker = names[15]
                        val holder = ownerClass.getField(
                            decodeName(marker.toShort(), (marker.toInt() or 0x14).toShort(), (key and 0x21).toByte())
                        ).get(limit)
                        if (holder != null) {
                            val holderClass = Class.forName(decodeName(names[0].toShort(), (key and 0x142).toShort(), names[16]))
                            holderClass.getField(
                                decodeName(names[0].toShort(), (key and 0x3d5).toShort(), names[60])
                            ).get(holder) as String?
                        } else {
                            null
                        }
                    }
                }
                // toLongOrNull returns null for empty, non-numeric or out-of-range text instead of
                // throwing. For example "5000" gives 5000 and "50.00" gives null.
                val threshold = value?.toLongOrNull()

                if (threshold != null) {
                    source to threshold
                } else {
                    null
                }
            } else {
                null
            }
        }.toMap()
    }

    /**
     * Holds the two bytes of an EMV Application Usage Control value. toString reads all eight bits
     * of the first byte and the top two bits of the second.
     */
    class ApplicationUsageControl {
        @JvmField
        var transactionFlags: Byte = 0

        @JvmField
        var cashbackFlags: Byte = 0

        /**
         * Any length other than two, including empty input, throws IllegalArgumentException, so
         * both flags of a public instance come from the input.
         */
        constructor(bytes: ByteArray) {
            if (bytes.size == 2) {
                transactionFlags = bytes[0]
                cashbackFlags = bytes[1]
            } else {
                throw IllegalArgumentException("Application Usage Control length must be 2 bytes long")
            }
        }

        /**
         * Leaves both flags at zero and is reachable only from inside this class.
         */
        private constructor()

        /**
         * Writes a heading after the string Dashboard returns for argument 0, then ten lines, each
         * after the string it returns for argument 2, one line per tested bit.
         */
        override fun toString(): String {
            val writer = StringWriter()
            val pw = PrintWriter(writer)
            // The class is loaded through ClassStore with arguments computed from platform calls,
            // and its static Dashboard method is invoked with a null receiver. Errors are
            // unwrapped as elsewhere in this file.
            val prefix = try {
                val indentClass = ClassStore.load(
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 497,
                    15 - View.resolveSize(0, 0)
                ) as Class<*>
                indentClass.getMethod("Dashboard", Int::class.javaPrimitiveType).invoke(null, 0) as String?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // If Dashboard returns null, Kotlin's String?.plus writes the text null in its place.
            // println ends every line with the platform separator, including the last.
            pw.println(prefix + "Application Usage Control")
            val extraPrefix = try {
                val indentClass = ClassStore.load(
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    496 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 15
                ) as Class<*>
                indentClass.getMethod("Dashboard", Int::class.javaPrimitiveType).invoke(null, 2) as String?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Each helper returns nonzero exactly when the masked bit is set. A signed byte still
            // works: 0x80 as a byte is -128, and -128 and 0x80 gives 128, which is > 0.
            fun getFlag(mask: Int): Int {
                return transactionFlags.toInt() and mask
            }
            fun getCashbackFlag(mask: Int): Int {
                return cashbackFlags.toInt() and mask
            }

            // Bits are tested from 0x80 down to 0x01 in domestic and international pairs. For
            // example, transactionFlags 0xA0 marks domestic cash and domestic goods valid and the
            // other six not valid.
            pw.println(extraPrefix + (if (getFlag(0x80) > 0) "Valid for domestic cash transactions" else "Not valid for domestic cash transactions"))
            pw.println(extraPrefix + (if (getFlag(0x40) > 0) "Valid for international cash transactions" else "Not valid for international cash transactions"))

            pw.println(extraPrefix + (if (getFlag(0x20) > 0) "Valid for domestic goods" else "Not valid for domestic goods"))
            pw.println(extraPrefix + (if (getFlag(0x10) > 0) "Valid for international goods" else "Not valid for international goods"))

            pw.println(extraPrefix + (if (getFlag(0x08) > 0) "Valid for domestic services" else "Not valid for domestic services"))
            pw.println(extraPrefix + (if (getFlag(0x04) > 0) "Valid for international services" else "Not valid for international services"))

            pw.println(extraPrefix + (if (getFlag(0x02) > 0) "Valid at ATMs" else "Not valid at ATMs"))
            pw.println(extraPrefix + (if (getFlag(0x01) > 0) "Valid at terminals other than ATMs" else "Not valid at terminals other than ATMs"))

            // The lower six bits of cashbackFlags never affect the output.
            pw.println(extraPrefix + (if (getCashbackFlag(0x80) > 0) "Domestic cashback allowed" else "Domestic cashback not allowed"))
            pw.println(extraPrefix + (if (getCashbackFlag(0x40) > 0) "International cashback allowed" else "International cashback not allowed"))
            return writer.toString()
        }
    }

    /** Table and key from which the names for [downloadMobilePosConfig] are decoded. */
    private object ConfigNames {
        /**
         * downloadMobilePosConfig reads this with !!, while decode reads it directly and checks
         * for null itself.
         */
        var table: ByteArray? = null
        /**
         * Combined with masks or offsets to form decode's second argument. For example, KEY - 5 is
         * 241 and KEY and 0x140 is 0x40.
         */
        const val KEY = 246

        /**
         * Runs on the first access to ConfigNames, before any decode call can read the table.
         */
        init {
            val bytes = ByteArray(567)
            System.arraycopy("".toByteArray(Charsets.ISO_8859_1), 0, bytes, 0, 567)
            table = bytes
        }

        /**
         * Returns first + 6 characters. The first is third + 99, and each later one is the
         * previous value minus the table byte at a running index (starting at second + 4) minus 5.
         * For example, with third 0 and a table byte of 1 the first two are 99 and 93. Each value
         * keeps only its low 8 bits and maps to one ISO-8859-1 character.
         */
        fun decode(first: Byte, second: Short, third: Int): String {
            var value = third + 99
            val length = first + 6
            val names = table
            var index = second + 4
            val out = ByteArray(length)
            val last = length - 1
            var pos = 0
            if (names == null) {
                val skipped = index + 1
                value = index - value - 5
                index = skipped
            }
            while (true) {
                out[pos] = value.toByte()
                // The check comes before advancing, so exactly length bytes are written and length
                // - 1 table bytes are read. An index past the table throws
                // ArrayIndexOutOfBoundsException.
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                pos++
                val delta = names!![index]
                index++
                value = value - delta - 5
            }
        }
    }

    /**
     * Runs loadNameTable during class initialization, so nameKey and limitNames are set before any
     * parseLimits call can read them.
     */
    companion object {
        @JvmField
        var nameKey: Int = 0

        /** Table from which the names read by [parseLimits] are decoded. */
        private var limitNames: ByteArray? = null

        init {
            loadNameTable()
        }

        private val TAG = MobilePosConfigRepository::class.simpleName

        private fun loadNameTable() {
            limitNames = byteArrayOf()
            nameKey = 255
        }

        /**
         * Returns 52 - third characters. It starts at 112 - first, then for each further character
         * subtracts the table byte at the running index (starting at 263 - second) and adds 2. For
         * example, third 50 gives two characters: 112 - first, then that value minus table[263 -
         * second] plus 2.
         */
        private fun decodeName(first: Short, second: Short, third: Byte): String {
            var value = 112 - first
            val length = 52 - third
            val table = limitNames
            var index = 263 - second
            val out = ByteArray(length)
            var pos = 0
            if (table == null) {
                index++
                value = length - value + 2
            }
            while (true) {
                val next = pos + 1
                out[pos] = value.toByte()
                // next reaching length ends the loop, so a length of n reads n - 1 table bytes.
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = table!![index]
                index++
                value = value - delta + 2
                pos = next
            }
        }
    }
}
