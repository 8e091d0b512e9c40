// Plain stand-in for the Google Maps SDK (no renderer, no Google servers), written for this project.
// It has only the members ChooseGeoLocationActivity uses.
package com.google.android.gms.maps.model;

/** A marker image. It keeps only the drawable resource id it was made from. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
