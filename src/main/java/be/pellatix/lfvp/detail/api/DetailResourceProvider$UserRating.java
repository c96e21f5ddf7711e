package be.pellatix.lfvp.detail.api;

import be.garnolin.streamz.R;

/**
 * equals and hashCode call methods on like, dislike and superLike directly, so a null in any of
 * them throws NullPointerException.
 */
public final class DetailResourceProvider$UserRating {
    public final DetailResourceProvider$UserRating$Icon dislike;
    public final DetailResourceProvider$UserRating$Icon like;
    public final DetailResourceProvider$UserRating$Icon superLike;

    public DetailResourceProvider$UserRating(DetailResourceProvider$UserRating$Icon like, DetailResourceProvider$UserRating$Icon dislike, DetailResourceProvider$UserRating$Icon superLike) {
        this.like = like;
        this.dislike = dislike;
        this.superLike = superLike;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DetailResourceProvider$UserRating) && this.like.equals(((DetailResourceProvider$UserRating) obj).like) && this.dislike.equals(((DetailResourceProvider$UserRating) obj).dislike) && this.superLike.equals(((DetailResourceProvider$UserRating) obj).superLike);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the fixed rate string id, then folds in like, dislike and superLike in that
        // order with factor 31. Keep this in step with the fields compared in equals.
        return this.superLike.hashCode() + ((this.dislike.hashCode() + ((this.like.hashCode() + (Integer.hashCode(R.string.rate) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "UserRating(rateLabel=2132018123, like=" + this.like + ", dislike=" + this.dislike + ", superLike=" + this.superLike + ")";
    }
}
