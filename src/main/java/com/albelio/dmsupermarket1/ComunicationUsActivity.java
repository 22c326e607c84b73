/*
 * Shows a store branch's contact details and its position on a map, and lets the user copy the
 * address, email or WhatsApp text by touching it. onCreate posts a request for the branch held in
 * ChooseBranchActivity.selectedBranch and passes this activity to both the response handler and
 * the error handler. onMapReady reads the latitude and longitude fields, drops a marker there and
 * zooms the camera onto it. The remaining lifecycle callbacks pass each stage on to the MapView,
 * which has to receive them to run and release the map.
 */
package com.albelio.dmsupermarket1;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.dynamic.OnResumeOperation;
import com.google.android.gms.dynamic.OnStartOperation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import app.listeners.ComunicationUsResponseHandler;
import app.listeners.ComunicationUsErrorHandler;

public class ComunicationUsActivity extends Activity implements OnMapReadyCallback{

    /**
     * Hosts the map; it must be given the activity lifecycle calls, starting with its own
     * onCreate.
     */
    public MapView mapView;

    /**
     * Coordinates kept as text and parsed only in onMapReady, so each must hold numeric text by
     * then; Double.valueOf throws on null or non-numeric input.
     */
    public String latitude,longitude;
    public TextView placeText, emailText, whatsAppText;
    public ProgressBar progressBar;

    public GoogleMap googleMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comunication_us);
        progressBar=findViewById(R.id.progress_bar);
        placeText=findViewById(R.id.PlaceOfSuperMarketTxt);
        emailText=findViewById(R.id.emailDmTxt);
        whatsAppText=findViewById(R.id.whatsAppDm);

        // Made visible before the contact request is queued, so loading shows while the request is
        // in flight.
        progressBar.setVisibility(View.VISIBLE);
        mapView=findViewById(R.id.mylocation_dm);
        // MapView needs its own onCreate, with the same saved state, before any other lifecycle
        // call reaches it.
        mapView.onCreate(savedInstanceState);

        // These locals find the same views as the fields above; the touch listeners below capture
        // the locals.
        TextView placeOfSuperMarketTxt=findViewById(R.id.PlaceOfSuperMarketTxt);
        TextView whatsAppDm=findViewById(R.id.whatsAppDm);
        TextView emailDmTxt=findViewById(R.id.emailDmTxt);
        // The branch id is appended as a query parameter; for example, selectedBranch 4 ends the
        // URL with branchid=4.
        String url =  "https://backend.example/api/android/ComunicationUs.php?branchid=" + String.valueOf(ChooseBranchActivity.selectedBranch);
        Log.d("AppDebug",ChooseBranchActivity.selectedBranch+"");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Clearing the queue cache, together with turning off caching for the request below, makes
        // each opening of the screen fetch a fresh reply.
        requestQueue.mCache.clear();
        // Method 1 is Volley's POST and the body is null, so only the query string carries the
        // branch id.
        Request request = new JsonObjectRequest(
                1,
                url,
                null,
                new ComunicationUsResponseHandler(this),
                new ComunicationUsErrorHandler(this));
        request.mShouldCache = false;
        requestQueue.add(request);
        // Dragging over the email tints it translucent grey. Lifting the finger restores white,
        // copies the current text to the clipboard and shows a confirmation toast. Returning true
        // consumes every event, so no click listener on this view would fire.
        emailDmTxt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    view.setBackgroundColor(Color.parseColor("#70888888"));
                } else if(event.getAction() == MotionEvent.ACTION_UP){

                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", emailDmTxt.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "تم النسخ", Toast.LENGTH_SHORT).show();

                }
                return true;
            }
        });

        // Same copy-on-release behaviour as the email view, applied to the WhatsApp number text.
        whatsAppDm.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    view.setBackgroundColor(Color.parseColor("#70888888"));
                } else if(event.getAction() == MotionEvent.ACTION_UP){

                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", whatsAppDm.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "تم النسخ", Toast.LENGTH_SHORT).show();

                }
                return true;
            }
        });
        // Same copy-on-release behaviour again, applied to the branch address text.
        placeOfSuperMarketTxt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    view.setBackgroundColor(Color.parseColor("#70888888"));
                } else if(event.getAction() == MotionEvent.ACTION_UP){

                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", placeOfSuperMarketTxt.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "تم النسخ", Toast.LENGTH_SHORT).show();

                }
                return true;
            }
        });
    }
    @Override
    public void onStart(){
        super.onStart();
        // Passes onStart to the map through its lifecycle helper, which runs the operation once
        // the map delegate is ready rather than at once.
        mapView.lifecycleHelper.runOnDelegateReady(null, new OnStartOperation(mapView.lifecycleHelper));
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Parsing happens here, so this callback must not run before latitude and longitude hold
        // numeric text.
        LatLng location=new LatLng(Double.valueOf(latitude),Double.valueOf(longitude));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position = location;
        markerOptions.title="Store";
        googleMap.addMarker(markerOptions);
        // Sets the map type
        try {
            // 2 is the Maps SDK's satellite map type. The remote call's checked RemoteException is
            // rethrown unchecked, so onMapReady keeps its interface signature.
            googleMap.delegate.setMapType(2);
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }

        // Sets the center of the map to the location.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16.0F));
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory signal on so the map can free memory as well.
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        // The map is paused before the activity's own onPause; onResume below resumes the map
        // before the activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the map through its lifecycle helper, once the delegate is ready, before the
        // activity's own resume.
        mapView.lifecycleHelper.runOnDelegateReady(null, new OnResumeOperation(mapView.lifecycleHelper));
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The map is stopped after the activity's super call.
        mapView.onStop();
    }}
