package garnolin.lfvp.privacy;

import kotlin.DeepRecursiveFunction;

public final class PrivacyModule {
    public final DeepRecursiveFunction settings;

    public PrivacyModule(DeepRecursiveFunction settings) {
        // Stores the given settings as passed. The field is never reassigned afterwards.
        this.settings = settings;
    }
}
