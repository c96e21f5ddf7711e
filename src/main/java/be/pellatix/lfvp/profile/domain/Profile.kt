package be.pellatix.lfvp.profile.domain

import dev.drewhamilton.poko.Poko
import java.util.Date

/**
 * Poko generates equals, hashCode and toString from these properties.
 */
@Poko
public class Profile(
    public val id: Id,
    public val name: String,
    public val birthDate: Date,
    public val gender: Gender,
    public val color: Color,
    public val isMain: Boolean,
    public val isKid: Boolean,
    public val canEdit: Boolean
) {

    /**
     * A distinct type keeps ids apart from other strings.
     */
    @JvmInline
    public value class Id(public val id: String)
}
