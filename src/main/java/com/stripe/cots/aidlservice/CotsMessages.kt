/*
 * Defines Wire protobuf messages for four reader requests and their four responses, none of which
 * declares a field. All eight share FieldlessAdapter. It keeps whatever bytes arrive as unknown
 * fields and writes them back unchanged, so a message keeps any fields a sender includes. Each
 * class's companion ADAPTER passes the class's own constructor as the factory. newBuilder throws,
 * because there is nothing to build.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

/** Reads and writes a message that has no fields of its own; any field it gets is kept as unknown. */
internal class FieldlessAdapter<M : Message<M, Nothing>>(
    type: KClass<M>,
    private val create: (ByteString) -> M
) : ProtoAdapter<M>(FieldEncoding.LENGTH_DELIMITED, type, null, Syntax.PROTO_3) {
    /**
     * The size equals the stored unknown-field bytes, because encode writes exactly those. An
     * empty message encodes to zero bytes.
     */
    override fun encodedSize(value: M): Int = value.unknownFields.size

    /**
     * The stored bytes already hold each field's tag and value, so they are written as they are,
     * without new tagging.
     */
    override fun encode(writer: ProtoWriter, value: M) = writer.writeBytes(value.unknownFields)

    /**
     * forEachTag hands every tag to readUnknownField, which records the field, and then returns
     * the recorded bytes. Those bytes become the new message's unknown fields.
     */
    override fun decode(reader: ProtoReader): M = create(reader.forEachTag(reader::readUnknownField))

    /**
     * Redaction keeps nothing: the result always carries empty unknown fields.
     */
    override fun redact(value: M): M = create(ByteString.EMPTY)
}

/**
 * The empty-bytes default gives a message with no content. Decoded messages get whatever the
 * adapter read.
 */
class CotsDiscoverReaderRequest(unknownFields: ByteString = ByteString.EMPTY) :
    Message<CotsDiscoverReaderRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so the only possible body is a throw. The other seven classes
     * follow the same pattern.
     */
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        // JvmField exposes ADAPTER to Java as a static field of the message class.
        @JvmField
        val ADAPTER: ProtoAdapter<CotsDiscoverReaderRequest> =
            FieldlessAdapter(CotsDiscoverReaderRequest::class, ::CotsDiscoverReaderRequest)
    }
}

class CotsDiscoverReaderResponse(unknownFields: ByteString = ByteString.EMPTY) :
    Message<CotsDiscoverReaderResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CotsDiscoverReaderResponse> =
            FieldlessAdapter(CotsDiscoverReaderResponse::class, ::CotsDiscoverReaderResponse)
    }
}

class CotsActivateReaderRequest(unknownFields: ByteString = ByteString.EMPTY) :
    Message<CotsActivateReaderRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CotsActivateReaderRequest> =
            FieldlessAdapter(CotsActivateReaderRequest::class, ::CotsActivateReaderRequest)
    }
}

class CotsActivateReaderResponse(unknownFields: ByteString = ByteString.EMPTY) :
    Message<CotsActivateReaderResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CotsActivateReaderResponse> =
            FieldlessAdapter(CotsActivateReaderResponse::class, ::CotsActivateReaderResponse)
    }
}

class CotsCollectPaymentMethodRequest(unknownFields: ByteString = ByteString.EMPTY) :
    Message<CotsCollectPaymentMethodRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CotsCollectPaymentMethodRequest> =
            FieldlessAdapter(CotsCollectPaymentMethodRequest::class, ::CotsCollectPaymentMethodRequest)
    }
}

class CotsCollectPaymentMethodResponse(unknownFields: ByteString = ByteString.EMPTY) :
    Message<CotsCollectPaymentMethodResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CotsCollectPaymentMethodResponse> =
            FieldlessAdapter(CotsCollectPaymentMethodResponse::class, ::CotsCollectPaymentMethodResponse)
    }
}

class CotsDisconnectReaderRequest(unknownFields: ByteString = ByteString.EMPTY) :
    Message<CotsDisconnectReaderRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CotsDisconnectReaderRequest> =
            FieldlessAdapter(CotsDisconnectReaderRequest::class, ::CotsDisconnectReaderRequest)
    }
}

class CotsDisconnectReaderResponse(unknownFields: ByteString = ByteString.EMPTY) :
    Message<CotsDisconnectReaderResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CotsDisconnectReaderResponse> =
            FieldlessAdapter(CotsDisconnectReaderResponse::class, ::CotsDisconnectReaderResponse)
    }
}
