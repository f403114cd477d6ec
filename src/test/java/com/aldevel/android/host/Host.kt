package com.aldevel.android.host

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.aldevel.android.manager.AudioNotificationManager
import com.aldevel.android.ui.AldevelApp
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The host's part of running the app under Robolectric: it starts the manifest's launcher
 * activity, follows each activity that the app opens or closes, and stands in for the user's
 * fingers (tap, type, swipe, back) and eyes (visible texts, screenshots). Intents that leave the
 * app are kept in [externalIntents].
 */
class Host {

    val app: Application get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Int>>()
    val externalIntents = ArrayList<Intent>()
    /** Every activity opened, in order. */
    val history = ArrayList<Class<out Activity>>()
    val activity: Activity get() = stack.last().first.get()

    fun launch(extras: Intent? = null): Host {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        intent.setClassName(app, launcher.name)
        extras?.let { intent.putExtras(it) }
        open(intent, -1)
        return settle()
    }

    /** Starts an in-app activity from outside the app, as the system does for a link or a notification tap. */
    fun start(intent: Intent): Host {
        val target = intent.component ?: app.packageManager.resolveActivity(Intent(intent).setPackage(app.packageName), 0)
            ?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        // An address that no activity of the app takes leaves the app.
        if (target == null) externalIntents += intent else open(Intent(intent).setComponent(target), -1)
        return settle()
    }

    /** Lets the app work: runs the main looper, gives background work real time, follows activities. */
    fun settle(millis: Long = 1500): Host {
        var spent = 0L
        while (spent < millis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            Thread.sleep(REAL_STEP)
            spent += STEP
            runServices()
            follow()
        }
        return this
    }

