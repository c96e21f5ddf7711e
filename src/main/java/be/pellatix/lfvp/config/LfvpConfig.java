/*
 * Groups player, live refresh, storefront layout, minimum version, landing-page background and
 * push settings into one value object whose fields are all final. The outer class and each nested
 * class implement equals, hashCode and toString field by field, so two configs built from equal
 * values compare equal and hash alike. Object-typed fields are dereferenced in equals and hashCode
 * without null checks, so they must be non-null for those methods to work. Integers are compared
 * with == and strings with String.equals, which is case-sensitive.
 */
package be.pellatix.lfvp.config;

public final class LfvpConfig {
    public final Player player;
    public final int liveRefreshMinutes;
    public final StorefrontConfig storefrontConfig;
    public final MinimumRequiredVersion minimumRequiredVersion;
    public final LandingPageBackground landingPage;
    public final Push push;

    /**
     * No validation is done, so a negative refresh interval or a null nested object is stored as
     * given.
     */
    public LfvpConfig(Player player, int liveRefreshMinutes, StorefrontConfig storefrontConfig, MinimumRequiredVersion minimumRequiredVersion, LandingPageBackground landingPage, Push push) {
        this.player = player;
        this.liveRefreshMinutes = liveRefreshMinutes;
        this.storefrontConfig = storefrontConfig;
        this.minimumRequiredVersion = minimumRequiredVersion;
        this.landingPage = landingPage;
        this.push = push;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof LfvpConfig) {
            LfvpConfig lfvp = (LfvpConfig) other;
            // The check stops at the first differing field. The player field is dereferenced on
            // this side, so a null player throws instead of returning false.
            return player.equals(lfvp.player) && liveRefreshMinutes == lfvp.liveRefreshMinutes && storefrontConfig.equals(lfvp.storefrontConfig) && minimumRequiredVersion.equals(lfvp.minimumRequiredVersion) && landingPage.equals(lfvp.landingPage) && push.equals(lfvp.push);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Player and Push are hashed through their single field, which gives the same value as
        // their own hashCode. For example, an update interval of 10 and a refresh of 5 give
        // 10*31+5=315. That is multiplied by 31 again before each of the remaining four hashes is
        // added, and the int arithmetic wraps silently on overflow.
        return push.backgroundImage.hashCode() +
                (landingPage.hashCode() +
                (minimumRequiredVersion.hashCode() +
                (storefrontConfig.hashCode() + (Integer.hashCode(player.updateIntervalSeconds) * 31 + Integer.hashCode(liveRefreshMinutes)) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Nested values are printed through their own toString, so the text shows every field down
        // to the leaf strings and ints.
        return "LfvpConfig(player=" + player + ", liveRefreshMinutes=" + liveRefreshMinutes + ", storefrontConfig=" + storefrontConfig + ", minimumRequiredVersion=" + minimumRequiredVersion + ", landingPage=" + landingPage + ", push=" + push + ")";
    }

    public static final class Player {
        public final int updateIntervalSeconds;

        /**
         * Any int is accepted. No unit conversion or range check is done here.
         */
        public Player(int updateIntervalSeconds) {
            this.updateIntervalSeconds = updateIntervalSeconds;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Player)) {
                return false;
            } else {
                Player player = (Player) other;
                if (updateIntervalSeconds != player.updateIntervalSeconds) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself, so an interval of 30 hashes to 30.
            return Integer.hashCode(updateIntervalSeconds);
        }

        @Override
        public final String toString() {
            return "Player(updateIntervalSeconds=" + updateIntervalSeconds + ")";
        }
    }

    public static final class StorefrontConfig {
        /**
         * Mobile and TV item counts are separate fields, and both must match for two storefront
         * configs to be equal.
         */
        public final int itemsPerSwimlaneMobile;
        public final int itemsPerSwimlaneTV;
        public final StorefrontConfig.DefaultImageOrientation defaultImageOrientation;
        public final StorefrontConfig.ShowAllThreshold showAllThreshold;

        public StorefrontConfig(int itemsPerSwimlaneMobile, int itemsPerSwimlaneTV, StorefrontConfig.DefaultImageOrientation defaultImageOrientation, StorefrontConfig.ShowAllThreshold showAllThreshold) {
            this.itemsPerSwimlaneMobile = itemsPerSwimlaneMobile;
            this.itemsPerSwimlaneTV = itemsPerSwimlaneTV;
            this.defaultImageOrientation = defaultImageOrientation;
            this.showAllThreshold = showAllThreshold;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof StorefrontConfig) {
                StorefrontConfig storefrontConfig = (StorefrontConfig) other;
                // Equality compares the two ints first, then the orientation and threshold objects
                // through their own equals.
                return itemsPerSwimlaneMobile == storefrontConfig.itemsPerSwimlaneMobile && itemsPerSwimlaneTV == storefrontConfig.itemsPerSwimlaneTV && defaultImageOrientation.equals(storefrontConfig.defaultImageOrientation) && showAllThreshold.equals(storefrontConfig.showAllThreshold);
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // With 10 mobile and 20 TV items, the base is 10*31+20=330. The orientation hash is
            // added to 330*31, that sum is multiplied by 31, and the threshold hash is added last.
            return showAllThreshold.hashCode() + (defaultImageOrientation.hashCode() + (Integer.hashCode(itemsPerSwimlaneMobile) * 31 + Integer.hashCode(itemsPerSwimlaneTV)) * 31) * 31;
        }

        @Override
        public final String toString() {
            return new StringBuilder("StorefrontConfig(itemsPerSwimlaneMobile=").append(itemsPerSwimlaneMobile).append(", itemsPerSwimlaneTV=").append(itemsPerSwimlaneTV).append(", defaultImageOrientation=").append(defaultImageOrientation).append(", showAllThreshold=").append(showAllThreshold).append(")").toString();
        }

        public static final class DefaultImageOrientation {
            public final String tablet;
            public final String tv;
            public final String phone;

            /**
             * The parameter order is phone, tablet, tv, which differs from the field declaration
             * order. Positional callers must follow the constructor.
             */
            public DefaultImageOrientation(String phone, String tablet, String tv) {
                this.phone = phone;
                this.tablet = tablet;
                this.tv = tv;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (other instanceof StorefrontConfig.DefaultImageOrientation) {
                    StorefrontConfig.DefaultImageOrientation defaultImageOrientation = (StorefrontConfig.DefaultImageOrientation) other;
                    // Each orientation is an arbitrary string compared exactly. No set of allowed
                    // values is enforced here.
                    return phone.equals(defaultImageOrientation.phone) && tablet.equals(defaultImageOrientation.tablet) && tv.equals(defaultImageOrientation.tv);
                } else {
                    return false;
                }
            }

            @Override
            public final int hashCode() {
                // For example, strings hashing to 1, 2 and 3 give (1*31+2)*31+3=1026.
                return tv.hashCode() + (phone.hashCode() * 31 + tablet.hashCode()) * 31;
            }

            @Override
            public final String toString() {
                return "DefaultImageOrientation(phone=" + phone + ", tablet=" + tablet + ", tv=" + tv + ")";
            }
        }

        public static final class ShowAllThreshold {
            public final int phone;
            public final int tablet;
            public final int tv;

            /**
             * The three thresholds are independent ints per device class, with no ordering or sign
             * rule applied.
             */
            public ShowAllThreshold(int phone, int tablet, int tv) {
                this.phone = phone;
                this.tablet = tablet;
                this.tv = tv;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof StorefrontConfig.ShowAllThreshold)) {
                    return false;
                } else {
                    StorefrontConfig.ShowAllThreshold showAllThreshold = (StorefrontConfig.ShowAllThreshold) other;
                    if (phone != showAllThreshold.phone) {
                        return false;
                    }
                    if (tablet != showAllThreshold.tablet) {
                        return false;
                    }
                    // Equality needs all three device thresholds to match, checked phone first,
                    // then tablet, then tv.
                    return tv == showAllThreshold.tv;
                }
            }

            @Override
            public final int hashCode() {
                // For phone 1, tablet 2 and tv 3, this gives (1*31+2)*31+3=1026.
                return Integer.hashCode(tv) + (Integer.hashCode(phone) * 31 + Integer.hashCode(tablet)) * 31;
            }

            @Override
            public final String toString() {
                return "ShowAllThreshold(phone=" + phone + ", tablet=" + tablet + ", tv=" + tv + ")";
            }
        }
    }

