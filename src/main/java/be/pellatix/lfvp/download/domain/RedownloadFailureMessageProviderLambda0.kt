/*
 * Builds the placeholder section shown when there are no downloads, and maps download errors to
 * user-facing text. Its strings and Resources come from fields of the ImageLoader.Builder passed
 * in.
 */
package be.pellatix.lfvp.download.domain

import android.content.res.Resources

import be.garnolin.streamz.R
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.errorhandling.models.LfvpError

import coil3.ImageLoader

/**
 * The builder's fields hold the texts and resources used here.
 */
public class RedownloadFailureMessageProviderLambda0	( private val builder: ImageLoader.Builder){ 
	
	public fun makeEmptyDownloadSections(connectionMode: DownloadConnectionMode): List<DownloadSection.NoDownloads> {
		val noDownloads = DownloadSection.NoDownloads(
			text = builder.defaults as String,
			buttonText = if (connectionMode == DownloadConnectionMode.Offline) {
				builder.componentRegistry as String
			} else {
				builder.extras as String
			},
			retry = connectionMode == DownloadConnectionMode.Online
		)
		return listOf(noDownloads)
	}
	public fun provideFailureMessage	(it: LfvpError): String {
		val application = builder.application as Resources
		return when (it) {
			is LfvpError.Unauthorized, is LfvpError.ForcedUpdate, is LfvpError.ProfileIssue, is LfvpError.NotFound -> application.getString(R.string.download_unavailable)
			is LfvpError.GenericHttp -> {
				// Client errors map to the unavailable message: for example, 404 gives
				// download_unavailable, while 503 falls through to provideGenericError.
				if (it.httpStatusCode in 400..499) {
					application.getString(R.string.download_unavailable)
				} else {
					builder.provideGenericError()
				}
			}
			else -> builder.provideGenericError()
		}
	}
	
	
}
