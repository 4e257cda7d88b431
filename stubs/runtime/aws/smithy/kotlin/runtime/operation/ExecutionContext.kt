// Stand-in for the client runtime: the per-call context handed to serializers and deserializers.
package aws.smithy.kotlin.runtime.operation

/**
 * Holds nothing here; the runtime's context carries per-call attributes.
 */
public class ExecutionContext
