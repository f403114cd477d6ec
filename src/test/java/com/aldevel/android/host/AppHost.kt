package com.aldevel.android.host

import android.content.Intent
import android.net.Uri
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
 *   shot:<file.png>  quit  launch  restart  link:<url>  facebook:<access token>
 *   push:<key>=<value>&...  (notification.title / notification.body: the notification part)
 *   notification[:<id>] (taps the newest notification, or the view <id> in it)
 *   allow  deny (answers the last permission dialog)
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
                "allow", "deny" -> host.answerPermissions(verb == "allow")
                "wait" -> host.settle((argument.toDouble() * 1000).toLong())
                "print" -> println(host.screen())
                "shot" -> host.screenshot(argument).also { println("saved $argument") }
                "quit" -> host.quit()
                "launch" -> host.launch()
                "restart" -> host.restart()
                "link" -> host.start(Intent(Intent.ACTION_VIEW, Uri.parse(argument)))
                "facebook" -> host.continueWithFacebook(argument)
                "push" -> argument.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }.let {
                    host.push(it - "notification.title" - "notification.body", it["notification.title"], it["notification.body"])
                    host.notifications().lastOrNull()?.extras?.let { n ->
                        println("  notification \"${n.getCharSequence("android.title")}\" \"${n.getCharSequence("android.text")}\"")
                    }
                }
                "notification" -> if (argument.isEmpty()) host.tapNotification() else host.tapInNotification(argument)
                else -> error("Unknown action '$action'")
            }
            host.externalIntents.forEach { println("  leaves the app: ${it.toUri(0)}") }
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
