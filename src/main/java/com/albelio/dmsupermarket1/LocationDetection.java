/*
 * Lists the signed-in user's saved locations and lets the user delete one or pick one to go on to
 * CompletePurchase. It also hosts the shared navigation drawer and the action-bar badges. onCreate
 * posts a request keyed by the userId stored in the DmFile preferences. parseLocations turns a
 * JSON reply into two parallel lists: locations for display and locationIds for server ids. The
 * adapter, the delete button and the row click all index both lists by the same position.
 * reloadPending lets onPostResume skip its adapter rebuild straight after creation and do it on
 * later resumes, while onCreateOptionsMenu and onResume set the basket badge from
 * BasketStore.getCount.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import app.basket.ProductOrder;
import app.basket.NavigationDrawerActivity;
import app.basket.BasketStore;
import app.core.base.util.Globals;
import app.shop.main.session.SessionManager;
import app.listeners.LocationIdRequest;
import app.listeners.LocationResponseCallback;
import app.listeners.LocationNoopErrorListener;
import app.listeners.UserIdRequest;
import app.listeners.LocationRemoveCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationDetection extends AppCompatActivity {
    /**
     * Server ids of the rows, each at the same index as its matching entry in locations.
     */
    public ArrayList<Integer> locationIds;
    public LocationAdapter adapter;
    public DrawerLayout drawer;
    public SessionManager session;
    public ListView listView;
    /**
     * Most recently parsed record; each new record overwrites it.
     */
    public ProductOrder lastLocation;
    public ExpandableListView navList;
    /**
     * 1 while the first onPostResume after onCreate is still pending, 0 after that.
     */
    public int reloadPending = 0;
    public TextView noLocationText,badgeText;
    public ArrayList<ProductOrder> locations = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Row views cached in each row's tag, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView streetText, locationDscText;
        public Button deleteButton;
    }
    /**
     * Keeps a reference to the list it is given rather than a copy, so later changes to locations
     * appear after notifyDataSetChanged.
     */
    public class LocationAdapter extends BaseAdapter {
        public ArrayList<ProductOrder> items = new ArrayList<>();
        public Context context;
        public ViewHolder holder;
        public LocationAdapter(ArrayList<ProductOrder> items, Context context) {
            this.items = items;
            this.context = context;
        }
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the entry's quantity field, not the entry itself; getItemId just echoes the
            // position.
            return items.get(position).quantity;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            holder = null;
            // A null convertView means a new row, which is inflated with its views cached in the
            // tag; otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.location_list, null);
                holder = new ViewHolder();
                holder.streetText = convertView.findViewById(R.id.streetText);
                holder.locationDscText = convertView.findViewById(R.id.locationDscText);
                holder.deleteButton = convertView.findViewById(R.id.deleteLocationImg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try{
                // The listener is replaced on every bind, so a recycled row acts on the entry at
                // its current position.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation uses the entry's unit text and appears at once, before
                        // the server answers.
                        Toast.makeText(getApplicationContext(), locations.get(position).unit + "... تم حذفه بنجاح", Toast.LENGTH_SHORT).show();
                        String url="https://backend.example/api/android/LocationDelete.php";
                        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                        // Method 1 is POST. The server id from locationIds is sent under the
                        // parameter name IdL, and the callback receives the list position it
                        // concerns.
                        LocationIdRequest request = new LocationIdRequest(
                                LocationDetection.this,
                                1,
                                url,
                                new LocationRemoveCallback(LocationDetection.this,position),
                                new LocationNoopErrorListener(LocationDetection.this),"IdL",String.valueOf(locationIds.get(position)));
                        requestQueue.add(request);
                        // Runs right after queuing and before any reply; this handler itself
                        // leaves both lists untouched.
                        adapter.notifyDataSetChanged();
                    }
                });
            }catch(Throwable t){

            }
            // productName fills the street line and unit fills the description line.
            holder.streetText.setText(items.get(position).productName);
            holder.locationDscText.setText(items.get(position).unit);
            return convertView; }}
    /**
     * Rebuilds locations from a reply object holding a "locations" array. Each record needs IdL,
     * LocationString, LocationDsc and UserId. A reply without the array lists no location.
     */
    public void parseLocations(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        locations.clear();
        // Starts empty, so a reply without a locations array, where getJSONArray throws, falls
        // through to the no-location view.
        JSONArray records = new JSONArray();
        try {
            records = object.getJSONArray("locations");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("AppDebuglengthLocation", json.toString());
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = null;
            try {
                record = records.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                // All four fields are read before either list is touched, so a record missing one
                // throws JSONException and is left out of both lists, which keeps positions
                // aligned. Example: IdL "7", LocationString "Main St", LocationDsc "Gate 2" and
                // UserId "3" add one row showing Main St and append 7 to locationIds.
                String IdL = record.getString("IdL");
                String lcName = record.getString("LocationString");
                String lcDsc = record.getString("LocationDsc");
                String lcId=record.getString("UserId");
                // The parsed UserId becomes the third constructor argument; the last two arguments
                // are always 0.0.
                lastLocation = new ProductOrder(lcName, lcDsc, Integer.valueOf(lcId), 0.0, 0.0);
                locations.add(lastLocation);
                // locationIds must already exist; onCreate creates it before queuing the request.
                this.locationIds.add(Integer.valueOf(IdL));
                Log.d("loc", lcName);

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("AppDebug1","sas");
            }
        }
        // The spinner is hidden either way; only the empty-state text depends on the count.
        if (locations.size() == 0) {
            noLocationText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

        } else {
            noLocationText.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

        }
        // A fresh adapter over locations replaces any earlier one, so the list shows the rebuilt
        // data.
        adapter = new LocationAdapter(locations, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.INVISIBLE);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_detection);
        // 1 is right-to-left, so GravityCompat.START resolves to the right edge, the same edge
        // onOptionsItemSelected toggles.
        getWindow().getDecorView().setLayoutDirection(1);
        noLocationText = findViewById(R.id.noLocation);
        progressBar=findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        noLocationText.setVisibility(View.INVISIBLE);
        View header = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        navList.addHeaderView(header);
        drawer = findViewById(R.id.drawer_layout);
        ActionBar actionBar = getSupportActionBar();
        // This local named drawer is a menu helper and shadows the DrawerLayout field; this.drawer
        // below means the layout.
        NavigationDrawerActivity drawer = new NavigationDrawerActivity();
        drawer.initMenuTitles(this, this, actionBar);
        drawer.loadMenuData();
        drawer.bindExpandableList(getApplicationContext(), NavigationDrawerActivity.groupChildren, NavigationDrawerActivity.groupNames, navList);
        drawer.setupDrawer(this, this.drawer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setHomeButtonEnabled(true);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setTitle("Store");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setHomeButtonEnabled(true);
        // The session comes from the app-wide Globals holder rather than being built here.
        session = Globals.getSessionManager();
        // Get the ListView that shows the locations
        listView = findViewById(R.id.listLocation);
        SharedPreferences prefs = getSharedPreferences("DmFile", MODE_PRIVATE);
        // And take the CurrentUser
        String userNa = prefs.getString("userName", "");
        // skip the adapter reload in the first onPostResume
        reloadPending = 1;
        Context context = getApplicationContext();
        SharedPreferences appPrefs = context.getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        int cid = appPrefs.getInt("userId", -5);
        locationIds = new ArrayList<>();
        // Read again with default -5; when no user is stored, the query sends value=-5.
        int col = context.getSharedPreferences("DmFile", Context.MODE_PRIVATE).getInt("userId", -5);
        String urlx = "https://backend.example/api/android/LocationSelect1.php?column=UserId&value=" + String.valueOf(col);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.mCache.clear();
        // Posted with method 1 (POST), with caching turned off below so each visit fetches current
        // data. The response callback and the error listener both receive this activity.
        Request request = new UserIdRequest(
                LocationDetection.this,
                1,
                urlx,
                new LocationResponseCallback(LocationDetection.this),
                new LocationNoopErrorListener(LocationDetection.this),col);
        request.mShouldCache = false;

        requestQueue.add(request);
        Log.d("urlloc",urlx);
        // Volley delivers replies on the main thread after onCreate returns, so the list created
        // here is the one in place when any reply is handled.
        locationIds = new ArrayList<>();
        // The clicked position indexes locationIds directly. The id goes out as idLocation, along
        // with lastActivity naming this screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View itemView, int position,
                                    long rowId) {
                Bundle bundle = new Bundle();
                bundle.putInt("idLocation", locationIds.get(position));
                bundle.putString("lastActivity", "LocationDetection");
                Intent intent = new Intent(LocationDetection.this, CompletePurchase.class);
                intent.putExtras(bundle);
                startActivity(intent); } });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu,menu);
        // Each item gets a custom action view; taps on those views go to the listeners set below
        // rather than to onOptionsItemSelected.
        MenuItem basketBadgeItem = menu.findItem(R.id.basket111);
        basketBadgeItem.setActionView(R.layout.basket_badge);
        MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);
        MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);
        FrameLayout rootView = (FrameLayout) basketBadgeItem.getActionView();
        badgeText = rootView.findViewById(R.id.text1);
        // The basket badge shows the getCount result and is hidden when it is 0.
        int cid=0;
        BasketStore database=new BasketStore(this);
        cid= database.getCount();
        if(cid==0){
            badgeText.setVisibility(View.INVISIBLE);
        }else{
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(cid));
        }
        MenuItem chat=menu.findItem(R.id.basket_class);
        MenuItem basket =menu.findItem(R.id.basket111);
        MenuItem home=menu.findItem(R.id.basket_home);
        basket.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getApplicationContext(),Basket.class);
                startActivity(intent);
            }
        });
        home.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getApplicationContext(),Home.class);
                startActivity(intent);
            }
        });
        chat.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = getSharedPreferences("DmFile", MODE_PRIVATE);
                int col = prefs.getInt("userId", -1);
                // Only a stored userId above 0 opens the chat. The default -1, and the -1 that
                // ForgetPassword writes, both show the sign-in toast instead.
                if (col > 0) {
                    Intent intent= new Intent(getApplicationContext(),ChatActivity.class);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(),"يرجى تسجيل الدخول أولاً..",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        return true;
    }
    /**
     * Opens the address form. On return, onPostResume rebuilds the adapter from the current
     * locations list.
     */
    public void addLocationEvent(View v) {
        Intent intent = new Intent(this, AddAdressToCustumer.class);
        startActivity(intent); }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise it opens Basket rather than going back to
        // the previous screen.
        if (drawer.isDrawerVisible(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            Intent intent = new Intent(getApplicationContext(), Basket.class);
            startActivity(intent);
        }
    }
    /**
     * Relies on the static NavigationDrawerActivity.drawerToggle being set by the time a
     * configuration change arrives.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button toggles the drawer on the right edge. false is returned for every item,
        // so other handlers may still process it.
        if (item.getItemId() == android.R.id.home) {
            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.closeDrawer(Gravity.RIGHT);
            } else {
                drawer.openDrawer(Gravity.RIGHT);
            }
        }
        return false;
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        NavigationDrawerActivity.drawerToggle.syncState();
    }
    @Override
    public void onPostResume() {
        // Straight after onCreate reloadPending is 1, so the rebuild is skipped and the flag then
        // drops to 0. After that, each resume, such as coming back from CompletePurchase, rebuilds
        // the adapter from locations.
        if (this.reloadPending == 0) {
            try {
                ListView listView = findViewById(R.id.listLocation);
                BaseAdapter adapter = new LocationAdapter(locations, this);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (Throwable th) {
            }
        }
        this.reloadPending = 0;
        super.onPostResume();
    }
    @Override
    public void onResume(){
        try{
            // badgeText is assigned only in onCreateOptionsMenu. While it is still null the call
            // throws and the catch absorbs it; later resumes refresh the count after basket
            // changes made on other screens.
            BasketStore database=new BasketStore(this);
            int cid= database.getCount();
            if(cid==0){
                badgeText.setVisibility(View.INVISIBLE);
            }else{
                badgeText.setVisibility(View.VISIBLE);

                badgeText.setText(String.valueOf(cid));
            }
        }catch(Throwable t){
        }
        super.onResume();
    }}
