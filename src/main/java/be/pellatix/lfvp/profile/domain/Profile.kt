/*
 * Holds a user profile's data; Id wraps the identifier string in an inline value class so it
 * cannot be mixed up with other strings.
 */
package be.pellatix.lfvp.profile.domain

import java.util.Date

/**
 * Equals, hashCode and toString come from these properties.
 */
public data class Profile(
    public val id: Id,
    public val name: String,
    public val birthDate: Date,
    public val gender: Gender,
    public val color: Color,
    public val isMain: Boolean,
    public val isKid: Boolean,
    public val canEdit: Boolean
) {

    @JvmInline
    public value class Id(public val id: String)
}
