/*
 * Acts as one multi-purpose callback whose behaviour depends on which constructor built it. The
 * shared fields classId, zza and zzb hold a kind tag, a payload and a flag, and each interface
 * method casts zza to the one type it needs. It closes and opens toolbar menus, applies window
 * insets to a BottomSheetBehavior's view, writes a parcel for a remote call, checks text direction
 * through a FirstStrong heuristic, and opens URLs in a custom tab or a chooser. A caller may
 * invoke only the methods that match the payload it passed in, because a mismatched `as` cast
 * throws ClassCastException.
 */
package com.google.android.gms.cast

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ToolbarActionBar
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.ActionMenuView
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.text.TextDirectionHeuristicsCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.transition.`Transition$1`
import androidx.work.`Constraints$$ExternalSyntheticOutline0`
import androidx.work.Operation

import app.cash.zipline.CallResult

import be.garnolin.streamz.R
import be.pellatix.lfvp.components.navigation.ChromeCustomTabNavigator

import com.google.android.gms.cast.internal.zzah
import com.google.android.gms.cast.internal.zzy
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.cast.zzc
import com.google.android.gms.internal.measurement.zzkb
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import com.google.zxing.qrcode.encoder.MinimalEncoder

import okio.`Path$$ExternalSyntheticBUOutline0`

import timber.log.Timber

class zzba : MenuPresenter.Callback, ChromeCustomTabNavigator, RemoteCall<Any?, Any?>, ViewUtils.OnApplyWindowInsetsListener {

    /**
     * Kind tag set by the constructors (6, 5, 2 or 9 in the shown ones, or whatever the caller
     * passes); only toString reads it, and only tag 9 changes its output.
     */
    @JvmField
    var classId: Int
    /**
     * Payload whose runtime type each method assumes, e.g. ToolbarActionBar for the menu callbacks
     * and BottomSheetBehavior for insets.
     */
    @JvmField
    var zza: Any?
    @JvmField
    var zzb: Boolean

    /**
     * Stores the Uri as payload with tag 6; the third argument is never read.
     */
    constructor(uri: Uri?, flag: Boolean, unusedFlag: Boolean) : this(uri, flag, 6)

    constructor(id: Int, value: Any?) : this(value, false, id)

    constructor(id: Int) : this(null, false, id)

    /**
     * Primary constructor; every other constructor and value() delegate here, so the three fields
     * are always assigned together.
     */
    constructor(value: Any?, flag: Boolean, id: Int) {
        this.classId = id
        this.zza = value
        this.zzb = flag
    }

    companion object {

        /**
         * Wraps a value with tag 9 and zzb false, so toString prints the value's own string form.
         */
        @JvmStatic
        fun value(value: Any?): zzba {
            return zzba(value, false, 9)
        }
    }

    /**
     * Tag 5; when flag is true, openUrlInChromeCustomTab hands every URL to this transition
     * instead of choosing a browser itself.
     */
    constructor(flag: Boolean, transition: `Transition$1`?) : this(transition, flag, 5)

    /**
     * Tag 2; flag becomes the fallback answer of defaultIsRtl when the heuristic gives no
     * decision.
     */
    constructor(strong: TextDirectionHeuristicsCompat.FirstStrong, flag: Boolean) : this(strong, flag, 2)

    /**
     * Builds a zzkb that takes this object, the key s and the boxed value; the last argument is 0
     * here, 3 in zze for a String and 1 in zzf for a Boolean.
     */
    fun zzd(l: Long, s: String): zzkb {
        var boxed: Long
        val staticObject = zzkb.zzd
        boxed = l
        return zzkb(this, s, boxed, 0)
    }

    fun zze(s: String, s1: String): zzkb {
        val staticObject = zzkb.zzd
        val secondValue: String = s1
        return zzkb(this, s, secondValue, 3)
    }

    fun zzf(s: String, z: Boolean): zzkb {
        var boxed: Boolean = z
        val staticObject = zzkb.zzd
        return zzkb(this, s, boxed, 1)
    }

