/*
 * Works out the push-notification state shown to the user from stored flags and the Android
 * permission, and keeps the stored push state in step with permission changes and the user's
 * opt-in. Each change is written to local storage first and then handed to
 * updateTokenSubscription, which reads that stored state in a coroutine on the application scope
 * to register or unregister the device token. Registration and deregistration both fetch the token
 * from pushTokenProvider and pass it, with the current account id, to the interactors, retrying on
 * failure.
 */
package be.pellatix.lfvp.push.internal

import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.resilience.Schedule
import arrow.resilience.retryEither
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.components.push.DefaultPushAccountIdProvider
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.push.PushHelper
import be.pellatix.lfvp.push.PushState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class DefaultPushHelper(
    private val applicationScope: CoroutineScope,

    private val localDataSource: PushLocalDataSource,

    private val unregisterFromPushInteractor: UnregisterFromPushInteractor,
    private val registerForPushInteractor: RegisterForPushInteractor,

    private val pushTokenProvider: suspend () -> Either<String, String>,

    private val notificationPermissionRequestedRepo: SharedPreferences,
    @JvmField internal val notificationPermissionRepo: SharedPrefManager,

    val callbacks: DefaultPushCallbacks,

    private val accountIdProvider: DefaultPushAccountIdProvider,

    @JvmField internal val hasAndroidNotificationPermission: () -> Boolean,
    @JvmField internal val currentAndroidVersionRequiresNotificationPermission: () -> Boolean,
) {

    /**
     * A new State is built on every read. On versions that need the runtime permission, the second
     * value is true only if the user was never asked and has not granted it; for example, never
     * asked but already granted gives false. On other versions, only the stored flag counts. The
     * third value needs both the permission and a stored ENABLE.
     */
    val pushNotificationState: PushHelper.State
        get() {
            val hasRequestedNotificationPermission = notificationPermissionRequestedRepo.getBoolean(
                "HAS_REQUESTED_NOTIFICATION_PERMISSION",
                false,
            )
            val hasBeenGrantedNotificationPermission = hasAndroidNotificationPermission()
            return PushHelper.State(
                hasBeenGrantedNotificationPermission,
                if (currentAndroidVersionRequiresNotificationPermission()) {
                    !hasRequestedNotificationPermission && !hasBeenGrantedNotificationPermission
                } else {
                    !hasRequestedNotificationPermission
                },
                hasAndroidNotificationPermission() and
                        (localDataSource.pushState() == PushState.ENABLE),
            )
        }

    /**
     * The ensure raises Unit on versions without a runtime notification permission, so getOrNull
     * returns null there and no listener is made.
     */
    fun createPushNotificationPermissionChangeListener(): PushNotificationPermissionChangeListener? =
        either<Unit, PushNotificationPermissionChangeListener> {
            ensure(currentAndroidVersionRequiresNotificationPermission()) { }

            object : PushNotificationPermissionChangeListener {
                // Back in the foreground, a permission changed in the system settings is taken up.
                override fun onStart(owner: LifecycleOwner) {
                    updatePushNotificationState()
                }

                override fun onNotificationPermissionChanged(granted: Boolean) {
                    handlePushNotificationPermissionChange(granted = granted)
                }
            }
        }.getOrNull()

    /** Remembers that the user was asked, so the onboarding is not shown again. */
    fun onNotificationPermissionRequested() {
        notificationPermissionRequestedRepo.edit { putBoolean("HAS_REQUESTED_NOTIFICATION_PERMISSION", true) }
    }

    /**
     * Takes up a permission granted or taken away since it was last stored.
     */
    fun updatePushNotificationState() {
        val granted = hasAndroidNotificationPermission()
        // An unset stored flag reads as false, so a first check with permission granted is taken
        // as a change, while a first check without permission does nothing.
        if (notificationPermissionRepo.prefs.getBoolean("WAS_NOTIFICATION_PERMISSION_GRANTED", false) != granted) {
            handlePushNotificationPermissionChange(granted = granted)
        }
    }

    @VisibleForTesting
    @JvmName("handlePushNotificationPermissionChange\$common")
    internal fun handlePushNotificationPermissionChange(granted: Boolean) {
        // The state must be stored before updateTokenSubscription runs, because its coroutine
        // reads it to choose between registering and unregistering.
        localDataSource.setPushState(
            if (granted) PushState.ENABLE else PushState.DISABLE
        )

        with(notificationPermissionRepo) {
            prefs.edit {
                putBoolean("WAS_NOTIFICATION_PERMISSION_GRANTED", granted)
            }
        }

        updateTokenSubscription()
    }

    /** The user's opt-in from the settings: stored, then the device is registered or unregistered. */
    fun setPushEnabled(enabled: Boolean) {
        localDataSource.setPushState(if (enabled) PushState.ENABLE else PushState.DISABLE)
        updateTokenSubscription()
    }

    fun updateTokenSubscription() {
        // Each call starts its own coroutine and returns at once; a failure after all retries is
        // only logged.
        applicationScope.launch {
            if (localDataSource.pushState() == PushState.ENABLE) {
                performTokenRegistration().onLeft { Timber.e("Push token registration failed: %s", it) }
            } else {
                performTokenDeregistration().onLeft { Timber.e("Push token deregistration failed: %s", it) }
            }
        }
    }

    /**
     * The token is registered first, and ENABLE is stored only if that succeeds. A failure returns
     * the Left with the state left as it was.
     */
    suspend fun enablePushNotifications() = either<String, Unit> {
        performTokenRegistration().bind()
        localDataSource.setPushState(PushState.ENABLE)
    }

    /**
     * DISABLE is stored before deregistering, so it stays stored even when deregistration fails.
     */
    suspend fun disablePushNotifications() = either<String, Unit> {
        localDataSource.setPushState(PushState.DISABLE)
        performTokenDeregistration().bind()
    }.onLeft {
        // The logged message leads with the file and line of the stack frame at index 2, or with
        // the current time in milliseconds when there is no such frame.
        Timber.e(Exception("${Throwable().stackTrace.getOrNull(2)?.run { "$fileName:$lineNumber - $it" } ?: "${System.currentTimeMillis()} - $it"}"))
    }

    // Retries with an exponential backoff starting at 2 seconds.
    private suspend fun performTokenRegistration() = Schedule.recurs<String>(RETRIES)
        .and(Schedule.exponential(2.seconds))
        .retryEither {
            // retryEither repeats this block on any Left: at most four attempts, with backoff
            // delays of 2, 4 and 8 seconds. A Left from the token provider ends the attempt before
            // the interactor is called.
            either {
                val playerId = pushTokenProvider().bind()
                // The account id is null when no user info is stored, and it is passed on as null.
                registerForPushInteractor(
                    playerId,
                    accountIdProvider.userInfoRepo.getUserInfo()?.accountId
                )
                    .bind()
            }
        }

    // Retries with an exponential backoff starting at 2 seconds.
    private suspend fun performTokenDeregistration() = Schedule.recurs<String>(RETRIES)
        .and(Schedule.exponential(2.seconds))
        .retryEither {
            // Follows the same retry rules as registration, with the unregister interactor in its
            // place.
            either {
                val playerId = pushTokenProvider().bind()
                unregisterFromPushInteractor(
                    playerId,
                    accountIdProvider.userInfoRepo.getUserInfo()?.accountId
                ).bind()
            }
        }

    private companion object {
        // Tries after the first before a registration change is given up.
        const val RETRIES = 3L
    }
}
