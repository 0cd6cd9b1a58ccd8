/*
 * Checks which thread a BukkitActionConsumer task runs on and how errors reach the caller, using
 * onMain to run code on the stub's main thread.
 */
package me.dkim19375.dkimbukkitcore.coroutine

import java.util.concurrent.CompletableFuture

import org.bukkit.Bukkit
import org.junit.Assert.*
import org.junit.Test

class BukkitActionConsumerTest {
    private val plugin = object : org.bukkit.plugin.Plugin {}

    /**
     * The scheduler's runTask is the future's executor, so the block runs on the main thread while
     * get blocks the test thread.
     */
    private fun <R> onMain(block: () -> R) =
        CompletableFuture.supplyAsync(block) { Bukkit.getScheduler().runTask(plugin, it) }.get()

    @Test
    fun runsOffTheMainThread() {
        assertFalse(onMain { BukkitActionConsumer(plugin) { Bukkit.isPrimaryThread() }.complete() })
        assertTrue(BukkitActionConsumer(plugin) {}.submit().isDone)
    }

    @Test
    fun runsOnTheMainThread() {
        assertTrue(BukkitActionConsumer(plugin, false) { Bukkit.isPrimaryThread() }.complete())
        assertTrue(onMain { BukkitActionConsumer(plugin, false) {}.submit().isDone })
    }

    @Test
    fun errorsReachFailure() {
        val error = Error()
        val failing = BukkitActionConsumer(plugin) { throw error }
        // complete is expected to wrap the task's throwable in an Exception, keeping it as the
        // cause.
        assertSame(error, assertThrows(Exception::class.java, failing::complete).cause)
        BukkitActionConsumer(plugin) {}.queue({ throw error }) { assertSame(error, it) }
    }
}
