/*
 * Builds an ErrorViewData for a failed download from a download id and a tag. The classId fixed at
 * construction picks one of three layouts. Each layout has retry and delete buttons, whose
 * dataJson is the matching action object serialized through the adapter, and an optional
 * account-id footnote.
 */
package be.pellatix.lfvp.features.details

import arrow.atomic.AtomicBoolean
import arrow.core.raise.nullable
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import com.google.android.gms.internal.gtm.zzhv
import com.squareup.moshi.JsonAdapter

// Maps (downloadId, tag) to the error screen; classId selects which error is shown.
class DownloadErrorToErrorViewDataMapperFunction2(private val texts: zzhv, private val adapter: JsonAdapter<Any>, private val profileSource: AtomicBoolean, private val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Arguments arrive untyped through Function2, so the casts below throw ClassCastException if
     * p1 or p2 is not a String, including when either is null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any classId other than 0 or 1, negative values included, falls through to the last
        // branch.
        return when(classId) {
            0 -> {
                p1 as String
                p2 as String
                // The footnote list holds one entry only when bind() finds a non-null accountId.
                // If it is null, nullable returns null and footnotes becomes an empty list.
                ErrorViewData(title = texts.zzh as String, tag = p2, iconResId = 2131231385, buttons = listOf(ErrorViewData.Button(label = texts.zze as String, type = ErrorViewData.Button.Type.Secondary, dataJson = adapter.toJson(DetailsErrorAction.RetryDownload(p1))), ErrorViewData.Button(label = texts.zzf as String, type = ErrorViewData.Button.Type.Secondary, dataJson = adapter.toJson(DetailsErrorAction.DeleteDownload(p1)))), footnotes = nullable { listOf(texts.provideAccountIdText(profileSource.profileInformation.accountId.bind())) } ?: emptyList())
            }
            1 -> {
                p1 as String
                p2 as String
                // The buttons are the same as in branch 0, but the title comes from zzi and zzk is
                // added as extraDescription.
                ErrorViewData(title = texts.zzi as String, tag = p2, iconResId = 2131231385, extraDescription = texts.zzk as String, buttons = listOf(ErrorViewData.Button(label = texts.zze as String, type = ErrorViewData.Button.Type.Secondary, dataJson = adapter.toJson(DetailsErrorAction.RetryDownload(p1))), ErrorViewData.Button(label = texts.zzf as String, type = ErrorViewData.Button.Type.Secondary, dataJson = adapter.toJson(DetailsErrorAction.DeleteDownload(p1)))), footnotes = nullable { listOf(texts.provideAccountIdText(profileSource.profileInformation.accountId.bind())) } ?: emptyList())
            }
            else -> {
                p1 as String
                p2 as String
                // The texts match branch 0, but the payloads are DownloadErrorAction.Retry and
                // Delete, so the JSON types differ from those of the other two branches.
                ErrorViewData(title = texts.zzh as String, tag = p2, iconResId = 2131231385, buttons = listOf(ErrorViewData.Button(label = texts.zze as String, type = ErrorViewData.Button.Type.Secondary, dataJson = adapter.toJson(DownloadErrorAction.Retry(p1))), ErrorViewData.Button(label = texts.zzf as String, type = ErrorViewData.Button.Type.Secondary, dataJson = adapter.toJson(DownloadErrorAction.Delete(p1)))), footnotes = nullable { listOf(texts.provideAccountIdText(profileSource.profileInformation.accountId.bind())) } ?: emptyList())
            }
        }
    }
}
