/*
 * A no-argument function object returns one value chosen by the classId it was built with. The
 * values are a coroutine scope named "Player", a grid item decoration, fixed Dp sizes and kotlinx
 * serializers for navigation targets, landing page routes, Butter config response lists and
 * account validation results. Nothing is cached here, so each invoke runs its branch again.
 */
package be.pellatix.lfvp.libs.player.di

import androidx.compose.ui.unit.Dp

import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.lfvp.libs.player.network.ButterConfigResponse
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.uicomponents.recyclerview.GridSpacingItemDecoration

import garnolin.lfvp.api.SafeEnumSerializer

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The opt-in is required because SealedClassSerializer is part of kotlinx.serialization's internal
 * API.
 */
@OptIn(InternalSerializationApi::class)
class DefaultPlayerModuleLambda3(
    private val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            // MainScope supplies a SupervisorJob on the main dispatcher, and adding CoroutineName
            // labels the coroutines started in it as "Player".
            0 -> MainScope() + CoroutineName("Player")
            // The properties are set through apply after the no-argument constructor, so the
            // returned decoration already carries these values.
            1 -> GridSpacingItemDecoration().apply {
                spanCount = 1
                totalHorizontalItemSpacing = 0
                orientation = 1
            }
            2 -> NavigationTarget.serializer()
            // Branches 3 to 8 and 17 to 21 each return a fixed Dp size, and ids 19 and 21 both
            // give zero.
            3 -> Dp(160f)
            4 -> Dp(320f)
            5 -> Dp(30f)
            6 -> Dp(104f)
            7 -> Dp(40f)
            8 -> Dp(48f)
            9 -> SafeEnumSerializer(
                "be.pellatix.lfvp.landingpage.presentation.LandingPageRoute",
                LandingPageRoute,
                emptyArray<Annotation>(),
            )
            10 -> ListSerializer(ButterConfigResponse.Metadata.Marker.serializer())
            11 -> ListSerializer(ButterConfigResponse.Metadata.PosterImage.serializer())
            12 -> ListSerializer(ButterConfigResponse.Video.Stream.serializer())
            13 -> ListSerializer(ButterConfigResponse.Video.Subtitle.serializer())
            14 -> ListSerializer(ButterConfigResponse.Thumbnail.serializer())
            15 -> MapSerializer(String.serializer(), String.serializer())
            // The two arrays are paired by position, so Dash, Hls and Mp4 each map to their own
            // serializer. Reordering only one of the arrays would pair a subclass with the wrong
            // serializer.
            16 -> SealedClassSerializer(
                "be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Video.Stream",
                ButterConfigResponse.Video.Stream::class,
                arrayOf(
                    ButterConfigResponse.Video.Stream.Dash::class,
                    ButterConfigResponse.Video.Stream.Hls::class,
                    ButterConfigResponse.Video.Stream.Mp4::class,
                ),
                arrayOf(
                    ButterConfigResponse.Video.Stream.Dash.serializer(),
                    ButterConfigResponse.Video.Stream.Hls.serializer(),
                    ButterConfigResponse.Video.Stream.Mp4.serializer(),
                ),
            )
            17 -> Dp(8f)
            18 -> Dp(38f)
            19 -> Dp(0f)
            20 -> Dp(16f)
            21 -> Dp(0f)
            22 -> ValidateAccount.Invalid.serializer()
            // Ids 23, 24, 26, 27 and 28 return the same kind of serializer as the else branch.
            23 -> ListSerializer(String.serializer())
            24 -> ListSerializer(String.serializer())
            // This branch pairs NonHomeLocationDetected, ReactivateDevice and SharingDetected with
            // their serializers by position, in the same way as the stream branch.
            25 -> SealedClassSerializer(
                "be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.Invalid",
                ValidateAccount.Invalid::class,
                arrayOf(
                    ValidateAccount.NonHomeLocationDetected::class,
                    ValidateAccount.ReactivateDevice::class,
                    ValidateAccount.SharingDetected::class,
                ),
                arrayOf(
                    ValidateAccount.NonHomeLocationDetected.serializer(),
                    ValidateAccount.ReactivateDevice.serializer(),
                    ValidateAccount.SharingDetected.serializer(),
                ),
            )
            26 -> ListSerializer(String.serializer())
            27 -> ListSerializer(String.serializer())
            28 -> ListSerializer(String.serializer())
            else -> ListSerializer(String.serializer())
        }
    }
}
