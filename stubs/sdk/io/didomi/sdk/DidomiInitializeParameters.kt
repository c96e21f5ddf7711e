// Stand-in for the consent SDK's DidomiInitializeParameters (positional, as the app passes them).
package io.didomi.sdk

class DidomiInitializeParameters(
    val apiKey: String,
    val localConfigurationPath: String?,
    val remoteConfigurationUrl: String?,
    val providerId: String?,
    val disableRemoteConfig: Boolean,
    val languageCode: String?,
    val noticeId: String?,
    val tvNoticeId: String?,
    val isTv: Boolean,
)
