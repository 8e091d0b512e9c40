// Plain stand-in for the Google Places SDK (no search UI, no Google servers), written for this project.
// It has only the members ChooseGeoLocationActivity uses.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stands in for the place-search screen. With no Google servers there is nothing to search, so it
 * shows no UI and at once finishes with RESULT_CANCELED. It must be declared in a manifest to be
 * started on a device.
 */
public class AutocompleteActivity extends Activity {
    /** The result code for a failed search. It differs from RESULT_OK (-1) and RESULT_CANCELED (0). */
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
