/*
 * Groups the four string resource ids a profile form shows for one kind of profile, plus a delete
 * label fixed in R. Equality checks the four ints field by field. The delete id only enters
 * hashCode and toString, and it is the same in every instance, so equal labels still hash equal.
 */
package be.pellatix.lfvp.profile.api;

import be.garnolin.streamz.R;

public final class ProfileResourceProvider$ProfileFormLabelConfig$Label {
    public final int title;
    public final int genderMale;
    public final int genderFemale;
    public final int commit;

    public ProfileResourceProvider$ProfileFormLabelConfig$Label(int title, int genderMale, int genderFemale, int commit) {
        this.title = title;
        this.genderMale = genderMale;
        this.genderFemale = genderFemale;
        this.commit = commit;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProfileResourceProvider$ProfileFormLabelConfig$Label) {
                ProfileResourceProvider$ProfileFormLabelConfig$Label otherLabel = (ProfileResourceProvider$ProfileFormLabelConfig$Label)other;
                return title == otherLabel.title && genderMale == otherLabel.genderMale && genderFemale == otherLabel.genderFemale && commit == otherLabel.commit;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The usual multiply-by-31 fold: ids 1, 2, 3 and 4 give 31810, then 31810*31 plus the
        // delete id. Int overflow wraps silently, which does no harm in a hash.
        return (((((((title * 31) + genderMale) * 31) + genderFemale) * 31) + commit) * 31) + R.string.profile_form_remove_adult_profile;
    }

    @Override
    public final String toString() {
        return "Label(title=" + title + ", genderMale=" + genderMale + ", genderFemale=" + genderFemale + ", commit=" +
        commit + ", delete=" + R.string.profile_form_remove_adult_profile + ")";
    }
}
