/*
 * Builds an ErrorViewData from a download id, an error detail and a tag, with classId selecting
 * one of five layouts. Branches 0 and 1 take the limit as a plain Int and emit DetailsErrorAction
 * payloads. Branches 2 to 4 take a DownloadError subtype and emit DownloadErrorAction payloads.
 * Every layout serializes its button actions through the adapter and adds the account-id footnote
 * when profileSource has one.
 */
package be.pellatix.lfvp.features.details

import arrow.atomic.AtomicBoolean
import arrow.core.raise.nullable
import be.garnolin.streamz.R
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import com.google.android.gms.internal.gtm.zzhv
import com.squareup.moshi.JsonAdapter

// Maps (downloadId, error detail, tag) to the error screen; classId selects which error is shown.
class DownloadErrorToErrorViewDataMapperFunction3(private val texts: zzhv, private val adapter: JsonAdapter<Any>, private val profileSource: AtomicBoolean, private val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts p1 and p3 to String and p2 to the type that branch expects, and throws
     * ClassCastException on a mismatch or null. Any classId above 3 reaches the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when(classId) {
            0 -> {
                p1 as String
                p2 as Int
                p3 as String
                // The limit p2 is the format argument of error_max_downloads_title, so p2 = 5
                // fills that string's placeholder with 5. Only a delete button is offered.
                ErrorViewData(title = texts.zza_3.getString(R.string.error_max_downloads_title, p2), tag = p3, iconResId = 2131231385, buttons = listOf(ErrorViewData.Button(label = texts.zzf as String, type = ErrorViewData.Button.Type.Secondary, dataJson = adapter.toJson(DetailsErrorAction.DeleteDownload(p1)))), footnotes = nullable { listOf(texts.provideAccountIdText(profileSource.profileInformation.accountId.bind())) } ?: emptyList())
            }
            1 -> {
                p1 as String
                p2 as Int
                p3 as String
                // Both payloads are serialized before the view data is built, and GoToDownloads
                // carries no download id.
                val goToDownloadsJson = adapter.toJson(DetailsErrorAction.GoToDownloads())
                val deleteJson = adapter.toJson(DetailsErrorAction.DeleteDownload(p1))
                ErrorViewData(title = texts.zza_3.getString(R.string.error_max_downloads_account, p2), tag = p3, iconResId = 2131231385, extraDescription = texts.zzl as String, buttons = listOf(ErrorViewData.Button(label = texts.zzd as String, type = ErrorViewData.Button.Type.Secondary, dataJson = goToDownloadsJson), ErrorViewData.Button(label = texts.zzg as String, type = ErrorViewData.Button.Type.Secondary, dataJson = deleteJson)), footnotes = nullable { listOf(texts.provideAccountIdText(profileSource.profileInformation.accountId.bind())) } ?: emptyList())
            }
            2 -> {
                p1 as String
                // The cast only checks the type; nothing from the error object is read in this
                // branch.
                p2 as DownloadError.InsufficientSpaceRemaining
                p3 as String
                // Unlike in the other branches, retry here is a Primary button while delete stays
                // Secondary.
                ErrorViewData(title = texts.zzi as String, tag = p3, iconResId = 2131231385, extraDescription = texts.zzk as String, buttons = listOf(ErrorViewData.Button(label = texts.zze as String, type = ErrorViewData.Button.Type.Primary, dataJson = adapter.toJson(DownloadErrorAction.Retry(p1))), ErrorViewData.Button(label = texts.zzf as String, type = ErrorViewData.Button.Type.Secondary, dataJson = adapter.toJson(DownloadErrorAction.Delete(p1)))), footnotes = nullable { listOf(texts.provideAccountIdText(profileSource.profileInformation.accountId.bind())) } ?: emptyList())
            }
            3 -> {
                p1 as String
                p2 as DownloadError.MaxAmountDownloadsVideo
                p3 as String
                // The title takes its count from p2.max instead of from a plain Int argument.
                ErrorViewData(title = texts.zza_3.getString(R.string.error_max_downloads_title, p2.max), tag = p3, iconResId = 2131231385, buttons = listOf(ErrorViewData.Button(label = texts.zzf as String, type = ErrorViewData.Button.Type.Secondary, dataJson = adapter.toJson(DownloadErrorAction.Delete(p1)))), footnotes = nullable { listOf(texts.provideAccountIdText(profileSource.profileInformation.accountId.bind())) } ?: emptyList())
            }
            else -> {
                p1 as String
                p2 as DownloadError.MaxAmountDownloadsAccount
                p3 as String
                val deleteJson = adapter.toJson(DownloadErrorAction.Delete(p1))
                // Delete is labelled zzg and listed first, followed by a Close action that carries
                // no download id.
                ErrorViewData(title = texts.zza_3.getString(R.string.error_max_downloads_account, p2.max), tag = p3, iconResId = 2131231385, extraDescription = texts.zzl as String, buttons = listOf(ErrorViewData.Button(label = texts.zzg as String, type = ErrorViewData.Button.Type.Secondary, dataJson = deleteJson), ErrorViewData.Button(label = texts.zzc as String, type = ErrorViewData.Button.Type.Secondary, dataJson = adapter.toJson(DownloadErrorAction.Close()))), footnotes = nullable { listOf(texts.provideAccountIdText(profileSource.profileInformation.accountId.bind())) } ?: emptyList())
            }
        }
    }
}
