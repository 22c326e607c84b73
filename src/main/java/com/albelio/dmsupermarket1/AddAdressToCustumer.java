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

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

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
import e.e.a.c.e.h_2;
import e.e.a.c.i.d_2;
import e.e.a.c.i.k_2;
import e.e.a.c.m.f_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Screen where a customer enters an address, either by typing coordinates or by dragging a map
 * marker, and posts it to the server.
 */
public class AddAdressToCustumer extends AppCompatActivity implements e.e.a.c.i.b.a, d_2 {
    // -------------map Vars
    public MapView mapView;
    public e.e.a.c.i.g.b marker;
    public e.e.a.c.i.b BGoogleMap;
    //------------- Toolbar :
    public TextView badgeText;
    //------------ OthersToolsVars

    public String mo = "20", f = "70";

    //-------------new var
    public Button currentLocationButton, saveLocationButton;
    public LinearLayout Layout1;
    public EditText LocationDscText,LatitudeText,LongitudeText,StreetText;
    // -----------------Fused
    public LocationManager locationManager;
    public LocationListener locationListener1;
    public boolean isGPSEnable = false;
    public boolean isNetworkEnable = false;
    public e.e.a.c.h.a mFusedLocationProviderClint;
    public Boolean Put = false;
    //--------------get lat and lang
    public double Latitud;
    public double Longitude;
    public String LatitudeInput, LongitudeInput;
    public boolean valid = true;
    public ProgressBar p;
    public RequestQueue requestQueue ;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_location_to_customer);
        mFusedLocationProviderClint = new e.e.a.c.h.a(this);
        int i = Build.VERSION.SDK_INT;
        final View decorView = getWindow().getDecorView();
        // Layout is forced right-to-left whatever the device locale.
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setTitle("DM");
        mapView = (MapView) findViewById(R.id.mapView2);
        Layout1 = (LinearLayout) findViewById(R.id.Lin1);
        currentLocationButton = (Button) findViewById(R.id.currentLocation);
        saveLocationButton = (Button) findViewById(R.id.saveLocation);
        LocationDscText = (EditText) findViewById(R.id.locationDscText);
        LatitudeText = (EditText) findViewById(R.id.lititudeText);
        LongitudeText = (EditText) findViewById(R.id.wText);
        StreetText = (EditText) findViewById(R.id.streetText);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        locationListener1 = new AddressLocationListener(this);

        //START FOR LOCATION MANAGER
        if (i < 29) {
            if (i < 23) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
                        0, locationListener1);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0, locationListener1);
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                // The 1 is the request code that onRequestPermissionsResult checks.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            } else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
                        0, locationListener1);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0, locationListener1);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            } else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
                        0, locationListener1);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0, locationListener1);
            }
        }
        //END FOR LOCATION MANAGER
        Bundle mapViewBundle;
        if (bundle != null) {
            // The string is used as-is as a bundle key; it is not resolved as a resource.
            mapViewBundle = bundle.getBundle("@string/google_maps_key");
        } else {
            mapViewBundle = null;
        }
        mapView = (MapView) findViewById(R.id.mapView2);
        mapView.b(mapViewBundle);
        mapView.a(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu, menu);

        final MenuItem menuItem = menu.findItem(R.id.basket111);
        menuItem.setActionView(R.layout.basket_badge);

        menu.findItem(R.id.basket_class).setActionView(R.layout.badge_chat_menu);
        menu.findItem(R.id.basket_home).setActionView(R.layout.badge_home_menu);

        FrameLayout view = (FrameLayout) menuItem.getActionView();
        badgeText = (TextView) view.findViewById(R.id.text1);
        int count = new BasketStore(this).getCount3();
        // At zero the badge is hidden with INVISIBLE, so it keeps its space in the action view.
        if (count == 0) {
            badgeText.setVisibility(View.INVISIBLE);
        } else {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(count));
        }

        MenuItem menuItem9 = menu.findItem(R.id.basket_class);
        MenuItem menuItem10 = menu.findItem(R.id.basket111);
        MenuItem menuItem11 = menu.findItem(R.id.basket_home);

        menuItem10.getActionView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View touch) {
                Intent Aci = new Intent(getApplicationContext(), Basket.class);
                startActivity(Aci);
            }
        });
        menuItem11.getActionView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View touch) {
                Intent Aci = new Intent(getApplicationContext(), Home.class);
                startActivity(Aci);
            }
        });
        menuItem9.getActionView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View touch) {
                SharedPreferences Customer = getSharedPreferences("DmFile", MODE_PRIVATE);
                int UserId = Customer.getInt("userId", -1);
                // A missing userId reads as -1, so any id of zero or below is treated as not
                // logged in.
                if (UserId > 0) {

                    Intent Aci = new Intent(getApplicationContext(), ChatActivity.class);
                    startActivity(Aci);
                } else {

                    Toast toast = Toast.makeText(getApplicationContext(), "يرجى تسجيل الدخول أولاً..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Always returns false, whatever item was selected.
        return false;
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(locationListener1);
        e.e.a.c.e.a lifecycleHelper = mapView.d;
        e.e.a.c.e.c_2 lifecycleDelegate = lifecycleHelper.a;
        if (lifecycleDelegate != null) {
            MapView.a mapDelegate = (MapView.a) lifecycleDelegate;
            try {
                mapDelegate.b.p();
            } catch (RemoteException ex) {
                throw new e.e.a.c.i.g.d_2(ex);
            }
        } else {
            lifecycleHelper.b(1);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.c();
    }

    @Override
    public void onPause() {
        mapView.d();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.d.c(null, new  e.e.a.c.e.j_2(mapView.d));
        super.onResume();
    }

    @Override
    public void onStop() {

        try {
            // The queue is null until the first save, so there is nothing to cancel before that.
            if (requestQueue != null) {
                // This tag has to match the one set on the request in saveLocationMySql.
                requestQueue.cancelAll("getSecondaryProducts");
            }
        } catch (Throwable ex) {
        }
        super.onStop();

        mapView.e();
    }

    @Override
    public void onStart() {
        super.onStart();

        e.e.a.c.e.a lifecycleHelper = mapView.d;
        lifecycleHelper.c(null, new  h_2(lifecycleHelper));
    }


    /**
     * Receives the map object. marker and BGoogleMap are assigned only here, so every later use of
     * them depends on this having run first.
     */
    @Override
    public void q(e.e.a.c.i.b googleMap) {
        this.BGoogleMap = googleMap;
        // Latitud and Longitude are still 0.0 unless the save button has already copied a marker
        // position into them.
        LatLng latLng = new LatLng( Latitud, Longitude);

        // draggable marker at the stored position
        e.e.a.c.i.g.c_2 markerOptions = new e.e.a.c.i.g.c_2();
        markerOptions.d = latLng;
        markerOptions.j = true;
        marker = BGoogleMap.a(markerOptions);
        String markerId;
        try {
            markerId = marker.a.d();
        } catch (RemoteException ex) {
            throw new e.e.a.c.i.g.d_2(ex);
        }
        Log.d("marker", markerId);

        e.e.a.c.e.b cameraUpdate;
        try {
            e.e.a.c.i.f.a cameraFactory = e.e.a.c.d.q.d_2.h;
            Preconditions.checkNotNull(cameraFactory, "CameraUpdateFactory is not initialized");
            cameraUpdate = cameraFactory.d1(latLng);
            Objects.requireNonNull(cameraUpdate, "null reference");
        } catch (RemoteException ex) {
            throw new e.e.a.c.i.g.d_2(ex);
        }
        try {
            BGoogleMap.a.C(cameraUpdate);
        } catch (RemoteException ex) {
            throw new e.e.a.c.i.g.d_2(ex);
        }

        try {
            BGoogleMap.a.q0(new e.e.a.c.i.j_2(this));
        } catch (RemoteException ex) {
            throw new e.e.a.c.i.g.d_2(ex);
        }


        e.e.a.c.i.b.b_2 dragListener = new e.e.a.c.i.b.b_2() {
            @Override
            public void g(e.e.a.c.i.g.b marker) {
                Toast.makeText(AddAdressToCustumer.this, "onMarkerDrag.  Current Position: " + marker.a().d + ", " + marker.a().e_3, Toast.LENGTH_LONG).show();
            }

            @Override
            public void h(e.e.a.c.i.g.b marker) {
                Toast.makeText(AddAdressToCustumer.this, "onMarkerDragEnd", Toast.LENGTH_SHORT).show();
                LatLng position = marker.a();
                Toast.makeText(AddAdressToCustumer.this, "onMarkerEnd" + position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void e_2(e.e.a.c.i.g.b marker) {
                Toast.makeText(AddAdressToCustumer.this, "onMarkerDragStart", Toast.LENGTH_SHORT).show();
                LatLng position = marker.a();
                Toast.makeText(AddAdressToCustumer.this, "onMarkerStart" + position, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            BGoogleMap.a.Y0(new k_2(dragListener));
        } catch (RemoteException ex) {
            throw new e.e.a.c.i.g.d_2(ex);
        }
        try {
            // The my-location layer is turned on only when fine or coarse location is held. Any
            // failure, including a null map, is swallowed by the outer catch.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            try {
                BGoogleMap.a.j0(true);
            } catch (RemoteException ex) {
                throw new e.e.a.c.i.g.d_2(ex);
            }
        } catch (Throwable th) {
        }

    }

    public void saveLocationMySql (View  view) {

        SharedPreferences Customer = getSharedPreferences("DmFile", MODE_PRIVATE);
        // With no stored user, the request is sent with UserId "-1".
        int UserId = Customer.getInt("userId", -1);

        final String LocationDsc = LocationDscText.getText().toString();
        final String LocationString = StreetText.getText().toString();

        LatitudeInput = LatitudeText.getText().toString();
        LongitudeInput = LongitudeText.getText().toString();

        final String UserIdStr = String.valueOf(UserId);

        // A blank latitude or longitude is sent as "-5".
        if (LatitudeInput.equals("")) {
            LatitudeInput = "-5";
        }
        if (LongitudeInput.equals("")) {
            LongitudeInput = "-5";
        }

        // method 1 = POST
        Request StringRequest = new StringRequest(1, "https://backend.example/android/LocationInsert.php",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        String response = (String) obj;
                        Log.d("hmbbm", response);
                        // Re-enables the button that SaveLocInfo disabled, whatever the response
                        // body is; a failed request does so too.
                        view.setEnabled(true);
                        // Success is a body of exactly "true" after trimming, so a trailing
                        // newline still counts.
                        if (response.trim().equals("true")) {
                            Intent Aci6 = new Intent(getApplicationContext(), LocationDetection.class);
                            startActivity(Aci6);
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

                    // Description and street are sent wrapped in single quotes; for example, Home
                    // becomes 'Home'.
                    params.put("LocationDsc", "'" + LocationDsc + "'");
                    params.put("LocationString", "'" + LocationString + "'");

                params.put("LatitudeMapLocation", LatitudeInput);
                params.put("LongitudeMapLocation", LongitudeInput);
                params.put("UserId", UserIdStr);

                return params;
            }
        };

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest.mRetryPolicy = new DefaultRetryPolicy(0, 1, 1.0f);
        // Tag that onStop uses to cancel this request; keep both strings identical.
        StringRequest.mTag = "getSecondaryProducts";
        requestQueue.add(StringRequest);
    }

    public void SaveLocInfo(View view) {
        // Disables the button so a second tap can't send another request while one is pending. It
        // is enabled again on validation failure or when a response arrives.
        view.setEnabled(false);
        valid = true;

        // Both checks always run, so both field errors can show at once. A whitespace-only entry
        // counts as empty.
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
        // While the map is showing, Back returns to the form instead of leaving the screen.
        if(mapView.getVisibility() == View.VISIBLE){
            mapView.setVisibility(View.GONE);
            Layout1.setVisibility(View.VISIBLE);
            currentLocationButton.setVisibility(View.GONE);
            saveLocationButton.setVisibility(View.GONE);
        }
        else {
            Intent Aci3 = new Intent(getApplicationContext(), LocationDetection.class);
            startActivity(Aci3);
        }

    }


    //-----------------------------------------map activity
    public void mapacti(View view) {
        mapView = (MapView) findViewById(R.id.mapView2);
        mapView.setVisibility(View.VISIBLE);

        Layout1 = (LinearLayout) findViewById(R.id.Lin1);
        Layout1.setVisibility(View.GONE);

        currentLocationButton = (Button) findViewById(R.id.currentLocation);
        saveLocationButton = (Button) findViewById(R.id.saveLocation);
        currentLocationButton.setVisibility(View.VISIBLE);
        saveLocationButton.setVisibility(View.VISIBLE);

        {
            saveLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Reads the marker created in q(); until the map has loaded the tap does nothing.
                    if (marker == null) return;
                    Latitud = marker.a().d;
                    Longitude = marker.a().e_3;

                    mapView.setVisibility(View.GONE);
                    Layout1.setVisibility(View.VISIBLE);
                    currentLocationButton.setVisibility(View.GONE);
                    saveLocationButton.setVisibility(View.GONE);
                    // The float cast keeps about seven significant digits; for example,
                    // 24.7136123456 is shown as about 24.713612.
                    LatitudeText.setText(String.valueOf((float) Latitud));
                    LongitudeText.setText(String.valueOf((float) Longitude));
                    LatitudeText.setBackgroundColor(Color.TRANSPARENT);
                    LongitudeText.setBackgroundColor(Color.TRANSPARENT);

                }
            });
        }

    }

    //-----------------------------------------------Location real time
    public void currentLoc(View view) {

        try {
            // Before the map has loaded, BGoogleMap is null; the resulting exception is swallowed
            // here and the lookup still goes ahead.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            try {
                BGoogleMap.a.j0(true);
            } catch (RemoteException ex) {
                throw new e.e.a.c.i.g.d_2(ex);
            }
        } catch (Throwable th) {
        }
        // The progress bar is hidden again only after a marker update or the GPS-off message.
        // Other paths leave it visible.
        p = (ProgressBar)findViewById(R.id.progress_bar);
        p.setVisibility(View.VISIBLE);

        // getting GPS status
        try {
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
        // The fused request runs only when both providers are on. With only GPS on, the last known
        // GPS fix is used. With GPS off, the user is only told to enable location.
        if (isGPSEnable && isNetworkEnable) {

            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                Log.d("samah","samah");
                mFusedLocationProviderClint
                        .d()
                        .f(this, new f_2() {
                            @Override
                            public void b(Object obj) {
                                AddAdressToCustumer.this.onSuccess((Location) obj);
                            }
                        });
            } else {

                mFusedLocationProviderClint
                        .d()
                        .f(this, new f_2() {
                            @Override
                            public void b(Object obj) {
                                AddAdressToCustumer.this.onSuccess10((Location) obj,view);

                            }
                        });
                Log.d("NOTs","NOTs");
                try{
                    // Put is set as soon as the request is made, before any result has arrived.
                    Put = true;
                }
                catch (Throwable ex){}
            }

        }

        else {
            if (!isGPSEnable) {
                Toast.makeText(this,"يجب تفعيل تحديد الموقع على الجهاز",Toast.LENGTH_LONG).show();
                p.setVisibility(View.INVISIBLE);
            }
            else if (!isNetworkEnable) {
                try {
                    // getLastKnownLocation can return null. The null dereference on the next line
                    // then lands in the catch, which leaves the marker where it is.
                    Location gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);


                    // Coordinates are stored as text and parsed back; a double survives
                    // String.valueOf followed by Double.valueOf unchanged.
                    mo = String.valueOf(gpsLoc.getLatitude());
                    f = String.valueOf(gpsLoc.getLongitude());

                    marker.b(new LatLng(Double.valueOf(mo), Double.valueOf(f)));
                    BGoogleMap.b(e.e.a.c.d.q.d_2.k(new LatLng(Double.valueOf(mo), Double.valueOf(f)), 16.0f));
                    p.setVisibility(View.INVISIBLE);
                    Toast.makeText(this,"للحصول على دقة أعلى بتحديد الموقع يرجى تفعيل خيار دقة عالية",Toast.LENGTH_LONG).show();

                } catch (Throwable th) {
                    Log.e("error",th.getMessage());

                }
            }
        }

    }
    /**
     * Moves the marker and camera to a fused fix. A null fix changes nothing and leaves the
     * progress bar showing.
     */
    private void onSuccess10(Location location,View view) {

        try {
            if (location != null) {

                mo = String.valueOf(location.getLatitude());
                f = String.valueOf(location.getLongitude());

                marker.b(new LatLng(Double.valueOf(mo), Double.valueOf(f)));
                BGoogleMap.b(e.e.a.c.d.q.d_2.k(new LatLng(Double.valueOf(mo), Double.valueOf(f)), 16.0f));
                p.setVisibility(View.INVISIBLE) ;
            }
        }catch (Throwable th){
            // Any failure goes back through currentLoc, which rechecks both providers and asks for
            // a location again.
            currentLoc(view);
        }
    }
    //---------------------------------------fused
    private void onSuccess(Location location) {
        if (location != null) {
            try {
                mo = String.valueOf(location.getLatitude());
                f = String.valueOf(location.getLongitude());

                marker.b(new LatLng(Double.valueOf(mo), Double.valueOf(f)));
                BGoogleMap.b(e.e.a.c.d.q.d_2.k(new LatLng(Double.valueOf(mo), Double.valueOf(f)), 16.0f));
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // A denied or empty result closes the screen.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                finish();
            } else {
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationManager.requestLocationUpdates("gps",0,
                        0,locationListener1);
            }
        }
    }
}
