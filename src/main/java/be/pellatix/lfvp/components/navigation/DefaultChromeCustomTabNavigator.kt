/*
 * Opens a link for the user. With openExternally set, it hands off to the external navigator;
 * otherwise it picks a browser that can host a Custom Tab, caches that choice in the companion for
 * the whole process, and launches the tab. When no package is chosen or the launch throws, it
 * offers a chooser of every other app that views the URL, and when there is none it only logs a
 * warning.
 */
package be.pellatix.lfvp.components.navigation

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.garnolin.streamz.R
import timber.log.Timber

/**
 * Opens links in a Chrome Custom Tab; with [openExternally] set (TV) the link goes to
 * [externalLinkNavigator] instead.
 */
class DefaultChromeCustomTabNavigator(
    private val openExternally: Boolean,
    private val externalLinkNavigator: ExternalLinkNavigator,
) : ChromeCustomTabNavigator {

    override fun openUrlInChromeCustomTab(activity: FragmentActivity, controller: NavController, url: String) {
        if (openExternally) {
            externalLinkNavigator.openUrlExternally(activity, controller, url)
            return
        }
        // Resolve once which browser package should host the custom tab.
        var packageNameToUse: String? = sPackageNameToUse
        // The cache is shared by every instance; a null result is cached too, so the lookup runs
        // again on the next call.
        if (packageNameToUse == null) {
            val packageManager: PackageManager = activity.packageManager
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            // The default handler for a plain http link, or null when nothing resolves.
            val packageName: String? = packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName
            val customTabsPackages = ArrayList<String>()
            // A browser counts as able to host a tab only if its package also answers the
            // CustomTabsService action.
            for (resolveInfo in packageManager.queryIntentActivities(intent, 0)) {
                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    customTabsPackages.add(resolveInfo.activityInfo.packageName)
                }
            }
            // Exactly one capable package is used as is; with none or several, the default and
            // then the Chrome channels are weighed.
            if (customTabsPackages.size == 1) {
                packageNameToUse = customTabsPackages[0]
            } else {
                var hasSpecializedHandler = false
                // A specialized handler has an intent filter with data authorities and paths,
                // claiming particular sites rather than every web link.
                if (!TextUtils.isEmpty(packageName)) {
                    try {
                        val handlers = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                        hasSpecializedHandler = handlers.any {
                            val filter = it.filter
                            filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0 && it.activityInfo != null
                        }
                    } catch (e: RuntimeException) {
                        Timber.e("Runtime exception while getting specialized handlers")
                    }
                }
                // Example: a capable default browser with no specialized handler keeps the
                // default; otherwise the first installed Chrome channel in list order is used,
                // else the default even if it cannot host a tab.
                packageNameToUse = if (!TextUtils.isEmpty(packageName) && !hasSpecializedHandler && customTabsPackages.contains(packageName)) {
                    packageName
                } else {
                    CHROME_PACKAGES.firstOrNull { it in customTabsPackages } ?: packageName
                }
            }
            sPackageNameToUse = packageNameToUse
        }
        if (packageNameToUse != null) {
            try {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                // Pinning the package opens the tab in the chosen browser rather than asking the
                // user.
                customTabsIntent.intent.setPackage(packageNameToUse)
                customTabsIntent.intent.data = Uri.parse(url)
                ContextCompat.startActivity(activity, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
                return
            } catch (throwable: Throwable) {
                // Any throwable while building or launching falls through to the chooser below.
            }
        }
        // Reached when no package was chosen or the launch threw: explicit view intents are built
        // for each handler of the URL except this app.
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val targetIntents = activity.packageManager.queryIntentActivities(viewIntent, 0)
            .filter { it.activityInfo.packageName != activity.applicationInfo.packageName }
            .map { resolveInfo ->
                Intent().apply {
                    component = ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                    action = Intent.ACTION_VIEW
                    data = viewIntent.data
                    setPackage(resolveInfo.activityInfo.packageName)
                }
            }
        if (targetIntents.isNotEmpty()) {
            // The chooser wraps an empty intent, so the apps offered are those listed in
            // EXTRA_INITIAL_INTENTS.
            val chooser = Intent.createChooser(Intent(), activity.getString(R.string.android_open_website))
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toTypedArray())
            activity.startActivity(chooser)
        } else {
            val message = "No Apps to open external URL $url"
            // Prefix the message with the caller's source position when it is known.
            val element = Throwable().stackTrace.getOrNull(1)
            val fullMessage = if (element != null) {
                "${element.fileName}:${element.lineNumber} - $message"
            } else {
                "$message - ${System.currentTimeMillis()}"
            }
            // Nothing is shown to the user in this case.
            Timber.w(Exception(fullMessage))
        }
    }

    private companion object {
        var sPackageNameToUse: String? = null

        // Tried in this order when the default browser cannot host the tab.
        val CHROME_PACKAGES = listOf("com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.google.android.apps.chrome")
    }
}
