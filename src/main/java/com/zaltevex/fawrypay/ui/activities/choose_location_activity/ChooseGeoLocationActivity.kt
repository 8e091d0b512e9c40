/*
 * Lets the user pick a point on a map and returns its coordinates and address line to the screen
 * that started it. The map starts over Cairo. When the camera stops moving, the point under the
 * screen centre is reverse-geocoded into a label and stored as the pending selection. Device
 * location from the maps manager and Places autocomplete results can also move the camera and
 * replace that selection. The set button copies the pending selection into the fields that the
 * back path puts into the result intent, then the screen finishes. Permission, settings and GPS
 * dialogs come back through onActivityResult and onRequestPermissionsResult and ask for the
 * location again.
 */
package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.zaltevex.fawrypay.ZaltevexSdk
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.utils.ZaltevexUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.IOException
import java.util.Arrays
import java.util.Locale

/**
 * Does its work in onMapReady, onLocationDetected, gpsLocationState and the result callbacks. The
 * marker, map-click and API client connection callbacks are empty or return a fixed value.
 */
class ChooseGeoLocationActivity : AppCompatActivity(), GoogleMap.OnMapClickListener, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    OnLocationDetected, GpsLocationState {
    /**
     * Every zoom in this screen uses this level, converted to Float for CameraUpdateFactory.
     */
    private val MAP_ZOOM_LEVEL = 16
    private var googleMap: GoogleMap? = null

    private var mapFragment: SupportMapFragment? = null
    /**
     * Obtained in onCreate after the context and listeners are registered. getCurrentLocation and
     * the result handlers dereference it with !!, so it must be set before either runs.
     */
    private var mLocationManager: BaseMapManager? = null
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Makes the setup in onMapReady run once, even if the callback is delivered again.
     */
    private var isMapReady = false



    var mCurrLocationMarker: Marker? = null
    /**
     * The pending choice: written by the camera idle listener, onLocationDetected and autocomplete
     * results, and read only by the set-location button.
     */
    private var selectedUserLocation: Location? = null
    /**
     * Sent back as the ADDRESS extra. It is written only by the set button, so leaving with back
     * or the back button without pressing it returns an empty string.
     */
    var aggregateAddress: String = ""

