package be.pellatix.lfvp.limit.account.sharing.presentation

/**
 * A step of an account-sharing wizard; ordinal orders the steps for the slide direction.
 */
interface WizardStep {
    val ordinal: Int
}
