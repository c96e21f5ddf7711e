package garnolin.lfvp.api.components.navigation;

import kotlinx.serialization.KSerializer;

public final class NavigationTargetResponse$Companion {
    public static final NavigationTargetResponse$Companion $$INSTANCE = new NavigationTargetResponse$Companion();

    public final KSerializer<NavigationTargetResponse> serializer() {
        // Always returns the one serializer for the interface.
        return NavigationTargetResponseSerializer.INSTANCE;
    }
}
