/*
 * Shows a horizontal row of rating and content icons over a video, then hides them after a
 * timeout. Setting tags rebuilds one ImageView per known tag, using drawables resolved once in
 * init and accessibility text from a parallel map; unknown tags are dropped. A rebuild, attaching
 * to a window, a position jump, a change to STARTED or an ad break ending makes the icons visible.
 * Each of these also schedules one main-thread callback that hides them five seconds later.
 * Assigning player moves listener registration from the old player to the new one.
 */
package net.pellatix.popcorn.view

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import net.pellatix.popcorn.R
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

/**
 * JvmOverloads generates the Java constructors that layout inflation calls, and the default
 * defStyleAttr lets the theme supply this view's style.
 */
class LegalIconsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPlayerLegalIconsStyle
) : LinearLayoutCompat(context, attrs, defStyleAttr), Player.Listener {
    /**
     * The setter unregisters from the previous player before registering with the new one, so only
     * the current player sends callbacks. Assigning null just detaches.
     */
    var player: Player? = null
        set(value) {
            field?.removeListener(this)
            field = value
            value?.addListener(this)
        }
    /**
     * The spacing is in pixels and is applied as an end margin between icons, never after the last
     * one.
     */
    private val iconSpacing = resources.getDimensionPixelSize(R.dimen.video_player_legal_icon_spacing)
    /**
     * Mirrors the children added by updateIcons, so visibility can be toggled without walking the
     * view hierarchy.
     */
    private val iconViews = mutableListOf<View>()
    /**
     * The only messages posted here are hide callbacks, so removeCallbacksAndMessages(null)
     * cancels every pending hide at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Every icon is resolved once at construction, from a styleable attribute when set, otherwise
     * from its built-in default drawable.
     */
    private val beNlPp: Drawable
    private val beNlPg6: Drawable
    @Deprecated("")
    private val beNlPg9: Drawable
    private val beNlPg10: Drawable
    private val beNlPg12: Drawable
    @Deprecated("")
    private val beNlPg14: Drawable
    private val beNlPg16: Drawable
    @Deprecated("")
    private val beNlPg18: Drawable
    private val beNlDescAnxiety: Drawable
    private val beNlDescDiscri: Drawable
    private val beNlDescDrugs: Drawable
    private val beNlDescLang: Drawable
    private val beNlDescSex: Drawable
    private val beNlDescViol: Drawable
    private val beFrPp: Drawable
    private val beFrPg10: Drawable
    private val beFrPg12: Drawable
    private val beFrPg16: Drawable
    private val beFrPg18: Drawable

    init {
        orientation = HORIZONTAL
        // Animates icons being added to and removed from this layout when tags change.
        layoutTransition = LayoutTransition()
        // Attribute values resolve from the XML attrs first, then the style named by defStyleAttr
        // in the theme, then the fallback style resource.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LegalIconsView,
            defStyleAttr,
            R.style.Widget_VideoPlayer_LegalIcons
        )
        beNlPp = getDrawable(array, context, R.styleable.LegalIconsView_beNlPpIcon, R.drawable.video_player_ic_be_nl_pp)
        beNlPg6 = getDrawable(array, context, R.styleable.LegalIconsView_beNlPg6Icon, R.drawable.video_player_ic_be_nl_pg_6)
        beNlPg9 = getDrawable(array, context, R.styleable.LegalIconsView_beNlPg9Icon, R.drawable.video_player_ic_be_nl_pg_9)
        beNlPg10 = getDrawable(array, context, R.styleable.LegalIconsView_beNlPg10Icon, R.drawable.video_player_ic_be_nl_pg_10)
        beNlPg12 = getDrawable(array, context, R.styleable.LegalIconsView_beNlPg12Icon, R.drawable.video_player_ic_be_nl_pg_12)
        beNlPg14 = getDrawable(array, context, R.styleable.LegalIconsView_beNlPg14Icon, R.drawable.video_player_ic_be_nl_pg_14)
        beNlPg16 = getDrawable(array, context, R.styleable.LegalIconsView_beNlPg16Icon, R.drawable.video_player_ic_be_nl_pg_16)
        beNlPg18 = getDrawable(array, context, R.styleable.LegalIconsView_beNlPg18Icon, R.drawable.video_player_ic_be_nl_pg_18)
        beNlDescAnxiety = getDrawable(array, context, R.styleable.LegalIconsView_beNlDescAnxietyIcon, R.drawable.video_player_ic_be_nl_desc_anxiety)
        beNlDescDiscri = getDrawable(array, context, R.styleable.LegalIconsView_beNlDescDiscriIcon, R.drawable.video_player_ic_be_nl_desc_discri)
        beNlDescDrugs = getDrawable(array, context, R.styleable.LegalIconsView_beNlDescDrugsIcon, R.drawable.video_player_ic_be_nl_desc_drugs)
        beNlDescLang = getDrawable(array, context, R.styleable.LegalIconsView_beNlDescLangIcon, R.drawable.video_player_ic_be_nl_desc_lang)
        beNlDescSex = getDrawable(array, context, R.styleable.LegalIconsView_beNlDescSexIcon, R.drawable.video_player_ic_be_nl_desc_sex)
        beNlDescViol = getDrawable(array, context, R.styleable.LegalIconsView_beNlDescViolIcon, R.drawable.video_player_ic_be_nl_desc_viol)
        beFrPp = getDrawable(array, context, R.styleable.LegalIconsView_beFrPpIcon, R.drawable.video_player_ic_be_fr_pp)
        beFrPg10 = getDrawable(array, context, R.styleable.LegalIconsView_beFrPg10Icon, R.drawable.video_player_ic_be_fr_pg_10)
        beFrPg12 = getDrawable(array, context, R.styleable.LegalIconsView_beFrPg12Icon, R.drawable.video_player_ic_be_fr_pg_12)
        beFrPg16 = getDrawable(array, context, R.styleable.LegalIconsView_beFrPg16Icon, R.drawable.video_player_ic_be_fr_pg_16)
        beFrPg18 = getDrawable(array, context, R.styleable.LegalIconsView_beFrPg18Icon, R.drawable.video_player_ic_be_fr_pg_18)
        // The TypedArray must be recycled after the last read, so every drawable is fetched before
        // this line.
        array.recycle()
    }

    // Tags without a country prefix map to the Dutch-speaking Belgian icons
    private val drawableMap = mapOf(
        "PG_6" to beNlPg6,
        "PG_9" to beNlPg9,
        "PG_12" to beNlPg12,
        "PG_14" to beNlPg14,
        "PG_16" to beNlPg16,
        "PG_18" to beNlPg18,
        "PP" to beNlPp,
        "BE_NL_PG_6" to beNlPg6,
        "BE_NL_PG_9" to beNlPg9,
        "BE_NL_PG_10" to beNlPg10,
        "BE_NL_PG_12" to beNlPg12,
        "BE_NL_PG_14" to beNlPg14,
        "BE_NL_PG_16" to beNlPg16,
        "BE_NL_PG_18" to beNlPg18,
        "BE_NL_PP" to beNlPp,
        "BE_NL_DESC_ANXIETY" to beNlDescAnxiety,
        "BE_NL_DESC_DISCRI" to beNlDescDiscri,
        "BE_NL_DESC_DRUGS" to beNlDescDrugs,
        "BE_NL_DESC_LANG" to beNlDescLang,
        "BE_NL_DESC_SEX" to beNlDescSex,
        "BE_NL_DESC_VIOL" to beNlDescViol,
        "BE_FR_PG_10" to beFrPg10,
        "BE_FR_PG_12" to beFrPg12,
        "BE_FR_PG_16" to beFrPg16,
        "BE_FR_PG_18" to beFrPg18,
        "BE_FR_PP" to beFrPp
    )

    /**
     * The keys match drawableMap. A tag found there but not here would get a null content
     * description. Age entries fill the format argument, so "BE_FR_PG_16" passes 16.
     */
    private val contentDescriptionMap = mapOf(
        "PG_6" to context.getString(R.string.video_player_pg_age_description, 6),
        "PG_9" to context.getString(R.string.video_player_pg_age_description, 9),
        "PG_12" to context.getString(R.string.video_player_pg_age_description, 12),
        "PG_14" to context.getString(R.string.video_player_pg_age_description, 14),
        "PG_16" to context.getString(R.string.video_player_pg_age_description, 16),
        "PG_18" to context.getString(R.string.video_player_pg_age_description, 18),
        "PP" to context.getString(R.string.video_player_pp_description),
        "BE_NL_PG_6" to context.getString(R.string.video_player_pg_age_description, 6),
        "BE_NL_PG_9" to context.getString(R.string.video_player_pg_age_description, 9),
        "BE_NL_PG_10" to context.getString(R.string.video_player_pg_age_description, 10),
        "BE_NL_PG_12" to context.getString(R.string.video_player_pg_age_description, 12),
        "BE_NL_PG_14" to context.getString(R.string.video_player_pg_age_description, 14),
        "BE_NL_PG_16" to context.getString(R.string.video_player_pg_age_description, 16),
        "BE_NL_PG_18" to context.getString(R.string.video_player_pg_age_description, 18),
        "BE_NL_PP" to context.getString(R.string.video_player_pp_description),
        "BE_NL_DESC_ANXIETY" to context.getString(R.string.video_player_pg_desc_anxiety_description),
        "BE_NL_DESC_DISCRI" to context.getString(R.string.video_player_pg_desc_discrimination_description),
        "BE_NL_DESC_DRUGS" to context.getString(R.string.video_player_pg_desc_drugs_description),
        "BE_NL_DESC_LANG" to context.getString(R.string.video_player_pg_desc_language_description),
        "BE_NL_DESC_SEX" to context.getString(R.string.video_player_pg_desc_sex_description),
        "BE_NL_DESC_VIOL" to context.getString(R.string.video_player_pg_desc_violence_description),
        "BE_FR_PG_10" to context.getString(R.string.video_player_pg_age_description, 10),
        "BE_FR_PG_12" to context.getString(R.string.video_player_pg_age_description, 12),
        "BE_FR_PG_16" to context.getString(R.string.video_player_pg_age_description, 16),
        "BE_FR_PG_18" to context.getString(R.string.video_player_pg_age_description, 18),
        "BE_FR_PP" to context.getString(R.string.video_player_pp_description)
    )

    /**
     * Rebuilding comes before showing, because showAndHideAfterTimeout acts on iconViews. In the
     * reverse order it would reveal the old icons and leave the new ones invisible.
     */
    var tags: List<String> = emptyList()
        set(value) {
            field = value
            updateIcons()
            showAndHideAfterTimeout()
        }

    private fun showAndHideAfterTimeout() {
        iconViews.forEach { it.visibility = VISIBLE }
        // Cancelling first keeps a single pending hide. Repeated calls therefore restart the
        // five-second window from the latest call instead of hiding early.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // INVISIBLE keeps the row's layout space, so the container does not collapse while
            // hidden.
            iconViews.forEach { it.visibility = INVISIBLE }
        }, LEGAL_ICON_VISIBILITY_DURATION)
    }

    private fun updateIcons() {
        removeAllViews()
        iconViews.clear()
        // Filtering keeps the caller's order and any duplicates before indexing, so margins use
        // the kept count. For example, ["BE_NL_PG_12", "FOO", "BE_NL_DESC_VIOL"] yields two icons.
        val tagsInOrder = tags.filter { drawableMap.containsKey(it) }
        tagsInOrder.forEachIndexed { index, tag ->
            drawableMap[tag]?.let { drawable ->
                val contentDescription = contentDescriptionMap[tag]
                // Inside apply, `this.tag` is needed because the lambda parameter `tag` shadows
                // View.tag. addView resolves to this layout, since ImageView has no addView.
                ImageView(context).apply {
                    adjustViewBounds = true
                    this.tag = tag
                    setImageDrawable(drawable)
                    this.contentDescription = contentDescription
                    // New icons start hidden and become visible only through
                    // showAndHideAfterTimeout.
                    visibility = INVISIBLE
                    layoutParams = LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // With three kept tags, indexes 0 and 1 get iconSpacing and index 2 gets
                        // 0, so there is no trailing gap.
                        marginEnd = if (index < tagsInOrder.size - 1) iconSpacing else 0
                    }
                    addView(this)
                    iconViews.add(this)
                }
            }
        }
    }

    /**
     * A seek or other position jump re-shows the icons for another five seconds.
     */
    override fun onPositionDiscontinuity() {
        showAndHideAfterTimeout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showAndHideAfterTimeout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending hide so it does not run while detached. onAttachedToWindow shows the
        // icons again and reschedules the hide.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {
        // Only the STARTED state re-shows the icons. playWhenReady, streamPosition and every other
        // state are ignored.
        if (state == VideoState.STARTED) {
            showAndHideAfterTimeout()
        }
    }

    override fun onAdBreakEnded(adBreakId: String, adBreakType: Player.AdBreak.AdBreakType) {
        showAndHideAfterTimeout()
    }

    companion object {
        /**
         * getResourceId returns 0 when the attribute is unset, which selects defaultResId. The
         * `!!` throws if neither resource resolves to a drawable.
         */
        private fun getDrawable(typedArray: TypedArray, context: Context, index: Int, defaultResId: Int): Drawable {
            val resId = typedArray.getResourceId(index, 0)
            return ContextCompat.getDrawable(context, if (resId != 0) resId else defaultResId)!!
        }

        /**
         * Milliseconds, as postDelayed expects: five seconds of visibility.
         */
        private const val LEGAL_ICON_VISIBILITY_DURATION = 5000L
    }
}
