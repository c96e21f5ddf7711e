// Stand-in for androidx.tvprovider's PreviewChannelHelper. App code outside the library folders
// only names the type; the home-screen channel code reaches the TV provider through the platform
// TvContract and ContentResolver itself.
package androidx.tvprovider.media.tv

import android.content.Context

open class PreviewChannelHelper(val context: Context)
