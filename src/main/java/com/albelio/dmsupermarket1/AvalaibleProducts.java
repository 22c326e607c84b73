/*
 * Lists the stored user's favourite products in a two-column grid for the selected branch, under
 * the shared right-to-left drawer and an action bar with basket, home and chat shortcuts. Loading
 * runs as two chained Volley requests. The first fetches favourites for the stored userId and
 * joins their ProductId values into a comma list. The second looks those ids up for
 * ChooseBranchActivity.selectedBranch and hands the result to ProductsResponseListener or
 * ProductsErrorListener. The first request waits for a dollar rate while
 * DollarPriceFetcher.dollarPrice is still 0, the second is tagged so onStop can cancel it, and the
 * basket badge is refreshed when the menu is built and on resume.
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
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.listeners.ProductsErrorListener;
import app.listeners.ProductsResponseListener;
import app.basket.BasketStore;
import app.basket.CartItem;
import app.basket.DollarPriceFetcher;
import app.basket.NavigationDrawerActivity;
import app.listeners.ExchangeRateCallback;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AvalaibleProducts extends AppCompatActivity {
    public RecyclerView productsGrid;
    public TextView noProductsText;
    public RequestQueue requestQueue;
    public GridLayoutManager gridLayoutManager;
    public ProgressBar progressBar;
    public ArrayList<CartItem> products;
    public ExpandableListView navList;
    public DrawerLayout drawerLayout;
    /**
     * Static, so it is shared by every instance and outlives the activity; loadFavorites clears it
     * before refilling it from each non-empty favourites response.
     */
    public static ArrayList<String> productIds = new ArrayList<>();
    public double amount;
    /**
     * Assigned only in onCreateOptionsMenu, so it stays null until the menu has been built.
     */
    public TextView badgeText;

    /**
     * The list exists from construction onward; loadFavorites empties it before each product
     * lookup.
     */
    public AvalaibleProducts() {
        this.products = new ArrayList<>();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avalaible_products);
        View decorView = getWindow().getDecorView();
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        LayoutInflater inflater = getLayoutInflater();
        View header = inflater.inflate(R.layout.nav_header,null,false);

        navList= findViewById(R.id.nav_list);
        navList.addHeaderView(header);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The support action bar is stored in the static drawerHost before the helper calls below
        // receive it, and the home-button lines further down read it back from there.
        NavigationDrawerActivity.drawerHost = getSupportActionBar();
        NavigationDrawerActivity ndActivity = new NavigationDrawerActivity();
        ndActivity.initMenuTitles(AvalaibleProducts.this,AvalaibleProducts.this,NavigationDrawerActivity.drawerHost);
        ndActivity.loadMenuData();
        ndActivity.bindExpandableList(getApplicationContext(),NavigationDrawerActivity.groupChildren,
                NavigationDrawerActivity.groupNames,navList);
        ndActivity.setupDrawer(AvalaibleProducts.this,drawerLayout);
        // The cast assumes a WindowDecorActionBar; the title DM is then set directly on its
        // toolbar.
        WindowDecorActionBar decorActionBar = (WindowDecorActionBar) getSupportActionBar();
        decorActionBar.mDecorToolbar.setTitle("DM");
        NavigationDrawerActivity.drawerHost.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar)NavigationDrawerActivity.drawerHost).mDecorToolbar.setHomeButtonEnabled(true);

        noProductsText = findViewById(R.id.noProd);
        productsGrid = findViewById(R.id.ProductsGrid);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        productsGrid.setLayoutManager(gridLayoutManager);
        productsGrid.setHasFixedSize(false);
        progressBar = findViewById(R.id.progress_bar);
        noProductsText.setVisibility(View.INVISIBLE);
        // A rate of 0 means none is held yet. In that case a DollarPriceFetcher is created and
        // loadFavorites runs from its callback, which ignores the value it receives; any non-zero
        // rate loads at once. If the callback never fires, nothing is loaded.
        if(DollarPriceFetcher.dollarPrice == 0)
        {
            DollarPriceFetcher dollarPriceFetcher = new DollarPriceFetcher(AvalaibleProducts.this);
            ExchangeRateCallback callback=(value)->{
                loadFavorites();
            };
            dollarPriceFetcher.callback = callback;
        }
        else
            loadFavorites();

    }
    public void loadFavorites()
    {
        // userId defaults to -1 when none is stored, and that value is still sent in the query.
        SharedPreferences prefs = getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        int userId = prefs.getInt("userId",-1);

        // Each call builds a new queue and empties its cache. Because the request also has
        // mShouldCache set to false, every load goes back to the server.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.mCache.clear();
        String urlFavorites = "https://shop.example/api/android/FavoriteProductsSelect.php?column=UserId&value="+userId;
        Log.d("DevLog",urlFavorites);

        // Uses method code 1 with a null body; the user filter travels in the URL query string.
        JsonObjectRequest request = new JsonObjectRequest(1, urlFavorites,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                JSONArray data = new JSONArray();
                JSONObject favoriteProductsObject = response;
                // If FavoriteProducts is missing or is not an array, data keeps the empty array
                // created above, and the screen shows the no-products state.
                try {
                    data = favoriteProductsObject.getJSONArray("FavoriteProducts");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int length = data.length();
                Log.d("DevLoglength",length+"");

                // An empty list hides the grid, shows the noProd text and hides the progress bar.
                // The non-empty branch does not touch the progress bar.
                if (data.length() == 0) {
                    productsGrid.setVisibility(View.INVISIBLE);
                    noProductsText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
                else {
                    productsGrid.setVisibility(View.VISIBLE);
                    noProductsText.setVisibility(View.INVISIBLE);
                    productIds.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject value = null;

                        try {
                            value = data.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {

                            // The Id value is discarded, but getString throws when the key is
                            // missing. An entry without Id is therefore skipped even if it has a
                            // ProductId.
                            value.getString("Id");
                            String productId = value.getString("ProductId");
                            productIds.add(productId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("DevLog1","sas");
                        }
                    }
                    AvalaibleProducts avalaibleProducts = AvalaibleProducts.this;
                    String ids = "";
                    Objects.requireNonNull(avalaibleProducts);
                    String url = "";
                    int counter =0;
                    // Joins the ids with commas and no trailing comma. For ids 12, 7 and 30 the
                    // counter reaches 1, 2 and 3, building '12,' then '12,7,' then '12,7,30',
                    // because a comma is added only while counter is below the size of 3.
                    for(String id:productIds) {
                        counter++;
                        ids = ids + id;
                        if(counter < productIds.size())
                            ids += ",";
                    }
                    // products is emptied before the lookup is sent. The queue is kept in the
                    // requestQueue field so onStop can cancel the tagged request.
                    avalaibleProducts.products.clear();
                    avalaibleProducts.requestQueue = Volley.newRequestQueue(avalaibleProducts);
                    avalaibleProducts.requestQueue.mCache.clear();
                    // The joined id list and the static selectedBranch are both placed in the
                    // query string as they stand.
                    url = "https://shop.example/api/android/InArrayNew.php?column=id&value=" + ids + "&BranchId=" + ChooseBranchActivity.selectedBranch;
                    Log.d("DevLog", url);
                    JsonObjectRequest request = new JsonObjectRequest(1, url,
                            null, new ProductsResponseListener(avalaibleProducts), new ProductsErrorListener(avalaibleProducts));
                    // This tag must match the one onStop passes to cancelAll; changing only one
                    // side would let lookup responses arrive after the screen has stopped.
                    request.mTag = "getSecondaryProducts";
                    request.mShouldCache = false;
                    avalaibleProducts.requestQueue.add(request);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                 // On failure only the progress bar is hidden; the grid and the noProd text keep
                 // their current visibility.
                 error.printStackTrace();
                 progressBar.setVisibility(View.INVISIBLE);
            }
        }
        );

        request.mShouldCache = false;
        queue.add(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem basketBadgeItem = menu.findItem(R.id.basket111);
        basketBadgeItem.setActionView(R.layout.basket_badge);


        MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);

        MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);


        final FrameLayout menuItemRoot = (FrameLayout)basketBadgeItem.getActionView();
        badgeText = menuItemRoot.findViewById(R.id.text1);
        // BasketStore supplies the basket item count. A count of 0 hides the badge; any other
        // value is shown as text, so a count of 3 shows '3'.
        int count = new BasketStore(AvalaibleProducts.this).getCount();
        if(count == 0)
            badgeText.setVisibility(View.INVISIBLE);
        else
        {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(count));
        }
        MenuItem chatItem = menu.findItem(R.id.basket_class);

        MenuItem basketItem = menu.findItem(R.id.basket111);
        final MenuItem homeItem = menu.findItem(R.id.basket_home);
        // The action views take these taps, because items with an action view bypass
        // onOptionsItemSelected. Basket and home always start a new activity, even when one of
        // that kind is already open.
        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(),Basket.class);
                    AvalaibleProducts.this.startActivity(intent);
            }
        });
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Home.class);
                AvalaibleProducts.this.startActivity(intent);
            }
        });
        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login rule as elsewhere: only a stored positive userId opens chat, and a
                // missing id of -1, or 0, shows the centred toast.
                SharedPreferences prefs = getSharedPreferences("DmFile", Context.MODE_PRIVATE);
                int userId = prefs.getInt("userId",-1);
                if(userId > 0)
                {
                    Intent i = new Intent(getApplicationContext(),ChatActivity.class);
                    startActivity(i);
                }
                else
                {
                    Toast toast = Toast.makeText(getApplicationContext(),"يرجى تسجيل الدخول أولاً..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });


        return true;
    }

    @Override
    public void onResume() {
        // onResume can run before onCreateOptionsMenu, while badgeText is still null. The
        // catch-all swallows that and any BasketStore failure, so the badge simply keeps its
        // current state.
        try{

            int count = new BasketStore(AvalaibleProducts.this).getCount();
            if(count == 0)
                badgeText.setVisibility(View.INVISIBLE);
            else
            {
                badgeText.setVisibility(View.VISIBLE);
                badgeText.setText(String.valueOf(count));
            }
        }catch (Throwable ex){

        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Cancels only the tagged product lookup. The favourites request sits in a separate local
        // queue and is not cancelled, and requestQueue stays null until a non-empty favourites
        // response has arrived.
        try{
            if(requestQueue != null)
                requestQueue.cancelAll("getSecondaryProducts");
        }catch (Throwable ex){

        }
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relies on the static toggle being non-null by the time this runs.
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the drawer set up there can be synced.
        NavigationDrawerActivity.drawerToggle.syncState();
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        item.getItemId();
        if(item.getItemId() == android.R.id.home)
        {
            // Home toggles the drawer at gravity 5 and still returns false, so the item is not
            // reported as consumed.
            if(drawerLayout.isDrawerOpen(5))
                drawerLayout.closeDrawer(5);
            else
                drawerLayout.openDrawer(5);
        }

        return false;
    }
    @Override
    public void onBackPressed() {
        // Back closes a visible drawer; otherwise it starts Home without finishing this activity.
        if(drawerLayout.isDrawerVisible(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
        {
            Intent intent = new Intent(getApplicationContext(),Home.class);
            startActivity(intent);
        }
    }
}
