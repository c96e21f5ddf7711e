package be.pellatix.lfvp.errorhandling.presentation

import arrow.optics.Iso
import be.garnolin.streamz.R
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider
import be.pellatix.lfvp.errorhandling.api.ProfileInformationRepository
import be.pellatix.lfvp.errorhandling.domain.ErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorActionSideEffect
import be.pellatix.lfvp.errorhandling.domain.ErrorData
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.features.offline.ShouldNavigateToOfflineMode
import garnolin.lfvp.api.LfvpError

/**
 * Maps one kind of [LfvpError] to what should happen; null when the error is not of its kind.
 */
fun interface LfvpErrorMapper {
    suspend fun map(error: LfvpError, tag: String?): List<ErrorData>?
}

/**
 * The first mapper that knows the error decides; an error no mapper knows maps to nothing.
 */
class LfvpErrorMappers(private val mappers: List<LfvpErrorMapper>) {
    constructor(vararg mappers: LfvpErrorMapper) : this(mappers.toList())

    suspend fun map(error: LfvpError, tag: String?): List<ErrorData> {
        for (mapper in mappers) {
            mapper.map(error, tag)?.let { return it }
        }
        return emptyList()
    }
}

// Tags of the error screen's buttons; the screen reports the tag of the button pressed. Reload and
// switch profile are the actions the calling screens' result listeners compare with.
const val RELOAD_TAG = "be.pellatix.lfvp.errorhandling.action.Reload"
const val HOME_TAG = "home"
const val SWITCH_PROFILE_TAG = "be.pellatix.lfvp.errorhandling.action.SwitchProfile"
const val UPDATE_APP_TAG = "update_app"
const val SIGN_IN_TAG = "sign_in"
const val DOWNLOADS_TAG = "downloads"

// The screen's tag when the caller gives none.
private const val DEFAULT_ERROR_TAG = "lfvp_error"

private fun Iso<ErrorAction, String>.button(text: String, type: ErrorViewData.Button.Type, tag: String) =
    ErrorViewData.Button(text, type, get(ErrorAction.Unknown(tag)))

// The footer names the account, and the request when the backend gave an id for it.
private fun footer(accountIdText: () -> String, error: LfvpError): List<String> =
    listOfNotNull(accountIdText(), (error as? LfvpError.WithAkamaiRequestId)?.akamaiRequestId)

/**
 * Gives the account id line of the error footer.
 */
fun accountIdText(
    profileInformationRepository: ProfileInformationRepository,
    resourceProvider: LfvpErrorResourceProvider,
): () -> String = {
    resourceProvider.provideAccountIdText(profileInformationRepository.getProfileInformation().accountId)
}

fun genericErrorMapper(
    resourceProvider: LfvpErrorResourceProvider,
    profileInformationRepository: ProfileInformationRepository,
) = LfvpErrorMapper { error, tag ->
    if (error !is LfvpError.Generic) return@LfvpErrorMapper null
    val config = resourceProvider.generic
    listOf(
        ErrorViewData(
            title = config.title,
            uniqueTag = tag ?: DEFAULT_ERROR_TAG,
            icon = R.drawable.ic_streamz_error,
            buttons = listOf(ErrorViewData.Button(config.primaryButton, ErrorViewData.Button.Type.Primary, RELOAD_TAG)),
            footer = footer(accountIdText(profileInformationRepository, resourceProvider), error),
        )
    )
}

fun genericHttpErrorMapper(
    resourceProvider: LfvpErrorResourceProvider,
    tagMapper: Iso<ErrorAction, String>,
    accountIdText: () -> String,
) = LfvpErrorMapper { error, tag ->
    if (error !is LfvpError.GenericHttp) return@LfvpErrorMapper null
    val config = resourceProvider.generic
    listOf(
        ErrorViewData(
            title = config.title,
            uniqueTag = tag ?: DEFAULT_ERROR_TAG,
            icon = R.drawable.ic_streamz_error,
            buttons = listOf(tagMapper.button(config.primaryButton, ErrorViewData.Button.Type.Primary, RELOAD_TAG)),
            footer = footer(accountIdText, error),
        )
    )
}

/**
 * Offers the downloads next to the retry only when offline mode is available.
 */
fun noNetworkErrorViewStateMapper(
    resourceProvider: LfvpErrorResourceProvider,
    tagMapper: Iso<ErrorAction, String>,
    offlineManager: ShouldNavigateToOfflineMode,
    profileInformationRepository: ProfileInformationRepository,
) = LfvpErrorMapper { error, tag ->
    if (error !is LfvpError.NoNetwork) return@LfvpErrorMapper null
    val config = resourceProvider.noNetwork
    val buttons = buildList {
        add(tagMapper.button(config.primaryButton, ErrorViewData.Button.Type.Primary, RELOAD_TAG))
        if (offlineManager.shouldNavigateToOfflineMode()) {
            add(tagMapper.button(config.secondaryButton, ErrorViewData.Button.Type.Secondary, DOWNLOADS_TAG))
        }
    }
    listOf(
        ErrorViewData(
            title = config.title,
            uniqueTag = tag ?: DEFAULT_ERROR_TAG,
            icon = R.drawable.ic_streamz_no_wifi,
            subtitle = config.subtitle,
            buttons = buttons,
            footer = footer(accountIdText(profileInformationRepository, resourceProvider), error),
        )
    )
}

