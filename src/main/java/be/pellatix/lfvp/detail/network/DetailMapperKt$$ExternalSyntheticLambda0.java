package be.pellatix.lfvp.detail.network;

import androidx.transition.FragmentTransitionSupport$$ExternalSyntheticLambda0;

import be.pellatix.lfvp.authentication.domain.GenderMapperKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.download.presentation.DownloadsViewStateMakerKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.libs.player.domain.VideoMapperKt$$ExternalSyntheticLambda5;
import be.pellatix.lfvp.libs.player.network.ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0;

/**
 * Each field keeps the index of its constructor argument, for example f$5 receives lambda5. All
 * fields are final and set once.
 */
public final class DetailMapperKt$$ExternalSyntheticLambda0 {
    public final ShareDataMapperKt$$ExternalSyntheticLambda0 f$2;
    public final GenderMapperKt$$ExternalSyntheticLambda0 f$4;
    public final VideoMapperKt$$ExternalSyntheticLambda5 f$5;
    public final GenderMapperKt$$ExternalSyntheticLambda0 f$6;
    public final DownloadsViewStateMakerKt$$ExternalSyntheticLambda0 f$8;
    public final ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0 f$10;
    public final FragmentTransitionSupport$$ExternalSyntheticLambda0 f$11;
    public final ShareDataMapperKt$$ExternalSyntheticLambda0 f$12;

    /**
     * Several parameters share a type, such as lambda4 and lambda6, or lambda2, lambda9 and
     * lambda12. Swapping them at a call site still compiles, and only their position tells them
     * apart.
     */
    public DetailMapperKt$$ExternalSyntheticLambda0(LfvpConfigParserKt$$ExternalSyntheticLambda0 lambda, LfvpConfigParserKt$$ExternalSyntheticLambda0 lambda1, ShareDataMapperKt$$ExternalSyntheticLambda0 lambda2, LfvpConfigParserKt$$ExternalSyntheticLambda0 lambda3, GenderMapperKt$$ExternalSyntheticLambda0 lambda4, VideoMapperKt$$ExternalSyntheticLambda5 lambda5, GenderMapperKt$$ExternalSyntheticLambda0 lambda6, LfvpConfigParserKt$$ExternalSyntheticLambda0 lambda7, DownloadsViewStateMakerKt$$ExternalSyntheticLambda0 lambda8, ShareDataMapperKt$$ExternalSyntheticLambda0 lambda9, ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0 lambda10, FragmentTransitionSupport$$ExternalSyntheticLambda0 lambda11, ShareDataMapperKt$$ExternalSyntheticLambda0 lambda12) {
        this.f$2 = lambda2;
        this.f$4 = lambda4;
        this.f$5 = lambda5;
        this.f$6 = lambda6;
        this.f$8 = lambda8;
        this.f$10 = lambda10;
        this.f$11 = lambda11;
        this.f$12 = lambda12;
    }
}
