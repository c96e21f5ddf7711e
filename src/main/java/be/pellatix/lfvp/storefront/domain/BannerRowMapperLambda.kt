/*
 * Bundles many unrelated one-argument functions in one class: the constructor's classId picks a
 * branch of invoke, which casts the untyped input to the type that branch expects and returns its
 * result as Any?. Branches map API teaser responses into domain teasers, set accessibility
 * semantics, build animated content transitions, return slide offsets or keys, and draw scrim
 * gradients. Nothing is shared between calls beyond the fixed classId. An input of the wrong type
 * for the chosen branch fails with a ClassCastException.
 */
package be.pellatix.lfvp.storefront.domain

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selectableGroup
import androidx.navigation.NavOptionsBuilder
import arrow.core.raise.either
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.profile.presentation.composable.ProfileFormStep
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import coil3.decode.DecodeUtils
import garnolin.lfvp.api.components.defaultteaser.DefaultTeaserResponse
import garnolin.lfvp.api.features.storefront.MidBannerTeaserResponse
import garnolin.lfvp.api.features.storefront.SwimlaneTeaserResponse

/** Shared function object; [classId] selects which of the bundled functions is run. */
class BannerRowMapperLambda(val classId: Int) : Function1<Any?, Any?> {
  /**
   * Any classId outside 0 to 28, negative ones included, falls into the else branch, which hides
   * the receiver from accessibility.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(
    input: Any?
  ): Any? = when (classId) {
    // Runs inside either: if the target mapper returns null, raise makes the result a Left with
    // that message instead of a teaser. An empty tagline becomes null, and the logo is mapped only
    // when present.
    0 -> {
      val value: MidBannerTeaserResponse = input as MidBannerTeaserResponse
      val targetMapper = `MidBannerTeaserMapperKt$midBannerTeaserMapper$1`.INSTANCE
      val logoMapper = `MidBannerTeaserMapperKt$midBannerTeaserMapper$2`.INSTANCE
      either {
        MidBannerTeaser(
          value.title,
          targetMapper.invoke(value.target) as Target? ?: raise("Could not parse to target"),
          value.tagline?.takeIf { v -> v.isNotEmpty() },
          value.largeImageUrl,
          value.smartTvImageUrl,
          value.mediumImageUrl,
          value.mobileImageUrl,
          value.trailerId,
          value.addedToMyList,
          value.premiumProductLogo?.let { logo -> logoMapper.invoke(logo) as PremiumProductLogo }
        )
      }
    }
    // Branches 1, 2, 6, 17, 18 and else all do the same thing: they hide the node from
    // accessibility services.
    1 -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      receiver.hideFromAccessibility()
    }
    2 -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      receiver.hideFromAccessibility()
    }
    3 -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      // Branches 3 and 4 both announce the node as a button.
      receiver.role = Role.Button
      Unit
    }
    4 -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      receiver.role = Role.Button
      Unit
    }
    5 -> {
      val it: ProfileViewState = input as ProfileViewState
      it.profile.id
    }
    6 -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      receiver.hideFromAccessibility()
    }
    7 -> {
      // Slide direction follows the ProfileFormStep order. Going to a later step (higher ordinal)
      // brings new content in from the right (+width) and pushes old content out to the left.
      // Going back, or staying on an equal ordinal, mirrors this. SizeTransform without clipping
      // lets content draw outside the bounds while they resize.
      val scope: AnimatedContentTransitionScope<*> = input as AnimatedContentTransitionScope<*>
      (if ((scope.targetState as ProfileFormStep).ordinal > (scope.initialState as ProfileFormStep).ordinal) {
        (slideInHorizontally(initialOffsetX = { it }) + fadeIn()) togetherWith
          (slideOutHorizontally(targetOffsetX = { -it }) + fadeOut())
      } else {
        (slideInHorizontally(initialOffsetX = { -it }) + fadeIn()) togetherWith
          (slideOutHorizontally(targetOffsetX = { it }) + fadeOut())
      }) using SizeTransform(clip = false)
    }
    8 -> {
      // These are offset helpers for slide lambdas: 8 returns the full size unchanged, and 9 and
      // 10 negate it, so 300 becomes -300.
      val it: Int = input as Int
      it
    }
    9 -> {
      val it: Int = input as Int
      -it
    }
    10 -> {
      val it: Int = input as Int
      -it
    }
    11 -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      // Marks the children as one group of mutually exclusive selectable items.
      receiver.selectableGroup()
    }
    12 -> {
      val builder: NavOptionsBuilder = input as NavOptionsBuilder
      // The builder is changed in place by DecodeUtils.fadeAnimations, and Unit is returned.
      DecodeUtils.fadeAnimations(builder)
      Unit
    }
    13 -> {
      `Anchor$$ExternalSyntheticOutline0`.m(input)
      throw NullPointerException()
    }
    14 -> {
      val toolbar: ToolbarScopeImpl = input as ToolbarScopeImpl
      // copy replaces only the first config field, the title text, with the settings string
      // resource and keeps the rest.
      toolbar.config = toolbar.config.copy(Text.StrRes(R.string.settings))
      Unit
    }
    15 -> {
      val value: DefaultTeaserResponse = input as DefaultTeaserResponse
      // comingSoon is carried over only when the response has it; otherwise the teaser gets null.
      MyListDetail.Teaser(
        value.title,
        value.detailId,
        value.imageUrl,
        value.overlayImageUrl,
        value.comingSoon?.let { v ->
          MyListDetail.Teaser.ComingSoon(v.topLabel, v.fromLabel)
        }
      )
    }
    16 -> {
      val value: SwimlaneTeaserResponse = input as SwimlaneTeaserResponse
      val labelMapper = `MyListTeaserMapperKt$myListTeaserMapper$1`.INSTANCE
      val logoMapper = `MyListTeaserMapperKt$myListTeaserMapper$2`.INSTANCE
      // Each label goes through the label mapper, and the logo mapper runs only when a logo
      // exists.
      Swimlane.MyList.Teaser(
        value.trailerId,
        value.detailId,
        value.title,
        value.titleArtImageUrl,
        value.imageUrl,
        value.overlayImageUrl,
        value.comingSoon?.let { v ->
          Swimlane.MyList.Teaser.ComingSoon(v.topLabel, v.fromLabel)
        },
        value.description,
        value.editorialByline,
        value.heroImageUrl,
        value.labels.map { label -> labelMapper.invoke(label) } as List<Nothing>,
        value.premiumProductLogo?.let { logo -> logoMapper.invoke(logo) as PremiumProductLogo }
      )
    }
    17 -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      receiver.hideFromAccessibility()
    }
    18 -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      receiver.hideFromAccessibility()
    }
    19 -> {
      val scope: CacheDrawScope = input as CacheDrawScope
      // Scrim sizes are dp values scaled by density. At density 2.0 the bottom band is 232 px tall
      // and the left band 520 px wide.
      val heroScrim: Float = scope.density * 116
      // The bottom band is white at its top edge and fades to transparent at the bottom edge of
      // the area.
      val bottomGradient = Brush.verticalGradient(
        listOf(Color.White, Color.Transparent),
        startY = scope.size.height - heroScrim,
        endY = scope.size.height
      )
      val bottomSize = scope.size.copy(height = heroScrim)
      val bottomOffset = Offset(0.0f, scope.size.height - heroScrim)
      val heroScrimLeft: Float = scope.density * 260
      val leftSize = scope.size.copy(width = heroScrimLeft)
      // startX sits at the band's inner edge and endX at 0, so the band is white inside and
      // transparent at the left edge.
      val leftGradient = Brush.horizontalGradient(
        listOf(Color.White, Color.Transparent),
        startX = heroScrimLeft,
        endX = 0.0f
      )
      // Brushes, sizes and offsets are built once in the cache scope and reused across draws.
      // Content is drawn first so both scrims lie over it.
      scope.onDrawWithContent {
        drawContent()
        drawRect(brush = bottomGradient, topLeft = bottomOffset, size = bottomSize)
        drawRect(brush = leftGradient, size = leftSize)
      }
    }
    20 -> {
      // These are half-size offsets for vertical slides. Integer division truncates toward zero,
      // so an input of 301 gives -150 here and 150 in branches 21 and 22.
      val it: Int = input as Int
      (-it) / 2
    }
    21 -> {
      val it: Int = input as Int
      it / 2
    }
    22 -> {
      val it: Int = input as Int
      it / 2
    }
    23 -> {
      val it: Int = input as Int
      (-it) / 2
    }
    24 -> {
      val scope: AnimatedContentTransitionScope<*> = input as AnimatedContentTransitionScope<*>
      // Switching to a tab with a lower ordinal slides new content down from half its height
      // above, while old content slides down and out. A higher ordinal reverses both directions.
      // Each slide lasts 200 ms.
      if ((scope.targetState as MyListStorefrontViewModel.ViewState).activeTab.ordinal <
        (scope.initialState as MyListStorefrontViewModel.ViewState).activeTab.ordinal
      ) {
        (slideInVertically(animationSpec = tween(durationMillis = 200), initialOffsetY = { (-it) / 2 }) + fadeIn()) togetherWith
          (slideOutVertically(animationSpec = tween(durationMillis = 200), targetOffsetY = { it / 2 }) + fadeOut())
      } else if ((scope.targetState as MyListStorefrontViewModel.ViewState).activeTab.ordinal >
        (scope.initialState as MyListStorefrontViewModel.ViewState).activeTab.ordinal
      ) {
        (slideInVertically(animationSpec = tween(durationMillis = 200), initialOffsetY = { it / 2 }) + fadeIn()) togetherWith
          (slideOutVertically(animationSpec = tween(durationMillis = 200), targetOffsetY = { (-it) / 2 }) + fadeOut())
      } else {
        // Equal ordinals mean the state changed without a tab switch, so the content swaps without
        // animation.
        EnterTransition.None togetherWith ExitTransition.None
      }
    }
    25 -> {
      val it: MyListStorefrontViewModel.ViewState = input as MyListStorefrontViewModel.ViewState
      // Returns only the active tab's ordinal, so two view states on the same tab give the same
      // value.
      it.activeTab.ordinal
    }
    26 -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      // Lets screen readers visit all of this node's children before moving on to its siblings.
      receiver.isTraversalGroup = true
      Unit
    }
    27 -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      receiver.role = Role.DropdownList
      Unit
    }
    28 -> {
      val it: be.pellatix.lfvp.storefront.presentation.domain.Swimlane.TvGuide.Channel =
        input as be.pellatix.lfvp.storefront.presentation.domain.Swimlane.TvGuide.Channel
      it.id
    }
    else -> {
      val receiver: SemanticsPropertyReceiver = input as SemanticsPropertyReceiver
      receiver.hideFromAccessibility()
    }
  }
}
