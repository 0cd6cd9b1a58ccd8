/*
 * Declares how a stored task can run: queued with success and failure callbacks, blocking for its
 * result, or as a future.
 */
package me.dkim19375.dkimcore.coroutine

import java.util.concurrent.CompletableFuture

abstract class ActionConsumer<T>(context: Any?, protected val task: () -> T) {
    abstract fun queue(success: (T) -> Unit, failure: (Throwable) -> Unit)

    abstract fun complete(): T

    abstract fun submit(): CompletableFuture<T>
}
