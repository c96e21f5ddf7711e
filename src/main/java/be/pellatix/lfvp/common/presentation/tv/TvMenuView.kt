/*
 * Drives a side menu for TV screens: setMenu builds one item view per configured entry into a top
 * and a bottom container and records view-to-entry pairs in menuItems, which every later step
 * reads. Setting isMenuVisible runs a staggered slide-and-fade over the item views. Focus moving
 * into or out of the items expands or collapses the menu, sliding the logo and shadow and telling
 * the listener the new state and position. Clicks and the D-pad right key cast the listener to
 * MainActivity to navigate or to hand focus back to the activity's content. setMenu has to run
 * before items can be shown, selected or focused.
 */
package be.pellatix.lfvp.common.presentation.tv

import androidx.navigation.navOptions
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.presentation.MainActivity
import timber.log.Timber

/**
 * Children come from R.layout.lfvp_tv_menu, which must contain the logo, both menu containers and
 * the shadow view that the lazy lookups below find by id.
 */
class TvMenuView : ConstraintLayout {

    /**
     * Entries a caller passes in Config. id is matched against initialSelectedId and
     * setSelectedId, and for IconAndLabel entries it is passed on to navigation.
     */
    sealed class MenuItem {
        abstract val id: Int

        /**
         * Unless given another id, the avatar entry uses root_nav_profile. Clicking it opens the
         * profile switcher instead of a root destination, and inflateMenuItem never preselects it.
         */
        data class ProfileAvatar(
            @IdRes override val id: Int = R.id.root_nav_profile,
            val name: String,
            val firstLetter: String,
            val colorStart: String,
            val colorEnd: String
        ) : MenuItem()

        data class IconAndLabel(
            override val id: Int,
            @StringRes val label: Int,
            @DrawableRes val icon: Int
        ) : MenuItem()
    }

    /**
     * setMenu marks the IconAndLabel entry whose id matches initialSelectedId as selected. Null
     * leaves every item unselected until setSelectedId or a click.
     */
    data class Config(@DrawableRes val logoRes: Int, val menuItems: List<MenuItem>, val bottomMenuItems: List<MenuItem>, @IdRes val initialSelectedId: Int? = null)

    /**
     * setMenu builds this with mutableMapOf, a LinkedHashMap, so iteration runs over the top items
     * first and then the bottom items, each in config order. It is keyed by view so that focus and
     * click callbacks can find the entry for a view.
     */
    var menuItems: Map<MenuItemView<*>, MenuItem> = emptyMap()
        private set

    interface Listener {
        /**
         * Called when an expand or collapse animation starts. newPositionPx is 0 for COLLAPSED and
         * the tvMenuWidth dimension in pixels for EXPANDED. animationDuration is the slide
         * duration.
         */
        fun onStateChanged(state: State, newPositionPx: Float, animationDuration: Long)
    }

    enum class State { COLLAPSED, EXPANDED }

    var isMenuVisible: Boolean = false
        set(value) {
            // Setting the same value does nothing. The backing field is written last, so
            // collapseMenu, which requires isMenuVisible, still sees true while the menu hides and
            // can collapse an expanded menu.
            if (field != value) {
                // cancel opposite animations if there are any
                if (value) {
                    runningAppearDisappearAnimation?.cancel()
                    runningAppearDisappearAnimation = appearMenuAnimation.apply { start() }
                } else {
                    runningAppearDisappearAnimation?.cancel()
                    // The disappear set is built before collapseMenu changes menuState, so an
                    // expanded menu also fades its shadow out.
                    runningAppearDisappearAnimation = disappearMenuAnimation.apply { start() }
                    collapseMenu()
                }
                // update a11y focus immediately
                if (!value) {
                    focusOnActivityContent()
                }
                field = value
            }
        }

    /**
     * expandMenu and collapseMenu set this before starting their animations, and those animations'
     * start listeners set it again. The appear and disappear sets read it when they are built.
     */
    var menuState: State = State.COLLAPSED