    /** Runs the services the app started, as the system does: one instance per service, each intent in turn. */
    private fun runServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val type = intent.component?.takeIf { it.packageName == app.packageName }?.className ?: continue
            val service = Class.forName(type).asSubclass(Service::class.java)
            services.getOrPut(app to service) { Robolectric.buildService(service, intent).create() }
                .withIntent(intent).startCommand(0, services.size)
        }
    }

    /** Settles until [condition] holds, for at most [millis] of app time. */
    fun until(millis: Long = 20_000, condition: Host.() -> Boolean): Host {
        var spent = 0L
        while (!condition()) {
            check(spent < millis) { "Condition not met; screen:\n${screen()}" }
            settle(STEP)
            spent += STEP
        }
        return this
    }

    private fun follow() {
        if (stack.isEmpty()) return
        // Robolectric hands out the latest start first: starts made in one step open in their order.
        for (started in generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList().asReversed()) {
            val target = started.intent.component
                ?: started.intent.resolveActivity(app.packageManager)?.takeIf { it.packageName == app.packageName }
            // A runtime-permission request stays in the app: the user answers it with allow or deny.
            when {
                started.intent.action == REQUEST_PERMISSIONS ->
                    println("  asks for permission: ${started.intent.getStringArrayExtra(REQUEST_PERMISSIONS_NAMES)!!.joinToString()}")
                target == null || target.packageName != app.packageName -> externalIntents += started.intent
                else -> open(Intent(started.intent).setComponent(target), started.requestCode)
            }
        }
        while (stack.isNotEmpty() && activity.isFinishing) close()
    }

    private fun open(intent: Intent, requestCode: Int) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // A singleTask activity already open gets the intent: the activities above it close.
        val running = stack.indexOfFirst { type.isInstance(it.first.get()) }
        if (running >= 0 && app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            while (stack.size > running + 1) { activity.finish(); close() }
            history += type
            stack.last().first.newIntent(intent)
            return
        }
        val below = stack.lastOrNull()?.first
        below?.pause()
        history += type
        val controller = Robolectric.buildActivity(type, intent)
        // The task's root is the activity with no unfinished one below it in the host's stack.
        shadowOf(controller.get()).setIsTaskRoot(stack.all { it.first.get().isFinishing })
        stack += controller.setup() to requestCode
        if (below != null && below.get().isFinishing) {
            below.stop().destroy()
            stack.removeAt(stack.size - 2)
        } else below?.stop()
    }

    private fun close() {
        val (top, requestCode) = stack.removeAt(stack.size - 1)
        top.pause()
        stack.lastOrNull()?.first?.let { below ->
            if (requestCode >= 0) {
                val result = shadowOf(top.get())
                shadowOf(below.get()).receiveResult(top.intent, result.resultCode, result.resultIntent)
            }
            below.restart().resume()
        }
        // As on a device, the closed activity stops once the one below shows and the main thread is idle.
        Thread.sleep(REAL_STEP)
        shadowOf(Looper.getMainLooper()).idle()
        top.stop().destroy()
    }

    fun isOpen(type: Class<out Activity>) = stack.isNotEmpty() && type.isInstance(activity)

    private fun dialog(): Dialog? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && (stack.isEmpty() || it.belongsTo(activity)) }

    private fun roots(): List<View> {
        val top = listOfNotNull(dialog()?.window?.decorView)
        return if (stack.isEmpty()) top else top + activity.window.decorView
    }

    /** A dialog shows over its own activity only. */
    private fun Dialog.belongsTo(owner: Activity) = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.any { it === owner }

    fun idOf(name: String): Int {
        val own = app.resources.getIdentifier(name, "id", app.packageName)
        return if (own != 0) own else app.resources.getIdentifier(name, "id", "android")
    }

    /** The [index]th shown view with the id [name], looked for in the open dialog first. */
    fun view(name: String, index: Int = 0): View = pick(roots().flatMap { all(it) }.filter { it.isShown }, name, index)

    /** The [index]th view with the id [name] that [screen] lists, in its order: the views an action reaches. */
    private fun reachable(name: String, index: Int = 0): View = pick(onScreen(), name, index)

    private fun pick(views: List<View>, name: String, index: Int): View {
        val found = views.filter { it.id == idOf(name) }
        check(found.size > index) { "No shown view '$name'#$index; screen:\n${screen()}" }
        return found[index]
    }

    fun has(name: String) = idOf(name) != 0 && roots().flatMap { all(it) }.any { it.id == idOf(name) && it.isShown }

    fun tap(name: String, index: Int = 0): Host = touch(reachable(name, index), "'$name'")

    /**
     * A tap on [target], as a touch does: a tap on a view that takes no clicks reaches its nearest
     * clickable parent, a tap on a list's row selects that row, and a view that isn't enabled does nothing.
     */
    private fun touch(target: View, what: String): Host {
        var view = target
        while (!view.isClickable && view.parent is View && view.parent !is AdapterView<*> && view.parent !is RecyclerView) view = view.parent as View
        val list = view.parent as? AdapterView<*>
        when {
            !view.isEnabled -> println("  $what is not enabled: the tap does nothing")
            list != null && !view.isClickable -> list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
            else -> view.performClick()
        }
        return settle()
    }

    fun type(name: String, text: String): Host {
        (reachable(name) as EditText).setText(text)
        return settle(300)
    }

    /** Answers the app's last runtime-permission request as the user does in the system dialog. */
    fun answerPermissions(allow: Boolean): Host {
        val request = checkNotNull(shadowOf(activity).lastRequestedPermission) { "No permission was asked" }
        val permissions = request.requestedPermissions
        if (allow) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The system's answer goes through Activity.dispatchRequestPermissionsResult, which also ends the request.
        val answer = Intent().putExtra(REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size) { result })
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, request.requestCode, answer)
        return settle()
    }

    /** Goes back: an open dialog closes first. */
    fun back(): Host {
        val dialog = dialog()
        if (dialog != null) dialog.onBackPressed() else activity.onBackPressed()
        return settle()
    }

    fun swipe(name: String): Host {
        when (val pager = reachable(name)) {
            is ViewPager2 -> pager.currentItem = pager.currentItem + 1
            is ViewPager -> pager.setCurrentItem(pager.currentItem + 1, false) // its smooth scroll runs only while drawn
            is RecyclerView -> pager.scrollBy(0, pager.height)
            // A drag scrolls the view on by a screen, and first collapses the header (app bar) above it.
            is NestedScrollView, is ScrollView -> {
                generateSequence(pager.parent) { it.parent }.filterIsInstance<CoordinatorLayout>().firstOrNull()
                    ?.children?.filterIsInstance<AppBarLayout>()?.forEach { it.setExpanded(false, false) }
                pager.scrollBy(0, pager.height)
            }
            is TabLayout -> pager.selectTab(pager.getTabAt(pager.selectedTabPosition + 1))
            // A pull from the top, which starts only where the list cannot scroll up.
            is SwipeRefreshLayout -> if (pager.isEnabled && !pager.canChildScrollUp()) {
                pager.isRefreshing = true
                (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                    .get(pager) as SwipeRefreshLayout.OnRefreshListener?)?.onRefresh()
            }
        }
        return settle()
    }

    /** Taps the shown row, tab or button that holds the text [text] (its nearest ancestor that takes clicks). */
    fun tapText(text: String): Host {
        touch(onScreen().firstOrNull { it is TextView && it.text.toString() == text } ?: error("No shown text '$text'; screen:\n${screen()}"), "'$text'")
        // A pager moves to the tapped tab's page in an animation that runs as it is drawn, which the host does not do.
        onScreen().filterIsInstance<ViewPager>().forEach { it.computeScroll() }
        return settle(300)
    }

    /** Whether [text] shows while the list or scroll view [name] is scrolled down to its end. */
    fun listShows(name: String, text: String): Boolean {
        while (!shows(text)) {
            val list = view(name)
            if (!list.canScrollVertically(1)) return false
            list.scrollBy(0, list.height * 3 / 4)
            settle(300)
        }
        return true
    }

    /** Scrolls the list or scroll view [name] down until [text] shows. */
    fun scrollTo(name: String, text: String): Host = until { listShows(name, text) }

    fun menu(name: String): Host {
        shadowOf(activity).clickMenuItem(idOf(name))
        return settle()
    }

    /** The views on screen, the open dialog's first. Robolectric gives a WebView no size: it shows where its parent does. */
    fun onScreen(): List<View> = roots().flatMap { all(it) }
        .filter { it.isShown && (if (it is WebView) it.parent as View else it).getGlobalVisibleRect(Rect()) }

    fun texts(): List<String> = onScreen().filter { it is TextView && it.text.isNotBlank() }
        .map { (it as TextView).text.toString() } + listOfNotNull(ShadowToast.getTextOfLatestToast())

    fun shows(text: String) = texts().any { it.contains(text) }

    fun screen(): String = buildString {
        appendLine("[${if (stack.isEmpty()) "no activity" else activity.javaClass.simpleName}]")
        list(onScreen(), "  ")
        ShadowToast.getTextOfLatestToast()?.let { appendLine("  toast \"$it\"") }
        // A notification with a view of its own (the media notification) lists that view's shown views.
        for (notification in notifications()) {
            val title = listOfNotNull(notification.extras.getCharSequence(Notification.EXTRA_TITLE), notification.extras.getCharSequence(Notification.EXTRA_TEXT))
            appendLine("  notification${title.joinToString("") { " \"$it\"" }}")
            notification.contentView?.let { content ->
                list(all(content.apply(app, FrameLayout(app))).filter { view -> generateSequence(view) { it.parent as? View }.all { it.visibility == View.VISIBLE } }, "    ")
            }
        }
    }

    /** Lists the views that have an id or a text, with the state of switches and check boxes. */
    private fun StringBuilder.list(views: List<View>, indent: String) {
        for (view in views) {
            val id = if (view.id > 0xffffff) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }
            val url = (view as? WebView)?.url?.let { " $it" } ?: ""
            val checked = (view as? CompoundButton)?.let { if (it.isChecked) " (on)" else " (off)" } ?: ""
            if (id != null || text != null || view is WebView) appendLine("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}$checked$url")
        }
    }

    fun screenshot(path: String): Host {
        val root = roots().first()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(path).absoluteFile.parentFile?.mkdirs()
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return this
    }

    /** Closes every activity, as when the user leaves the app; stored data stays. */
    fun quit(): Host {
        while (stack.isNotEmpty()) { activity.finish(); close() }
        return settle()
    }

    /**
     * Ends the app's process and starts it again from the launcher: the activities and what the
     * process held in memory go, the stored data stays, and the application starts anew.
     */
    fun restart(): Host {
        quit()
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<AudioNotificationManager.NotificationBroadcast>().forEach { app.unregisterReceiver(it) }
        ReflectionHelpers.getField<ArrayList<Application.ActivityLifecycleCallbacks>>(app, "mActivityLifecycleCallbacks")
            .removeAll { it.javaClass.name.startsWith(AldevelApp::class.java.name) }
        app.onCreate()
        return launch()
    }

    private fun all(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)

    companion object {
        private val services = HashMap<Pair<Application, Class<*>>, ServiceController<out Service>>()
        private const val STEP = 100L
        private const val REAL_STEP = 15L
        private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        private const val REQUEST_PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    }
}
