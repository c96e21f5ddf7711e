/*
 * Gathers what the remote notification service needs into final fields set once at construction.
 * These are the push callbacks, the notification configuration, the content extractor, the push
 * helper and a coroutine scope for work launched from the service.
 */
package be.pellatix.streamz.components.push;

import be.pellatix.lfvp.components.push.DefaultPushCallbacks;
import be.pellatix.lfvp.push.RemoteNotificationConfig;
import be.pellatix.lfvp.push.api.RemoteNotificationContentExtractor;
import be.pellatix.lfvp.push.internal.DefaultPushHelper;

import kotlinx.coroutines.CoroutineScope;

public final class StreamzRemoteNotificationServiceDependencyHolder {
    public final CoroutineScope applicationScope;
    public final DefaultPushCallbacks callbacks;
    public final RemoteNotificationConfig configuration;
    public final RemoteNotificationContentExtractor notificationContentExtractor;
    public final DefaultPushHelper pushHelper;

    /**
     * The arguments arrive in the order callbacks, configuration, extractor, helper and scope,
     * which differs from the order the fields are declared in. Callers must follow this signature
     * rather than the field list.
     */
    public StreamzRemoteNotificationServiceDependencyHolder(DefaultPushCallbacks callbacks, RemoteNotificationConfig configuration, RemoteNotificationContentExtractor notificationContentExtractor, DefaultPushHelper pushHelper, CoroutineScope applicationScope) {
        this.callbacks = callbacks;
        this.configuration = configuration;
        this.notificationContentExtractor = notificationContentExtractor;
        this.pushHelper = pushHelper;
        this.applicationScope = applicationScope;
    }
}