    /**
     * Expects zza to be a zzbr, the client to be a zzy and the source to be a
     * TaskCompletionSource; any other types fail at the casts before anything is sent.
     */
    override fun accept(clientObject: Any?, sourceObject: Any?) {
        val target: zzbr = zza as zzbr
        val flag: Int = if (zzb) 1 else 0
        val client: zzy = clientObject as zzy
        val source: TaskCompletionSource<Any?> = sourceObject as TaskCompletionSource<Any?>
        val service: zzah = client.getService() as zzah
        val storedValue: Double = target.zzr
        val storedFlag: Int = if (target.zzs) 1 else 0
        val parcel: Parcel = service.zza()
        val castFlag: Int = zzc.zza
        // Parcel data is read back in the order it was written, so the flag, the double and the
        // stored flag must stay in this sequence.
        parcel.writeInt(flag)
        parcel.writeDouble(storedValue)
        parcel.writeInt(storedFlag)
        // Sends the parcel with code 8; the task is then completed with null, and no reply from
        // the service is read here.
        service.zzd(8, parcel)
        source.setResult(null)
    }

    /**
     * Both this and isFallThrough return zzb; which meaning applies depends on the constructor
     * used.
     */
    fun defaultIsRtl(): Boolean {
        return zzb
    }

    fun getValue(): Any? {
        return zza
    }

    fun isFallThrough(): Boolean {
        return zzb
    }

    /**
     * Proceeds only when sequence is non-null and 0 <= i <= length; otherwise it calls the helper
     * and returns false. With a null heuristic the answer is zzb. Otherwise checkRtl 0 gives true,
     * 1 gives false, and any other result falls back to zzb.
     */
    fun isRtl(i: Int, sequence: CharSequence?): Boolean {
        if (sequence != null && i >= 0 && sequence.length - i >= 0) {
            val strong = zza as TextDirectionHeuristicsCompat.FirstStrong?
            if (strong == null) {
                return defaultIsRtl()
            }
            val checkRtl: Int = strong.checkRtl(i, sequence)
            if (checkRtl != 0) {
                return if (checkRtl != 1) {
                    defaultIsRtl()
                } else {
                    false
                }
            }
            return true
        }
        `Path$$ExternalSyntheticBUOutline0`.`m$2`()
        return false
    }

