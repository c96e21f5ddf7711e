/*
 * Builds a ProfileRequestBody from form values. The gender is sent as its enum constant name, and
 * the birth date is formatted with the lfvpBackendBirthdayFormat of the captured
 * LfvpBirthDateUtil.
 */
package be.pellatix.lfvp.profile.domain;

import be.pellatix.lfvp.profile.network.ProfileRequestBody;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ProfileRequestBodyFactoryKt$$ExternalSyntheticLambda0 {
    public final LfvpBirthDateUtil f$0;

    public ProfileRequestBodyFactoryKt$$ExternalSyntheticLambda0(LfvpBirthDateUtil birthDateUtil) {
        this.f$0 = birthDateUtil;
    }

    public final ProfileRequestBody create(String name, Gender gender, boolean kidsProfile, Calendar calendar, int colorId) {
        // Renaming a Gender constant changes the value sent in the request.
        String genderName = gender.name();
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) this.f$0.lfvpBackendBirthdayFormat;
        String strFormat = simpleDateFormat.format(calendar.getTime());
        return new ProfileRequestBody(name, genderName, kidsProfile, strFormat, colorId);
    }
}
