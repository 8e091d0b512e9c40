// Plain stand-in for the Google Maps SDK (no renderer, no Google servers), written for this project.
// It has only the members ChooseGeoLocationActivity uses.
package com.google.android.gms.maps;

/** Receives the map from SupportMapFragment.getMapAsync. The parameter has no nullability annotation. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
