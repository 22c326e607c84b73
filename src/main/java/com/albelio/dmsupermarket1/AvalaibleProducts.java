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
    public static ArrayList<String> productIds = new ArrayList<>();
    public double amount;
    public TextView badgeText;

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
        NavigationDrawerActivity.drawerHost = getSupportActionBar();
        NavigationDrawerActivity ndActivity = new NavigationDrawerActivity();
        ndActivity.initMenuTitles(AvalaibleProducts.this,AvalaibleProducts.this,NavigationDrawerActivity.drawerHost);
        ndActivity.loadMenuData();
        ndActivity.bindExpandableList(getApplicationContext(),NavigationDrawerActivity.groupChildren,
                NavigationDrawerActivity.groupNames,navList);
        ndActivity.setupDrawer(AvalaibleProducts.this,drawerLayout);
        WindowDecorActionBar Actionbar = (WindowDecorActionBar) getSupportActionBar();
        Actionbar.mDecorToolbar.setTitle("DM");
        NavigationDrawerActivity.drawerHost.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar)NavigationDrawerActivity.drawerHost).mDecorToolbar.setHomeButtonEnabled(true);

        noProductsText = findViewById(R.id.noProd);
        productsGrid = findViewById(R.id.ProductsGrid);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        productsGrid.setLayoutManager(gridLayoutManager);
        productsGrid.setHasFixedSize(false);
        progressBar = findViewById(R.id.progress_bar);
        noProductsText.setVisibility(View.INVISIBLE);
        if(DollarPriceFetcher.dollarPrice == 0)
        {
            DollarPriceFetcher dollarPriceFetcher = new DollarPriceFetcher(AvalaibleProducts.this);
            ExchangeRateCallback cb=(value)->{
                loadFavorites();
            };
            dollarPriceFetcher.callback = cb;
        }
        else
            loadFavorites();

    }
    public void loadFavorites()
    {
        SharedPreferences SP = getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        int userId = SP.getInt("userId",-1);

        RequestQueue queue = Volley.newRequestQueue(this);
        queue.mCache.clear();
        String urlFavorites = "https://shop.example/api/android/FavoriteProductsSelect.php?column=UserId&value="+userId;
        Log.d("DevLog",urlFavorites);

        JsonObjectRequest request = new JsonObjectRequest(1, urlFavorites,
                null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                JSONArray data = new JSONArray();
                JSONObject favoriteProductsObject = (JSONObject)response;
                try {
                    data = favoriteProductsObject.getJSONArray("FavoriteProducts");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int length = data.length();
                Log.d("DevLoglength",length+"");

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
                    for(String id:productIds) {
                        counter++;
                        ids = ids + id;
                        if(counter < productIds.size())
                            ids += ",";
                    }
                    avalaibleProducts.products.clear();
                    avalaibleProducts.requestQueue = Volley.newRequestQueue(avalaibleProducts);
                    avalaibleProducts.requestQueue.mCache.clear();
                    url = "https://shop.example/api/android/InArrayNew.php?column=id&value=" + ids + "&BranchId=" + ChooseBranchActivity.selectedBranch;
                    Log.d("DevLog", url);
                    JsonObjectRequest request = new JsonObjectRequest(1, url,
                            null, new ProductsResponseListener(avalaibleProducts), new ProductsErrorListener(avalaibleProducts));
                    request.mTag = "getSecondaryProducts";
                    request.mShouldCache = false;
                    avalaibleProducts.requestQueue.add(request);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
        MenuItem menumItem1 = menu.findItem(R.id.basket111);
        menumItem1.setActionView(R.layout.basket_badge);


        MenuItem menumItem2 = menu.findItem(R.id.basket_class);
        menumItem2.setActionView(R.layout.badge_chat_menu);

        MenuItem menuItem3 = menu.findItem(R.id.basket_home);
        menuItem3.setActionView(R.layout.badge_home_menu);


        final FrameLayout menuItemRoot = (FrameLayout)menumItem1.getActionView();
        badgeText = menuItemRoot.findViewById(R.id.text1);
        int count = new BasketStore(AvalaibleProducts.this).getCount();
        if(count == 0)
            badgeText.setVisibility(View.INVISIBLE);
        else
        {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(count));
        }
        MenuItem basket = menu.findItem(R.id.basket_class);

        MenuItem bsh = menu.findItem(R.id.basket111);
        final MenuItem basketIconHOME = menu.findItem(R.id.basket_home);
        bsh.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(),Basket.class);
                    AvalaibleProducts.this.startActivity(intent);
            }
        });
        basketIconHOME.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Home.class);
                AvalaibleProducts.this.startActivity(intent);
            }
        });
        basket.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences SP = getSharedPreferences("DmFile", Context.MODE_PRIVATE);
                int userId = SP.getInt("userId",-1);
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
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        NavigationDrawerActivity.drawerToggle.syncState();
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        item.getItemId();
        if(item.getItemId() == android.R.id.home)
        {
            if(drawerLayout.isDrawerOpen(5))
                drawerLayout.closeDrawer(5);
            else
                drawerLayout.openDrawer(5);
        }

        return false;
    }
    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerVisible(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
        {
            Intent intent = new Intent(getApplicationContext(),Home.class);
            startActivity(intent);
        }
    }
}
