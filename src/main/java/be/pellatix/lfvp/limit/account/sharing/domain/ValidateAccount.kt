/*
 * Models the outcome of an account check as Valid, or as an Invalid case that carries the content
 * of a multi-screen flow. Screens are built from shared pieces: a title, description lines and
 * Action buttons. Nested step types are reused across cases. Each Invalid case and each Action can
 * be read from JSON through Moshi adapters keyed on a "serializationType" value, and also supports
 * kotlinx serialization and Parcelable.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcelable
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Result of validating the account: Valid, or one of the Invalid screens flows. Every screen is
 * Serializable and Parcelable, so the whole flow can be decoded and passed through Android bundles.
 */
sealed interface ValidateAccount {

    /**
     * Valid is neither Parcelable nor Serializable and is outside the Invalid adapter, so only
     * Invalid cases can be decoded from JSON or put in a bundle this way.
     */
    data object Valid : ValidateAccount

    /**
     * Any new subclass must also be registered in polymorphicAdapter below, or Moshi has no label
     * for it.
     */
    @Serializable
    sealed class Invalid : ValidateAccount, Parcelable {
        companion object {
            /**
             * Moshi matches the "serializationType" value exactly, so "sharingdetected" yields
             * SharingDetected; with no fallback set, an unknown or missing label makes decoding
             * fail.
             */
            @JvmStatic
            val polymorphicAdapter: PolymorphicJsonAdapterFactory<Invalid> =
                PolymorphicJsonAdapterFactory.of(Invalid::class.java, "serializationType")
                    .withSubtype(NonHomeLocationDetected::class.java, "nonhomelocationdetected")
                    .withSubtype(ReactivateDevice::class.java, "reactivatedevice")
                    .withSubtype(SharingDetected::class.java, "sharingdetected")
        }
    }

    /**
     * Confirming here carries only a Client label. ServerConfirmationScreen below differs only in
     * taking a Server action.
     */
    @Parcelize
    @Serializable
    data class ClientConfirmationScreen(
        val title: String,
        val description: List<String>,
        val confirmationAction: Action.Client
    ) : Parcelable

    @Parcelize
    @Serializable
    data class ServerConfirmationScreen(
        val title: String,
        val description: List<String>,
        val confirmationAction: Action.Server
    ) : Parcelable

    /**
     * Client carries just a label, Server also carries an action string.
     */
    @Serializable
    sealed class Action : Parcelable {
        /**
         * Every action has a label, and only Server adds an action string.
         */
        abstract val label: String

        @Parcelize
        @Serializable
        data class Client(
            override val label: String
        ) : Action()

        @Parcelize
        @Serializable
        data class Server(
            override val label: String,
            val action: String
        ) : Action()

        companion object {
            /**
             * The "client" or "server" label picks the subtype only where the declared type is
             * Action itself; fields typed as Client or Server name their class directly.
             */
            @JvmStatic
            val polymorphicAdapter: PolymorphicJsonAdapterFactory<Action> =
                PolymorphicJsonAdapterFactory.of(Action::class.java, "serializationType")
                    .withSubtype(Client::class.java, "client")
                    .withSubtype(Server::class.java, "server")
        }
    }

    @Parcelize
    @Serializable
    data class NonHomeLocationDetected(
        val backgroundImageUrl: String,
        val title: String,
        val description: List<String>,
        val isThisYourAccount: String,
        val actions: Actions
    ) : Invalid() {
        /**
         * Both holiday and newHomeLocation may be null, so either code-entry option may be absent,
         * while logout and newAccount are always present.
         */
        @Parcelize
        @Serializable
        data class Actions(
            val logout: Action.Client,
            val newAccount: NewAccount,
            val holiday: EnterCodeSteps?,
            val newHomeLocation: EnterCodeSteps?,
        ) : Parcelable {
            /**
             * The new-account choice has its own screen with a url and a Client login action
             * rather than a server action.
             */
            @Parcelize
            @Serializable
            data class NewAccount(
                val label: String,
                val title: String,
                val description: List<String>,
                val url: String,
                val loginAction: Action.Client,
            ) : Parcelable

            /**
             * Groups one code-entry flow: an intro confirmed through a Server action, the code
             * screen, then a success or error screen. ReactivateDevice reuses the two nested
             * screen types, so changing them changes both flows.
             */
            @Parcelize
            @Serializable
            data class EnterCodeSteps(
                val label: String,
                val intro: ServerConfirmationScreen,
                val enterCode: EnterCodeScreen,
                val success: ClientConfirmationScreen,
                val error: InvalidCodeScreen,
            ) : Parcelable {
                /**
                 * codeLength is accepted as given and is not checked here. action is a bare
                 * string, not an Action.
                 */
                @Parcelize
                @Serializable
                data class EnterCodeScreen(
                    val title: String,
                    val description: List<String>,
                    val action: String,
                    val codeLength: Int,
                ) : Parcelable

                /**
                 * Offers two ways out after a wrong code: retry with a Client action, or request a
                 * new mail through a Server action.
                 */
                @Parcelize
                @Serializable
                data class InvalidCodeScreen(
                    val title: String,
                    val description: List<String>,
                    val tryAgainCodeAction: Action.Client,
                    val tryAgainNewMailAction: Action.Server,
                ) : Parcelable
            }
        }
    }

    /**
     * Holds the EnterCodeSteps screens as its own fields, with enterCodeAction in place of the
     * intro screen and label.
     */
    @Parcelize
    @Serializable
    data class ReactivateDevice(
        val backgroundImageUrl: String,
        val title: String,
        val description: List<String>,
        val logoutAction: Action.Client,
        val enterCodeAction: Action.Server,
        val enterCode: NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen,
        val success: ClientConfirmationScreen,
        val error: NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen,
    ) : Invalid()

    /**
     * Holds four screens: intro, location request, a server-confirmed location screen and a
     * client-confirmed completion screen.
     */
    @Parcelize
    @Serializable
    data class SharingDetected(
        val backgroundImageUrl: String,
        val intro: Intro,
        val locationRequest: LocationRequest,
        val locationConfirm: ServerConfirmationScreen,
        val locationComplete: ClientConfirmationScreen
    ) : Invalid() {
        @Parcelize
        @Serializable
        data class Intro(
            val logoImageUrl: String,
            val title: String,
            val description: List<String>,
            val continueAction: Action.Client
        ) : Parcelable

        /**
         * laterAction may be null, so that option can be absent.
         */
        @Parcelize
        @Serializable
        data class LocationRequest(
            val title: String,
            val description: List<String>,
            val homeLocationAction: Action.Client,
            val laterAction: Action.Server?
        ) : Parcelable
    }
}
