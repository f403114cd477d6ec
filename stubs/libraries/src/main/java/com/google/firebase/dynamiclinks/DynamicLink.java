/*
 * Stand-in for Firebase Dynamic Links' DynamicLink builders, as the app calls them: Builder with
 * setLink, setDomainUriPrefix, set{Android,Ios,SocialMetaTag}Parameters and buildShortDynamicLink,
 * and the three parameter builders. The Android, iOS and social parameters only shape the link's
 * preview and its fallback where the app is missing, which nothing uses here: they are accepted and
 * dropped; the deep link and the domain prefix make the short link.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicInteger;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {

        private static final AtomicInteger NEXT_KEY = new AtomicInteger(36 * 36 * 36);

        private Uri link;
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            return this;
        }

        /** Makes domainUriPrefix/key with a new four-character key and remembers the deep link. */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            Uri shortLink = Uri.parse(domainUriPrefix + "/" + Integer.toString(NEXT_KEY.getAndIncrement(), 36));
            FirebaseDynamicLinks.SHORT_LINKS.put(shortLink.toString(), link);
            return Tasks.forResult(() -> shortLink);
        }
    }

    public static final class AndroidParameters {

        private AndroidParameters() {
        }

        public static final class Builder {
            public Builder(String packageName) {
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class IosParameters {

        private IosParameters() {
        }

        public static final class Builder {
            public Builder(String bundleId) {
            }

            public Builder setAppStoreId(String appStoreId) {
                return this;
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                return this;
            }

            public IosParameters build() {
                return new IosParameters();
            }
        }
    }

    public static final class SocialMetaTagParameters {

        private SocialMetaTagParameters() {
        }

        public static final class Builder {

            public Builder setTitle(String title) {
                return this;
            }

            public Builder setDescription(String description) {
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters();
            }
        }
    }
}
