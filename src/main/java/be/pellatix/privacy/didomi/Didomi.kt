/*
 * Connects the app's PrivacyGate to the Didomi consent SDK. Construction initializes the SDK
 * singleton, picking a TV or non-TV notice from the device's form factor, and logs a failure
 * instead of throwing. Consent queries read the SDK's current user status on every call and map
 * each ConsentType through consentMapping to a purpose id, which must be among the enabled consent
 * purposes. refreshConsent and resurface first suspend until the SDK reports ready, then attach a
 * fresh event listener and show the notice or preferences UI. That listener forwards every SDK
 * event to a default EventListener, reports outcomes to the Listener passed in, and detaches
 * itself once consent changes or an error occurs.
 */
package be.pellatix.privacy.didomi

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import arrow.core.Either
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.privacy.ConsentType
import be.pellatix.lfvp.privacy.PrivacyGate
import garnolin.lfvp.privacy.Consent
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.DcsSignatureErrorEvent
import io.didomi.sdk.events.DcsSignatureReadyEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import io.didomi.sdk.events.IntegrationErrorEvent
import io.didomi.sdk.events.LanguageUpdateFailedEvent
import io.didomi.sdk.events.LanguageUpdatedEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent
import io.didomi.sdk.events.NoticeClickViewSPIPurposesEvent
import io.didomi.sdk.events.NoticeClickViewVendorsEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickSPICategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickSPICategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewSPIPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import io.didomi.sdk.events.SyncDoneEvent
import io.didomi.sdk.events.SyncErrorEvent
import io.didomi.sdk.events.SyncReadyEvent
import io.didomi.sdk.events.SyncUserChangedEvent
import io.didomi.sdk.functionalinterfaces.DidomiEventListener
import io.didomi.sdk.models.UserStatus
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * All SDK calls go through io.didomi.sdk.Didomi.getInstance() rather than a stored reference; the
 * only mutable state kept here is activeListener.
 */