    public static final class MinimumRequiredVersion {
        public final int major;
        public final int minor;

        /**
         * The class only holds and compares the two numbers. No version ordering or comparison
         * against the running app is done here.
         */
        public MinimumRequiredVersion(int major, int minor) {
            this.major = major;
            this.minor = minor;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MinimumRequiredVersion)) {
                return false;
            } else {
                MinimumRequiredVersion minimumRequiredVersion = (MinimumRequiredVersion) other;
                if (major != minimumRequiredVersion.major) {
                    return false;
                }
                if (minor != minimumRequiredVersion.minor) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Version 2.5 hashes to 2*31+5=67, while 5.2 gives 157, so swapped parts usually hash
            // differently.
            return Integer.hashCode(minor) + (Integer.hashCode(major) * 31);
        }

        @Override
        public final String toString() {
            return "MinimumRequiredVersion(major=" + major + ", minor=" + minor + ")";
        }
    }

    public static final class LandingPageBackground {
        public final LandingPageBackground.Tablet tablet;
        public final String tv;
        public final String phone;

        /**
         * The arguments run phone, tv, tablet. Only the tablet background is split by orientation,
         * and phone and tv are single strings.
         */
        public LandingPageBackground(String phone, String tv, LandingPageBackground.Tablet tablet) {
            this.phone = phone;
            this.tv = tv;
            this.tablet = tablet;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof LandingPageBackground) {
                LandingPageBackground landingPageBackground = (LandingPageBackground) other;
                // The tablet comparison goes down into Tablet.equals, so both orientation strings
                // must match as well.
                return phone.equals(landingPageBackground.phone) && tv.equals(landingPageBackground.tv) && tablet.equals(landingPageBackground.tablet);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Phone and tv strings are combined first, then the tablet hash is added after one
            // more multiplication by 31.
            return tablet.hashCode() + (phone.hashCode() * 31 + tv.hashCode()) * 31;
        }

        @Override
        public final String toString() {
            return new StringBuilder("LandingPageBackground(phone=").append(phone).append(", tv=").append(tv).append(", tablet=").append(tablet).append(")").toString();
        }

        public static final class Tablet {
            public final String landscape;
            public final String portrait;

            /**
             * Portrait comes first in the constructor, the reverse of the field declaration order.
             */
            public Tablet(String portrait, String landscape) {
                this.portrait = portrait;
                this.landscape = landscape;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (other instanceof LandingPageBackground.Tablet) {
                    LandingPageBackground.Tablet tablet = (LandingPageBackground.Tablet) other;
                    return portrait.equals(tablet.portrait) && landscape.equals(tablet.landscape);
                }
                return false;
            }

            @Override
            public final int hashCode() {
                // Hashing is order-sensitive, so swapping portrait and landscape strings usually
                // changes the result.
                return landscape.hashCode() + (portrait.hashCode() * 31);
            }

            @Override
            public final String toString() {
                return "Tablet(portrait=" + portrait + ", landscape=" + landscape + ")";
            }
        }
    }

    public static final class Push {
        public final String backgroundImage;

        public Push(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof Push) {
                return backgroundImage.equals(((Push) other).backgroundImage);
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // This returns the same value as backgroundImage.hashCode, which LfvpConfig.hashCode
            // calls directly, so hashes stay consistent with equals.
            return backgroundImage.hashCode();
        }

        @Override
        public final String toString() {
            return "Push(backgroundImage=" + backgroundImage + ")";
        }
    }
}
