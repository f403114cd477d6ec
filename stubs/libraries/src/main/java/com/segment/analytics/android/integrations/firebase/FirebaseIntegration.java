/*
 * Stand-in for Segment's Firebase integration (com.segment.analytics.android.integrations:firebase),
 * which no registry serves. FACTORY is an Integration.Factory for the real Segment library
 * (com.segment.analytics.android:analytics 4.10.4); the integration it makes passes Segment's track
 * and screen calls on to the FirebaseAnalytics stand-in, which keeps them.
 */
package com.segment.analytics.android.integrations.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;
import com.segment.analytics.integrations.ScreenPayload;
import com.segment.analytics.integrations.TrackPayload;

import java.util.Map;

public class FirebaseIntegration extends Integration<FirebaseAnalytics> {

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new FirebaseIntegration(FirebaseAnalytics.getInstance(analytics.getApplication()));
        }

        @Override
        public String key() {
            return "Firebase";
        }
    };

    private final FirebaseAnalytics firebaseAnalytics;

    FirebaseIntegration(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void track(TrackPayload track) {
        firebaseAnalytics.logEvent(track.event(), toBundle(track.properties()));
    }

    @Override
    public void screen(ScreenPayload screen) {
        Bundle params = toBundle(screen.properties());
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.name());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    private static Bundle toBundle(Properties properties) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return bundle;
    }
}
