/*
 * Wraps the privacy settings; the kit's shared module holds it lazily.
 */
package garnolin.lfvp.privacy

class PrivacyModule(
    val settings: PrivacySettings,
)