    var listener: Listener? = null

    private val logoView: ImageView by lazy { findViewById(R.id.logo) }
    private val menuContainer: ViewGroup by lazy { findViewById(R.id.menu_container) }
    private val bottomMenuContainer: ViewGroup by lazy { findViewById(R.id.bottom_menu_container) }
    private val menuOpenShadow: View by lazy { findViewById(R.id.menu_open_shadow) }
    /**
     * The logo and each item slide this far to the left when the menu collapses or disappears.
     */
    private val slideAnimationDistanceXPx: Float by lazy { resources.getDimensionPixelSize(R.dimen.tvMenuItemTranslation).toFloat() }
    private val slidingContainerAnimationDistanceXPx: Float by lazy { resources.getDimensionPixelSize(R.dimen.tvMenuWidth).toFloat() }

    /**
     * Comes from the platform's medium animation time. The appear, disappear, expand and collapse
     * sets all use it, and it is passed to the listener.
     */
    private val slideAnimationDuration: Long by lazy { slideDurationFromResources(resources).toLong() }

    /**
     * These are getters, so every access builds a new set from the item views present at that
     * moment and from the current menuState.
     */
    private val appearMenuAnimation: AnimatorSet
        get() = createAppearDisappearAnimation(appears = true)
    private val disappearMenuAnimation: AnimatorSet
        get() = createAppearDisappearAnimation(appears = false)

    // The appear or disappear set last started, so a later toggle can cancel it.
    private var runningAppearDisappearAnimation: AnimatorSet? = null

    /**
     * Built once on first use and reused after that. Its translation animator has only an end
     * value, so each start reads the logo's current translationX, and a run that interrupts the
     * opposite one continues from where the logo stopped.
     */
    private val expandMenuAnimation: Animator by lazy {
        createAnimationForState(State.EXPANDED)
    }

    private val collapseMenuAnimation: Animator by lazy {
        createAnimationForState(State.COLLAPSED)
    }

    /**
     * clipChildren and clipToPadding are off, so views moved left by a negative translationX still
     * draw outside this layout's bounds.
     */
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        View.inflate(context, R.layout.lfvp_tv_menu, this)
        clipChildren = false
        clipToPadding = false

        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Returns the first selected view and its entry in menuItems order, or null when nothing is
     * selected.
     */
    private fun getCurrSelectedMenuItem() = menuItems.entries.firstOrNull { it.key.isSelected }?.let { it.key to it.value }

