// Plain stand-in for the Google Places SDK (no search UI, no Google servers), written for this project.
// It has only the members ChooseGeoLocationActivity uses.
package com.google.android.libraries.places.api.model;

public enum TypeFilter { ADDRESS }
