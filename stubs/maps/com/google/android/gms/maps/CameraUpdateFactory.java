// Plain stand-in for the Google Maps SDK (no renderer, no Google servers), written for this project.
// It has only the members ChooseGeoLocationActivity uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    /** Moves the target and keeps the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    /** Changes the zoom and keeps the target. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    /** Sets both the target and the zoom. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