    /**
     * New views start with the visibility and alpha that match the current isMenuVisible, so items
     * added while the menu is hidden stay hidden until the appear animation. Only the initially
     * selected IconAndLabel view is made important for accessibility.
     */
    private fun inflateMenuItem(config: Config, menuItem: MenuItem) =
        when (menuItem) {
            is MenuItem.IconAndLabel -> {
                val view = IconAndLabelMenuItemView(context)
                view.visibility = if (isMenuVisible) View.VISIBLE else View.GONE
                view.alpha = if (isMenuVisible) 1F else 0F
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                if (config.initialSelectedId == menuItem.id) {
                    view.isSelected = true
                    view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
                view.bind(menuItem)
                view.setOnClickListener {
                    onMenuItemClicked(it, menuItem)
                }
                view
            }
            is MenuItem.ProfileAvatar -> {
                val view = ProfileAvatarMenuItemView(context)
                view.visibility = if (isMenuVisible) View.VISIBLE else View.GONE
                view.alpha = if (isMenuVisible) 1F else 0F
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                view.bind(menuItem)
                view.setOnClickListener {
                    onMenuItemClicked(it, menuItem)
                }
                view
            }
        }

    /**
     * While focus is outside this view, a visible menu offers only the selected item, so focus
     * coming in from the content lands on it. With nothing selected, or with the menu hidden,
     * nothing is offered and the menu cannot take focus. The same pass updates accessibility
     * importance to match. Once a child has focus, normal focus search over all items applies.
     */
    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) = when {
        focusedChild == null -> {
            menuItems.entries.forEach {
                val (menuItemView, _) = it
                if (menuItemView.isSelected && isMenuVisible) {
                    menuItemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    // while nothing inside has focus, only the selected item can receive it
                    views?.add(menuItemView)
                } else {
                    menuItemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
        }
        else -> super.addFocusables(views, direction, focusableMode)
    }

    /**
     * Does nothing when the menu is hidden or already collapsed. The expand set is cancelled first
     * so that the two sets never drive the logo and shadow at once.
     */
    fun collapseMenu() {
        if (isMenuVisible && menuState != State.COLLAPSED) {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            menuItems.entries.forEach {
                it.key.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                it.key.setExpanded(false)
            }
            this.menuState = State.COLLAPSED
            expandMenuAnimation.cancel()
            collapseMenuAnimation.start()
        }
    }

    /**
     * Both states use the same shape: the logo slides to x, and the logo and shadow fade from 1 -
     * endAlpha to endAlpha. For EXPANDED that is x 0 and alpha 0 to 1. For COLLAPSED it is x equal
     * to minus the item translation and alpha 1 to 0.
     */
    fun createAnimationForState(state: State): AnimatorSet {
        fun buildStateAnimation(newState: State, x: Float, endAlpha: Float) = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(logoView, View.TRANSLATION_X, x),
                ObjectAnimator.ofFloat(logoView, View.ALPHA, 1 - endAlpha, endAlpha),
                ObjectAnimator.ofFloat(menuOpenShadow, View.ALPHA, 1 - endAlpha, endAlpha)
            )
        }.let { slideContainerAnimation ->
            AnimatorSet().apply {
                startDelay = 0L
                // The interpolator and duration are set on the outer set, so they apply to every
                // animation inside it.
                interpolator = when (newState) {
                    State.EXPANDED -> AccelerateInterpolator()
                    State.COLLAPSED -> DecelerateInterpolator()
                }
                duration = slideAnimationDuration
                play(slideContainerAnimation)
            }
        }
        return when (state) {
            State.COLLAPSED -> buildStateAnimation(newState = state, x = -slideAnimationDistanceXPx, endAlpha = 0F)
                .apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }
                        override fun onAnimationEnd(animation: Animator) {
                        }
                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                            // The listener is told when the animation starts, together with the
                            // same duration, so it gets the target position before the slide runs.
                            menuState = State.COLLAPSED
                            listener?.onStateChanged(menuState, newPositionPx = 0F, slideAnimationDuration)
                        }
                    })
                }
            State.EXPANDED -> buildStateAnimation(newState = state, x = 0F, endAlpha = 1F)
                .apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }
                        override fun onAnimationEnd(animation: Animator) {
                        }
                        override fun onAnimationCancel(animation: Animator) {
                        }
                        override fun onAnimationStart(animation: Animator) {
                            menuState = State.EXPANDED
                            listener?.onStateChanged(menuState, slidingContainerAnimationDistanceXPx, slideAnimationDuration)
                        }
                    })
                }
        }
    }

    /**
     * Replaces all item views and menuItems. Views from an earlier call are removed, and the new
     * views take the current visibility. A z of 1 draws the logo and both containers above
     * siblings that have a lower z.
     */
    fun setMenu(config: Config) {
        logoView.setImageResource(config.logoRes)
        logoView.z = 1F
        menuContainer.removeAllViews()
        menuContainer.z = 1F
        bottomMenuContainer.removeAllViews()
        bottomMenuContainer.z = 1F
        val itemsCombined = mutableMapOf<MenuItemView<*>, MenuItem>()
        config.menuItems.forEach {
            val itemView = inflateMenuItem(config, it)
            menuContainer.addView(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemsCombined[itemView] = it
        }
        config.bottomMenuItems.forEach {
            val itemView = inflateMenuItem(config, it)
            bottomMenuContainer.addView(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemsCombined[itemView] = it
        }
        this.menuItems = itemsCombined
    }

    /**
     * Clicks do something only while the menu is visible. Clicking an item other than the selected
     * one moves the selection and navigates. Clicking the selected item collapses the menu and
     * returns focus to the content.
     */
    private fun onMenuItemClicked(v: View, menuItem: MenuItem) {
        when {
            isMenuVisible -> {
                // Entries are compared by value, since the MenuItem subclasses are data classes.
                if (menuItem != getCurrSelectedMenuItem()?.second) {
                    menuItems.keys.forEach {
                        val selected = it == v
                        it.isSelected = selected
                    }
                    // The listener must be null or a MainActivity. Null ends here after the
                    // selection has already moved, and any other type throws ClassCastException.
                    val activity = listener as MainActivity? ?: return
                    val description = when (menuItem) {
                        is MenuItem.IconAndLabel -> activity.getString(menuItem.label)
                        is MenuItem.ProfileAvatar -> "profile ${menuItem.name}"
                    }

                    Timber.i("TV menu item selected: $description")
                    val rootItemId = menuItem.id
                    val navController = activity.navController
                    when (menuItem) {
                        // The avatar of the selected profile opens "who's watching".
                        is MenuItem.ProfileAvatar -> navController.navigate(ProfileSwitcherRoute(), navOptions { launchSingleTop = true })
                        is MenuItem.IconAndLabel ->
                            activity.mainFeatureDepFactory.rootNavigationItemSelectionListener.value.onNavItemSelected(rootItemId, navController)
                    }
                } else {
                    collapseMenu()
                    focusOnActivityContent()
                }
            }
        }
    }

    /**
     * Only moves the selection highlight: nothing navigates and no listener is called. An id that
     * is already selected does nothing. An id that is not in menuItems throws
     * IllegalStateException through error.
     */
    fun setSelectedId(itemId: Int) {
        if (getCurrSelectedMenuItem()?.second?.id != itemId) {
            // When inverting the map, toMap keeps only the later view if two entries are equal.
            val menuItemsInverse = menuItems.map { it.value to it.key }.toMap()
            val menuItemFromId = menuItemsInverse.filterKeys { it.id == itemId }.entries.firstOrNull()
            if (menuItemFromId == null) {
                error("Could not find a menu item with id: $itemId")
            } else {
                val (_, currSelectedMenuItemView) = menuItemFromId
                menuItems.keys.forEach {
                    val selected = it == currSelectedMenuItemView
                    it.isSelected = selected
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every focus change in the window. Focus counts as inside the menu when the
        // focused view's parent is an item view. findFocus searches only this view's tree, so
        // focus anywhere else gives null and collapses the menu. Changes that have no previous
        // focus are ignored. The listener is stored so that onDetachedFromWindow can remove it.
        viewTreeObserver.addOnGlobalFocusChangeListener(OnGlobalFocusChangeListener { oldFocus, _ ->
            if (oldFocus != null) {
                val currFocus = findFocus()?.parent
                val currMenuItem = menuItems.entries.firstOrNull { it.key == currFocus }?.value
                if (currMenuItem != null) {
                    val description = when (currMenuItem) {
                        is MenuItem.IconAndLabel -> context.getString(currMenuItem.label)
                        is MenuItem.ProfileAvatar -> "profile ${currMenuItem.name}"
                    }
                    Timber.i("Menu item focused: $description")
                    expandMenu()
                } else {
                    Timber.i("Curr focus: $currFocus")
                    collapseMenu()
                }
            }
        }.also { focusChangeListener = it })
    }

    /**
     * Mirrors collapseMenu. It does nothing when the menu is hidden or already expanded, and it
     * makes this view and every item important for accessibility before sliding the logo in.
     */
    fun expandMenu() {
        if (isMenuVisible && menuState != State.EXPANDED) {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            menuItems.forEach {
                it.key.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                it.key.setExpanded(true)
            }
            this.menuState = State.EXPANDED
            collapseMenuAnimation.cancel()
            expandMenuAnimation.start()
        }
    }

    /**
     * Only the release of D-pad right is consumed, and it sends focus to the content. The press,
     * and every other key, goes through normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        fun isRightKeyEvent(): Boolean {
            return event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        }
        return when {
            isRightKeyEvent() -> {
                focusOnActivityContent()
                true
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    // hands focus and accessibility back to the activity's content container
    private fun focusOnActivityContent() {
        val activity = listener as MainActivity? ?: return
        activity.container.descendantFocusability = FOCUS_AFTER_DESCENDANTS
        activity.container.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        activity.container.isFocusable = true
        // Posting requestFocus makes it run from the message queue after the current dispatch
        // returns.
        activity.container.post { activity.container.requestFocus() }
    }

    private val accessibilityEventHandler = Handler(Looper.getMainLooper())

    private var focusChangeListener: OnGlobalFocusChangeListener? = null

    /**
     * Removing the focus listener here pairs with onAttachedToWindow, so attaching again does not
     * stack listeners.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        accessibilityEventHandler.removeCallbacksAndMessages(null)
        focusChangeListener?.let { viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
        focusChangeListener = null
    }

    /**
     * Each item view in both containers slides between minus the item translation and 0 and fades,
     * with a delay of 50 ms times its index. With five items, the last one starts 200 ms after the
     * first. The shadow fades only when the menu is expanded at the time the set is built.
     */
    fun createAppearDisappearAnimation(appears: Boolean): AnimatorSet {
        return AnimatorSet().apply {
            duration = slideAnimationDuration
            interpolator = when {
                appears -> AccelerateInterpolator()
                else -> DecelerateInterpolator()
            }

            // Children of the top container come first, so they get lower indexes and shorter
            // delays than the bottom ones.
            val menuItemViews = listOf(menuContainer, bottomMenuContainer).flatMap { container ->
                (0 until container.childCount).map { container.getChildAt(it) }
            }
            val startingAlpha = if (appears) 0F else 1F
            val targetAlpha = if (appears) 1F else 0F
            playTogether(menuItemViews.mapIndexed { index, view: View ->
                ObjectAnimator.ofFloat(
                    view,
                    View.TRANSLATION_X,
                    if (appears) -slideAnimationDistanceXPx else 0f,
                    if (appears) 0f else -slideAnimationDistanceXPx
                ).apply {
                    startDelay = (index * 50).toLong()
                }
            })
            playTogether(menuItemViews.mapIndexed { index, view ->
                ObjectAnimator.ofFloat(view, View.ALPHA, startingAlpha, targetAlpha).apply {
                    startDelay = (index * 50).toLong()
                }
            })
            if (menuState == State.EXPANDED) {
                playTogether(ObjectAnimator.ofFloat(menuOpenShadow, View.ALPHA, startingAlpha, targetAlpha))
            }
            if (appears) {
                addListener(object : Animator.AnimatorListener by NoOpAnimationListener() {
                    override fun onAnimationStart(animation: Animator) {
                        // menu items take focus again, undoing the block of the disappear animation
                        descendantFocusability = FOCUS_AFTER_DESCENDANTS
                    }

                    // Items become VISIBLE only when the appear set ends. The disappear set leaves
                    // visibility unchanged.
                    override fun onAnimationEnd(animation: Animator) {
                        menuItemViews.forEachIndexed { _, view ->
                            view.visibility = View.VISIBLE
                        }
                    }
                })
            } else {
                addListener(object : Animator.AnimatorListener by NoOpAnimationListener() {
                    override fun onAnimationStart(animation: Animator) {
                        // menu items take no focus while the menu disappears
                        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
                    }
                })
            }
        }
    }
}

/**
 * Gives every callback an empty body. It is used as a delegate so that the anonymous listeners
 * above override only the callbacks they need.
 */
private class NoOpAnimationListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}

/** Duration of the menu's slide animations. */
internal fun slideDurationFromResources(resources: Resources): Int =
    resources.getInteger(android.R.integer.config_mediumAnimTime)
