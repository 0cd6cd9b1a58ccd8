// Bukkit server API stand-in.
package org.bukkit.plugin

/**
 * Empty here, unlike Bukkit's Plugin, which declares many abstract methods.
 */
interface Plugin
