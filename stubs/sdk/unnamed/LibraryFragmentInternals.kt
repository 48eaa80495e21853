/*
 * Stands in for the base types of three library fragments in package unnamed whose owning library isn't
 * served (EmptyState, ExceptionResult, ResultListener3): only the members those files override or name.
 */
package unnamed

abstract class BaseState

interface OperationResult {
    fun describe(): String
    fun isFailure(): Boolean
}

class SuccessValue

class ErrorValue
