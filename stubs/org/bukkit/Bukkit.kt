// Bukkit server API stand-in.
package org.bukkit

import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

import org.bukkit.plugin.Plugin

object Bukkit {
    private val tasks = LinkedBlockingQueue<Runnable>()
    private val main = thread(isDaemon = true) { while (true) tasks.take().run() }

    fun isPrimaryThread() = Thread.currentThread() === main

    fun getScheduler() = this

    /**
     * Ignores plugin and returns nothing, unlike Bukkit, which rejects a disabled plugin and
     * returns a BukkitTask.
     */
    fun runTask(plugin: Plugin, task: Runnable) = tasks.put(task)

    /**
     * Starts a new thread per task instead of Bukkit's async pool.
     */
    fun runTaskAsynchronously(plugin: Plugin, task: Runnable) = thread { task.run() }
}