    val REQUEST_LOCATION_CODE = 1
    val REQUEST_CHECK_SETTINGS = 17788
    val REQUEST_CHECK_GPS = 17789
    val AUTOCOMPLETE_REQUEST_CODE = 12348
    /**
     * Starts from the LAT/LON extras (0.0 when absent), is returned by handleOnBackPressed, and
     * decides where the camera goes on the first detected location.
     */
    var chosenLatLng :LatLng = LatLng(0.0,0.0)
    /**
     * Cleared after the first onLocationDetected, so only that first fix centres on the passed-in
     * point instead of the device position.
     */
    var firstEntryOfTheScreen= true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_geo_location)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.hide()
        }
        // The manager gets this activity as context and as both callbacks before getMapManager is
        // called, so its callbacks reach this screen.
        AppMapsManager.setContext(this)
        AppMapsManager.setOnLocationDetected(this)
        AppMapsManager.setGpsLocationState(this)
        mLocationManager = AppMapsManager.getMapManager()
        buildGoogleApiClient()
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Setup continues asynchronously in onMapReady once the map is available.
        mapFragment!!.getMapAsync(this)

        val lat = intent.getDoubleExtra("LAT", 0.0)
        val lon = intent.getDoubleExtra("LON", 0.0)
        chosenLatLng = LatLng(lat,lon)
        getCurrentLocation()
        initListener()
        // Places has to be initialized before handleSearchClick builds an Autocomplete intent.
        Places.initialize(this, getResources().getString(R.string.STR_GOOGLE_PLACES_KEY));

        findViewById<RelativeLayout>(R.id.rl_search_container).setOnClickListener(View.OnClickListener {
            handleSearchClick()
        })

        findViewById<FloatingActionButton>(R.id.fab_back).setOnClickListener {
            handleOnBackPressed()

        }

    }


    private fun initListener(){
        // The pin stays hidden until the camera idle listener first finds an address.
        findViewById<ImageView>(R.id.iv_selected_location).visibility = View.GONE
        findViewById<FloatingActionButton>(R.id.my_location_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getCurrentLocation()
                }
            })
        findViewById<AppCompatButton>(R.id.btn_set_location)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    run {
                        if(selectedUserLocation != null){
                            // Uses the English-only geocoder, so the ADDRESS extra can be in a
                            // different language from the label, which follows the SDK language.
                            var address: Address? = getAddressFromLocation(selectedUserLocation!!.latitude,selectedUserLocation!!.longitude)
                            chosenLatLng = LatLng(selectedUserLocation!!.latitude,selectedUserLocation!!.longitude)
                            // A null address becomes an empty text; otherwise it is the
                            // address's first line.
                            aggregateAddress = address?.getAddressLine(0) ?: ""
                        }
                    }

                    // Runs whether or not a location was selected; with no selection the caller
                    // gets the original coordinates and the current aggregateAddress.
                    handleOnBackPressed()
                }
            })
    }

    override fun onMarkerClick(p0: Marker?): Boolean {
        // Returning false leaves the map's default marker-click handling in place.
        return false
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        if (!isMapReady) {
            this.googleMap = googleMap
            googleMap?.getUiSettings()?.setMyLocationButtonEnabled(false);

            if (this.googleMap != null)
                this.googleMap!!.setOnMarkerClickListener(this)

            if (this.googleMap != null)
                this.googleMap!!.setOnMapClickListener(this)

            googleMap?.getUiSettings()?.setMapToolbarEnabled(false);
            googleMap?.getUiSettings()?.setRotateGesturesEnabled(true);
            googleMap?.getUiSettings()?.setScrollGesturesEnabled(true);
            googleMap?.getUiSettings()?.setAllGesturesEnabled(true);
            googleMap?.getUiSettings()?.setIndoorLevelPickerEnabled(true);
            isMapReady = true

            // Fixed starting view at (30.033333, 31.233334), shown before any device location or
            // passed-in point is applied.
            val cairo = LatLng(30.033333, 31.233334)

            if (this.googleMap != null){
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(cairo))
            }
            if (this.googleMap != null){
                googleMap?.animateCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM_LEVEL.toFloat()))
            }



            // Fires each time the camera stops, after a drag, a move or a zoom, and
            // reverse-geocodes the centre point with a blocking Geocoder call.
            googleMap?.setOnCameraIdleListener {
                val loc = googleMap.cameraPosition.target

                val address = getAddress(loc.latitude, loc.longitude)

                val lat = "${ZaltevexUtils.roundDoubleFourDecimal(loc.latitude)}"
                val lng = "${ZaltevexUtils.roundDoubleFourDecimal(loc.longitude)}"
                // The rounded values are compared as text: 30.033333 rounds to "30.0333" and
                // 31.233334 to "31.2333", so the idle after the initial Cairo move takes this
                // branch. Both branches update the view and the selection the same way when an
                // address is found.
                if (lat == "30.0333" && lng.endsWith("31.2333")) {
                    // getAddress returns null when nothing is found, so the label and the
                    // selection stay as they were.
                    if (!TextUtils.isEmpty(address)) {
                        if (findViewById<ImageView>(R.id.iv_selected_location).visibility == View.GONE) {
                            findViewById<ImageView>(R.id.iv_selected_location).visibility = View.VISIBLE
                        }
                        findViewById<TextView>(R.id.tv_selected_location_value).setText(address)
                        findViewById<AppCompatButton>(R.id.btn_set_location).setEnabled(true)
                        // Stores the camera centre as the pending selection that the set button
                        // will copy.
                        selectedUserLocation = Location("")
                        selectedUserLocation!!.latitude = loc.latitude
                        selectedUserLocation!!.longitude = loc.longitude
                    }
                } else {
                    if (!TextUtils.isEmpty(address)) {
                        if (findViewById<ImageView>(R.id.iv_selected_location).visibility == View.GONE) {
                            findViewById<ImageView>(R.id.iv_selected_location).visibility = View.VISIBLE
                        }
                        findViewById<TextView>(R.id.tv_selected_location_value).setText(address)
                        findViewById<AppCompatButton>(R.id.btn_set_location).setEnabled(true)
                        selectedUserLocation = Location("")
                        selectedUserLocation!!.latitude = loc.latitude
                        selectedUserLocation!!.longitude = loc.longitude
                    }
                }
            }
        }
    }


    /**
     * Dereferences googleMap with !!, so the manager must not report a location before onMapReady
     * has run; loc is also assumed non-null.
     */
    override fun onLocationDetected(loc: Location?) {
        selectedUserLocation = loc
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker!!.remove()
        }
        // Clears every marker and shape on the map, including the one just removed.
        googleMap!!.clear()
        googleMap!!.isMyLocationEnabled = true
        val latLng = LatLng(loc!!.latitude, loc.longitude)
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point))
        // Example: opened with LAT=30.1, LON=31.3, the first fix centres on (30.1, 31.3) while
        // selectedUserLocation still holds the device fix. Later fixes centre on the device.
        if(firstEntryOfTheScreen){
            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(chosenLatLng))
            firstEntryOfTheScreen = false
        }else{
            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))

        }
        googleMap?.animateCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM_LEVEL.toFloat()))
        // The label is set even when the lookup returns null, and the set button is enabled
        // regardless.
        val address = getAddress(latLng.latitude, latLng.longitude)
        findViewById<TextView>(R.id.tv_selected_location_value).setText(address)
        findViewById<AppCompatButton>(R.id.btn_set_location).setEnabled(true)

    }

    override fun onLocationDetected(lat: String?, lng: String?) {}

    /**
     * The manager hands over a resolution for turning location on; its outcome comes back to
     * onActivityResult under REQUEST_CHECK_GPS.
     */
    override fun gpsLocationState(intent: IntentSender?) {
        try {
            startIntentSenderForResult(intent, REQUEST_CHECK_GPS, null, 0, 0, 0, null)
        } catch (ex: IntentSender.SendIntentException) {
            ex.printStackTrace()
        }
    }


    override fun onBackPressed() {
        // The result is set before super finishes the screen, so the caller gets it.
        handleOnBackPressed()
        super.onBackPressed()
    }

    /**
     * Shared by the back paths and the set button; it always reports RESULT_OK with whatever
     * chosenLatLng and aggregateAddress hold at that moment.
     */
    fun handleOnBackPressed() {
        val returnIntent = Intent()
        // The coordinates go out as strings, for example "30.1", although the incoming LAT/LON
        // extras are read as doubles.
        returnIntent.putExtra("LAT", chosenLatLng.latitude.toString())
        returnIntent.putExtra("LON", chosenLatLng.longitude.toString())
        returnIntent.putExtra("ADDRESS", aggregateAddress)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Only ID, NAME and LAT_LNG were requested in handleSearchClick, so latLng is the
                // field used here; a missing place or latLng throws.
                val place = data?.let { Autocomplete.getPlaceFromIntent(it) }
                val selectedLatLng = LatLng(place?.latLng!!.latitude, place?.latLng!!.longitude)
                googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(selectedLatLng))
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        selectedLatLng,
                        MAP_ZOOM_LEVEL.toFloat()
                    )
                )
                val address = getAddress(selectedLatLng.latitude, selectedLatLng.longitude)
                // The pin is shown unconditionally here, unlike the camera idle listener, which
                // shows it only when an address is found.
                findViewById<ImageView>(R.id.iv_selected_location).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_selected_location_value).setText(address)
                selectedUserLocation = Location("")
                selectedUserLocation!!.latitude = selectedLatLng.latitude
                selectedUserLocation!!.longitude = selectedLatLng.longitude
                findViewById<AppCompatButton>(R.id.btn_set_location).setEnabled(true)
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Shows the Places error status message in a short toast.
                val status = Autocomplete.getStatusFromIntent(data!!)
                Toast.makeText(this, status.statusMessage, Toast.LENGTH_SHORT).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
            // An accepted REQUEST_CHECK_SETTINGS result asks for the location once, here.
            if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
                // A settings dialog that was accepted leads straight to another settings request.
                mLocationManager!!.displayLocationSettingsRequest(this)
            } else if (requestCode == REQUEST_CHECK_GPS) {
                if (resultCode == Activity.RESULT_OK) {
                    mLocationManager?.displayLocationSettingsRequest(this)
                } else {
                    // Declining the GPS dialog closes the screen without setting a result, so the
                    // caller receives Activity.RESULT_CANCELED.
                    finish()
                }
            } else {
                // Any other result leads here and asks for location again.
                getCurrentLocation()
            }
        }
    }

    /**
     * Once the user grants the location permissions, the location is asked for as at start.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the location request code is handled, and only when the manager now reports that
        // permission is granted.
        if (requestCode == REQUEST_LOCATION_CODE && mLocationManager!!.checkIfUserEnableLocationPermission()) {
            getCurrentLocation()
        }
    }

    @Synchronized
    fun buildGoogleApiClient() {
        // Registers this activity for connection callbacks and adds the LocationServices API.
        googleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API).build()
    }

    /**
     * Reverse-geocodes with an English locale and returns the first match, or null when the lookup
     * throws IOException or finds nothing.
     */
    private fun getAddressFromLocation(endLat: Double, endLong: Double): Address? {
        val defaultLang = "en"
        val geocoder: Geocoder = Geocoder(this, Locale(defaultLang))
        var addresses: MutableList<Address>? = null
        var address: Address? = null
        try {
            // Asks for at most one result.
            addresses = geocoder.getFromLocation(endLat, endLong, 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (addresses != null && addresses.size > 0) {
            address = addresses[0]
        }
        return address
    }

    private fun getCurrentLocation(){
        // No permission leads to a permission request. Every other case, including a device
        // without a GPS provider, goes to displayLocationSettingsRequest.
        if (mLocationManager!!.checkIfDeviceHaveGPSProvider()) {
            if (mLocationManager!!.checkIfUserEnableLocationPermission() && mLocationManager!!.checkIfUserEnableLocation()) {
                mLocationManager?.displayLocationSettingsRequest(this)
            } else if (!mLocationManager!!.checkIfUserEnableLocationPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Below Android M nothing is requested here, because permissions are granted
                    // at install time there.
                    requestPermissions(arrayOf(permission.ACCESS_FINE_LOCATION,permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION_CODE)
                }
            } else {
                mLocationManager?.displayLocationSettingsRequest(this)
            }
        } else {
            mLocationManager!!.displayLocationSettingsRequest(this)
        }
    }

    /**
     * Uses Arabic when the SDK language is ARABIC and English otherwise. Returns the first address
     * line, or null when there is no result or the lookup fails.
     */
    private fun getAddress(lat:Double, lng:Double): String?{
        // Only the ARABIC SDK language gives "ar"; any other value falls back to "en".
        val defaultLang = if(ZaltevexSdk.getLanguage()==ZaltevexSdk.Languages.ARABIC) "ar" else "en"
        val geocoder: Geocoder = Geocoder(this, Locale(defaultLang))
        var addresses: MutableList<Address>? = null
        var addressValue:String?
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1)


        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (addresses != null && addresses.size > 0) {
             // The first address line can itself be null.
             addressValue = addresses.get(0).getAddressLine(0)
        }else{
            addressValue = null
        }
        return addressValue
    }

    override fun onConnected(p0: Bundle?) {

    }

    override fun onConnectionSuspended(p0: Int) {

    }

    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    override fun onMapClick(p0: LatLng?) {

    }

    fun handleSearchClick() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        val fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)

        // Start the autocomplete intent.
        val intent = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY, fields
        ).setTypeFilter(TypeFilter.ADDRESS).setCountries(Arrays.asList("EG"))
            .build(this)
         // The chosen place or the error status is handled in onActivityResult under
         // AUTOCOMPLETE_REQUEST_CODE.
         startActivityForResult(intent,AUTOCOMPLETE_REQUEST_CODE)
    }




}
