// Plain stand-in for the Google Places SDK (no search UI, no Google servers), written for this project.
// It has only the members ChooseGeoLocationActivity uses.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the search Intent and reads its result.
 *
 * <p>Result Intent extras, which a test can set with putExtra:
 * <ul>
 *   <li>"place_id" (String), "place_name" (String);
 *   <li>"place_lat" (double), "place_lng" (double). getPlaceFromIntent returns null unless both
 *       are present;
 *   <li>"status_message" (String), read by getStatusFromIntent.
 * </ul>
 *
 * <p>Request Intent extras set by IntentBuilder.build:
 * <ul>
 *   <li>"autocomplete_mode" (String, the mode's name);
 *   <li>"place_fields" (String ArrayList, the field names);
 *   <li>"type_filter" (String, the filter's name; only if set);
 *   <li>"countries" (String ArrayList; only if set).
 * </ul>
 */
public final class Autocomplete {
    private Autocomplete() {}

    public static Place getPlaceFromIntent(Intent intent) {
        if (!intent.hasExtra("place_lat") || !intent.hasExtra("place_lng")) {
            return null;
        }
        LatLng latLng = new LatLng(intent.getDoubleExtra("place_lat", 0.0),
                intent.getDoubleExtra("place_lng", 0.0));
        return new Place(intent.getStringExtra("place_id"), intent.getStringExtra("place_name"), latLng);
    }

    /** Always an ERROR status, with the "status_message" extra as its message (may be null). */
    public static Status getStatusFromIntent(Intent intent) {
        return new Status(CommonStatusCodes.ERROR, intent.getStringExtra("status_message"));
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private TypeFilter typeFilter;
        private List<String> countries;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public IntentBuilder setCountries(List<String> countries) {
            this.countries = countries;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            intent.putExtra("autocomplete_mode", mode.name());
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) {
                fieldNames.add(field.name());
            }
            intent.putStringArrayListExtra("place_fields", fieldNames);
            if (typeFilter != null) {
                intent.putExtra("type_filter", typeFilter.name());
            }
            if (countries != null) {
                intent.putStringArrayListExtra("countries", new ArrayList<>(countries));
            }
            return intent;
        }
    }
}
