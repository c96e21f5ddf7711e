package be.pellatix.streamz.host

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import org.robolectric.shadows.ShadowChoreographer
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
 * AppHost runs in phone form, AppHostTv in TV form (the television resource qualifier).
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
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
            "back" -> act.onBackPressedDispatcherOrBack()
            "key" -> {
                val code = KeyEvent.keyCodeFromString("KEYCODE_" + arg.removePrefix("KEYCODE_"))
                act.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
                act.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            }
            "tap" -> check(tapView(act.window.decorView, arg) || tapCompose(act.window.decorView, arg)) { "nothing to tap shows \"$arg\"" }
            "type" -> type(act, arg)
            "pair" -> {
                val code = screenTexts(act.window.decorView).first { Regex("[A-Z0-9]{4}-[A-Z0-9]{4}").matches(it) }
                java.net.URL("$serverUrl/device?user_code=$code").readText()
            }
            "browser" -> signInInBrowser(act, serverUrl) { done -> repeat(250) { if (!done()) idle(100) } }
            else -> error("unknown step $step")
        }
        idle()
    }

    private fun Activity.onBackPressedDispatcherOrBack() {
        if (this is androidx.activity.ComponentActivity) onBackPressedDispatcher.onBackPressed() else onBackPressed()
    }

    private fun report(act: Activity, n: Int, step: String) {
        val root = act.window.decorView
        println("== step $n: $step (${act.javaClass.simpleName})")
        screenTexts(root).forEach { println("   $it") }
        val dir = File("target/host").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(dir, "${javaClass.simpleName}-$n-${step.replace(Regex("[^A-Za-z0-9]+"), "_")}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }
}

// The screen as a user sees it: what shows text, what can be tapped or typed in (also used by the tests).

internal fun tapView(v: View, text: String): Boolean {
    if (v.isShown && v.isClickable && (v.contentDescription?.toString() == text || (v is TextView && v.text.toString() == text))) {
        return v.performClick()
    }
    if (v is TextView && v.isShown && v.text.toString() == text) {
        var p: View? = v
        while (p != null && !p.isClickable) p = p.parent as? View
        if (p != null) return p.performClick()
    }
    return v is ViewGroup && (0 until v.childCount).any { tapView(v.getChildAt(it), text) }
}

internal fun tapCompose(root: View, text: String): Boolean = composeRoots(root).any { owner ->
    nodes(owner.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n ->
        (texts(n).contains(text)) && clickable(n) != null
    }?.let { clickable(it)!!.config[SemanticsActions.OnClick].action?.invoke() } == true
}

private fun clickable(n: SemanticsNode?): SemanticsNode? = when {
    n == null -> null
    n.config.getOrNull(SemanticsActions.OnClick) != null -> n
    else -> clickable(n.parent)
}

internal fun type(act: Activity, text: String) {
    val focused = act.currentFocus
    if (focused is EditText) { focused.setText(text); return }
    val node = composeRoots(act.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true && it.config.getOrNull(SemanticsActions.SetText) != null }
        ?: composeRoots(act.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
    node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
}

internal fun composeRoots(v: View): List<RootForTest> =
    // A root may hold views with roots of their own (the player view's controls inside the player screen).
    (if (v is RootForTest) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) } else emptyList())

private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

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

/** The same in TV form: R.bool.is_tv comes from the television qualifier. */
@Config(application = StreamzApplication::class, qualifiers = "television")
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
