package be.pellatix.streamz.host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import be.garnolin.streamz.R
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.login.presentation.OidcLoginActivity
import be.pellatix.streamz.StreamzApplication
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowViewRootImpl
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The README's start command: starts the stand-in server, points the app at it through its own
 * server-environment setting (LocalHost), creates the real StreamzApplication, launches
 * StreamzMainActivity as the launcher would and carries out the steps of -Dhost.steps
 * (separated by ';'):  tap:TEXT  type:TEXT  back  key:DPAD_DOWN (any KEYCODE_ name)  idle[:ms]
 * pair (enters the TV sign-in code shown on screen on the server's pairing page, as the user does
 * on a phone)  browser (approves the phone's sign-in on the server's sign-in page, as the user does
 * in the phone's browser).
 * After each step it prints the texts on screen and writes target/host/<n>-<step>.png.
 * Steps read, tap and draw every window of the app (its dialogs too); a tap is a touch.
 * AppHost runs in phone form on a 411x891dp screen, AppHostTv in TV form (the television resource qualifier) on a 960x540dp one.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
open class AppHost {

    @Test
    fun run() {
        loadNativeGraphics()
        val server = StubServer.start(0)
        serverUrl = server.baseUrl
        try {
            pointAppAt(server.baseUrl)
            val app = RuntimeEnvironment.getApplication()
            validateNetwork(app)
            // A TV is never in touch mode.
            if (app.resources.getBoolean(R.bool.is_tv)) InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            controller = launchActivity(launch)
            val steps = listOf("idle") + System.getProperty("host.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
            steps.forEachIndexed { n, step -> perform(activity(), step); report(activity(), n, step) }
        } finally {
            if (::controller.isInitialized) controller.close()
            server.stop()
        }
    }

    private var serverUrl = ""
    private lateinit var controller: ActivityController<Activity>

    private fun activity(): Activity = controller.get()

    /** Lets ms of the app's time pass, in steps that leave network answers time to arrive. */
    private fun idle(ms: Long = 500) {
        repeat((ms / 100).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            followRestart()
            startServices()
            Thread.sleep(10)
        }
    }

    /**
     * The app restarts itself (after sign-in, a profile change) by starting its launcher activity in
     * a new task that clears the old one: the host closes the old activity and goes on in the new one.
     */
    private fun followRestart() {
        val app = RuntimeEnvironment.getApplication()
        val next = shadowOf(app).nextStartedActivity ?: return
        if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && next.component?.packageName == app.packageName) {
            println("== restart: ${next.component?.shortClassName}")
            controller.close()
            controller = launchActivity(next)
        }
    }

    private fun perform(act: Activity, step: String) {
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "idle" -> idle(arg.toLongOrNull() ?: 1000)
            "back" -> press(KeyEvent.KEYCODE_BACK)
            "key" -> windows().last().let { window ->
                // Out of touch mode (a TV), the system gives the window's first focusable element the focus when the first key comes.
                if (!window.isInTouchMode && keyed.add(window)) window.restoreDefaultFocus()
                else press(KeyEvent.keyCodeFromString("KEYCODE_" + arg.removePrefix("KEYCODE_")))
            }
            "tap" -> check(tap(arg)) { "nothing to tap shows \"$arg\"" }
            "type" -> type(arg)
            "pair" -> {
                val code = windowTexts().first { Regex("[A-Z0-9]{4}-[A-Z0-9]{4}").matches(it) }
                java.net.URL("$serverUrl/device?user_code=$code").readText()
            }
            "browser" -> signInInBrowser(act, serverUrl) { done -> repeat(250) { if (!done()) idle(100) } }
            else -> error("unknown step $step")
        }
        idle()
    }

    private val keyed = mutableSetOf<View>()

    /** A key of the phone or the remote, to the top window through its input stages, as the system delivers it. */
    private fun press(code: Int) = windows().last().let { window ->
        // The system gives the top window (a dialog) the focus, which keys need.
        if (!window.hasWindowFocus()) Shadow.extract<ShadowViewRootImpl>(window.parent).callWindowFocusChanged(true)
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.viewRootImpl.dispatchInputEvent(KeyEvent(it, code)) }
    }

    private fun report(act: Activity, n: Int, step: String) {
        println("== step $n: $step (${act.javaClass.simpleName})")
        windowTexts().forEach { println("   $it") }
        val dir = File("target/host").apply { mkdirs() }
        // Every window where the system puts it (by its gravity, dimming what lies behind a dialog), the top one last.
        val screen = windows().first()
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { w ->
            val lp = w.layoutParams as WindowManager.LayoutParams
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb(lp.dimAmount, 0f, 0f, 0f))
            val at = Rect().also { Gravity.apply(lp.gravity, w.width, w.height, Rect(0, 0, screen.width, screen.height), it) }
            canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); w.draw(canvas); canvas.restore()
        }
        val file = File(dir, "${javaClass.simpleName}-$n-${step.replace(Regex("[^A-Za-z0-9]+"), "_")}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }
}

