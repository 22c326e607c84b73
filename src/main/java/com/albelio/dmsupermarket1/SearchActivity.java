/*
 * Shows a two-column grid of search results for a product term, fetched ten rows at a time as JSON
 * over Volley for the branch held in ChooseBranchActivity.selectedBranch. onCreate builds the
 * drawer and grid, reads the starting term from the intent, and calls loadProducts once a dollar
 * rate is known; submitting the search box calls it again from offset zero. Each reply is parsed
 * into CartItem rows in products, which are then copied into or appended to allProducts, the list
 * the ProductGridAdapter displays. A SearchLoadMoreListener holding that reply's term and offset
 * is then attached to the adapter. The options menu and onResume keep the basket badge in step
 * with BasketStore's count.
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

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import app.adapters.ProductGridAdapter;
import app.basket.BasketStore;
import app.basket.DollarPriceFetcher;
import app.basket.NavigationDrawerActivity;
import app.basket.CartItem;
import app.core.base.util.Globals;
import app.listeners.SearchLoadMoreListener;
import app.listeners.ExchangeRateCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {

    public TextView noProductsView;
    public ProgressBar progressBar;
    public DrawerLayout drawerLayout;
    public SearchView searchView;
    public RecyclerView productsGrid;
    public GridLayoutManager gridLayoutManager;
    public ProductGridAdapter productAdapter;
    ArrayList<CartItem> myList = new ArrayList<CartItem>();
    /**
     * Buffer for the page just parsed; cleared before each request and again at the start of each
     * reply.
     */
    public ArrayList<CartItem> products = new ArrayList<CartItem>();
    /**
     * Every row the grid shows, across all pages of the current search; the adapter is built on
     * this same list, so it is changed in place and never reassigned.
     */
    public ArrayList<CartItem> allProducts = new ArrayList<CartItem>();
    /**
     * Scratch value overwritten for each parsed row while its price is worked out; it is not a
     * per-item store.
     */
    public double currentPrice;
    public TextView basketBadge;
    public ExpandableListView navList ;
    ArrayList<CartItem> products1 = new ArrayList<CartItem>();
    public String searchTerm;
    /**
     * Replaced by a fresh queue on each loadProducts call, so cancelAll in the submit handler
     * reaches the queue of the previous request.
     */
    public RequestQueue requestQueue;

    /**
     * The reply handler of one page of results: term is the search, offset the page's first row.
     */
    public abstract class SearchResultsListener implements Response.Listener<JSONObject> {
        /**
         * The activity that issued the request, for code that receives this listener.
         */
        public final SearchActivity outer = SearchActivity.this;
        public final String term;
        public final int offset;

        public SearchResultsListener(String term, int offset) {
            this.term = term;
            this.offset = offset;
        }
    }

    /**
     * Requests one page of up to ten rows starting at startIndex, then on reply either replaces
     * the grid (startIndex 0) or appends to it. Results arrive later on the Volley listener, so
     * the method returns before any row is added.
     */
    public void loadProducts(final String searchTerm, final int startIndex) throws UnsupportedEncodingException {
       // Only the try below depends on this test: a new search detaches the old load-more
       // listener. Before the first reply productAdapter is still null, and the resulting
       // exception is swallowed.
       if(startIndex == 0)
        try {
            productAdapter.loadMoreListener = null;
        }catch (Throwable s){}

        noProductsView.setVisibility(View.GONE);
        products.clear();
        // limit2 carries the row offset and limit1 the page size of 10, so the second page sends
        // limit2=10&limit1=10. The term is URL-encoded as UTF-8, which is where the declared
        // UnsupportedEncodingException comes from.
        String url = "https://shop-api.example/api/android/SearchProductNew.php?value=" + URLEncoder.encode(searchTerm, "utf-8") + "&BranchId=" + ChooseBranchActivity.selectedBranch + "&limit2=" + startIndex + "&limit1=10";
        Log.d("SearchLog",url);
        requestQueue = Volley.newRequestQueue(SearchActivity.this);
        // Clears any cached reply so a repeated query is fetched again; the request itself is also
        // marked uncacheable below.
        requestQueue.mCache.clear();
        // Method 1 is Volley's POST; the parameters still travel in the query string and the body
        // is null. The anonymous listener records the term and offset so the load-more listener
        // built from it knows which page it came from.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1,url,null,new SearchResultsListener(searchTerm, startIndex){
            @Override
            public void onResponse(JSONObject response) {
                JSONArray prodArray = new JSONArray();
                try {
                    // A reply without a Products array leaves the empty array in place, so it is
                    // treated as zero rows.
                    prodArray = response.getJSONArray("Products");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("SearchLoglength",prodArray.length()+"");
                products.clear();
                for(int i=0;i<prodArray.length();i++) {
                    JSONObject prodObject = null;
                    try {
                        prodObject = prodArray.getJSONObject(i);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        prodObject = null;
                    }
                    try {
                        final String id = prodObject.getString("id");
                        String name = prodObject.getString("Name");
                        final String SecId = prodObject.getString("SecondaryId");
                        String discount = prodObject.getString("Discount");
                        String Special = prodObject.getString("IsSpecial");
                        String New = prodObject.getString("IsNew");
                        final String Option = prodObject.getString("SaleOption");
                        final String SyrianPrice = prodObject.getString("SyrianPrice");
                        final String DollarPrice = prodObject.getString("DollarPrice");
                        final String IsDollar = prodObject.getString("IsDollar");
                        final String picLink = prodObject.getString("PictureLink");
                        final String MainId = prodObject.getString("MainId");
                        final String Branch = prodObject.getString("Branch");
                        // Defaults to "0" when the field is absent, since only this lookup has its
                        // own catch.
                        String IsCloseNow = "0";
                        try{
                            IsCloseNow =  prodObject.getString("IsCloseNow");
                        }catch(Throwable bs){}

                        Log.d("IsCloseNow",IsCloseNow);

                        // Dollar-priced rows use the shared rate: rate 100 and DollarPrice "2.5"
                        // give 250 before Globals.roundPrice. A DollarPrice that is not a number
                        // throws NumberFormatException, which the outer catch takes, so that row
                        // is skipped.
                        if(IsDollar.toLowerCase().equals("true")){
                            currentPrice = DollarPriceFetcher.dollarPrice * Double.valueOf(DollarPrice);
                            currentPrice = Globals.roundPrice(currentPrice);

                        }else {

                            // An unparseable SyrianPrice, by contrast, keeps the row with price 0.
                            try{
                            currentPrice = Double.valueOf(SyrianPrice);
                            }catch(Throwable bs){currentPrice = 0;}
                        }
                        // Each row starts with quantity 1 and an empty third field.
                        CartItem item = new CartItem(picLink,name,"",currentPrice,1,id,Option,Branch,IsCloseNow);
                        products.add(item);

                    } catch (JSONException | NumberFormatException ex) {
                        // A missing required field drops this row only; the loop goes on with the
                        // next index.
                        ex.printStackTrace();
                    }
                }

                Log.d("SearchLog1",allProducts.size()+"");
                // A first page builds a new adapter on allProducts and attaches it to the grid;
                // later pages reuse that adapter and grow the same list.
                if(startIndex == 0){
                    allProducts.clear();
                    allProducts.addAll(products);
                    productAdapter = new ProductGridAdapter(getApplicationContext(),allProducts,productsGrid);
                    productsGrid.setAdapter(productAdapter);
                }else{
                    // Turns off the adapter's loading state before the list is changed.
                    productAdapter.loading = false;
                    // remove the last item before appending the next page
                    allProducts.remove(allProducts.size() - 1);
                    // Called after the removal, so size() is the removed row's former index: with
                    // 11 rows, index 10 is removed, size becomes 10 and position 10 is reported.
                    productAdapter.notifyItemRemoved(allProducts.size());
                    allProducts.addAll(products);
                }
                // Checked on the whole list, so an empty later page does not show the empty
                // message once earlier rows exist.
                if(allProducts.size() == 0)
                    noProductsView.setVisibility(View.VISIBLE);

                // Reattached after every reply with this reply's term and offset, because a new
                // search detached it and a first page builds a fresh adapter without one.
                productAdapter.loadMoreListener = new SearchLoadMoreListener(this);
                // A full refresh covers both the replaced list and the appended rows.
                productAdapter.notifyDataSetChanged();

                // Only a successful response reveals the grid. The error path below hides the
                // spinner and re-enables searching.
                progressBar.setVisibility(View.INVISIBLE);
                productsGrid.setVisibility(View.VISIBLE);
                searchView.setEnabled(true);
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError s) {
                // On failure the grid keeps its current visibility and contents; only the spinner
                // and the search box are restored.
                Log.d("nbnm",s.toString());
                progressBar.setVisibility(View.INVISIBLE);
                searchView.setEnabled(true);
            }
        });
        jsonObjectRequest.mShouldCache = false;
        // This tag is what the submit handler cancels before starting a new search.
        jsonObjectRequest.mTag = "searchProducts";
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Builds the drawer, the two-column grid and the search box, then starts the first search with
     * the term passed in the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        SharedPreferences sharedPreferences = getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        final String userPhone = sharedPreferences.getString("userName","");
        // Forces right-to-left layout, so Gravity.START in onBackPressed resolves to the right
        // edge, the side the home button toggles.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Inflated without a parent and added as a header of the drawer list, ahead of the menu
        // groups bound below.
        java.lang.Object DrawerView = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        navList.addHeaderView((View) DrawerView);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBar toolbar = this.getSupportActionBar();
        // Called in sequence: titles, menu data, list binding, then drawer wiring. The static
        // groupNames, groupChildren and drawerToggle used here and in onPostCreate and
        // onConfigurationChanged live on NavigationDrawerActivity.
        NavigationDrawerActivity draw = new NavigationDrawerActivity();
        draw.initMenuTitles(this, this, toolbar);
        draw.loadMenuData();

        draw.bindExpandableList(getApplicationContext(),NavigationDrawerActivity.groupChildren,NavigationDrawerActivity.groupNames,navList);
        draw.setupDrawer(this, drawerLayout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar)getSupportActionBar()).mDecorToolbar.setHomeButtonEnabled(true);
        toolbar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar)toolbar).mDecorToolbar.setHomeButtonEnabled(true);

        noProductsView = findViewById(R.id.noProd);
        noProductsView.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        searchView = findViewById(R.id.searchView);
        productsGrid = findViewById(R.id.ProductsGrid);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);

        productsGrid.setLayoutManager(gridLayoutManager);
        productsGrid.setHasFixedSize(false);
        // Hidden until a first page succeeds; the spinner shows meanwhile.
        productsGrid.setVisibility(View.INVISIBLE);

        View loading_view = LayoutInflater.from(this).inflate(R.layout.loading_view, null,false);
        // The activity must be started with a searchProd extra; with no extras getExtras() returns
        // null and this line throws.
        searchTerm = getIntent().getExtras().getString("searchProd");
        // With no rate yet, the first page waits for the fetcher's callback, so dollar-priced rows
        // are not multiplied by a zero rate; otherwise it is requested at once.
        if(DollarPriceFetcher.dollarPrice == 0){
                                DollarPriceFetcher fetcher = new DollarPriceFetcher(this);
                                fetcher.callback = new ExchangeRateCallback() {
                                    @Override
                                    public void onPriceUpdated(double rate) {
                                        try {
                                            allProducts.clear();
                                            loadProducts(searchTerm,0);
                                        }catch (UnsupportedEncodingException ex){
                                            ex.printStackTrace();
                                        }
                                    }
                                };

                            }else{
                                try {
                                    allProducts.clear();
                                    loadProducts(searchTerm,0);
                                }catch (UnsupportedEncodingException ex){
                                    ex.printStackTrace();
                                }

                            }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("search",query);

                // A blank or whitespace-only query starts no request.
                if(query.trim().length()!=0){
                    products.clear();
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        // Stays disabled until the reply or error handler re-enables it.
                        searchView.setEnabled(false);
                        // a page of the previous search still on its way is dropped
                        if (requestQueue != null)
                            requestQueue.cancelAll("searchProducts");
                        // Emptied before the call so the grid's list starts over for the new term.
                        allProducts.clear();
                        loadProducts(query,0);
                    }catch (UnsupportedEncodingException ex){
                        ex.printStackTrace();

                    }

                }else{
                    products.clear();
                    productAdapter.notifyDataSetChanged();
                }

                // Returning true tells SearchView the submit was handled, so it does not launch
                // its default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                return true;
            }
        });
        searchView.setIconifiedByDefault(false);
        // Fills the box with the starting term without submitting it, so no second request is
        // made.
        searchView.setQuery(searchTerm,false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.basket111);
        // Each of the three items gets a custom action view; taps on these views reach the click
        // listeners below rather than onOptionsItemSelected.
        menuItem.setActionView(R.layout.basket_badge);
        final MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);
        final MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);
        // Kept in a field so onResume can refresh the count on returning, for example from the
        // basket.
        basketBadge = ((FrameLayout) menuItem.getActionView()).findViewById(R.id.text1);

        BasketStore basketStore = new BasketStore(this);
        final int count1 = basketStore.getCount();
        // Zero hides the badge; any other count is shown as text.
        if(count1 == 0){
            basketBadge.setVisibility(View.INVISIBLE);
        }else {
            basketBadge.setVisibility(View.VISIBLE);
            basketBadge.setText(String.valueOf(count1));
        }
        MenuItem chatItem = menu.findItem(R.id.basket_class);
        MenuItem basketItem = menu.findItem(R.id.basket111);
        MenuItem homeItem = menu.findItem(R.id.basket_home);
        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Basket.class);
                startActivity(intent);
            }
        });
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Home.class);
                startActivity(intent);
            }
        });
        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getSharedPreferences("DmFile", Context.MODE_PRIVATE);
                // A stored user id above 0 counts as signed in; the default -1, used when nothing
                // is stored, leads to the toast instead.
                int usrId = sharedPreferences.getInt("userId",-1);
                if (usrId > 0) {
                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    startActivity(intent);
                }else{
                    // Shown centred when the user is not signed in.
                    Toast toast = Toast.makeText(getApplicationContext(), "يرجى تسجيل الدخول أولاً..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        return true;
    }
    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer; only with the drawer closed does back finish
        // the activity.
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Passes the change to the static drawer toggle shared through NavigationDrawerActivity.
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Activate the navigation drawer toggle
        final int id = item.getItemId();
        // The home button toggles the right-hand drawer; false is returned for every item, this
        // one included.
        if(item.getItemId() == android.R.id.home){
            if(drawerLayout.isDrawerOpen(Gravity.RIGHT)){
                    drawerLayout.closeDrawer(Gravity.RIGHT);
            }else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
            }
        }

        return false;
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the shared drawer toggle with the drawer's state once creation has finished.
        NavigationDrawerActivity.drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        int count1;
        // basketBadge is only set in onCreateOptionsMenu; when onResume runs before the menu
        // exists, the badge is null and the catch swallows the resulting exception.
        try{
            BasketStore basketStore = new BasketStore(this);
            count1 = basketStore.getCount();
            if(count1 == 0){
                basketBadge.setVisibility(View.INVISIBLE);
            }else {
                basketBadge.setVisibility(View.VISIBLE);
                basketBadge.setText(String.valueOf(count1));
            }


            }

        catch(Throwable bs){ }
        // super.onResume runs last, after the badge refresh.
        super.onResume();
    }
}
