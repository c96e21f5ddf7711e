package be.pellatix.lfvp.profile.domain;

import kotlin.NoWhenBranchMatchedException;

public final class LfvpBirthDateUtil {
    /**
     * Maps the API gender to the domain gender; UNKNOWN has no domain counterpart and maps to null.
     */
    public static Gender map(garnolin.lfvp.api.features.profile.Gender gender) {
        // Switching on a null gender throws NullPointerException, so callers must pass a value and
        // handle the null returned for UNKNOWN.
        switch (gender) {
            case UNKNOWN:
                return null;
            case MALE:
                return Gender.MALE;
            case FEMALE:
                return Gender.FEMALE;
            case UNDEFINED:
                return Gender.UNDEFINED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