/** The services the app runs, by class: Android keeps one instance of each (a test's new application gets its own). */
private val services = mutableMapOf<Class<out Service>, Service>()
private var startId = 0

/** Creates (once) and starts each service of the app's package that the app started (startService, startForegroundService), as the system does. */
internal fun startServices() {
    val app = RuntimeEnvironment.getApplication()
    generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.packageName == app.packageName }.forEach { intent ->
        val cls = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
        val service = services[cls]?.takeIf { it.application == app } ?: Robolectric.buildService(cls, intent).create().get().also { services[cls] = it }
        service.onStartCommand(intent, 0, ++startId)
    }
}

/** The phone's mobile data as the system reports a working connection: its internet access validated (media3 downloads only then). */
internal fun validateNetwork(context: Context) = context.getSystemService(ConnectivityManager::class.java).let {
    shadowOf(it.getNetworkCapabilities(it.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

// The screen as a user sees it: every window of the app (the activity's, the dialogs over it), what shows
// text, what can be tapped or typed in (also used by the tests).

/** The app's windows on screen, the top one last. */
internal fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

/** The texts of every window on screen (the activity's and its dialogs'). */
internal fun windowTexts(): List<String> = windows().flatMap { screenTexts(it) }

/** Taps what shows [text] in the topmost window that shows it. */
internal fun tap(text: String): Boolean = windows().reversed().any { tapView(it, text) || tapCompose(it, text) }

/** Taps the middle of the view that shows [text] (as its text or description). */
internal fun tapView(v: View, text: String): Boolean = views(v).firstNotNullOfOrNull { view ->
    Rect().takeIf { view.isShown && (view.contentDescription?.toString() == text || view is TextView && view.text.toString() == text) && view.getGlobalVisibleRect(it) }
        ?.let { touch(view.rootView, it.exactCenterX(), it.exactCenterY()) }
} ?: false

/**
 * Taps the middle of the Compose element that shows [text]: one in view first, then one that is clickable or
 * inside a clickable. One out of view is first brought into it by a swipe over each list around it. A TV has
 * no touch screen: there the remote selects the element (its click action).
 */
internal fun tapCompose(root: View, text: String): Boolean = composeRoots(root).filter { (it as View).isShown }.firstNotNullOfOrNull { owner ->
    owner.measureAndLayoutForTest()
    nodes(owner.semanticsOwner.unmergedRootSemanticsNode).filter { text in texts(it) }
        .minByOrNull { (if (it.boundsInWindow.isEmpty) 2 else 0) + (if (clickable(it) == null) 1 else 0) }?.let { owner to it }
}?.let { (owner, node) ->
    val window = (owner as View).rootView
    if (window.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION) {
        return clickable(node)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
    }
    generateSequence(node.parent) { it.parent }.filter { node.boundsInWindow.isEmpty && it.config.getOrNull(SemanticsActions.ScrollBy) != null }.forEach { list ->
        val by = node.positionInWindow + Offset(node.size.width / 2f, node.size.height / 2f) - list.boundsInWindow.center
        val vertical = list.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
        swipe(window, list.boundsInWindow.center, if (vertical) Offset(0f, -by.y) else Offset(-by.x, 0f))
        owner.measureAndLayoutForTest()
    }
    node.boundsInWindow.takeUnless { it.isEmpty }?.center?.let { touch(window, it.x, it.y) }
} ?: false

/** A finger's tap at ([x], [y]) of the window [root]: down, then up. */
private fun touch(root: View, x: Float, y: Float): Boolean {
    val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { root.dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, y, 0)) }
    return true
}

/** A finger's swipe over [root] from [from] by [by], held still at the end (no fling); what it moves then follows. */
internal fun swipe(root: View, from: Offset, by: Offset) {
    val t = SystemClock.uptimeMillis()
    fun at(step: Int, action: Int, time: Long = t + step * 10L) = (from + by * (step / 10f)).let { root.dispatchTouchEvent(MotionEvent.obtain(t, time, action, it.x, it.y, 0)) }
    at(0, MotionEvent.ACTION_DOWN)
    (1..10).forEach { at(it, MotionEvent.ACTION_MOVE) }
    at(10, MotionEvent.ACTION_UP, t + 300)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}

private fun clickable(n: SemanticsNode?): SemanticsNode? = when {
    n == null -> null
    n.config.getOrNull(SemanticsActions.OnClick) != null -> n
    else -> clickable(n.parent)
}

/** Types [text] into the field the user tapped (the focused one), else into the top window's first shown text field. */
internal fun type(text: String) {
    val fields = windows().reversed().flatMap { window ->
        views(window).filterIsInstance<EditText>().filter { it.isShown }.map { field -> field.isFocused to { field.setText(text) } } +
            composeRoots(window).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.mapNotNull { node ->
                node.config.getOrNull(SemanticsActions.SetText)?.let { set -> (node.config.getOrNull(SemanticsProperties.Focused) == true) to { set.action?.invoke(AnnotatedString(text)) } }
            }
    }
    (fields.firstOrNull { it.first } ?: fields.first()).second()
}

private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

// A root may hold views with roots of their own (the player view's controls inside the player screen).
internal fun composeRoots(v: View): List<RootForTest> = views(v).filterIsInstance<RootForTest>()

/** [n] and every node under it. */
internal fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

private fun texts(n: SemanticsNode): List<String> =
    (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

internal fun screenTexts(v: View): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        else v.contentDescription?.takeIf { it.isNotBlank() }?.let { out += "[${it}]" }
        // Robolectric draws no window, so Compose's in-draw layout pass is run by hand, as Compose's test rule does.
        if (v is RootForTest) v.measureAndLayoutForTest().also { nodes(v.semanticsOwner.unmergedRootSemanticsNode).forEach { out += texts(it) } }
        if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
    }
    walk(v)
    return out
}