class Didomi(
    application: Application,
    apiKey: String,
    languageCode: Locale,
    noticeIdMobile: String?,
    noticeIdTv: String?,
    private val consentMapping: Map<ConsentType, String>,
    private val didomiListener: Listener
) : PrivacyGate {

    init {
        // Runs during construction, so SDK initialization starts as soon as the object exists. A
        // Left result is only logged, and construction still completes.
        initialize(
            application,
            apiKey,
            languageCode,
            noticeIdMobile,
            noticeIdTv
        ).onLeft {
            // prefix the message with the caller's location, or a timestamp when unknown
            val element = Throwable().stackTrace.getOrNull(2)
            // Wrapping the text in an Exception gives Timber a throwable to record, with the
            // location or millisecond timestamp in front of the failure message.
            val message = if (element != null) {
                "${element.fileName}:${element.lineNumber} - $it"
            } else {
                "${System.currentTimeMillis()} - $it"
            }
            Timber.e(Exception(message))
        }
    }

    /**
     * A getter, not a cached field: each access asks the SDK for its instance again.
     */
    internal val didomi: io.didomi.sdk.Didomi
        get() = io.didomi.sdk.Didomi.getInstance()

    /**
     * check if all purposes and vendors are accepted or not
     */
    internal val hasAcceptedAll: Boolean
        get() {
            // Each of the four checks is true only when that disabled list exists and is empty; a
            // null anywhere in the chain, including a null userStatus, makes it false. Example:
            // purposes.consent.disabled = [] but vendors.global.disabled = [v1] gives false
            // overall.
            val consentPurposesDisabled = userStatus?.purposes?.consent?.disabled?.isEmpty() ?: false
            val globalPurposesAccepted = userStatus?.purposes?.global?.disabled?.isEmpty() ?: false
            val consentVendorsDisabled = userStatus?.vendors?.consent?.disabled?.isEmpty() ?: false
            val globalVendorsDisabled = userStatus?.vendors?.global?.disabled?.isEmpty() ?: false
            // Each of the four reads above calls the userStatus getter again, so each fetches a
            // new status from the SDK.
            return consentPurposesDisabled && globalPurposesAccepted && consentVendorsDisabled && globalVendorsDisabled
        }

    /**
     * The listener attached by the latest refreshConsent or resurface call, kept so that the next
     * attach can remove it first. finish() leaves this field set.
     */
    private var activeListener: DefaultDidomiEventListener? = null

    /**
     * Removing the previous listener before adding the new one keeps one listener registered
     * through this field, so showing the UI a second time does not fire onAcceptAll or
     * onPrivacySettingsChanged twice.
     */
    private fun attachListener(instance: io.didomi.sdk.Didomi) {
        activeListener?.let { instance.removeEventListener(it) }
        activeListener = DefaultDidomiEventListener().also { instance.addEventListener(it) }
    }

    /**
     * Suspends the caller until the SDK's onReady callback runs, then calls thunk and returns its
     * result. The instance is fetched once, so the ready wait and the thunk use the same object.
     * If the SDK never becomes ready, the coroutine stays suspended.
     */
    private suspend fun <T> didomi(thunk: (io.didomi.sdk.Didomi) -> T): T {
        val instance = didomi
        suspendCoroutine<Unit> { continuation ->
            instance.onReady {
                continuation.resume(Unit)
            }
        }

        // suspendCoroutine resumes through the caller's dispatcher, so thunk runs in the
        // coroutine's own context rather than inside the SDK callback, which matters because it
        // touches the activity.
        return thunk(instance)
    }

    /**
     * Either.catch turns an exception from getUserStatus into null, so every consumer treats an
     * unavailable status like missing consent.
     */
    private val userStatus: UserStatus?
        get() = Either.catch { didomi.getUserStatus() }.getOrNull()

    /**
     * Looks up the purpose id for the type and checks it against purposes.consent.enabled.
     * Example: with consentMapping[Marketing] = "m1" and enabled = {m1, m2}, the result is true;
     * with no mapping entry, or a null status, it is false.
     */
    private fun hasConsent(consentType: ConsentType): Boolean =
        consentMapping
            .get(consentType)
            ?.let { purpose ->
                userStatus
                    ?.purposes
                    ?.consent
                    ?.enabled
                    ?.contains(purpose)
            }
            ?: false


    /**
     * Arguments are positional, so their order must match Consent's constructor. Each hasConsent
     * call reads the user status again, giving eleven reads per call.
     */
    override fun consent(): Consent =
        Consent(
            hasConsent(ConsentType.Personalisation),
            hasConsent(ConsentType.Marketing),
            hasConsent(ConsentType.SocialMedia),
            hasConsent(ConsentType.Tcf1),
            hasConsent(ConsentType.Tcf2),
            hasConsent(ConsentType.Tcf3),
            hasConsent(ConsentType.Tcf4),
            hasConsent(ConsentType.Tcf7),
            hasConsent(ConsentType.Tcf9),
            hasConsent(ConsentType.Tcf10),
            hasConsent(ConsentType.GeoLocation),
        )

    /**
     * Returns Right(Unit) when the SDK calls complete, and Left with a readable message when any
     * of them throws.
     */
    fun initialize(
        application: Application,
        apiKey: String,
        languageCode: Locale,
        noticeIdMobile: String?,
        noticeIdTv: String?
    ): Either<String, Unit> {
        return Either.catch {
            // Set before initialize, so the log level is already in place for the initialization
            // call.
            didomi.setLogLevel(Log.DEBUG)
            val formFactor = application.run {
                // The TV resource flag wins over screen width. A TV with a wide screen is TV, a
                // non-TV device with smallestScreenWidthDp 720 is TABLET_SW600, and one with 411
                // is PHONE.
                when {
                    resources.getBoolean(be.garnolin.streamz.R.bool.is_tv) -> FormFactorType.TV
                    resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                    else -> FormFactorType.PHONE
                }
            }
            // Only TV changes the parameters below; TABLET_SW600 and PHONE are handled the same.
            val isTv = formFactor == FormFactorType.TV
            // Only one notice id is passed: noticeIdMobile for phones and tablets, noticeIdTv for
            // TV, with the other slot null. languageCode.language keeps only the language part of
            // the Locale, e.g. "nl" from nl_BE.
            val parameters = DidomiInitializeParameters(
                apiKey,
                null,
                null,
                null,
                false,
                languageCode.language,
                if (!isTv) noticeIdMobile else null,
                if (isTv) noticeIdTv else null,
                isTv
            )
            didomi.initialize(application, parameters)
        }
            .mapLeft { throwable ->
                buildString {
                    // A throwable without a message yields just this sentence; otherwise the
                    // reason follows it, ended by a line break.
                    append("Could not initialize Didomi.")
                    throwable.message?.let { message ->
                        appendLine("Reason: $message")
                    }
                }
            }
    }

    /**
     * Shows the SDK UI only when shouldUserStatusBeCollected() says so; otherwise it returns after
     * the ready wait without attaching a listener.
     */
    override suspend fun refreshConsent(activity: FragmentActivity, navController: NavController) {
        didomi { didomiInstance ->
            if (didomiInstance.shouldUserStatusBeCollected()) {
                // A new listener replaces any earlier one on every call that shows the UI. It
                // removes itself after consentChanged or error.
                attachListener(didomiInstance)
                didomiInstance.setupUI(activity)
            }
        }
    }

    /**
     * Unlike refreshConsent, this shows the preferences screen unconditionally. The new listener
     * reports the result the same way.
     */
    override suspend fun resurface(activity: FragmentActivity, navController: NavController) {
        didomi { didomiInstance ->
            attachListener(didomiInstance)
            didomiInstance.showPreferences(activity)
        }
    }

    /**
     * Declared inner, so it reads the outer didomi instance, hasAcceptedAll and didomiListener.
     * Each SDK callback goes to delegate first; only consentChanged, error and showPreferences add
     * behaviour.
     */
    inner class DefaultDidomiEventListener(
        private val delegate: EventListener = EventListener()
    ) : DidomiEventListener {
        private fun finish() {
            // Unregisters from the current SDK instance, so later events reach only a listener
            // attached after this one.
            didomi.removeEventListener(this)
        }

        override fun consentChanged(event: ConsentChangedEvent) {
            delegate.consentChanged(event)

            // hasAcceptedAll reads the status after the change. A user who enabled everything
            // triggers onAcceptAll, any partial choice triggers onPrivacySettingsChanged, and
            // never both.
            if (hasAcceptedAll) {
                didomiListener.onAcceptAll()
            } else {
                didomiListener.onPrivacySettingsChanged()
            }
            // Removing after the callback means one consent change ends this listener's work; a
            // further change in the same UI session is not reported by it.
            finish()
        }

        /**
         * This and the following plain overrides only forward to delegate, keeping its behaviour
         * for events this class does not act on.
         */
        override fun dcsSignatureError(event: DcsSignatureErrorEvent) {
            delegate.dcsSignatureError(event)
        }

        override fun dcsSignatureReady(event: DcsSignatureReadyEvent) {
            delegate.dcsSignatureReady(event)
        }

        override fun error(event: ErrorEvent) {
            delegate.error(event)
            // A null errorMessage leaves only the fixed text; otherwise the SDK message is
            // appended directly after it, followed by a line break.
            val errorMessage = buildString {
                append("Something went wrong with Didomi")
                event.errorMessage?.let { message ->
                    append(message)
                    appendLine()
                }
            }
            // prefix the message with the caller's location, or a timestamp when unknown
            val element = Throwable().stackTrace.getOrNull(2)
            val message = if (element != null) {
                "${element.fileName}:${element.lineNumber} - $errorMessage"
            } else {
                "${System.currentTimeMillis()} - $errorMessage"
            }
            Timber.e(Exception(message))
            // An error also ends the listener, so no onAcceptAll or onPrivacySettingsChanged
            // follows from it afterwards.
            finish()
        }

        override fun hideNotice(event: HideNoticeEvent) {
            delegate.hideNotice(event)
        }

        override fun hidePreferences(event: HidePreferencesEvent) {
            delegate.hidePreferences(event)
        }

        override fun integrationError(event: IntegrationErrorEvent) {
            delegate.integrationError(event)
        }

        override fun languageUpdateFailed(event: LanguageUpdateFailedEvent) {
            delegate.languageUpdateFailed(event)
        }

        override fun languageUpdated(event: LanguageUpdatedEvent) {
            delegate.languageUpdated(event)
        }

        override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
            delegate.noticeClickAgree(event)
        }

        override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
            delegate.noticeClickDisagree(event)
        }

        override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {
            delegate.noticeClickMoreInfo(event)
        }

        override fun noticeClickPrivacyPolicy(event: NoticeClickPrivacyPolicyEvent) {
            delegate.noticeClickPrivacyPolicy(event)
        }

        /**
         * The suppression only silences the deprecation warning for overriding this SDK member;
         * the event is still forwarded.
         */
        @Suppress("OVERRIDE_DEPRECATION")
        override fun noticeClickViewSPIPurposes(event: NoticeClickViewSPIPurposesEvent) {
            delegate.noticeClickViewSPIPurposes(event)
        }

        override fun noticeClickViewVendors(event: NoticeClickViewVendorsEvent) {
            delegate.noticeClickViewVendors(event)
        }

        override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
            delegate.preferencesClickAgreeToAll(event)
        }

        override fun preferencesClickAgreeToAllPurposes(event: PreferencesClickAgreeToAllPurposesEvent) {
            delegate.preferencesClickAgreeToAllPurposes(event)
        }

        override fun preferencesClickAgreeToAllVendors(event: PreferencesClickAgreeToAllVendorsEvent) {
            delegate.preferencesClickAgreeToAllVendors(event)
        }

        override fun preferencesClickCategoryAgree(event: PreferencesClickCategoryAgreeEvent) {
            delegate.preferencesClickCategoryAgree(event)
        }

        override fun preferencesClickCategoryDisagree(event: PreferencesClickCategoryDisagreeEvent) {
            delegate.preferencesClickCategoryDisagree(event)
        }

        override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
            delegate.preferencesClickDisagreeToAll(event)
        }

        override fun preferencesClickDisagreeToAllPurposes(event: PreferencesClickDisagreeToAllPurposesEvent) {
            delegate.preferencesClickDisagreeToAllPurposes(event)
        }

        override fun preferencesClickDisagreeToAllVendors(event: PreferencesClickDisagreeToAllVendorsEvent) {
            delegate.preferencesClickDisagreeToAllVendors(event)
        }

        override fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent) {
            delegate.preferencesClickPurposeAgree(event)
        }

        override fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent) {
            delegate.preferencesClickPurposeDisagree(event)
        }

        override fun preferencesClickResetAllPurposes(event: PreferencesClickResetAllPurposesEvent) {
            delegate.preferencesClickResetAllPurposes(event)
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun preferencesClickSPICategoryAgree(event: PreferencesClickSPICategoryAgreeEvent) {
            delegate.preferencesClickSPICategoryAgree(event)
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun preferencesClickSPICategoryDisagree(event: PreferencesClickSPICategoryDisagreeEvent) {
            delegate.preferencesClickSPICategoryDisagree(event)
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun preferencesClickSPIPurposeAgree(event: PreferencesClickSPIPurposeAgreeEvent) {
            delegate.preferencesClickSPIPurposeAgree(event)
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun preferencesClickSPIPurposeDisagree(event: PreferencesClickSPIPurposeDisagreeEvent) {
            delegate.preferencesClickSPIPurposeDisagree(event)
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun preferencesClickSPIPurposeSaveChoices(event: PreferencesClickSPIPurposeSaveChoicesEvent) {
            delegate.preferencesClickSPIPurposeSaveChoices(event)
        }

        override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
            delegate.preferencesClickSaveChoices(event)
        }

        override fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {
            delegate.preferencesClickVendorAgree(event)
        }

        override fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent) {
            delegate.preferencesClickVendorDisagree(event)
        }

        override fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent) {
            delegate.preferencesClickVendorSaveChoices(event)
        }

        override fun preferencesClickViewPurposes(event: PreferencesClickViewPurposesEvent) {
            delegate.preferencesClickViewPurposes(event)
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun preferencesClickViewSPIPurposes(event: PreferencesClickViewSPIPurposesEvent) {
            delegate.preferencesClickViewSPIPurposes(event)
        }

        override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {
            delegate.preferencesClickViewVendors(event)
        }

        /**
         * Only forwarded. The readiness wait in didomi(thunk) uses onReady, not this event.
         */
        override fun ready(event: ReadyEvent) {
            delegate.ready(event)
        }

        override fun showNotice(event: ShowNoticeEvent) {
            // Showing the notice is forwarded without notifying didomiListener; only
            // showPreferences calls onPrivacyGateShown.
            delegate.showNotice(event)
        }

        override fun showPreferences(event: ShowPreferencesEvent) {
            delegate.showPreferences(event)
            // Fires after delegate for every preferences screen shown while this listener is
            // registered, whether resurface or the SDK opened it.
            didomiListener.onPrivacyGateShown()
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun syncDone(event: SyncDoneEvent) {
            delegate.syncDone(event)
        }

        override fun syncError(event: SyncErrorEvent) {
            delegate.syncError(event)
        }

        override fun syncReady(event: SyncReadyEvent) {
            delegate.syncReady(event)
        }

        override fun syncUserChanged(event: SyncUserChangedEvent) {
            delegate.syncUserChanged(event)
        }
    }

    /**
     * Callbacks the app supplies. onAcceptAll and onPrivacySettingsChanged are exclusive for each
     * consent change, and onPrivacyGateShown comes only from showPreferences events.
     */
    interface Listener{
        fun onAcceptAll()

        fun onPrivacySettingsChanged()

        fun onPrivacyGateShown()
    }
}
