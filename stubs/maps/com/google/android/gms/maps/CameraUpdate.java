// Plain stand-in for the Google Maps SDK (no renderer, no Google servers), written for this project.
// It has only the members ChooseGeoLocationActivity uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera change made by CameraUpdateFactory. A null target or NaN zoom leaves that part unchanged. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
