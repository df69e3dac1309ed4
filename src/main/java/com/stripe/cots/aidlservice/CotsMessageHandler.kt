/*
 * Routes incoming RPC calls, each given as a method name plus serialized request bytes, to one of
 * four reader operations on a CotsService and wraps the result in an RpcResponse. handleMessage
 * holds a lock for the whole call and turns the method name into an enum constant. It looks up
 * that constant's branch number in RequestNameMapping.requestNameMap, then hands the bytes to
 * processMessage with the matching proto adapter. processMessage decodes the request, runs the
 * service call and builds the response reflectively, using class, field and method names produced
 * at run time by decryptString. Unknown names and parse failures become AidlRequestException.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.stripe.core.aidlrpcserver.AidlRequestContext
import com.stripe.core.aidlrpcserver.AidlRequestException
import com.stripe.core.aidlrpcserver.AidlRpcMessageHandler
import com.stripe.cots.common.CotsServiceRequestName
import com.stripe.observability.Observability
import com.stripe.proto.net.rpc.base.RpcResponse
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.NoWhenBranchMatchedException
import kotlin.concurrent.withLock
import kotlin.jvm.internal.DefaultConstructorMarker
import okio.ByteString

class CotsMessageHandler(
    private val connectImpl: CotsService
) : AidlRpcMessageHandler {
  /**
   * Held for the whole of handleMessage, so requests arriving on different threads are processed
   * one at a time and their Observability start and end calls never interleave.
   */
  private val messageLock = ReentrantLock()

  private val listenerLock = ReentrantLock()

  override fun handleMessage(
    method: String,
    context: AidlRequestContext,
    data: ByteArray
  ): RpcResponse {
    messageLock.withLock {
      return try {
        Observability.withObservability(method)
        // valueOf throws IllegalArgumentException for a name that matches no constant, and the
        // catch below reports that as an unknown method.
        val requestName = CotsServiceRequestName.valueOf(method)
        val requestNameMap = RequestNameMapping.requestNameMap
        // The reflective call yields the constant's position, used as the index into
        // requestNameMap; rethrowing the cause surfaces the exception the target method threw
        // instead of the reflection wrapper.
        val nameIndex = try {
          CotsServiceRequestName::class.java
              .getMethod(decryptString((version + 4).toByte(), names[55].toInt(), names[22].toInt()))
              .invoke(requestName) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // A constant with no entry in the map reads 0 and reaches the else branch;
        // NoWhenBranchMatchedException is not caught here and passes to the caller as is.
        val response = when (requestNameMap[nameIndex]) {
          1 -> processMessage(connectImpl::discoverReader, data, CotsDiscoverReaderRequest.ADAPTER)
          2 -> processMessage(connectImpl::activateReader, data, CotsActivateReaderRequest.ADAPTER)
          3 -> processMessage(connectImpl::collectPaymentMethod, data, CotsCollectPaymentMethodRequest.ADAPTER)
          4 -> processMessage(connectImpl::disconnectReader, data, CotsDisconnectReaderRequest.ADAPTER)
          else -> throw NoWhenBranchMatchedException()
        }
        Observability.endObservability()
        response
      } catch (e: IllegalArgumentException) {
        Observability.withObservabilityEndWithError(e)
        throw AidlRequestException("Encountered unknown method $method")
      } catch (e: IOException) {
        Observability.withObservabilityEndWithError(e)
        throw AidlRequestException("Failed to parse content with error", e)
      }
    }
  }

  private fun <REQ : Message<REQ, *>, RES : Message<RES, *>> processMessage(
      function: (REQ) -> RES,
      data: ByteArray,
      adapter: ProtoAdapter<REQ>
  ): RpcResponse {
    // Decoding happens before the service call, so malformed data never reaches connectImpl.
    val request = adapter.decode(data)
    val result = function(request)

    // The two static values read here become the second and third constructor arguments of the
    // response below.
    val firstType = Class.forName(decryptString((version and 0x77).toByte(), 75, names[19].toInt()))
    val firstValue = firstType.getField(decryptString(names[141], 137, (-names[8]).toByte().toInt())).get(null)
    val secondTypeSeed = (version and 0x77).toByte()
    val secondType = Class.forName(
        decryptString(secondTypeSeed, secondTypeSeed.toInt() or 0x61, (-names[64]).toByte().toInt())
    )
    val fieldSeed = names[55]
    val secondValue = secondType.getField(decryptString(fieldSeed, names[13].toInt(), fieldSeed.toInt())).get(null)
    val payload = try {
      // Invoked on the service's result to obtain the payload bytes placed in the response.
      Message::class.java.getMethod(decryptString(22, 132, names[134].toInt())).invoke(result)
    } catch (e: Throwable) {
      throw e.cause ?: e
    }

    return try {
      // Positions must line up with parameterTypes: 0L for the Long, the two static values, null
      // for the String, the payload, null for the second ByteString, the Int, and null for the
      // marker.
      val arguments = arrayOf<Any?>(0L, firstValue, secondValue, null, payload, null, 41, null)
      val responseSeed = (-names[64]).toShort()
      val responseType = Class.forName(
          decryptString((version and 0x77).toByte(), responseSeed.toInt(), (responseSeed - 2).toByte().toInt())
      )
      val parameterSeed = (version and 0x77).toByte()
      // The second and third types are resolved with the same calls as firstType and secondType,
      // so the signature matches the values being passed.
      val parameterTypes = arrayOf<Class<*>?>(
          Long::class.javaPrimitiveType,
          Class.forName(decryptString((version and 0x77).toByte(), 75, names[19].toInt())),
          Class.forName(
              decryptString(parameterSeed, parameterSeed.toInt() or 0x61, (-names[64]).toByte().toInt())
          ),
          String::class.java,
          ByteString::class.java,
          ByteString::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java
      )
      // Synthetic constructor that fills in the remaining default values
      responseType.getDeclaredConstructor(*parameterTypes).newInstance(*arguments) as RpcResponse
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
  }

  /**
   * The listener argument is not stored; setting one only runs clearUpdateListener under
   * listenerLock. Because ReentrantLock is reentrant, clearUpdateListener can take the same lock
   * again on this thread without blocking.
   */
  override fun setUpdateListener(listener: AidlRpcMessageHandler.Listener) {
    listenerLock.withLock {
      clearUpdateListener()
    }
  }

  override fun clearUpdateListener() {
    // No listener is kept; the lock is only taken and released.
    listenerLock.withLock {

    }
  }
  companion object {
    private val names = byteArrayOf()
    const val version = 28

    /** Decodes a hidden identifier from [names]. */
    private fun decryptString(seed: Byte, offset: Int, length: Int): String {
      // Each output byte is the running sum truncated to a byte, and the next sum adds
      // names[index]. For example, length 3 gives a 5-byte result, and offset 137 starts reading
      // at index 4. ISO_8859_1 maps each byte to exactly one character.
      var value = seed + 79
      var index = 141 - offset
      val size = length + 2
      val data: ByteArray? = names
      val out = ByteArray(size)
      var position = 0
      if (data == null) {
        value += index
        index++
      }

      while (true) {
        val next = position + 1
        out[position] = value.toByte()
        // The check follows the write, so exactly size bytes are filled before the string is
        // returned.
        if (next == size) {
          return String(out, Charsets.ISO_8859_1)
        }
        value = data!![index] + value
        index++
        position = next
      }
    }
  }

  /** Maps each [CotsServiceRequestName] to its branch in [handleMessage]. */
  object RequestNameMapping {
    private var key: ByteArray? = null

    @JvmField
    var state = 0

    @JvmField
    val requestNameMap: IntArray

    init {
      // Must run first, because decryptName reads key, which initKey sets.
      initKey()
      // Sized to the number of constants so every index the reflective call returns fits; entries
      // left at 0 send handleMessage to its else branch.
      val map = IntArray(CotsServiceRequestName.values().size)
      // A constant missing at runtime is skipped
      try {
        val name = CotsServiceRequestName.DISCOVER
        val index = try {
          CotsServiceRequestName::class.java.getMethod(decryptName()).invoke(name) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        map[index] = 1
      } catch (e: NoSuchFieldError) {
      }
      try {
        val name = CotsServiceRequestName.ACTIVATE
        val index = try {
          CotsServiceRequestName::class.java.getMethod(decryptName()).invoke(name) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        map[index] = 2
      } catch (e: NoSuchFieldError) {
      }
      try {
        val name = CotsServiceRequestName.COLLECT_PAYMENT
        val index = try {
          CotsServiceRequestName::class.java.getMethod(decryptName()).invoke(name) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        map[index] = 3
      } catch (e: NoSuchFieldError) {
      }
      try {
        val name = CotsServiceRequestName.DISCONNECT
        val index = try {
          CotsServiceRequestName::class.java.getMethod(decryptName()).invoke(name) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        map[index] = 4
      } catch (e: NoSuchFieldError) {
      }
      requestNameMap = map
    }

    /** Decodes a hidden method name from [key]. */
    private fun decryptName(): String {
      // Uses the same running-sum scheme as decryptString. When key is set, the first byte starts
      // at 111, and each later byte adds key[index] - 1, with index starting at 4. Seven bytes are
      // produced.
      val data = key
      val out = ByteArray(7)
      var index = 3
      var value: Int
      var position: Int
      if (data == null) {
        position = 0
        value = 6 + index - 1
        index = 3
      } else {
        value = 111
        position = 0
      }
      while (true) {
        index++
        out[position] = value.toByte()
        if (position == 6) {
          return String(out, Charsets.ISO_8859_1)
        }
        position++
        value = value + data!![index] - 1
      }
    }

    internal fun initKey() {
      key = byteArrayOf()
      state = 242
    }
  }
}
