package be.pellatix.lfvp.details.presentation.animation

class MenuHeaderAnchorAnimationCoordinator(
    val animationAnchor: AnimationAnchor,
) {
    /**
     * Only the secondary constructor assigns this. An instance built through the primary
     * constructor throws on access until it is set.
     */
    lateinit var animators: List<YPostionAwareAnimator>

    /**
     * @param animatorType : a type of an animator. EG
     * - 1 -> [TitleAnimator] and [ImageBlurAnimator] on [AnimationAnchor.HEADER_TITLE]
     * - any other value -> [ImageAlphaAnimator] on [AnimationAnchor.MENU_ITEM]
     */
    constructor(
        animatorType: Int,
    ) : this(
        animationAnchor = when (animatorType) {
            1 -> AnimationAnchor.HEADER_TITLE
            else -> AnimationAnchor.MENU_ITEM
        },
    ) {
        // Must stay in step with the anchor choice above: 1 pairs with HEADER_TITLE, and any other
        // value with MENU_ITEM.
        animators = when (animatorType) {
            1 -> listOf(
                TitleAnimator(),
                ImageBlurAnimator(),
            )
            else -> listOf(
                ImageAlphaAnimator(),
            )
        }
    }
}
