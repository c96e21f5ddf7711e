/*
 * Implements a view binding whose eleven untyped slots hold one of two unrelated sets of values,
 * depending on which constructor built the instance. The first constructor fills the slots with
 * login dependencies such as preferences, OIDC parameters, request mode and a Retrofit instance.
 * The typed getters read these back by casting each slot to its expected type. The second
 * constructor fills the same slots, in order, with the views of the episode item layout, and
 * inflate builds that layout, checks the required children and then calls it. getRoot casts the
 * first slot to ConstraintLayout, so it yields a view only for an instance made through the view
 * constructor, while the typed getters succeed only for one made through the dependency
 * constructor.
 */
package be.pellatix.lfvp.login.di

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.draw.DrawResult
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.extractor.text.cea.CeaSubtitle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.login.DelegatingLoginCallbacks
import be.pellatix.lfvp.designsystem.ProgressBarComposeView
import be.pellatix.lfvp.designsystem.buttons.IconSecondarySmallButton
import be.pellatix.lfvp.details.presentation.DownloadIconButtonView
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.login.domain.RequestMode
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout

import com.google.android.gms.cast.zzaw
import com.google.android.gms.cast.zzbc

import retrofit2.Retrofit

class LoginContext : ViewBinding {

    /**
     * Every slot is typed Any? so the same field can carry either a login dependency or a view.
     * The public slots are read directly, and each private slot is read only through its casting
     * getter below.
     */
    @JvmField val oidcParams: Any?
    @JvmField val requestMode: Any?
    @JvmField val backgroundProvider: Any?
    @JvmField val qrPageResource: Any?
    @JvmField val navigator: Any?
    private val _lfvpApi: Any?
    private val _deviceRegistrationInfoProvider: Any?
    private val _platformProvider: Any?
    private val _callbacks: Any?
    private val _prefs: Any?
    @JvmField val deviceOidcHttpClientFactory: Any?

    override fun getRoot(): View = oidcParams as ConstraintLayout

    /**
     * Stores the login dependencies as given. A nullable argument may leave its slot null, and
     * then the matching getter's cast to a non-null type fails when that getter is read.
     */
    constructor(
        prefs: SharedPreferences,
        deviceRegistrationInfoProvider: DrawResult?,
        deviceOidcHttpClientFactory: CeaSubtitle?,
        platformProvider: PlatformConfig,
        callbacks: DelegatingLoginCallbacks?,
        oidcParams: OidcParameterProvider.Params,
        requestMode: RequestMode,
        qrPageResource: QrLoginFragment.LoginPageResource?,
        navigator: zzaw?,
        backgroundProvider: zzbc?,
        lfvpApi: Retrofit
    ) {
        this.oidcParams = oidcParams
        this.requestMode = requestMode
        this.backgroundProvider = backgroundProvider
        this.qrPageResource = qrPageResource
        this.navigator = navigator
        _lfvpApi = lfvpApi
        _deviceRegistrationInfoProvider = deviceRegistrationInfoProvider
        _platformProvider = platformProvider
        _callbacks = callbacks
        _prefs = prefs
        this.deviceOidcHttpClientFactory = deviceOidcHttpClientFactory
    }

    // Binding for the episode item layout, sharing the same slots
    constructor(
        rootView: ConstraintLayout?,
        descriptionTextView: AppCompatTextView?,
        downloadButton: DownloadIconButtonView?,
        metaDataTextLayout: MetaDataTextLayout?,
        readMoreButton: AppCompatTextView?,
        thumbnailCardView: CardView?,
        thumbnailImageView: ImageView?,
        thumbnailOverlayImageView: ImageView?,
        thumbnailPlayButton: IconSecondarySmallButton?,
        thumbnailProgressBar: ProgressBarComposeView?,
        titleTextView: AppCompatTextView?
    ) {
        // Slot order mirrors the dependency constructor. The root view lands in oidcParams, which
        // getRoot reads, and the title view lands in deviceOidcHttpClientFactory.
        oidcParams = rootView
        requestMode = descriptionTextView
        backgroundProvider = downloadButton
        qrPageResource = metaDataTextLayout
        navigator = readMoreButton
        _lfvpApi = thumbnailCardView
        _deviceRegistrationInfoProvider = thumbnailImageView
        _platformProvider = thumbnailOverlayImageView
        _callbacks = thumbnailPlayButton
        _prefs = thumbnailProgressBar
        deviceOidcHttpClientFactory = titleTextView
    }

    /**
     * Each getter casts on every read, so it needs an instance from the dependency constructor.
     * After the view constructor this slot holds the thumbnail overlay-free ImageView, which is
     * not a DrawResult.
     */
    val deviceRegistrationInfoProvider: DrawResult get() = _deviceRegistrationInfoProvider as DrawResult
    val platformProvider: PlatformConfig get() = _platformProvider as PlatformConfig
    /**
     * Exposed as LoginCallbacks but cast to DelegatingLoginCallbacks, so the slot must hold that
     * concrete type and not just any LoginCallbacks implementation.
     */
    val callbacks: LoginCallbacks get() = _callbacks as DelegatingLoginCallbacks
    val prefs: SharedPreferences get() = _prefs as SharedPreferences
    val lfvpApi: Retrofit get() = _lfvpApi as Retrofit

    companion object {
        /**
         * Inflates the episode item layout without attaching it to parent, so the caller adds the
         * root itself. When parent is non-null it still supplies the layout parameters for the
         * root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): LoginContext {
            val view = inflater.inflate(R.layout.episode_item_with_description, parent, false)
            val barrier = ViewBindings.findChildViewById<Barrier>(view, R.id.barrier)
            // Each required child throws NullPointerException naming the missing resource id.
            // downloadButton and readMoreButton get no such check and may be passed on as null.
            val descriptionTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.description_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.description_text_view)}")
            val downloadButton = ViewBindings.findChildViewById<DownloadIconButtonView>(view, R.id.download_button)
            val metaDataTextLayout = ViewBindings.findChildViewById<MetaDataTextLayout>(view, R.id.meta_data_text_layout)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.meta_data_text_layout)}")
            val readMoreButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.read_more_button)
            val thumbnailCardView = ViewBindings.findChildViewById<CardView>(view, R.id.thumbnail_card_view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.thumbnail_card_view)}")
            val thumbnailImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.thumbnail_image_view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.thumbnail_image_view)}")
            val thumbnailOverlayImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.thumbnail_overlay_image_view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.thumbnail_overlay_image_view)}")
            val thumbnailPlayButton = ViewBindings.findChildViewById<IconSecondarySmallButton>(view, R.id.thumbnail_play_button)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.thumbnail_play_button)}")
            val thumbnailProgressBar = ViewBindings.findChildViewById<ProgressBarComposeView>(view, R.id.thumbnail_progress_bar)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.thumbnail_progress_bar)}")
            val titleTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_text_view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title_text_view)}")
            // The layout root must itself be a ConstraintLayout or this cast throws
            // ClassCastException. The arguments follow the view constructor's parameter order
            // exactly.
            return LoginContext(
                view as ConstraintLayout, descriptionTextView, downloadButton, metaDataTextLayout,
                readMoreButton, thumbnailCardView, thumbnailImageView, thumbnailOverlayImageView,
                thumbnailPlayButton, thumbnailProgressBar, titleTextView
            )
        }
    }
}
