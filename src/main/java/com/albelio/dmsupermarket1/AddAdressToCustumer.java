/*
 * Lets a customer enter a delivery address in a form, optionally place a draggable marker on a
 * map, and then post the address to a backend with Volley. onCreate binds the views, starts
 * location updates or asks for location permission, and starts the MapView; the MapView's
 * onMapReady callback creates the marker. mapacti swaps the form for the map, and the map's save
 * button copies the marker position back into the form's coordinate fields. currentLoc moves the
 * marker to a device location obtained through the fused client or LocationManager. SaveLocInfo
 * validates the form and hands off to saveLocationMySql, which sends the request and opens
 * LocationDetection on a "true" reply, while the activity callbacks forward their lifecycle steps
 * to the map view.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapListenerWrapper;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.listeners.AddressLocationListener;
import app.basket.BasketStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnResumeOperation;
import com.google.android.gms.dynamic.OnStartOperation;
import com.google.android.gms.maps.MarkerDragListenerWrapper;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Handed to the map as its MapListener in onMapReady and as the OnMapReadyCallback by getMapAsync
 * in onCreate.
 */
public class AddAdressToCustumer extends AppCompatActivity implements GoogleMap.MapListener, OnMapReadyCallback {
    // -------------map Vars
    public MapView mapView;
    /**
     * Created in onMapReady and null until the map has loaded, so code that moves or reads it
     * depends on that callback having run.
     */
    public Marker marker;
    /**
     * Assigned in onMapReady; currentLoc and the move helpers use it and stay inert or fail
     * quietly while it is null.
     */
    public GoogleMap map;
    //------------- Toolbar :
    public TextView badgeText;
    //------------ OthersToolsVars

    public String fixLatitude = "20", fixLongitude = "70";

    //-------------new var
    public Button currentLocationButton, saveLocationButton;
    /**
     * The form container; mapacti, onBackPressed and the map save button toggle it against the map
     * view so only one of the two shows at a time.
     */
    public LinearLayout addressFieldsLayout;
    /**
     * LatitudeText and LongitudeText are filled from the marker by the map save button, while
     * LocationDscText and StreetText must be non-blank for SaveLocInfo to proceed.
     */
    public EditText LocationDscText,LatitudeText,LongitudeText,StreetText;
    // -----------------Fused
    public LocationManager locationManager;
    public LocationListener locationListener;
    /**
     * isGPSEnable and isNetworkEnable are refreshed on each currentLoc call and decide which
     * lookup path it takes.
     */
    public boolean isGPSEnable = false;
    public boolean isNetworkEnable = false;
    /**
     * Supplies the last known location in currentLoc when both providers are enabled.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public Boolean locationRequested = false;
    //--------------get lat and lang
    public double latitude;
    /**
     * latitude and longitude hold the marker position copied by the map save button, and
     * onMapReady places the new marker there.
     */
    public double longitude;
    /**
     * Coordinate text as sent to the backend; saveLocationMySql replaces an empty field with "-5".
     */
    public String LatitudeInput, LongitudeInput;
    /**
     * Reset to true on every SaveLocInfo call and cleared by any failed field check.
     */
    public boolean valid = true;
    public ProgressBar progressBar;
    /**
     * Rebuilt by every saveLocationMySql call; onStop null-checks it because it stays null until
     * the first save.
     */
    public RequestQueue requestQueue ;