fun notFoundErrorMapper(
    resourceProvider: LfvpErrorResourceProvider,
    tagMapper: Iso<ErrorAction, String>,
    accountIdText: () -> String,
) = LfvpErrorMapper { error, tag ->
    if (error !is LfvpError.NotFound.Generic) return@LfvpErrorMapper null
    val config = resourceProvider.notFound
    listOf(
        ErrorViewData(
            title = config.title,
            uniqueTag = tag ?: DEFAULT_ERROR_TAG,
            icon = R.drawable.ic_streamz_error,
            subtitle = config.subtitle,
            buttons = listOf(tagMapper.button(config.primaryButton, ErrorViewData.Button.Type.Primary, HOME_TAG)),
            footer = footer(accountIdText, error),
        )
    )
}

/**
 * The backend's message says why the content is age restricted.
 */
fun ageBlockedErrorMapper(
    resourceProvider: LfvpErrorResourceProvider,
    tagMapper: Iso<ErrorAction, String>,
    accountIdText: () -> String,
) = LfvpErrorMapper { error, tag ->
    if (error !is LfvpError.NotFound.Age) return@LfvpErrorMapper null
    val config = resourceProvider.ageBlocked
    listOf(
        ErrorViewData(
            title = config.title,
            uniqueTag = tag ?: DEFAULT_ERROR_TAG,
            icon = R.drawable.ic_streamz_hide,
            subtitle = error.msg,
            buttons = listOf(tagMapper.button(config.primaryButton, ErrorViewData.Button.Type.Primary, HOME_TAG)),
            footer = footer(accountIdText, error),
        )
    )
}

/**
 * Content not for the kids profile: pick another profile, or go home.
 */
fun kidsBlockedErrorMapper(
    resourceProvider: LfvpErrorResourceProvider,
    tagMapper: Iso<ErrorAction, String>,
    accountIdText: () -> String,
) = LfvpErrorMapper { error, tag ->
    if (error !is LfvpError.NotFound.Kids) return@LfvpErrorMapper null
    val config = resourceProvider.kidsBlocked
    listOf(
        ErrorViewData(
            title = config.title,
            uniqueTag = tag ?: DEFAULT_ERROR_TAG,
            icon = R.drawable.ic_streamz_kids,
            subtitle = error.msg,
            buttons = listOf(
                tagMapper.button(config.primaryButton, ErrorViewData.Button.Type.Primary, SWITCH_PROFILE_TAG),
                tagMapper.button(config.secondaryButton, ErrorViewData.Button.Type.Secondary, HOME_TAG),
            ),
            footer = footer(accountIdText, error),
        )
    )
}

/**
 * The session is gone: log out first, then tell the user and offer to sign in again.
 */
fun unauthorizedErrorMapper(
    resourceProvider: LfvpErrorResourceProvider,
    tagMapper: Iso<ErrorAction, String>,
    accountIdText: () -> String,
) = LfvpErrorMapper { error, tag ->
    if (error !is LfvpError.Unauthorized) return@LfvpErrorMapper null
    val config = resourceProvider.unauthorized
    listOf(
        ErrorActionSideEffect.Unauthorized,
        ErrorViewData(
            title = config.title,
            uniqueTag = tag ?: DEFAULT_ERROR_TAG,
            icon = R.drawable.ic_streamz_error,
            subtitle = config.subtitle,
            buttons = listOf(tagMapper.button(config.primaryButton, ErrorViewData.Button.Type.Primary, SIGN_IN_TAG)),
            footer = footer(accountIdText, error),
        ),
    )
}

/**
 * The app version is too old for the backend; the only way on is an update.
 */
fun forcedUpdateErrorMapper(
    resourceProvider: LfvpErrorResourceProvider,
    tagMapper: Iso<ErrorAction, String>,
    accountIdText: () -> String,
) = LfvpErrorMapper { error, tag ->
    if (error !is LfvpError.ForcedUpdate) return@LfvpErrorMapper null
    val config = resourceProvider.forcedUpdate
    listOf(
        ErrorViewData(
            title = config.title,
            uniqueTag = tag ?: DEFAULT_ERROR_TAG,
            icon = R.drawable.ic_streamz_error,
            subtitle = config.subtitle,
            buttons = listOf(tagMapper.button(config.primaryButton, ErrorViewData.Button.Type.Primary, UPDATE_APP_TAG)),
            footer = footer(accountIdText, error),
        )
    )
}

/**
 * A problem with the selected profile sends the user to the profile switcher, without a screen.
 */
val profileIssueErrorMapper = LfvpErrorMapper { error, _ ->
    if (error is LfvpError.ProfileIssue) listOf(ErrorActionSideEffect.SwitchProfile) else null
}
