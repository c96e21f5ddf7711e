/*
 * Acts as a zero-argument supplier that returns a fixed value chosen by variant: Dp sizes,
 * serializers, a fully built sharing view state, or an exception. Each call builds a new object,
 * since nothing is cached between calls. Variant numbers have no ordering meaning, so several of
 * them return equal values.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.ui.unit.Dp
import androidx.sqlite.SQLite
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import garnolin.lfvp.api.SafeEnumSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer

class StepsKtExternalSyntheticLambda2(
    @JvmField val variant: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (variant) {
            // Dp(Float.NaN), used by variants 5, 11, 17 and 19, is the unspecified Dp value in
            // Compose, not a size.
            0 -> Dp(16f)
            // Variants 1, 2 and 3 each build the same list-of-strings serializer.
            1 -> ArrayListSerializer(StringSerializer)
            2 -> ArrayListSerializer(StringSerializer)
            3 -> ArrayListSerializer(StringSerializer)
            // Calling this variant always throws instead of returning a value.
            4 -> throw IllegalStateException("No Account Sharing Resource Provider")
            5 -> Dp(Float.NaN)
            6 -> Dp(60f)
            7 -> Dp(16f)
            8 -> Dp(32f)
            9 -> Dp(8f)
            10 -> Dp(12f)
            11 -> Dp(Float.NaN)
            12 -> Dp(60f)
            // Builds a SharingDetected state holding four screens in order: intro, location
            // request with a later option, server confirmation and client completion. The request,
            // confirmation and completion screens carry their actions, and every Server action
            // carries an empty second value.
            13 -> ValidateAccountViewState.SharingDetected("", ValidateAccountViewState.SharingDetected.Intro("", "Een Streamz-account is voor iedereen die samenwoont op één thuislocatie.", SQLite.listOf("Iedereen die op jouw thuislocatie woont, kan Streamz gebruiken, ook onderweg of op reis."), ValidateAccount.Action.Client("Ga verder")), ValidateAccountViewState.SharingDetected.LocationRequest("Ben je op de thuislocatie van dit account?", SQLite.listOf("In de volgende stappen helpen we je graag om je thuislocatie in te stellen."), ValidateAccount.Action.Client("Stel je thuislocatie in"), ValidateAccount.Action.Server("Ik doe dit later", ""), "user@mail.example"), ValidateAccountViewState.SharingDetected.LocationConfirm(ValidateAccount.ServerConfirmationScreen("Bevestig je thuislocatie", SQLite.listOf(arrayOf("Je thuislocatie wordt ingesteld op basis van de locatie van dit televisietoestel.", "Je kan per account slechts één locatie instellen.")), ValidateAccount.Action.Server("Bevestig mijn thuislocatie", ""))), ValidateAccountViewState.SharingDetected.LocationComplete(ValidateAccount.ClientConfirmationScreen("Jouw thuislocatie werd succesvol ingesteld.", SQLite.listOf("Bedankt voor jouw tijd!"), ValidateAccount.Action.Client("Ga verder naar Streamz"))), "john-doe-user-id")
            14 -> Dp(16f)
            15 -> Dp(24f)
            16 -> Dp(32f)
            17 -> Dp(Float.NaN)
            18 -> Dp(32f)
            19 -> Dp(Float.NaN)
            20 -> Dp(16f)
            21 -> Dp(24f)
            22 -> Dp(24f)
            23 -> Dp(8f)
            // Variant 28 serializes the Trending enum value under its full class name with no
            // annotations.
            24 -> Dp(16f)
            // Every variant above 28, and any negative one, returns the list serializer for
            // Current.
            25 -> Dp(16f)
            26 -> Dp(24f)
            27 -> NavigationTarget.Companion.serializer()
            28 -> SafeEnumSerializer("be.pellatix.lfvp.navigation.domain.NavigationTarget.Trending", NavigationTarget.Trending, emptyArray<Annotation>())
            else -> ArrayListSerializer(NavigationTarget.Upsell.Data.Current.serializer())
        }
    }
}
