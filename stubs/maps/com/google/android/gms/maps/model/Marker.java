// Plain stand-in for the Google Maps SDK (no renderer, no Google servers), written for this project.
// It has only the members ChooseGeoLocationActivity uses.
package com.google.android.gms.maps.model;

/** A map marker. Nothing draws it, so remove() only records the removal. */
public final class Marker {
    private boolean removed;

    public void remove() {
        removed = true;
    }
}