    override fun onApplyWindowInsets(
        view: View,
        compat: WindowInsetsCompat,
        padding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val windowInsetsImpl: WindowInsetsCompat.Impl = compat.mImpl
        // Top, left and right of this first inset set drive insetTop, the side paddings and the
        // margins; the second set below is used only for the gesture bottom inset.
        val insets: Insets = windowInsetsImpl.getInsets(519)
        val insets1: Insets = windowInsetsImpl.getInsets(32)
        val behavior = zza as BottomSheetBehavior<*>
        val paddingBottomSystemWindowInsets = behavior.paddingBottomSystemWindowInsets
        val top: Int = insets.top
        val right: Int = insets.right
        val left: Int = insets.left
        behavior.insetTop = top
        val isLayoutRtl: Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        var bottom: Int = view.paddingBottom
        var paddingLeft: Int = view.paddingLeft
        var paddingRight: Int = view.paddingRight
        // Example: a system window bottom inset of 48 and a stored relative bottom padding of 16
        // give a bottom padding of 64. When the flag is off, the view's current bottom padding is
        // kept.
        if (paddingBottomSystemWindowInsets) {
            behavior.insetBottom = compat.systemWindowInsetBottom
            bottom = behavior.insetBottom + padding.bottom
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            // Start and end are swapped in RTL, so the physical left side takes the relative end
            // padding. Example: LTR, start 8 and left inset 24 give 32.
            paddingLeft = (if (isLayoutRtl) padding.end else padding.start) + left
        }
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (if (isLayoutRtl) padding.start else padding.end) + right
        }
        val marginLayoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var layoutChanged = false
        // Each margin is written only when it differs, and layoutParams is reassigned only if one
        // changed, which avoids a needless relayout on repeated inset dispatches.
        if (behavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left
            layoutChanged = true
        }
        if (behavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != right) {
            layoutChanged = true
            marginLayoutParams.rightMargin = right
        }
        if (behavior.marginTopSystemWindowInsets && marginLayoutParams.topMargin != insets.top) {
            layoutChanged = true
            marginLayoutParams.topMargin = insets.top
        }
        if (layoutChanged) {
            view.layoutParams = marginLayoutParams
        }
        // Top padding is left as it was; the top inset reaches the view only through insetTop and
        // the optional top margin.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, bottom)
        // Here zzb decides whether the gesture bottom inset is tracked.
        if (zzb) {
            behavior.gestureInsetBottom = insets1.bottom
        }
        // Peek height is recomputed only when the bottom inset or the gesture inset may have
        // changed.
        if (paddingBottomSystemWindowInsets || zzb) {
            behavior.updatePeekHeight()
        }
        // Returns the same insets object, unconsumed.
        return compat
    }

    override fun onCloseMenu(builder: MenuBuilder?, allMenusClosing: Boolean) {
        val toolbarActionBar = zza as ToolbarActionBar
        // zzb works as a re-entrancy guard: it is true while the popups are being hidden, so a
        // nested onCloseMenu triggered by those dismissals returns at once, and it is reset
        // afterwards.
        if (!zzb) {
            zzb = true
            val actionMenuView: ActionMenuView? = toolbarActionBar.mDecorToolbar.mToolbar.mMenuView
            if (actionMenuView != null) {
                val actionMenuPresenter: ActionMenuPresenter? = actionMenuView.mPresenter
                if (actionMenuPresenter != null) {
                    actionMenuPresenter.hideOverflowMenu()
                    val menuPopupHelper: MenuPopupHelper? = actionMenuPresenter.mActionButtonPopup
                    if (menuPopupHelper != null && menuPopupHelper.isShowing()) {
                        menuPopupHelper.mPopup.dismiss()
                    }
                }
            }
            // The window callback is told the panel closed only after the overflow menu and the
            // action button popup are gone.
            toolbarActionBar.mWindowCallback.onPanelClosed(108, builder)
            zzb = false
        }
    }

    override fun onOpenSubMenu(builder: MenuBuilder?): Boolean {
        (zza as ToolbarActionBar).mWindowCallback.onMenuOpened(108, builder)
        return true
    }

    override fun openUrlInChromeCustomTab(activity: FragmentActivity?, controller: NavController?, s: String) {
        // With zzb set, the payload must be a Transition$1 and handles the URL entirely.
        if (zzb) {
            val transition = zza as `Transition$1`
            transition.openUrlExternally(activity, controller, s)
        } else {
            // Resolve once which browser package should host the custom tab.
            var packageNameToUse: String? = Operation.State.sPackageNameToUse
            // The chosen package is cached in a static field, so the package queries run only
            // while the cache is null. A null result is also stored, so the lookup repeats on the
            // next call.
            if (packageNameToUse == null) {
                val packageManager: PackageManager = activity!!.getPackageManager()
                // A generic http URL is used only to learn which apps handle web links, not to
                // open anything.
                val uri: Uri = Uri.parse("http://www.example.com")
                val intent = Intent("android.intent.action.VIEW", uri)
                val queryIntentActivities: MutableList<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
                var packageName: String? = null
                // The default handler, if any, becomes packageName; it stays null when the system
                // has no single default or no resolvable activity.
                val resolveActivity: ResolveInfo? = packageManager.resolveActivity(intent, 0)
                if (resolveActivity != null) {
                    val activityInfo: ActivityInfo? = resolveActivity.activityInfo
                    if (activityInfo != null) {
                        packageName = activityInfo.packageName
                    }
                }
                val customTabsPackages = ArrayList<String>()
                // Keeps only web-capable packages that also answer the custom-tabs service action.
                for (resolveInfo in queryIntentActivities) {
                    val serviceIntent = Intent()
                    serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                    serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
                    val servicePackage: String? = if (packageManager.resolveService(serviceIntent, 0) != null) {
                        resolveInfo.activityInfo.packageName
                    } else {
                        null
                    }
                    if (servicePackage != null) {
                        customTabsPackages.add(servicePackage)
                    }
                }
                // A single custom-tabs package wins outright; with zero or several, the default
                // handler and the fixed list below decide.
                if (customTabsPackages.size == 1) {
                    packageNameToUse = customTabsPackages[0]
                } else {
                    var hasSpecializedHandler = false
                    // Any resolved activity whose filter declares both data authorities and data
                    // paths counts as a specialized handler. If one exists, the default browser is
                    // not preferred.
                    if (!TextUtils.isEmpty(packageName)) {
                        try {
                            val listBrowserIntent: MutableList<ResolveInfo> = activity.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                            if (listBrowserIntent.size != 0) {
                                for (browserIntent in listBrowserIntent) {
                                    val intentFilter: IntentFilter? = browserIntent.filter
                                    if (intentFilter == null || intentFilter.countDataAuthorities() == 0 || intentFilter.countDataPaths() == 0 || browserIntent.activityInfo == null) {
                                        continue
                                    }
                                    hasSpecializedHandler = true
                                    break
                                }
                            }
                        } catch (e: RuntimeException) {
                            // A RuntimeException from the query is logged and treated as finding
                            // no specialized handler.
                            Timber.Forest.e("Runtime exception while getting specialized handlers")
                        }
                    }
                    // Order: the default handler if it supports custom tabs and no specialized
                    // handler exists; then the four listed packages in order; then the default
                    // handler even without custom-tab support (possibly null). Example: list [A,
                    // com.chrome.beta] with default B gives com.chrome.beta.
                    packageNameToUse = if (!TextUtils.isEmpty(packageName) && !hasSpecializedHandler && customTabsPackages.contains(packageName)) {
                        packageName
                    } else {
                        if (!customTabsPackages.contains("com.android.chrome")) {
                            if (!customTabsPackages.contains("com.chrome.beta")) {
                                if (!customTabsPackages.contains("com.chrome.dev")) {
                                    if (!customTabsPackages.contains("com.google.android.apps.chrome")) {
                                        packageName
                                    } else {
                                        "com.google.android.apps.chrome"
                                    }
                                } else {
                                    "com.chrome.dev"
                                }
                            } else {
                                "com.chrome.beta"
                            }
                        } else {
                            "com.android.chrome"
                        }
                    }
                }
                Operation.State.sPackageNameToUse = packageNameToUse
            }
            // Any Throwable while building or starting the custom-tab intent is swallowed; unit
            // stays null, and the chooser fallback below runs.
            if (packageNameToUse != null) {
                var unit: Unit? = null
                try {
                    // The built result must be an Intent, and serviceNames must be a Bundle or
                    // null, because it is passed as the start options.
                    val intentBuilder: CallResult = MinimalEncoder(1).build()
                    (intentBuilder.result as Intent).setPackage(packageNameToUse)
                    val uri = Uri.parse(s)
                    val launchIntent = intentBuilder.result as Intent
                    launchIntent.data = uri
                    ContextCompat.startActivity(activity!!, launchIntent, intentBuilder.serviceNames as Bundle?)
                    unit = Unit
                } catch (throwable: Throwable) {
                }
                if (unit != null) {
                    return
                }
            }
            // Fallback: builds one explicit VIEW intent for every activity that handles the URL,
            // excluding this app's own package so the link does not loop back here.
            val targetIntents = ArrayList<Intent>()
            val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(s))
            val activityPackageManager = activity!!.packageManager
            for (resolveInfo in activityPackageManager.queryIntentActivities(viewIntent, 0)) {
                val targetPackage = resolveInfo.activityInfo.packageName
                var targetIntent: Intent? = null
                if (targetPackage != activity.applicationInfo.packageName) {
                    targetIntent = Intent()
                    targetIntent.component = ComponentName(targetPackage, resolveInfo.activityInfo.name)
                    targetIntent.action = "android.intent.action.VIEW"
                    targetIntent.data = viewIntent.data
                    targetIntent.setPackage(targetPackage)
                }
                if (targetIntent != null) {
                    targetIntents.add(targetIntent)
                }
            }
            // The chooser wraps an empty Intent and offers the collected targets as initial
            // intents.
            if (!targetIntents.isEmpty()) {
                val createChooser: Intent = Intent.createChooser(Intent(), activity.getString(R.string.android_open_website))
                createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", targetIntents.toTypedArray())
                activity.startActivity(createChooser)
            } else {
                val message = "No Apps to open external URL $s"
                // The warning message is prefixed with the file name and line number of the
                // returned stack element, or with the current time when none is returned.
                val element = `Constraints$$ExternalSyntheticOutline0`.m(2) as StackTraceElement?
                val fullMessage = if (element != null) {
                    val fileName = element.fileName
                    `Constraints$$ExternalSyntheticOutline0`.m(element.lineNumber, fileName, ":", " - ", message)
                } else {
                    `Constraints$$ExternalSyntheticOutline0`.m(System.currentTimeMillis(), message, " - ")
                }
                Timber.Forest.w(Exception(fullMessage))
            }
        }
    }

    override fun toString(): String {
        // For tag 9 the text is "FALL_THROUGH" when zzb is set, otherwise the payload's string; a
        // null payload yields "null" through Kotlin's Any?.toString().
        return when (classId) {
            9 -> if (zzb) "FALL_THROUGH" else zza.toString()
            else -> super.toString()
        }
    }
}
