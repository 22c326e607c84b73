/*
 * Shows and edits the signed-in user's profile. Name, email and phone come from static fields on
 * Home. A home and a work address are loaded from the backend. onCreate wires the shared
 * navigation drawer, fills the text fields and posts a location lookup keyed by the stored userId;
 * parseLocations later fills addresses and locationIds and hides the progress bar. saveUserInfo
 * compares each field with those cached values, writes name and phone to Firebase, and sends each
 * changed address to updateLocation when an id is known or to insertLocation otherwise.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.FirebaseDatabase;
import app.listeners.UserInfoResponseListener;
import app.listeners.UserInfoErrorListener;
import app.listeners.UserIdRequest;
import app.basket.NavigationDrawerActivity;
import app.basket.BasketStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the address cache and the view references in instance fields shared by the request
 * callbacks, parseLocations and saveUserInfo.
 */
public class UserInformation extends AppCompatActivity {

    public DrawerLayout drawerLayout;

    public ExpandableListView navList;

    /**
     * Set in onCreateOptionsMenu, so it stays null until the menu has been built; onResume's catch
     * absorbs that case.
     */
    public TextView cartBadgeText;

    public Button saveButton;

    public TextView userNameText;

    public TextView emailText;

    public TextView phoneText;

    public TextView workAddressText;

    public TextView homeAddressText;

    public ProgressBar progressBar;

    /**
     * Home address in slot 0 and work address in slot 1; parseLocations pads it to at least two
     * entries and saveUserInfo compares against and overwrites those slots.
     */
    public ArrayList<String> addresses = new ArrayList<>();

    /**
     * Server ids of the loaded locations, in the same order as addresses and at most two; a
     * missing id makes saveUserInfo insert instead of update.
     */
    public ArrayList<Integer> locationIds;

