/*
 * Shares one SubscriptionStringProvider with every composable below it through a composition
 * local. The JvmName fixes the Java class name that holds these top-level declarations.
 */
@file:JvmName("SubscriptionStringProviderKt")

package be.pellatix.lfvp.subscription.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider

/**
 * No default exists: reading the local outside a SubscriptionStringProvider call throws this
 * error. Being static, a changed value recomposes the whole content rather than only its readers.
 */
val LocalSubscriptionComposableStringProvider = staticCompositionLocalOf<SubscriptionStringProvider> {
    error("No SubscriptionStringProvider provided")
}

/**
 * Makes subscriptionStringProvider available to everything composed inside content.
 */
@Composable
fun SubscriptionStringProvider(
    subscriptionStringProvider: SubscriptionStringProvider,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalSubscriptionComposableStringProvider provides subscriptionStringProvider, content)
}
