package be.pellatix.lfvp.libs.player.api

/**
 * Interface that can be used to inject information about the user into the player.
 */
public interface PlayerUserInformationProvider {

    /**
     * The advertising id is nullable, so consumers must handle its absence.
     */
    public data class UserInformation(
        public val idForAdvertising: String?,
    )
}
