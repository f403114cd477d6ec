package com.aldevel.android.host

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * The start: runs the app from its launcher under Robolectric and plays the user's actions given
 * as arguments, one per argument or separated by ';':
 *   tap:<id>[#n]  type:<id>=<text>  swipe:<id>  menu:<id>  back  wait:<seconds>  print
 *   allow / deny (answers the open permission request)
 *   shot:<file.png>  quit  launch
 * The screen is printed after the launch and after each `print`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun run() {
        val host = Host().launch()
        println(host.screen())
        val actions = System.getProperty(ACTIONS, "").split("\n").filter { it.isNotEmpty() }
        for (action in actions) {
            val (verb, argument) = (action.split(":", limit = 2) + "").let { it[0] to it[1] }
            println("> $action")
            when (verb) {
                "tap" -> argument.split("#").let { host.tap(it[0], it.getOrNull(1)?.toInt() ?: 0) }
                "type" -> argument.split("=", limit = 2).let { host.type(it[0], it[1]) }
                "swipe" -> host.swipe(argument)
                "menu" -> host.menu(argument)
                "back" -> host.back()
                "allow", "deny" -> host.answerPermission(verb == "allow")
                "wait" -> host.settle((argument.toDouble() * 1000).toLong())
                "print" -> println(host.screen())
                "shot" -> host.screenshot(argument).also { println("saved $argument") }
                "quit" -> host.quit()
                "launch" -> host.launch()
                else -> error("Unknown action '$action'")
            }
            host.externalIntents.forEach { println("  leaves the app: $it") }
            host.externalIntents.clear()
        }
    }

    companion object {
        // A system property, since Robolectric loads this class again in its own class loader.
        private const val ACTIONS = "host.actions"

        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty(ACTIONS, args.flatMap { it.split(";") }.joinToString("\n") { it.trim() })
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