/**
 * Starts the intent's activity as the system does. The choreographer is paused: frames come only as
 * time passes (idleFor), so an endless animation (a spinner) can't keep a plain idle() drawing
 * frames forever; the first frame comes before the window gets the focus.
 */
internal fun launchActivity(intent: Intent): ActivityController<Activity> {
    ShadowChoreographer.setPaused(true)
    val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    return Robolectric.buildActivity(cls, intent).setup().also {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        it.windowFocusChanged(true)
    } as ActivityController<Activity>
}

/**
 * The phone's browser sign-in: the sign-in activity that [main] started sends the browser to the
 * server's sign-in page; the user approves there, and the code goes back through AppAuth to the
 * sign-in activity, whose tokens go back to [main].
 */
internal fun signInInBrowser(main: Activity, serverUrl: String, idleUntil: (() -> Boolean) -> Unit) {
    installBrowser(main.application)
    var login: Intent? = null
    idleUntil { shadowOf(main).nextStartedActivityForResult?.also { login = it.intent } != null }
    Robolectric.buildActivity(OidcLoginActivity::class.java, login!!).setup().use { oidc ->
        var browser: Intent? = null
        idleUntil { shadowOf(oidc.get()).nextStartedActivityForResult?.also { browser = it.intent } != null }
        val request = AuthorizationRequest.jsonDeserialize(browser!!.getStringExtra("authRequest")!!)
        val page = URL(request.toUri().toString()).readText()
        val approve = Regex("href=\"([^\"]*/approve[^\"]*)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        val redirect = (URL(serverUrl + approve).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(redirect)).build()
        shadowOf(oidc.get()).receiveResult(browser, Activity.RESULT_OK, response.toIntent())
        idleUntil { oidc.get().isFinishing }
        check(shadowOf(oidc.get()).resultCode == Activity.RESULT_OK) { "sign-in cancelled" }
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, shadowOf(oidc.get()).resultIntent)
    }
}

/** The phone's browser, which AppAuth looks for before it opens the sign-in page. */
private fun installBrowser(app: Application) {
    val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
    val pm = shadowOf(app.packageManager)
    pm.installPackage(PackageInfo().apply {
        packageName = browser.packageName
        signatures = arrayOf(Signature("0102"))
        applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
    })
    pm.addActivityIfNotPresent(browser)
    pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
    })
}

/** The same in TV form on a TV's screen: R.bool.is_tv comes from the television qualifier. */
@Config(application = StreamzApplication::class, qualifiers = "w960dp-h540dp-land-television")
class AppHostTv : AppHost()

/** The settings file that ServerEnvRepo reads, written before the application starts. */
internal fun pointAppAt(url: String) {
    val pkg = "be.garnolin.streamz"
    val dir = File(RuntimeEnvironment.getTempDirectory().createIfNotExists("$pkg-dataDir").toFile(), "shared_prefs")
    dir.mkdirs()
    // R.string.prefs_name: the application does not exist yet to resolve it
    File(dir, "streamz_prefs.xml").writeText(
        """<?xml version='1.0' encoding='utf-8' standalone='yes' ?>
<map>
<string name="server_env">LocalHost</string>
<string name="butter_env">LocalHost</string>
<string name="local_server_url">$url</string>
</map>
""")
}

/** Scrolls the first vertically scrollable Compose list under [root] to its item [index] (at the top), as a swipe does. */
internal fun scrollCompose(root: View, index: Int): Boolean = composeRoots(root).any { owner ->
    nodes(owner.semanticsOwner.unmergedRootSemanticsNode).firstOrNull {
        it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null && it.config.getOrNull(SemanticsActions.ScrollToIndex) != null &&
            (it.config.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount ?: 0) > index
    }?.let { it.config[SemanticsActions.ScrollToIndex].action?.invoke(index) } == true
}
