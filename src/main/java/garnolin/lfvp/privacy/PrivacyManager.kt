package garnolin.lfvp.privacy

/** The kit's entry to the user's privacy choices, read from [settings]. */
class PrivacyManager(val settings: PrivacySettings)
