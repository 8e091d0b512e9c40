// Plain stand-in for the Google Maps SDK (no renderer, no Google servers), written for this project.
// It has only the members ChooseGeoLocationActivity uses.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A map model with no drawing. It keeps a camera position, the UI settings, the my-location flag
 * and the listeners.
 *
 * <p>The camera starts at (0, 0), zoom 2. moveCamera and animateCamera apply the change at once.
 * The camera-idle listener is then called on the main looper, as with a real map: a run of camera
 * changes made in one main-thread turn gives one onCameraIdle. The listener is read when that call
 * runs, so one set just after a camera change is still called. Tests with a paused looper must
 * idle it, e.g. shadowOf(Looper.getMainLooper()).idle().
 *
 * <p>Only SupportMapFragment creates instances.
 */
public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2.0f);
    private boolean myLocationEnabled;
    private boolean idlePending;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraIdleListener onCameraIdleListener;

    private final Runnable notifyIdle = new Runnable() {
        @Override
        public void run() {
            idlePending = false;
            OnCameraIdleListener listener = onCameraIdleListener;
            if (listener != null) {
                listener.onCameraIdle();
            }
        }
    };

    GoogleMap() {}

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    /** Same as moveCamera: there is no animation. */
    public void animateCamera(CameraUpdate update) {
        apply(update);
    }

    private void apply(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        float zoom = Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom;
        cameraPosition = new CameraPosition(target, zoom);
        if (!idlePending) {
            idlePending = true;
            mainHandler.post(notifyIdle);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /** Removes markers and overlays. This model never holds any, so there is nothing to reset. */
    public void clear() {
    }

    /** Only stores the flag. It checks no location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