    /**
     * Views are bound before the listener and map are set up, and mapView.onCreate must run before
     * getMapAsync, which later calls onMapReady on this activity.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_location_to_customer);
        fusedLocationClient = new FusedLocationProviderClient(this);
        // The SDK level picks the permission path below: before API 23 only a check is made, while
        // from 23 on a missing fine-location grant triggers a runtime request.
        int i = Build.VERSION.SDK_INT;
        final View decorView = getWindow().getDecorView();
        // Forces right-to-left layout whatever the device locale.
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setTitle("DM");
        mapView = findViewById(R.id.mapView2);
        addressFieldsLayout = findViewById(R.id.Lin1);
        currentLocationButton = findViewById(R.id.currentLocation);
        saveLocationButton = findViewById(R.id.saveLocation);
        LocationDscText = findViewById(R.id.locationDscText);
        LatitudeText = findViewById(R.id.lititudeText);
        LongitudeText = findViewById(R.id.wText);
        StreetText = findViewById(R.id.streetText);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The same listener instance is passed to every requestLocationUpdates call here and in
        // onRequestPermissionsResult, so the single removeUpdates in onDestroy detaches them all.
        locationListener = new AddressLocationListener(this);

        //START FOR LOCATION MANAGER
        if (i < 29) {
            if (i < 23) {
                // Below API 23 permissions come from the manifest, so there is no prompt; if
                // neither fine nor coarse is held, no updates are requested.
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Minimum time 0 ms and minimum distance 0 m, so the listener is called for every
                // location each provider reports.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
                        0, locationListener);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0, locationListener);
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the code onRequestPermissionsResult checks, and updates start
                // there once the grant arrives.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            } else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
                        0, locationListener);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0, locationListener);
            }
        } else {
            // From API 29 on, the same fine-location check and request as the middle branch apply.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            } else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
                        0, locationListener);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0, locationListener);
            }
        }
        //END FOR LOCATION MANAGER
        Bundle mapViewBundle;
        if (bundle != null) {
            // The literal text is used as the bundle key, not a resource lookup; with no saved
            // state the map view receives null and starts fresh.
            mapViewBundle = bundle.getBundle("@string/google_maps_key");
        } else {
            mapViewBundle = null;
        }
        // Same view id as the lookup above, so this rebinds the same view.
        mapView = findViewById(R.id.mapView2);
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The three items get custom action views, and their clicks are handled by the listeners
        // set below rather than by onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        final MenuItem menuItem = menu.findItem(R.id.basket111);
        menuItem.setActionView(R.layout.basket_badge);

        menu.findItem(R.id.basket_class).setActionView(R.layout.badge_chat_menu);
        menu.findItem(R.id.basket_home).setActionView(R.layout.badge_home_menu);

        FrameLayout view = (FrameLayout) menuItem.getActionView();
        badgeText = view.findViewById(R.id.text1);
        // Basket count drives the badge: zero hides it, and any other value is shown as text, so a
        // count of 3 shows "3".
        int count = new BasketStore(this).getCount();
        if (count == 0) {
            badgeText.setVisibility(View.INVISIBLE);
        } else {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(count));
        }

        MenuItem chatItem = menu.findItem(R.id.basket_class);
        MenuItem basketItem = menu.findItem(R.id.basket111);
        MenuItem homeItem = menu.findItem(R.id.basket_home);

        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View touch) {
                Intent intent = new Intent(getApplicationContext(), Basket.class);
                startActivity(intent);
            }
        });
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View touch) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
            }
        });
        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View touch) {
                SharedPreferences prefs = getSharedPreferences("DmFile", MODE_PRIVATE);
                // userId defaults to -1 when absent, so only a stored positive id opens the chat;
                // otherwise a centred toast is shown instead.
                int UserId = prefs.getInt("userId", -1);
                if (UserId > 0) {

                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    startActivity(intent);
                } else {

                    Toast toast = Toast.makeText(getApplicationContext(), "يرجى تسجيل الدخول أولاً..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        return true;
    }

    /**
     * Returns false for every item, because menu actions run through the action-view click
     * listeners.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        return false;
    }

    @Override
    public void onDestroy() {
        // Location updates stop before the map view is torn down, so no further locations reach
        // the listener during destruction.
        locationManager.removeUpdates(locationListener);
        // Performs the map view's destroy step through its lifecycle helper: an existing map
        // delegate is destroyed directly, with remote failures rethrown unchecked; otherwise
        // queued deferred lifecycle state is dropped.
        DeferredLifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
        LifecycleDelegate lifecycleDelegate = lifecycleHelper.lifecycleDelegate;
        if (lifecycleDelegate != null) {
            MapView.MapLifecycleDelegate mapDelegate = (MapView.MapLifecycleDelegate) lifecycleDelegate;
            try {
                mapDelegate.mapViewDelegate.onDestroy();
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
        } else {
            lifecycleHelper.popDeferredState(1);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        // The map pauses before the activity does, the reverse of onResume, where the map resumes
        // first.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the map through its lifecycle helper, the same step the map view's own resume
        // performs.
        mapView.lifecycleHelper.runOnDelegateReady(null, new  OnResumeOperation(mapView.lifecycleHelper));
        super.onResume();
    }

    @Override
    public void onStop() {

        try {
            if (requestQueue != null) {
                // Cancels a save still in flight, matched by the tag saveLocationMySql sets; any
                // exception from the queue is ignored so stopping always proceeds.
                requestQueue.cancelAll("getSecondaryProducts");
            }
        } catch (Throwable ex) {
        }
        super.onStop();

        mapView.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        DeferredLifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
        // The map is started through its lifecycle helper only after the activity itself has
        // started.
        lifecycleHelper.runOnDelegateReady(null, new  OnStartOperation(lifecycleHelper));
    }


    /**
     * Receives the map object. marker and map are assigned only here, so every later use of
     * them depends on this having run first.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // latitude and longitude are still 0.0 unless the save button has already copied a marker
        // position into them.
        LatLng latLng = new LatLng( latitude, longitude);

        // draggable marker at the stored position
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position = latLng;
        markerOptions.draggable = true;
        marker = map.addMarker(markerOptions);
        String markerId;
        try {
            // The marker id is read from its delegate only for the log line; a remote failure is
            // rethrown unchecked, like the other delegate calls below.
            markerId = marker.delegate.getId();
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
        Log.d("marker", markerId);

        IObjectWrapper cameraUpdate;
        try {
            // Builds a camera update centred on the marker without changing zoom; the null check
            // stops here with its message if the factory was never initialised.
            ICameraUpdateFactoryDelegate cameraFactory = CameraUpdateFactory.delegate;
            Preconditions.checkNotNull(cameraFactory, "CameraUpdateFactory is not initialized");
            cameraUpdate = cameraFactory.newLatLng(latLng);
            Objects.requireNonNull(cameraUpdate, "null reference");
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
        try {
            // Moves instantly rather than animating, so the map opens already centred on the
            // marker.
            map.delegate.moveCamera(cameraUpdate);
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }

        try {
            // Registers this activity as the map's MapListener.
            map.delegate.setMapListener(new MapListenerWrapper(this));
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }


        // The drag callbacks only show toasts with positions; the map save button reads the final
        // position from marker later.
        GoogleMap.OnMarkerDragListener dragListener = new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
                Toast.makeText(AddAdressToCustumer.this, "onMarkerDrag.  Current Position: " + marker.getPosition().latitude + ", " + marker.getPosition().longitude, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                Toast.makeText(AddAdressToCustumer.this, "onMarkerDragEnd", Toast.LENGTH_SHORT).show();
                LatLng position = marker.getPosition();
                Toast.makeText(AddAdressToCustumer.this, "onMarkerEnd" + position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                Toast.makeText(AddAdressToCustumer.this, "onMarkerDragStart", Toast.LENGTH_SHORT).show();
                LatLng position = marker.getPosition();
                Toast.makeText(AddAdressToCustumer.this, "onMarkerStart" + position, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            map.delegate.setOnMarkerDragListener(new MarkerDragListenerWrapper(dragListener));
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
        try {
            // The my-location layer is enabled only when fine or coarse permission is held, and
            // any failure here is swallowed so onMapReady still returns normally.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            try {
                map.delegate.setMyLocationEnabled(true);
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
        } catch (Throwable th) {
        }

    }

    /**
     * Posts the address as a form with method 1 (POST). A user who never opened the map sends
     * LatitudeMapLocation=-5 and LongitudeMapLocation=-5, and a missing stored user id is sent as
     * "-1".
     */
    public void saveLocationMySql (View  view) {

        SharedPreferences prefs = getSharedPreferences("DmFile", MODE_PRIVATE);
        int UserId = prefs.getInt("userId", -1);

        final String LocationDsc = LocationDscText.getText().toString();
        final String street = StreetText.getText().toString();

        LatitudeInput = LatitudeText.getText().toString();
        LongitudeInput = LongitudeText.getText().toString();

        final String UserIdStr = String.valueOf(UserId);

        if (LatitudeInput.equals("")) {
            LatitudeInput = "-5";
        }
        if (LongitudeInput.equals("")) {
            LongitudeInput = "-5";
        }

        // method 1 = POST
        Request request = new StringRequest(1, "https://backend.example/android/LocationInsert.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("hmbbm", response);
                        // Re-enables the button that SaveLocInfo disabled, whatever the response
                        // body is; a failed request does so too.
                        view.setEnabled(true);
                        // Only a body equal to "true" after trimming counts as success, so
                        // "true\n" passes but "TRUE" or "1" shows the error toast.
                        if (response.trim().equals("true")) {
                            Intent intent = new Intent(getApplicationContext(), LocationDetection.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "حدث خطأ ما .. يرجى إعادة إدخال الموقع", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.setEnabled(true);
                Toast.makeText(getApplicationContext(), "حدث خطأ ما .. يرجى إعادة إدخال الموقع", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                    params.put("LocationDsc", "'" + LocationDsc + "'");
                    params.put("LocationString", "'" + street + "'");

                params.put("LatitudeMapLocation", LatitudeInput);
                params.put("LongitudeMapLocation", LongitudeInput);
                params.put("UserId", UserIdStr);

                return params;
            }
        };

        // A new queue is built per save, and the field keeps the latest one so onStop can cancel
        // by tag.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Set directly on the request: initial timeout 0, at most one retry, backoff multiplier
        // 1.0.
        request.mRetryPolicy = new DefaultRetryPolicy(0, 1, 1.0f);
        // onStop cancels requests with this tag.
        request.mTag = "getSecondaryProducts";
        requestQueue.add(request);
    }

    /**
     * The button is disabled at once so a repeat tap cannot queue a second save, and it is
     * re-enabled by any failed check or when the request finishes. Both checks always run, so each
     * empty field gets its own error; whitespace counts as empty, because "   " trims to length 0.
     */
    public void SaveLocInfo(View view) {
        view.setEnabled(false);
        valid = true;

        if (StreetText.getText().toString ().trim().length() == 0) {
            StreetText.setError("يرجى إدخال العنوان التفصيلي");
            valid = false;
            view.setEnabled(true);
        }
        if (LocationDscText.getText().toString().trim().length() == 0) {
            LocationDscText.setError("يرجى إدخال وصف العنوان");
            valid = false;
            view.setEnabled(true);
        }
        if (valid) {
            saveLocationMySql(view);
        } else {
            Toast.makeText(this, "يرجى إدخال البيانات المطلوبة", Toast.LENGTH_LONG).show();
        }
    }

    //---------------------MAP ACTIVITY--------------------//
    @Override
    public void onBackPressed() {
        // Back while the map shows returns to the form; from the form it opens LocationDetection,
        // and since super is never called, this activity is not finished here.
        if(mapView.getVisibility() == View.VISIBLE){
            mapView.setVisibility(View.GONE);
            addressFieldsLayout.setVisibility(View.VISIBLE);
            currentLocationButton.setVisibility(View.GONE);
            saveLocationButton.setVisibility(View.GONE);
        }
        else {
            Intent intent = new Intent(getApplicationContext(), LocationDetection.class);
            startActivity(intent);
        }

    }


    //-----------------------------------------map activity
    public void mapacti(View view) {
        // Rebinds the views already bound in onCreate, then shows the map and its two buttons and
        // hides the form.
        mapView = findViewById(R.id.mapView2);
        mapView.setVisibility(View.VISIBLE);

        addressFieldsLayout = findViewById(R.id.Lin1);
        addressFieldsLayout.setVisibility(View.GONE);

        currentLocationButton = findViewById(R.id.currentLocation);
        saveLocationButton = findViewById(R.id.saveLocation);
        currentLocationButton.setVisibility(View.VISIBLE);
        saveLocationButton.setVisibility(View.VISIBLE);

        {
            // Each call sets a new listener on the save button, replacing the previous one.
            saveLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Reads the marker created in onMapReady(); until the map has loaded the tap does
                    // nothing.
                    if (marker == null) return;
                    latitude = marker.getPosition().latitude;
                    longitude = marker.getPosition().longitude;

                    mapView.setVisibility(View.GONE);
                    addressFieldsLayout.setVisibility(View.VISIBLE);
                    currentLocationButton.setVisibility(View.GONE);
                    saveLocationButton.setVisibility(View.GONE);
                    // Coordinates are shown as float, about seven significant digits, so
                    // 24.71361234 shows as "24.713612", and this text is what saveLocationMySql
                    // later sends.
                    LatitudeText.setText(String.valueOf((float) latitude));
                    LongitudeText.setText(String.valueOf((float) longitude));
                    LatitudeText.setBackgroundColor(Color.TRANSPARENT);
                    LongitudeText.setBackgroundColor(Color.TRANSPARENT);

                }
            });
        }

    }

    //-----------------------------------------------Location real time
    public void currentLoc(View view) {

        try {
            // Before the map has loaded, map is null; the resulting exception is swallowed
            // here and the lookup still goes ahead.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            try {
                map.delegate.setMyLocationEnabled(true);
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
        } catch (Throwable th) {
        }
        // The bar stays visible until a location moves the marker or GPS is found disabled.
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        // getting GPS status
        try {
            // If a status check throws, the flag keeps its previous value, which is false before
            // the first successful check.
            isGPSEnable = locationManager.
                    isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            // getting network status
            isNetworkEnable = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        // The fused lookup needs both providers on; with GPS on and network off, LocationManager's
        // last GPS location is used instead, and with GPS off only a toast is shown, whatever the
        // network state.
        if (isGPSEnable && isNetworkEnable) {

            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                Log.d("samah","samah");
                fusedLocationClient
                        .getLastLocation()
                        .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                AddAdressToCustumer.this.moveToFix(location);
                            }
                        });
            } else {

                fusedLocationClient
                        .getLastLocation()
                        .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // Retrying variant: a failure while placing the marker runs
                                // currentLoc again with the same view.
                                AddAdressToCustumer.this.moveToFixOrRetry(location,view);

                            }
                        });
                Log.d("NOTs","NOTs");
                try{
                    // locationRequested is set as soon as the request is made, before any result has
                    // arrived.
                    locationRequested = true;
                }
                catch (Throwable ex){}
            }

        }

        else {
            if (!isGPSEnable) {
                Toast.makeText(this,"يجب تفعيل تحديد الموقع على الجهاز",Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.INVISIBLE);
            }
            else if (!isNetworkEnable) {
                try {
                    // gpsLoc is null when no GPS location is cached; the resulting exception is
                    // caught and logged, and the progress bar stays visible.
                    Location gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);


                    // The location is stored as text in fixLatitude and fixLongitude, then parsed
                    // back to double for the marker and a camera animation at zoom 16.
                    fixLatitude = String.valueOf(gpsLoc.getLatitude());
                    fixLongitude = String.valueOf(gpsLoc.getLongitude());

                    marker.setPosition(new LatLng(Double.valueOf(fixLatitude), Double.valueOf(fixLongitude)));
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(fixLatitude), Double.valueOf(fixLongitude)), 16.0f));
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(this,"للحصول على دقة أعلى بتحديد الموقع يرجى تفعيل خيار دقة عالية",Toast.LENGTH_LONG).show();

                } catch (Throwable th) {
                    Log.e("error",th.getMessage());

                }
            }
        }

    }
    /**
     * Moves the marker and camera to the location at zoom 16 and hides the progress bar. A null
     * location does nothing and leaves the bar visible, while any exception, such as marker still
     * being null, calls currentLoc again, which starts a new lookup.
     */
    private void moveToFixOrRetry(Location location,View view) {

        try {
            if (location != null) {

                fixLatitude = String.valueOf(location.getLatitude());
                fixLongitude = String.valueOf(location.getLongitude());

                marker.setPosition(new LatLng(Double.valueOf(fixLatitude), Double.valueOf(fixLongitude)));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(fixLatitude), Double.valueOf(fixLongitude)), 16.0f));
                progressBar.setVisibility(View.INVISIBLE) ;
            }
        }catch (Throwable th){
            currentLoc(view);
        }
    }
    //---------------------------------------fused
    private void moveToFix(Location location) {
        // Same move as moveToFixOrRetry, but it leaves the progress bar alone, ignores failures
        // without retrying, and skips a null location.
        if (location != null) {
            try {
                fixLatitude = String.valueOf(location.getLatitude());
                fixLongitude = String.valueOf(location.getLongitude());

                marker.setPosition(new LatLng(Double.valueOf(fixLatitude), Double.valueOf(fixLongitude)));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(fixLatitude), Double.valueOf(fixLongitude)), 16.0f));
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the requests made in onCreate; an empty result array, as on an
        // interrupted request, or a denial closes the activity.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            } else {
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // "gps" is the GPS provider name, so after a grant only GPS updates are
                // registered, not the network updates that onCreate adds when permission is
                // already held.
                locationManager.requestLocationUpdates("gps",0,
                        0,locationListener);
            }
        }
    }
}
