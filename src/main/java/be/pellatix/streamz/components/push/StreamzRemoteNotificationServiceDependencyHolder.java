package be.pellatix.streamz.components.push;

import androidx.room.concurrent.CloseBarrier;

import be.pellatix.lfvp.push.RemoteNotificationConfig;
import be.pellatix.lfvp.push.internal.DefaultPushHelper;

import coil3.Extras$Key;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Holds push notification dependencies so they can be passed on together.
 */
public final class StreamzRemoteNotificationServiceDependencyHolder {
    public final CoroutineScope applicationScope;
    public final CloseBarrier callbacks;
    public final RemoteNotificationConfig configuration;
    public final Extras$Key notificationContentExtractor;
    public final DefaultPushHelper pushHelper;

    /**
     * The scope is required as a ContextScope but stored as the CoroutineScope interface.
     */
    public StreamzRemoteNotificationServiceDependencyHolder(CloseBarrier callbacks, RemoteNotificationConfig configuration, Extras$Key notificationContentExtractor, DefaultPushHelper pushHelper, ContextScope applicationScope) {
        this.callbacks = callbacks;
        this.configuration = configuration;
        this.notificationContentExtractor = notificationContentExtractor;
        this.pushHelper = pushHelper;
        this.applicationScope = applicationScope;
    }
}
