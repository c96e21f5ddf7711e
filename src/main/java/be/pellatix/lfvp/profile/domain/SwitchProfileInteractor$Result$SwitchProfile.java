package be.pellatix.lfvp.profile.domain;

import androidx.work.Operation$State;

public final class SwitchProfileInteractor$Result$SwitchProfile extends Operation$State {
    /**
     * Stateless; share INSTANCE rather than creating new instances.
     */
    public static final SwitchProfileInteractor$Result$SwitchProfile INSTANCE = new SwitchProfileInteractor$Result$SwitchProfile();
}
