/*
 * Shows the products of one main store section as a paged two-column grid, with a row of
 * secondary-section buttons and a navigation drawer. onCreate reads SectionId from the launching
 * intent and requests the secondary sections. Once the static dollar rate is non-zero, it loads
 * the first page of the whole section. loadProducts and loadSecondaryProducts each fetch ten rows
 * from a given offset and turn each JSON row into a CartItem priced from either the local or the
 * dollar price. At offset 0 they replace the grid's adapter, and at later offsets they append to
 * displayedProducts. Both share loadedProducts, displayedProducts, the static allProducts list,
 * the price field and the requestQueue field, and onStop cancels requests by tag through that
 * field; the options menu adds basket, home and chat action views, with a basket count badge
 * refreshed in onResume.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import app.core.base.util.Globals;
import app.listeners.SectionItemClickListener;
import app.listeners.SectionProductsErrorListener;
import app.listeners.SectionProductsLoadMore;
import app.listeners.SectionProductsPageListener;
import app.listeners.SecondarySectionsCallback;
import app.adapters.ProductGridAdapter;
import app.basket.BasketStore;
import app.basket.CartItem;
import app.basket.DollarPriceFetcher;
import app.basket.NavigationDrawerActivity;
import app.listeners.ExchangeRateCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecionProducts extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance and holds the grid found by the most recent
     * onCreate.
     */
    public static RecyclerView productsGrid;
    public ArrayList<String> sectionNames = new ArrayList<>();
    public ArrayList<String> sectionFlags = new ArrayList<>();

    /**
     * Static list that gathers every page either loader applies. It starts null and is created and
     * cleared in onCreate, so it keeps growing across pages until the next onCreate.
     */
    public static ArrayList<CartItem> allProducts;
    /**
     * Rows parsed from the latest reply. Each loader clears it before parsing and then copies it
     * into allProducts and displayedProducts, so both loaders write the same list.
     */
    public ArrayList<CartItem> loadedProducts = new ArrayList<>();
    public ArrayList<String> sectionIds = new ArrayList<>();
    /**
     * The list the grid adapter shows once the first reply arrives. It is replaced at offset 0,
     * and at later offsets it loses its last entry and is extended.
     */
    public ArrayList<CartItem> displayedProducts = new ArrayList<>();
    /**
     * SecondaryId of each parsed row. It is cleared at the start of every load, so it only holds
     * ids from replies that arrived after the last call.
     */
    public ArrayList<String> secondaryIds = new ArrayList<>();
    public int sectionId;
    public ProductGridAdapter productAdapter;
    public RecyclerView secondarySectionRecycler;
    public ProgressBar progressBar;
    /**
     * Each loader sets this to a new queue, and onStop cancels through it, so only requests on the
     * most recent queue are reached.
     */
    public RequestQueue requestQueue;
    public JsonObjectRequest productRequest;

    /**
     * Scratch value for the row being priced, shared by both loaders; the log line before pricing
     * therefore prints the previous row's price.
     */
    public double price;
    /**
     * Assigned only in onCreateOptionsMenu, so it is null until the menu has been created.
     */
    public TextView badgeText;

    public DrawerLayout drawerLayout;
    public ActionBar actionBar;
    public ExpandableListView navList;
    public TextView closeNowText;

    public ArrayList<String> sectionTitles = new ArrayList<>();

    public View selectedView = null;
    /**
     * Checked while a secondary-section reply is parsed and again before it is applied; when true,
     * the parsed rows are dropped.
     */
    public boolean loadCancelled = false;

    static {
        new ArrayList<>();
    }

    public SecionProducts() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secion_products);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // allProducts is still null on the first onCreate, so clear throws there; the catch lets
        // the first creation continue.
        try {
            allProducts.clear();
            this.secondaryIds.clear();
        } catch (Throwable unused) {
        }

        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        getSharedPreferences("DmFile", Context.MODE_PRIVATE).getString("userName", "");

        View headerView = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        navList.addHeaderView(headerView);
        drawerLayout = findViewById(R.id.drawer_layout);
        actionBar = getSupportActionBar();

        // Titles and menu data are loaded before bindExpandableList, which is handed
        // NavigationDrawerActivity's static group lists; setupDrawer then attaches the drawer to
        // this layout.
        NavigationDrawerActivity navigationDrawerActivity = new NavigationDrawerActivity();
        navigationDrawerActivity.initMenuTitles(this, this, actionBar);
        navigationDrawerActivity.loadMenuData();

        navigationDrawerActivity.bindExpandableList(getApplicationContext(), NavigationDrawerActivity.groupChildren, NavigationDrawerActivity.groupNames, navList);

        navigationDrawerActivity.setupDrawer(this, drawerLayout);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) actionBar).mDecorToolbar.setHomeButtonEnabled(true);

        closeNowText = findViewById(R.id.thisSectionCloseTxt);
        // Hidden by default; only a "SectionClose" extra equal to "1" shows it below.
        closeNowText.setVisibility(View.GONE);

        // Replaces the static list with a new one, so the first adapter and the first reply start
        // from an empty list.
        allProducts = new ArrayList<>();
        productsGrid = findViewById(R.id.ProductsGrid);
        // Two columns. The grid stays invisible, behind the progress bar, until a reply is
        // applied.
        GridLayoutManager layoutManagerGrid = new GridLayoutManager(getApplicationContext(), 2);
        productsGrid.setLayoutManager(layoutManagerGrid);
        productsGrid.setHasFixedSize(false);
        productsGrid.setVisibility(View.INVISIBLE);

        secondarySectionRecycler = findViewById(R.id.secondarySectionRecycler);
        secondarySectionRecycler.setVisibility(View.INVISIBLE); // initially

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        loadedProducts.clear();
        allProducts.clear();
        sectionTitles.clear();
        secondaryIds.clear();

        // Placeholder adapter over allProducts; the first page reply swaps in a new adapter over
        // displayedProducts.
        productAdapter = new ProductGridAdapter(getApplicationContext(), allProducts, productsGrid);
        productsGrid.setAdapter(productAdapter);


        try{

            // If the extra is absent, getString gives null and equals throws; the catch leaves the
            // label hidden.
            String sectionState = getIntent().getExtras().getString("SectionClose");
            if(sectionState.equals("1")){
                closeNowText.setVisibility(View.VISIBLE);
            }
            else
                closeNowText.setVisibility(View.GONE);


        }catch (Throwable ignored){}

        // Bundle.getInt returns 0 when the key is missing. The intent must carry extras, because
        // getExtras returns null otherwise and this line throws.
        this.sectionId = getIntent().getExtras().getInt("SectionId");
        String sectionIdStr = String.valueOf(sectionId);
        sectionNames.clear();
        sectionFlags.clear();

        // A local queue, separate from the requestQueue field, so onStop's cancelAll never reaches
        // this request. Clearing the cache and disabling caching makes each open fetch fresh data.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.mCache.clear();
        String url = "https://shop-server.example/app/android/selectFromSectionSecondaryNew.php?column=MainId&value=" + sectionIdStr;
        Log.d("URL",url);

        // Method 1 is Volley's POST. All parameters travel in the query string, and the body is
        // null.
        JsonObjectRequest request = new JsonObjectRequest(1, url, null,
                new SecondarySectionsCallback(this),
                new SectionProductsErrorListener(this));

        request.mTag = "getSecondaryProducts";
        request.mShouldCache = false;
        requestQueue.add(request);

        // Products are priced with the dollar rate, so load them once it is known
        if (DollarPriceFetcher.dollarPrice == 0) {
            // The first page is then loaded only from onPriceUpdated. Its price argument is
            // unused, because pricing reads the static DollarPriceFetcher.dollarPrice.
            DollarPriceFetcher dollarPriceFetcher = new DollarPriceFetcher(this);
            dollarPriceFetcher.callback = new ExchangeRateCallback() {
                @Override
                public void onPriceUpdated(double price) {
                    loadProducts(0);
                }
            };
        } else {
            loadProducts(0);
        }


    }

    /**
     * Requests one page of ten products for one secondary section of the current main section,
     * starting at row delta. Offset 0 means a fresh list: the grid is hidden behind the progress
     * bar, the load-more listener is cleared, and the reply builds a new adapter. Any other offset
     * appends to displayedProducts. loadCancelled is reset to false before the request is sent.
     */
    public void loadSecondaryProducts(final int delta, int secondaryId) {

        if(delta == 0)
        {
            try{
                progressBar.setVisibility(View.VISIBLE);
                productsGrid.setVisibility(View.INVISIBLE);
                // Detaches the current adapter's load-more listener until this page's reply
                // attaches a new one.
                productAdapter.loadMoreListener = null;}
            catch (Throwable ignored){}
        }
        // A new queue on every call replaces the field, so older queues are no longer reachable
        // from onStop.
        requestQueue = Volley.newRequestQueue(this);
        this.secondaryIds.clear();
        // SectionId is read again from the launching intent on every call rather than taken from
        // the field.
        this.sectionId = getIntent().getExtras().getInt("SectionId");

        requestQueue.mCache.clear();
        String baseUrl = ("https://shop-server.example/app/android/getProduct4SecondarySection.php?column=MainId&value=");
        // limit1 is the row offset and limit2 the page size of 10. For example, delta 20 with
        // secondaryId 7 asks for ten rows of secondary section 7 starting at row 20.
        final String url = baseUrl + this.sectionId + "&BranchId=" + ChooseBranchActivity.selectedBranch + "&secondarySectionId=" + secondaryId + "&limit1=" + delta + "&limit2=" + "10";
        Log.d("DevTag", url);
        loadCancelled = false;
        Request request = new JsonObjectRequest(1, url, null,
                new SecondaryProductsPageListener(delta, secondaryId) {
                    public void onResponse(JSONObject response) {
                        // Starts as an empty array, so a reply without "Products" yields no rows;
                        // that empty page is still applied below.
                        JSONArray jsonArray = new JSONArray();
                        try {
                            jsonArray = response.getJSONArray("Products") ;



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if(loadCancelled)
                        {
                            Log.d("break","true1");
                        }
                        loadedProducts.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {


                            JSONObject row = null;
                            Log.d("break11",""+loadCancelled);
                            // Stops parsing at the next row once cancelled; the rows parsed so far
                            // are not applied, because of the check below.
                            if(loadCancelled) {
                                Log.d("break", "true");
                                break;
                            }

                            try {
                                row = jsonArray.getJSONObject(i);

                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                            Log.d("DevTag", "25353");
                            try {

                                // If any of these keys is missing, getString throws JSONException,
                                // which drops only this row; IsCloseNow alone defaults to "0".
                                String id = row.getString("id");
                                String name = row.getString("Name");
                                String secondaryId = row.getString("SecondaryId");
                                String discount = row.getString("Discount");
                                String isSpecial = row.getString("IsSpecial");
                                String isNew = row.getString("IsNew");
                                String branch = row.getString("SaleOption");

                                String productPrice = row.getString("SyrianPrice");
                                String dollarPriceStr = row.getString("DollarPrice");
                                String isDollar = row.getString("IsDollar");
                                String Branch = row.getString("Branch");
                                String closeNowStr ;
                                try {
                                    closeNowStr = row.getString("IsCloseNow");
                                }catch (Throwable t){closeNowStr = "0";}

                                String link = row.getString("PictureLink");
                                String mainId = row.getString("MainId");

                                secondaryIds.add(secondaryId);
                                Log.d("shokra", price + " " + DollarPriceFetcher.dollarPrice + " " + dollarPriceStr);
                                // IsDollar is compared with "true" ignoring case. Dollar rows are
                                // priced as rate times DollarPrice before roundPrice. For example, a rate
                                // of 15000 and a DollarPrice of "2.5" give 37500. Other rows use
                                // SyrianPrice, or 0 if it does not parse.
                                if(isDollar.toLowerCase().equals("true")) {

                                    // A DollarPrice that does not parse throws
                                    // NumberFormatException, which skips this row through the
                                    // outer catch.
                                    price = DollarPriceFetcher.dollarPrice * Double.valueOf(dollarPriceStr);
                                    price = Globals.roundPrice(price);
                                }
                                else
                                {
                                    try{
                                    price = Double.valueOf(productPrice);}
                                    catch (Throwable ignored){price = 0;}
                                }
                                CartItem fullItem = new CartItem(link, name, "", price, 1, id, branch, Branch,closeNowStr);
                                loadedProducts.add(fullItem);

                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                                Log.d("DevTag1", "sas");
                            }
                        }
                        // A newer request may have started while this one was parsed
                        if(!loadCancelled) {


                            // Every applied page is added to the static allProducts, whatever its
                            // offset.
                            allProducts.addAll(loadedProducts);
                            progressBar.setVisibility(View.INVISIBLE);
                            productsGrid.setVisibility(View.VISIBLE);
                            if (delta == 0) {
                                displayedProducts.clear();
                                displayedProducts.addAll(loadedProducts);
                                // A fresh adapter over displayedProducts replaces the one in
                                // place, so any state held by the old adapter is left behind.
                                productAdapter = new ProductGridAdapter(getApplicationContext(), displayedProducts, productsGrid);
                                productsGrid.setAdapter(productAdapter);
                                progressBar.setVisibility(View.INVISIBLE);
                            } else {

                                productAdapter.loading = false;
                                // On later pages, the last displayed entry is removed before the
                                // page is appended, so this branch expects displayedProducts to be
                                // non-empty. With 11 entries, one is removed, notifyItemRemoved(10) is
                                // called, and the new rows start at index 10.
                                displayedProducts.remove(displayedProducts.size() - 1);
                                productAdapter.notifyItemRemoved(displayedProducts.size());

                                displayedProducts.addAll(loadedProducts);
                            }
                            // Here "this" is the page listener, so the load-more listener can
                            // reach its offset, secondaryId and the activity through the
                            // listener's fields.
                            productAdapter.loadMoreListener = new SectionProductsPageListener(this);
                            // Notifies the adapter's observers directly, which is the same step
                            // notifyDataSetChanged takes, so the whole grid rebinds.
                            productAdapter.mObservable.notifyChanged();
                            secondarySectionRecycler.setVisibility(View.VISIBLE);

                        }

                    }
                },
                new Response.ErrorListener() {
                    // Errors are only logged; the progress bar and grid keep their current
                    // visibility.
                    public void onErrorResponse(VolleyError error) {
                        Log.d("nbnm", error.toString());
                    }
                }
        );
        // Both loaders use this tag, so a single cancelAll in onStop covers either kind of request
        // on the field queue.
        request.mTag = "getSecondaryProducts";
        request.mShouldCache = false;
        requestQueue.add(request);
    }

    /**
     * Requests one page of ten products of the whole main section, starting at row delta, for
     * ChooseBranchActivity.selectedBranch. Unlike loadSecondaryProducts, it does not show the
     * progress bar at offset 0 and does not check loadCancelled, and it keeps the request in
     * productRequest. Rows are parsed and priced the same way and applied to the same shared
     * lists.
     */
    public void loadProducts(final int delta) {
        requestQueue = Volley.newRequestQueue(this);


        if(delta == 0)
        {

            try {
                // Leaves the current adapter without a load-more listener until the first page's
                // reply attaches a new one.
                productAdapter.loadMoreListener = null;

            } catch (Throwable ignored){}
        }
        this.secondaryIds.clear();
        this.sectionId = getIntent().getExtras().getInt("SectionId");

        requestQueue.mCache.clear();
        String baseUrl = ("https://shop-server.example/app/android/sectionProductSelectNew.php?column=MainId&value=");
        // For example, delta 10 asks for rows 10 to 19 of the section.
        final String url = baseUrl + this.sectionId + "&BranchId=" + ChooseBranchActivity.selectedBranch + "&limit1=" + delta + "&limit2=" + "10";
        Log.d("DevTag", url);
        JsonObjectRequest request = new JsonObjectRequest(1, url, null,
                new ProductsPageListener(delta) {
                    public void onResponse(JSONObject response) {
                        // The empty default means a reply without "Products" still clears and
                        // rebuilds the grid at offset 0.
                        JSONArray jsonArray = new JSONArray();
                        try {
                            jsonArray = response.getJSONArray("Products");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        loadedProducts.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject row = null;
                            try {
                                row = jsonArray.getJSONObject(i);
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                            Log.d("DevTag", "25353");
                            try {

                                // As in loadSecondaryProducts, a missing key or an unparseable
                                // DollarPrice drops only this row.
                                String id = row.getString("id");
                                String name = row.getString("Name");
                                String secondaryId = row.getString("SecondaryId");
                                String discount = row.getString("Discount");
                                String isSpecial = row.getString("IsSpecial");
                                String isNew = row.getString("IsNew");
                                String branch = row.getString("SaleOption");

                                String productPrice = row.getString("SyrianPrice");
                                String dollarPriceStr = row.getString("DollarPrice");
                                String isDollar = row.getString("IsDollar");
                                String Branch = row.getString("Branch");
                                String closeNowStr ;
                                try {
                                    closeNowStr = row.getString("IsCloseNow");
                                }catch (Throwable t){closeNowStr = "0";}

                                String link = row.getString("PictureLink");
                                String mainId = row.getString("MainId");

                                secondaryIds.add(secondaryId);
                                Log.d("shokra", price + " " + DollarPriceFetcher.dollarPrice + " " + dollarPriceStr);
                                // Dollar rows use the static rate times DollarPrice, rounded by
                                // Globals.roundPrice. Other rows use SyrianPrice, or 0 when it
                                // does not parse.
                                if(isDollar.toLowerCase().equals("true")) {

                                    price = DollarPriceFetcher.dollarPrice * Double.valueOf(dollarPriceStr);
                                    price = Globals.roundPrice(price);
                                }
                                else
                                {
                                    try{
                                        price = Double.valueOf(productPrice);}
                                    catch (Throwable ignored){price = 0;}
                                }
                                CartItem fullItem = new CartItem(link, name, "", price, 1, id, branch, Branch,closeNowStr);
                                loadedProducts.add(fullItem);

                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                                Log.d("DevTag1", "sas");
                            }
                        }

                        allProducts.addAll(loadedProducts);
                        progressBar.setVisibility(View.INVISIBLE);
                        productsGrid.setVisibility(View.VISIBLE);
                        if (delta == 0) {
                            displayedProducts.clear();
                            displayedProducts.addAll(loadedProducts);
                            productAdapter = new ProductGridAdapter(getApplicationContext(), displayedProducts, productsGrid);
                            productsGrid.setAdapter(productAdapter);
                        } else {
                            productAdapter.loading = false;
                            // As in loadSecondaryProducts, the last displayed entry is removed
                            // before the page is appended, so displayedProducts must hold at least
                            // one entry here.
                            displayedProducts.remove(displayedProducts.size() - 1);
                            productAdapter.notifyItemRemoved(displayedProducts.size());

                            displayedProducts.addAll(loadedProducts);
                        }
                        // The load-more listener receives this page listener, which carries the
                        // offset and the activity.
                        productAdapter.loadMoreListener = new SectionProductsLoadMore(this);
                        productAdapter.mObservable.notifyChanged();
                        secondarySectionRecycler.setVisibility(View.VISIBLE);



                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        Log.d("nbnm", error.toString());
                    }
                }
        );
        // Only the most recent whole-section request is kept here.
        productRequest = request;
        request.mTag = "getSecondaryProducts";
        request.mShouldCache = false;
        requestQueue.add(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Each of the three items gets a custom action view. Taps on an action view do not reach
        // onOptionsItemSelected, so listeners are set on the views below.
        MenuItem basketBadgeItem = menu.findItem(R.id.basket111);
        basketBadgeItem.setActionView(R.layout.basket_badge);
        MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);
        MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);

        FrameLayout basketFrame = (FrameLayout) basketBadgeItem.getActionView();
        badgeText = basketFrame.findViewById(R.id.text1);
        BasketStore basketStore = new BasketStore(this);
        // The badge is hidden at a count of zero; a count of 3, for example, shows "3".
        int count = basketStore.getCount();
        if (count == 0)
            badgeText.setVisibility(View.INVISIBLE);
        else {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(count));
        }


        // The same three items are looked up again for attaching click listeners.
        final MenuItem chatItem = menu.findItem(R.id.basket_class);
        final MenuItem basketItem = menu.findItem(R.id.basket111);
        final MenuItem homeItem = menu.findItem(R.id.basket_home);
        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Basket.class);
                startActivity(intent);

            }
        });
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);

            }
        });

        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Defaults to -1 when no id is stored. Only a positive id opens the chat screen;
                // otherwise a short centered toast is shown.
                int id = getSharedPreferences("DmFile", Context.MODE_PRIVATE).getInt("userId", -1);
                if (id > 0) {
                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "\u064a\u0631\u062c\u0649 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0623\u0648\u0644\u0627\u064b..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                }
            }
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first and the activity stays. Otherwise the activity finishes
        // without calling super.onBackPressed.
        if (this.drawerLayout.isDrawerVisible(8388611)) {
            this.drawerLayout.closeDrawer(8388611);
            return;
        }
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change to the static toggle kept by NavigationDrawerActivity.
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getItemId();
        // The home button toggles the drawer. The method returns false for every item, which lets
        // the framework's normal menu handling continue.
        if (menuItem.getItemId() == android.R.id.home) {
            if (this.drawerLayout.isDrawerOpen(5)) {
                this.drawerLayout.closeDrawer(5);
            } else {
                this.drawerLayout.openDrawer(5);
            }
        }
        return false;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Syncs the shared toggle with the drawer state after the activity's own post-create step.
        NavigationDrawerActivity.drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        // Refreshes the basket count, for example after returning from the basket screen. While
        // badgeText is still null, the catch skips the update.
        try {
            BasketStore basketStore = new BasketStore(this);
            int count = basketStore.getCount();
            if (count == 0)
                badgeText.setVisibility(View.INVISIBLE);
            else {
                badgeText.setVisibility(View.VISIBLE);
                badgeText.setText(String.valueOf(count));
            }
        }catch (Throwable ignored){

        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every request tagged "getSecondaryProducts" on the field queue, which holds only
        // the latest loader request.
        try{
            if (requestQueue != null) {
                requestQueue.cancelAll("getSecondaryProducts");
            }
        }
        catch (Throwable ignored){
        }
    }


    /**
     * The reply handler of one page of the whole section: offset is the page's first row.
     */
    public abstract class ProductsPageListener implements Response.Listener<JSONObject> {
        /**
         * Gives code that receives this listener access to the activity.
         */
        public final SecionProducts outer = SecionProducts.this;
        public final int offset;

        public ProductsPageListener(int offset) {
            this.offset = offset;
        }
    }

    /**
     * The reply handler of one page of a secondary section.
     */
    public abstract class SecondaryProductsPageListener implements Response.Listener<JSONObject> {
        public final SecionProducts outer = SecionProducts.this;
        public final int offset;
        /**
         * Identifies the secondary section whose pages this listener applies.
         */
        public final int secondaryId;

        public SecondaryProductsPageListener(int offset, int secondaryId) {
            this.offset = offset;
            this.secondaryId = secondaryId;
        }
    }

    /**
     * Adapter for a row of secondary-section buttons built from names. Each button also shows a
     * close-now label taken from the activity's sectionFlags, and the button at selectedPosition
     * gets a highlight color. Taps go to a SectionItemClickListener given this adapter and the
     * position.
     */
    public class SecondarySectionAdapter extends RecyclerView.Adapter<SecondarySectionAdapter.SectionButtonHolder> {

        public Context context;
        public ArrayList<String> names;
        public SecionProducts outer = SecionProducts.this;

        public SecondarySectionAdapter(Context context, ArrayList<String> names) {
            this.context = context;
            this.names = names;
        }

        @Override
        public SectionButtonHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(this.context);
            return new SectionButtonHolder(layoutInflater.inflate(R.layout.section_secandry, parent, false));
        }

        @Override
        public int getItemCount() {
            return this.names.size();
        }

        /**
         * -1 means no button is highlighted.
         */
        public int selectedPosition = -1;

        @Override
        public void onBindViewHolder(final SectionButtonHolder holder, final int position) {
            String sectionName = this.names.get(position);
            holder.sectionButton.setText(sectionName);

            // sectionFlags is read by position from the activity, so it must have at least as many
            // entries as names; "1" shows the label.
            if(sectionFlags.get(position).equals("1"))
                holder.closeNowLabel.setVisibility(View.VISIBLE);
            else holder.closeNowLabel.setVisibility(View.INVISIBLE);

            // Only the selected position gets the highlight color; every other button is reset to
            // the default color, because holders are reused.
            if (selectedPosition == position) {
                holder.sectionButton.setBackgroundColor(Color.parseColor("#FF4BB0AF"));

            } else {

                holder.sectionButton.setBackgroundColor(Color.parseColor("#DDE8EE"));

            }


            // A new listener for each bind, so a reused holder reports its current position.
            holder.sectionButton.setOnClickListener(new SectionItemClickListener(this,position));

        }


        /**
         * Holds the button and the close-now label of one secondary section.
         */
        public class SectionButtonHolder extends RecyclerView.ViewHolder {
            public Button sectionButton;
            public TextView closeNowLabel;

            public SectionButtonHolder(View view) {
                super(view);

                sectionButton = view.findViewById(R.id.secondarySectionBtn);
                closeNowLabel = view.findViewById(R.id.CloseNowTxt);


            }
        }


    }
}
