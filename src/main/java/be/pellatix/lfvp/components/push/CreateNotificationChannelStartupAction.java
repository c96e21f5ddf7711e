package be.pellatix.lfvp.components.push;

import androidx.room.RoomDatabase$closeBarrier$1;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction;
import be.pellatix.lfvp.push.internal.DefaultPushHelper;
import be.pellatix.streamz.StreamzApplication;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

/**
 * At app start, reports a notification permission change that the push helper has not yet stored.
 */
public final class CreateNotificationChannelStartupAction implements StartupAction {
    public final DefaultPushHelper pushHelper;

    public CreateNotificationChannelStartupAction(DefaultPushHelper pushHelper) {
        this.pushHelper = pushHelper;
    }

    @Override
    public final void onApplicationCreated(StreamzApplication application) {
        DefaultPushHelper pushHelper = this.pushHelper;
        RoomDatabase$closeBarrier$1 hasAndroidNotificationPermission = pushHelper.hasAndroidNotificationPermission;
        DefaultRaise raise = new DefaultRaise();

        try {
            // Only report a change when the OS requires the runtime permission and its state differs from the stored one
            boolean requiresPermission = ((Boolean)pushHelper.currentAndroidVersionRequiresNotificationPermission.invoke()).booleanValue();
            if (!requiresPermission) {
                // raise exits to the RaiseCancellationException handler, so the throw after it is
                // never reached.
                raise.raise(Unit.INSTANCE);
                throw null;
            }
            boolean wasGranted = pushHelper.notificationPermissionRepo.prefs.getBoolean("WAS_NOTIFICATION_PERMISSION_GRANTED", false);
            if (wasGranted == ((Boolean)hasAndroidNotificationPermission.invoke()).booleanValue()) {
                raise.raise(Unit.INSTANCE);
                throw null;
            }
            // Reads the permission again here instead of reusing the value just compared.
            pushHelper.handlePushNotificationPermissionChange$common((Boolean)hasAndroidNotificationPermission.invoke());
            raise.complete();
        } catch (RaiseCancellationException raiseCancellationException) {
            // complete is called on every path before a result or error leaves the raise scope.
            raise.complete();
            TextStreamsKt.raisedOrRethrow(raiseCancellationException, raise);
        } catch (Throwable throwable) {
            raise.complete();
            CloseableKt.nonFatalOrThrow(throwable);
            throw throwable;
        }
    }
}
