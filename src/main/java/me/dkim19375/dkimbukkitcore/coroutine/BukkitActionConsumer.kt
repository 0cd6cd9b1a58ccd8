/*
 * Runs a task on the thread the Bukkit scheduler should use and sends its result or error to
 * callbacks. queue picks the thread and runs the task inline when the caller is already on that
 * thread; submit adapts queue into a future, and complete waits on that future.
 */
package me.dkim19375.dkimbukkitcore.coroutine

import java.util.concurrent.CompletableFuture

import me.dkim19375.dkimcore.coroutine.ActionConsumer

import org.bukkit.Bukkit
import org.bukkit.plugin.Plugin

class BukkitActionConsumer<T>(private val plugin: Plugin, private val async: Boolean = true, task: () -> T) :
    ActionConsumer<T>(null, task) {
    override fun queue(success: (T) -> Unit, failure: (Throwable) -> Unit) {
        val runnable: () -> Unit = {
            try {
                success(task())
            } catch (error: Throwable) {
                failure(error)
            }
        }
        if (async) {
            // Off the primary thread, async mode runs the task inline instead of scheduling
            // another task.
            if (Bukkit.isPrimaryThread()) {
                Bukkit.getScheduler().runTaskAsynchronously(plugin, Runnable { runnable() })
            } else {
                runnable()
            }
        } else if (!Bukkit.isPrimaryThread()) {
            Bukkit.getScheduler().runTask(plugin, Runnable { runnable() })
        } else {
            runnable()
        }
    }

    /**
     * Blocks until the task finishes; a failure is rethrown from get wrapped in
     * ExecutionException.
     */
    override fun complete(): T = submit().get()

    override fun submit(): CompletableFuture<T> = CompletableFuture<T>().also { future ->
        queue({ future.complete(it) }) {
            future.completeExceptionally(it)
        }
    }
}
