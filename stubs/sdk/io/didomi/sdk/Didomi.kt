// Stand-in for the consent SDK's Didomi singleton. It keeps the user's choice in SharedPreferences,
// is ready once initialized, and tells its listeners when the user agrees or disagrees. The
// notice and preferences screens are a plain agree/disagree dialog. Without the SDK's remote
// notice configuration it knows no list of purpose or vendor ids, so a choice for all is reported
// as a set holding every id.
package io.didomi.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.didomi.sdk.functionalinterfaces.DidomiEventListener
import io.didomi.sdk.models.UserStatus
import java.util.concurrent.CopyOnWriteArrayList

class Didomi private constructor() {

    private val listeners = CopyOnWriteArrayList<DidomiEventListener>()
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var preferences: SharedPreferences? = null
    private var parameters: DidomiInitializeParameters? = null
    private var logLevel: Int = 0

    @Volatile
    var isReady: Boolean = false
        private set

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        this.parameters = parameters
        preferences = application.getSharedPreferences(PREFERENCES, Application.MODE_PRIVATE)
        val callbacks = synchronized(readyCallbacks) {
            isReady = true
            readyCallbacks.toList().also { readyCallbacks.clear() }
        }
        mainHandler.post {
            callbacks.forEach { it.call() }
            listeners.forEach { it.ready(ReadyEvent()) }
        }
    }

    /** Runs the callback once the SDK is initialized (at once if it already is). */
    fun onReady(callback: DidomiCallable) {
        val now = synchronized(readyCallbacks) {
            if (!isReady) readyCallbacks.add(callback)
            isReady
        }
        if (now) callback.call()
    }

    fun getUserStatus(): UserStatus {
        val preferences = checkNotNull(preferences) { "Didomi is not initialized" }
        val ids = when (preferences.getString(KEY_CHOICE, null)) {
            CHOICE_AGREE -> UserStatus.Ids(enabled = EveryId, disabled = emptySet())
            CHOICE_DISAGREE -> UserStatus.Ids(enabled = emptySet(), disabled = EveryId)
            else -> UserStatus.Ids(enabled = emptySet(), disabled = emptySet())
        }
        return UserStatus(
            purposes = UserStatus.Purposes(consent = ids, global = ids),
            vendors = UserStatus.Vendors(consent = ids, global = ids),
        )
    }

    /** True until the user has made a choice. */
    fun shouldUserStatusBeCollected(): Boolean =
        preferences?.contains(KEY_CHOICE) != true

    /** The user agrees to every purpose and vendor. */
    fun setUserAgreeToAll(): Boolean = setChoice(CHOICE_AGREE)

    /** The user disagrees to every purpose and vendor. */
    fun setUserDisagreeToAll(): Boolean = setChoice(CHOICE_DISAGREE)

    private fun setChoice(choice: String): Boolean {
        val preferences = preferences ?: return false
        preferences.edit().putString(KEY_CHOICE, choice).apply()
        listeners.forEach { it.consentChanged(ConsentChangedEvent()) }
        return true
    }

    /** Every purpose or vendor id. */
    private object EveryId : AbstractSet<String>() {
        override val size: Int get() = Int.MAX_VALUE
        override fun isEmpty(): Boolean = false
        override fun contains(element: String): Boolean = true
        override fun iterator(): Iterator<String> = throw UnsupportedOperationException("every id")
    }

    fun addEventListener(listener: DidomiEventListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeEventListener(listener: DidomiEventListener) {
        listeners.remove(listener)
    }

    /** Shows the consent notice when the user's choice is still to be collected. */
    fun setupUI(activity: Activity) {
        if (!shouldUserStatusBeCollected()) return
        listeners.forEach { it.showNotice(ShowNoticeEvent()) }
        showChoiceDialog(activity, onAgree = {
            listeners.forEach { it.noticeClickAgree(NoticeClickAgreeEvent()) }
        }, onDisagree = {
            listeners.forEach { it.noticeClickDisagree(NoticeClickDisagreeEvent()) }
        }, onHidden = {
            listeners.forEach { it.hideNotice(HideNoticeEvent()) }
        })
    }

    fun showPreferences(activity: Activity) {
        listeners.forEach { it.showPreferences(ShowPreferencesEvent()) }
        showChoiceDialog(activity, onAgree = {
            listeners.forEach { it.preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent()) }
        }, onDisagree = {
            listeners.forEach { it.preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent()) }
        }, onHidden = {
            listeners.forEach { it.hidePreferences(HidePreferencesEvent()) }
        })
    }

    private fun showChoiceDialog(activity: Activity, onAgree: () -> Unit, onDisagree: () -> Unit, onHidden: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage("Do you agree to the use of your data for all purposes?")
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onAgree()
                setUserAgreeToAll()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                onDisagree()
                setUserDisagreeToAll()
            }
            .setOnDismissListener { onHidden() }
            .show()
    }

    companion object {
        private const val PREFERENCES = "didomi_stand_in"
        private const val KEY_CHOICE = "choice"
        private const val CHOICE_AGREE = "agree"
        private const val CHOICE_DISAGREE = "disagree"

        private val shared by lazy { Didomi() }

        @JvmStatic
        fun getInstance(): Didomi = shared
    }
}
