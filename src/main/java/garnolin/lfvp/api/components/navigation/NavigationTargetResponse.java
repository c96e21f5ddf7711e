package garnolin.lfvp.api.components.navigation;

import kotlinx.serialization.Serializable;

/**
 * The subtype is picked from the JSON "type" field by NavigationTargetResponseSerializer.
 */
@Serializable(with = NavigationTargetResponseSerializer.class)
public interface NavigationTargetResponse {
    public static final NavigationTargetResponse$Companion Companion = NavigationTargetResponse$Companion.$$INSTANCE;
}
