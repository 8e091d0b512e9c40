// Plain stand-in for the Google Places SDK (no search UI, no Google servers), written for this project.
// It has only the members ChooseGeoLocationActivity uses.
package com.google.android.libraries.places.api;

import android.content.Context;

/** Only stores the API key. No client connects anywhere. */
public final class Places {
    private static String apiKey;

    private Places() {}

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
