// Stand-in for the client runtime: the serializer and deserializer forms of both generations.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public interface HttpSerialize<T> {
    public suspend fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
}

public interface HttpSerializer {
    public interface NonStreaming<T> {
        public fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
    }
}

public interface HttpDeserialize<T> {
    public suspend fun deserialize(context: ExecutionContext, call: HttpCall): T
}

public interface HttpDeserializer {
    /** Reads the whole body first, so the two-argument form of older callers works too. */
    public interface NonStreaming<T> : HttpDeserialize<T> {
        public fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T

        override suspend fun deserialize(context: ExecutionContext, call: HttpCall): T =
            deserialize(context, call, call.response.body.readAll())
    }

    public interface Streaming<T> : HttpDeserialize<T>
}
