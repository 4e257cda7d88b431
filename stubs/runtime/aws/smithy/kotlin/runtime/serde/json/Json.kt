// Stand-in for the client runtime's JSON serializer and deserializer, on jackson-core.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.util.Base64

public class JsonSerialName(public val name: String) : FieldTrait

private val jsonFactory = JsonFactory()

private val SdkFieldDescriptor.serialName: String
    get() = traits.filterIsInstance<JsonSerialName>().first().name

public class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val buffer = ByteArrayOutputStream()
    private val json = jsonFactory.createGenerator(buffer)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { json.writeStartObject() }

    override fun endStruct(): Unit = json.writeEndObject()

    override fun field(descriptor: SdkFieldDescriptor, value: String) {
        json.writeFieldName(descriptor.serialName)
        json.writeString(value)
    }

    override fun field(descriptor: SdkFieldDescriptor, value: Int) {
        json.writeFieldName(descriptor.serialName)
        json.writeNumber(value)
    }

    override fun field(descriptor: SdkFieldDescriptor, value: Boolean) {
        json.writeFieldName(descriptor.serialName)
        json.writeBoolean(value)
    }

    /**
     * The format argument is ignored and epoch seconds are always written, whereas the runtime's
     * JSON serializer writes the timestamp in the format it is given.
     */
    override fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat) {
        json.writeFieldName(descriptor.serialName)
        json.writeNumber(BigDecimal(value.toEpochSecondsString()))
    }

    override fun field(descriptor: SdkFieldDescriptor, serializeValue: Serializer.() -> Unit) {
        json.writeFieldName(descriptor.serialName)
        serializeValue()
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        json.writeFieldName(descriptor.serialName)
        json.writeStartArray()
        block()
        json.writeEndArray()
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        json.writeFieldName(descriptor.serialName)
        json.writeStartObject()
        block()
        json.writeEndObject()
    }

    override fun serializeString(value: String): Unit = json.writeString(value)

    override fun entry(key: String, value: String) {
        json.writeFieldName(key)
        json.writeString(value)
    }

    public fun toByteArray(): ByteArray {
        json.flush()
        return buffer.toByteArray()
    }
}

/**
 * Reads one JSON document as a stream of tokens. A value reader reads the current token: the one
 * that findNextFieldIndex or hasNextElement moved to.
 */
public class JsonDeserializer(payload: ByteArray) : Deserializer, PrimitiveDeserializer {
    private val parser = jsonFactory.createParser(payload)

    private fun expect(start: JsonToken) {
        if (parser.currentToken() == null) parser.nextToken()
        if (parser.currentToken() != start) throw DeserializationException("expected $start, found ${parser.currentToken()}")
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        expect(JsonToken.START_OBJECT)
        return object : Deserializer.FieldIterator, PrimitiveDeserializer by this {
            // A key whose value is JSON null is passed over, as if it were absent.
            override fun findNextFieldIndex(): Int? {
                while (true) {
                    when (parser.nextToken()) {
                        JsonToken.END_OBJECT -> return null
                        JsonToken.FIELD_NAME -> {
                            val name = parser.currentName()
                            if (parser.nextToken() == JsonToken.VALUE_NULL) continue
                            return descriptor.fields.find { it.serialName == name }?.index ?: -1
                        }
                        else -> throw DeserializationException("expected a field name, found ${parser.currentToken()}")
                    }
                }
            }

            override fun skipValue() {
                parser.skipChildren()
            }
        }
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        expect(JsonToken.START_ARRAY)
        return object : Deserializer.ElementIterator, PrimitiveDeserializer by this {
            override fun hasNextElement(): Boolean = parser.nextToken() != JsonToken.END_ARRAY

            override fun nextHasValue(): Boolean = parser.currentToken() != JsonToken.VALUE_NULL
        }
    }

    /** Also takes a number token, read as its text. */
    override fun deserializeString(): String = when (parser.currentToken()) {
        JsonToken.VALUE_STRING, JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT -> parser.text
        else -> throw DeserializationException("expected a string, found ${parser.currentToken()}")
    }

    override fun deserializeInt(): Int = parser.intValue

    override fun deserializeLong(): Long = parser.longValue

    override fun deserializeBoolean(): Boolean = parser.booleanValue

    override fun deserializeByteArray(): ByteArray = Base64.getDecoder().decode(deserializeString())

    /** Whole or fractional epoch seconds, as a number or a string. */
    override fun deserializeInstant(format: TimestampFormat): Instant = Instant.fromEpochSeconds(deserializeString())

    /**
     * Returns null without reading or checking the current token, unlike the runtime's JSON
     * deserializer, which expects a JSON null there.
     */
    override fun deserializeNull(): Nothing? = null
}