    /**
     * Reset and set by saveUserInfo when any field differed, deciding whether its summary toast is
     * shown.
     */
    public boolean changed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);

        // Forces right-to-left layout on the whole window, mirroring the drawer and action bar for
        // this screen.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Inflated with no parent so that addHeaderView below can attach it as the list's first
        // row.
        View header = getLayoutInflater().inflate(R.layout.nav_header, null,
                false);

        navList = this
                .findViewById(R.id.nav_list);

        navList.addHeaderView(header);

        drawerLayout = this
                .findViewById(R.id.drawer_layout);

        // The helper keeps its action bar in the static drawerHost, which is set here before
        // initMenuTitles receives it and before the home-button setup reads it back.
        NavigationDrawerActivity.drawerHost = getSupportActionBar();

        NavigationDrawerActivity navigationDrawerActivity = new NavigationDrawerActivity();

        // The helper calls run in this order: titles, menu data, list binding, drawer setup;
        // onPostCreate and onConfigurationChanged later use the helper's static drawerToggle.
        navigationDrawerActivity.initMenuTitles(this, this, NavigationDrawerActivity.drawerHost);

        navigationDrawerActivity.loadMenuData();

        navigationDrawerActivity.bindExpandableList(getApplicationContext(),
                NavigationDrawerActivity.groupChildren, NavigationDrawerActivity.groupNames, navList);

        navigationDrawerActivity.setupDrawer(this, drawerLayout);

        // The cast throws unless the theme supplies a WindowDecorActionBar; the title and home
        // button are then set through its decor toolbar.
        WindowDecorActionBar tbar = (WindowDecorActionBar) getSupportActionBar();

        tbar.mDecorToolbar.setTitle("DM");

        NavigationDrawerActivity.drawerHost.setDisplayHomeAsUpEnabled(true);

        WindowDecorActionBar decorActionBar = (WindowDecorActionBar) NavigationDrawerActivity.drawerHost;

        decorActionBar.mDecorToolbar.setHomeButtonEnabled(true);

        saveButton = findViewById(R.id.saveButton);

        userNameText = findViewById(R.id.userNameTxt);

        emailText = findViewById(R.id.emailTxt);

        phoneText = findViewById(R.id.phoneNumberTxt);

        workAddressText = findViewById(R.id.workAdress);

        homeAddressText = findViewById(R.id.homeAdress);

        progressBar = findViewById(R.id.progress_bar);

        // The bar stays visible until parseLocations hides it after the location reply has been
        // parsed.
        progressBar.setVisibility(View.VISIBLE);

        // Any failure while copying Home's static name, email and phone is swallowed, leaving the
        // remaining fields unset and the screen usable.
        try {

            userNameText.setText(Home.userName);

            emailText.setText(Home.userEmail);

            phoneText.setText(Home.userPhone);

        } catch (Throwable e) {

        }

        locationIds = new ArrayList<>();

        // "DmFile" is the same preference file read by the chat check in onCreateOptionsMenu and
        // written by saveUserInfo.
        SharedPreferences shared = getApplicationContext().getSharedPreferences("DmFile", MODE_PRIVATE);

        // With no stored user, -5 is read and sent as the filter, giving value=-5 in the query
        // below.
        int userId = shared.getInt("userId", -5);

        String query = "https://backend.example/api/android/LocationSelect1.php" + "?column=" + "UserId" + "&value=" + String.valueOf(userId);

        // A fresh queue per open; clearing its cache and turning off caching for this request
        // makes every visit fetch the addresses again instead of reusing a stored reply.
        RequestQueue queue = Volley.newRequestQueue(this);

        queue.mCache.clear();

        // Method 1 is Volley's POST; both listeners receive this activity.
        Request request = new UserIdRequest(this, 1, query,

                new UserInfoResponseListener(this),

                new UserInfoErrorListener(this),

                userId);

        request.mShouldCache = false;

        queue.add(request);

        Log.d("urlloc", query);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main_menu, menu);

        MenuItem item = menu.findItem(R.id.basket111);

        MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);

        MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);

        // Each of the three items gets its own layout as action view, so their clicks go to the
        // listeners set below rather than to onOptionsItemSelected.
        item.setActionView(R.layout.basket_badge);

        chatBadgeItem.setActionView(R.layout.badge_chat_menu);

        homeBadgeItem.setActionView(R.layout.badge_home_menu);

        FrameLayout rootView = (FrameLayout) item.getActionView();

        cartBadgeText = rootView.findViewById(R.id.text1);

        // INVISIBLE rather than GONE keeps the badge's space in the layout when the basket is
        // empty.
        int count = new BasketStore(this).getCount();

        if (count == 0)

            cartBadgeText.setVisibility(View.INVISIBLE);

        else {

            cartBadgeText.setVisibility(View.VISIBLE);

            cartBadgeText.setText(String.valueOf(count));

        }

        // These lookups return the same MenuItem objects as the three found above.
        MenuItem chatItem = menu.findItem(R.id.basket_class);

        MenuItem basketItem = menu.findItem(R.id.basket111);

        MenuItem homeItem = menu.findItem(R.id.basket_home);

        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(),

                        Basket.class);

                startActivity(intent);

            }

        });

        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(),

                        Home.class);

                startActivity(intent);

            }

        });

        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The default here is -1, so a missing or non-positive id counts as signed out and
                // shows a centred toast instead of opening ChatActivity.
                SharedPreferences sharedPreferences = getSharedPreferences("DmFile", Context.MODE_PRIVATE);

                int userId = sharedPreferences.getInt("userId", -1);

                if (userId > 0) {

                    Intent intent = new Intent(getApplicationContext(),

                            ChatActivity.class);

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
     * Rebuilds addresses and locationIds from a location reply. A missing or non-array "locations"
     * key is logged and treated as an empty list. JSONException escapes only when json itself is
     * not a JSON object.
     */
    public void parseLocations(String json) throws JSONException {

        JSONObject response = new JSONObject(json);

        JSONArray locations = new JSONArray();

        try {

            locations = response.getJSONArray("locations");

        } catch (JSONException e) {

            e.printStackTrace();
        }

        Log.d("DevlengthLocation", json.toString());

        // Both lists are cleared so a repeated reply does not append to old entries.
        addresses.clear();

        locationIds.clear();

        for (int i = 0; i < locations.length(); i++) {

            JSONObject jsonObject = null;

            try {

                jsonObject = locations.getJSONObject(i);
            } catch (JSONException e) {

                e.printStackTrace();
            }

            // A row missing any of IdL, LocationString, LocationDsc or UserId is skipped whole,
            // because getString throws before the address is added.
            try {

                String idLoc = jsonObject.getString("IdL");

                String address = jsonObject.getString("LocationString");

                String locationDsc = jsonObject.getString("LocationDsc");

                String userId = jsonObject.getString("UserId");

                addresses.add(address);

                // The break comes after the add: rows 0 and 1 store an address and its id, and row
                // 2 adds only its address and ends the loop. With three rows, addresses holds
                // three entries and locationIds two; later rows are ignored.
                if (i > 1)
                    break;

                locationIds.add(Integer.valueOf(idLoc));

                Log.d("loc", address);

            } catch (JSONException e) {

                e.printStackTrace();

                Log.d("Dev1", "sas");
            }

        }

        progressBar.setVisibility(View.GONE);

        // Padding with empty strings guarantees at least two entries, which saveUserInfo reads as
        // slots 0 and 1. Example: no rows gives ["", ""], and one row "A" gives ["A", ""].
        if (addresses.size() >= 1)

            homeAddressText.setText(addresses.get(0));

        else {

            addresses.add("");

            homeAddressText.setText("");
        }

        if (addresses.size() >= 2)

            workAddressText.setText(addresses.get(1));

        else {

            addresses.add("");

            workAddressText.setText("");

        }

    }

    @Override

    public void onBackPressed() {

        // When the drawer is closed, Back starts Home as a new activity instead of finishing this
        // one.
        if (drawerLayout.isDrawerVisible(Gravity.START))

            drawerLayout.closeDrawer(Gravity.START);

        else

            startActivity(new Intent(getApplicationContext(), Home.class));

    }

    @Override

    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Forwarded to the helper's static drawerToggle so it can follow the new configuration.
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();

    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The home button toggles the drawer at the right edge; returning false leaves the event
        // to default handling.
        if (item.getItemId() == android.R.id.home) {

            if (drawerLayout.isDrawerOpen(Gravity.RIGHT))

                drawerLayout.closeDrawer(Gravity.RIGHT);

            else

                drawerLayout.openDrawer(Gravity.RIGHT);

        }

        return false;

    }

    @Override

    public void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);

        // Synced once onCreate and any state restore have finished.
        NavigationDrawerActivity.drawerToggle.syncState();

    }

    @Override

    public void onResume() {

        // On the first resume cartBadgeText may still be null because the menu is not built yet,
        // and the catch absorbs that. On later resumes the badge is refreshed, for example after
        // returning from Basket.
        try {

            int count = new BasketStore(this).getCount();

            if (count == 0)

                cartBadgeText.setVisibility(View.INVISIBLE);

            else {

                cartBadgeText.setVisibility(View.VISIBLE);

                cartBadgeText.setText(String.valueOf(count));

            }

        } catch (Throwable e) {

            Log.e("kbmhmm", e.getMessage());

        }

        super.onResume();

    }

    /**
     * Posts Id and LocationString to change an existing location. A reply of "true", ignoring
     * surrounding whitespace, hides the progress bar and re-enables the save button. Any other
     * reply or a network error only shows an error toast.
     */
    public void updateLocation(String idloc, String locationString) {

        String url = "https://backend.example/api/android/locationUpdate.php";

        Request stringRequest = new StringRequest(1, url, new Response.Listener() {

            @Override

            public void onResponse(final Object response) {

                String message = (String) response;

                if (message.trim().equals("true")) {

                    progressBar.setVisibility(View.GONE);

                    saveButton.setEnabled(true);

                    Toast.makeText(getApplicationContext(), "تم حفظ التغييرات بنجاح ..", Toast.LENGTH_LONG).show();

                } else {

                    Toast.makeText(getApplicationContext(), "حدث خطأ ما .. يرجى إعادة إدخال الموقع", Toast.LENGTH_LONG).show();

                }

            }

        }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), "حدث خطأ ما .. يرجى إعادة إدخال الموقع", Toast.LENGTH_LONG).show();

            }

        }) {

            // Volley calls getParams when building the POST body, so idloc and locationString come
            // from the method's captured parameters.
            @Override

            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                Log.d("locationId", idloc);

                params.put("Id", idloc);

                params.put("LocationString", locationString);

                return params;

            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        // Initial timeout 0 ms, one retry, backoff multiplier 1.0.
        stringRequest.mRetryPolicy = new DefaultRetryPolicy(0, 1, 1.0f);

        requestQueue.add(stringRequest);

    }

    /**
     * Creates a new location for Home.userId. The description is sent as two quote characters and
     * both coordinates as -5. A success reply, a failed reply and a network error all end with the
     * progress bar hidden and the save button enabled.
     */
    public void insertLocation(String locationString) {

        String url = "https://backend.example/api/android/LocationInsert.php";

        String userId = Home.userId;

        // Example: Street 5 is sent as 'Street 5', quotes included.
        String location = "'" + String.valueOf(locationString) + "'";

        Request stringRequest = new StringRequest(1, url, new Response.Listener() {

            @Override

            public void onResponse(final Object response) {

                String message = (String) response;

                Log.d("hmbbm", message);

                if (message.trim().equals("true")) {

                    Toast.makeText(getApplicationContext(), "تم حفظ التغييرات بنجاح ..", Toast.LENGTH_LONG).show();

                    progressBar.setVisibility(View.GONE);

                    saveButton.setEnabled(true);

                } else {

                    Toast.makeText(getApplicationContext(), "حدث خطأ ما .. يرجى إعادة إدخال الموقع", Toast.LENGTH_LONG).show();

                }

                progressBar.setVisibility(View.GONE);

                saveButton.setEnabled(true);

            }

        }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), "حدث خطأ ما .. يرجى إعادة إدخال الموقع", Toast.LENGTH_LONG).show();

                progressBar.setVisibility(View.GONE);

                saveButton.setEnabled(true);

            }

        }) {

            @Override

            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("LocationDsc", "''");

                params.put("LocationString", location);

                params.put("LatitudeMapLocation", "-5");

                params.put("LongitudeMapLocation", "-5");

                params.put("UserId", userId);

                return params;

            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        stringRequest.mRetryPolicy = new DefaultRetryPolicy(0, 1, 1.0f);

        requestQueue.add(stringRequest);

    }

    /**
     * Compares each field with its cached value and writes only what differs. The name goes to
     * Firebase Users/<userId>/Name, Home.userName and the userName preference; the phone goes to
     * Firebase and Home.userPhone only. Addresses go through the backend requests.
     */
    public void saveUserInfo(View view) {

        try {

            changed = false;

            saveButton.setEnabled(false);

            progressBar.setVisibility(View.VISIBLE);

            if (!userNameText.getText().toString().equals(Home.userName)) {

                changed = true;

                FirebaseDatabase.getInstance().getReference("Users").child(Home.userId).child("Name").setValue(userNameText.getText().toString());

                Home.userName = userNameText.getText().toString();

                progressBar.setVisibility(View.GONE);

                saveButton.setEnabled(true);

                SharedPreferences shared = getSharedPreferences("DmFile", MODE_PRIVATE);

                SharedPreferences.Editor editor = shared.edit();

                editor.putString("userName", userNameText.getText().toString());

                // commit writes synchronously, so the new name is stored before the address checks
                // run.
                editor.commit();

            }

            if (!phoneText.getText().toString().equals(Home.userPhone)) {

                changed = true;

                FirebaseDatabase.getInstance().getReference("Users").child(Home.userId).child("PhoneNumber").setValue(phoneText.getText().toString());

                Home.userPhone = phoneText.getText().toString();

                progressBar.setVisibility(View.GONE);

                saveButton.setEnabled(true);

            }

            // get(0) and get(1) need parseLocations to have filled the list; before the reply
            // arrives the list is empty and the throw lands in the catch below.
            if (!addresses.get(0).equals(homeAddressText.getText().toString())) {

                changed = true;

                saveButton.setEnabled(false);

                progressBar.setVisibility(View.VISIBLE);

                // The cache slot is overwritten before the request, so saving again with the same
                // text sends nothing more.
                addresses.set(0, homeAddressText.getText().toString());

                if (locationIds.size() >= 1)

                    updateLocation(String.valueOf(locationIds.get(0)), homeAddressText.getText().toString());

                else
                    insertLocation(homeAddressText.getText().toString());

            }

            if (!addresses.get(1).equals(workAddressText.getText().toString())) {

                changed = true;

                saveButton.setEnabled(false);

                progressBar.setVisibility(View.VISIBLE);

                addresses.set(1, workAddressText.getText().toString());

                // Example: one stored location gives locationIds [7] and addresses ["A", ""]; a
                // new work address "B" differs from "" and, with fewer than two ids, goes to
                // insertLocation("B").
                if (locationIds.size() >= 2)

                    updateLocation(String.valueOf(locationIds.get(1)), workAddressText.getText().toString());

                else
                    insertLocation(workAddressText.getText().toString());

            }

            // Shown as soon as any field differed, before the location requests answer; their
            // callbacks show their own toasts on reply.
            if (changed)

                Toast.makeText(getApplicationContext(), "تم حفظ التغييرات بنجاح ..", Toast.LENGTH_LONG).show();

            // The location requests are asynchronous, so the button and bar are reset here at once
            // and reset again by the callbacks.
            saveButton.setEnabled(true);

            progressBar.setVisibility(View.GONE);

        } catch (Throwable e) {

            // the addresses are not loaded yet: nothing is lost, the user saves again
            Toast.makeText(getApplicationContext(), "يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();

            saveButton.setEnabled(true);

            progressBar.setVisibility(View.GONE);

        }

    }

}
