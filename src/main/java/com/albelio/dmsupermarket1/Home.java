/*
 * Builds the supermarket home screen in a forced right-to-left layout and fills it from several
 * network sources. onCreate wires the navigation drawer, the search box, the in-app update check,
 * a Firebase lookup of the signed-in user and Volley requests for the market's working time, the
 * offers, the sections and the new and special products; each response handler fills a list, binds
 * a grid adapter and resizes the grid with setGridHeight. The static sections list and user fields
 * outlive this activity, so a later onCreate reuses loaded sections instead of fetching them
 * again. Product loading waits for a nonzero dollar rate in DollarPriceFetcher, because dollar
 * prices are converted with it. onCreateOptionsMenu creates the basket badge that onResume
 * refreshes.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sanojpunchihewa.updatemanager.UpdateManager;
import com.albelio.dmsupermarket1.Adapter.CustomViewPager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.SnapshotChildIterator;
import com.google.firebase.database.SnapshotChildren;
import app.core.base.util.Globals;
import app.update.UpdateStatusListener;
import app.listeners.HomeLabelHolder;
import app.listeners.HolderTouchListener;
import app.listeners.HomeFavoritesListener;
import app.listeners.HomeErrorListener;
import app.listeners.HomePageChangeListener;
import app.listeners.SectionsLoadListener;
import app.listeners.TimeInStatusListener;
import app.listeners.HomeNoOpErrorListener;
import app.listeners.HomeRequest;
import app.listeners.HomeUpdateListener;
import app.listeners.WhatsAppClickListener;
import app.basket.BasketStore;
import app.basket.OfferItem;
import app.basket.CartItem;
import app.basket.DollarPriceFetcher;
import app.basket.HomeSection;
import app.basket.NavigationDrawerActivity;
import app.listeners.ExchangeRateCallback;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends AppCompatActivity {
    public int offerIndexAdvanced = 0;
    /**
     * Filled asynchronously by the Firebase lookup in onCreate; until it answers, these keep
     * whatever an earlier instance stored, which is null on a first launch. ProductAdapter also
     * reads userId.
     */
    public static String userId, userName, userEmail, userPhone;
    public CustomViewPager offersPager;
    public VideoView videoView;
    public DrawerLayout drawerLayout;
    public UpdateManager updateManager;
    /**
     * Copied from DollarPriceFetcher.dollarPrice at the start of each product load.
     */
    public double dollarRate;
    /**
     * Backing list for the new-products grid; the adapter holds this same list, so the click
     * handler's position indexes the item shown.
     */
    public ArrayList<CartItem> newProducts;
    public ArrayList<CartItem> specialProducts;
    public GridView newProductsGrid, specialProductsGrid;
    /**
     * Set just before the Product screen is started, alongside the id and price passed in the
     * extras.
     */
    public static CartItem selectedProduct;

    public ImageView imageView;
    public TextView basketBadge;
    public LinearLayout homeLayout, newLayout, specialLayout;

    public OffersPagerAdapter offersAdapter;
    public Timer refreshTimer;
    /**
     * Scratch value overwritten for every product parsed in both load responses.
     */
    public double productPrice;
    /**
     * Cleared in onCreate before the offers request is queued.
     */
    public ArrayList<OfferItem> offers = new ArrayList<>();
    public int offerIndex = 0;
    public TextView marketCloseTxt;
    public boolean promoShown = false;
    public ExpandableListView navList;
    public LinearLayout sectionsLayout;
    public ProgressBar progressBar;
    public GridView sectionsGrid;

    /**
     * Cleared just before the sections request is sent.
     */
    public ArrayList<HomeSection> pendingSections = new ArrayList<>();

    public ActionBar actionBar;
    public Button button;
    /**
     * Static, so it survives a re-created activity; onCreate sends the sections request only while
     * it is empty and otherwise binds it straight to the grid.
     */
    public static ArrayList<HomeSection> sections = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        SharedPreferences sharedPreferencesUserName = getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        // Local variable; the static Home.userName is set separately by the Firebase lookup below.
        String userName = sharedPreferencesUserName.getString("userName", "");


        // Forces right-to-left layout whatever the device locale is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        LayoutInflater inflater = getLayoutInflater();

        // The header is inflated without a parent and added to the list before the drawer data is
        // bound to it below.
        View header = inflater.inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        navList.addHeaderView(header);
        drawerLayout = findViewById(R.id.drawer_layout);
        actionBar = getSupportActionBar();
        //  instantiate NavigationDrawerActivity class
        NavigationDrawerActivity navigationDrawerActivity = new NavigationDrawerActivity();
        navigationDrawerActivity.initMenuTitles(Home.this, Home.this, actionBar);
        navigationDrawerActivity.loadMenuData();
        navigationDrawerActivity.bindExpandableList(getApplicationContext(), NavigationDrawerActivity.groupChildren, NavigationDrawerActivity.groupNames, navList);
        navigationDrawerActivity.setupDrawer(Home.this, drawerLayout);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) actionBar).mDecorToolbar.setHomeButtonEnabled(true);

        SearchView searchView = findViewById(R.id.searchEdit);
        // Keeps the search field expanded and starts with an empty query, without submitting it.
        searchView.setIconifiedByDefault(false);
        searchView.setQuery("", false);


        // A single UpdateManager is kept in a static field, so only the first Home to run builds
        // it with its own context; later instances reuse it.
        if (UpdateManager.instance == null) {
            UpdateManager.instance = new UpdateManager(this);

        }
        Log.d("InAppUpdateManager", "Instance created");


        updateManager = UpdateManager.instance;

        // HomeUpdateListener receives the update status on the main thread, because the success
        // listener is registered with the main-thread executor.
        UpdateStatusListener inAppUpdateStatusChecker = new UpdateStatusListener(updateManager, new HomeUpdateListener(this));
        Task<AppUpdateInfo> updateInfoTask = updateManager.appUpdateInfoTask;
        updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, inAppUpdateStatusChecker);

        // The dialog is built and its OK and cancel buttons are hidden. Its quantity label is
        // handed to HomeLabelHolder, which is registered as the update manager's flexible-download
        // listener.
        AlertDialog.Builder salesWinnerDialog = new AlertDialog.Builder(Home.this);

        final View dialogView = getLayoutInflater().inflate(R.layout.dialogue_winner, null);

        salesWinnerDialog.setView(dialogView);

        final TextView QuantityTxt = dialogView.findViewById(R.id.QuantityTxt);

        final Button okBtn = dialogView.findViewById(R.id.OkBtn);

        final Button cancelBtn = dialogView.findViewById(R.id.cancel_action);

        salesWinnerDialog.create();

        // Any failure while hiding the buttons is swallowed, so setup continues.
        try {
            okBtn.setVisibility(View.INVISIBLE);
            cancelBtn.setVisibility(View.INVISIBLE);
        } catch (Throwable throwable) {

        }

        updateManager.flexibleUpdateDownloadListener = new HomeLabelHolder(Home.this, QuantityTxt);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query opens SearchActivity with the text under the key "searchProd".
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                Bundle b = new Bundle();
                b.putString("searchProd", query);
                intent.putExtras(b);
                startActivity(intent);

                return true;
            }
        });

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        // The default here is -5. A missing key passes the != -1 checks below, so userId
        // becomes "-5". Only a stored -1 skips the user lookup.
        int userId = sharedPreferences.getInt("userId", -5);
        Log.d("DevUser15", userId + " ");

        if (userId != -1) {
            Home.userId = String.valueOf(userId);
        }
        // Users is ordered by key and matched against the id. Keys are unique within a node, so
        // the loop runs at most once, and with no match the static user fields keep their old
        // values.
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        if (userId != -1) {
            database.getReference("Users").orderByKey().equalTo(Home.userId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    SnapshotChildren children = (SnapshotChildren) dataSnapshot.getChildren();

                    SnapshotChildIterator iterator = new SnapshotChildIterator(children);

                    while (iterator.hasNext()) {
                        DataSnapshot child = iterator.next();

                        // Each value is read from the child's raw node and converted to a String.
                        Home.userName = CustomClassMapper.convertToCustomClass(child.child("Name").node.node.getValue(), String.class);
                        Home.userEmail = CustomClassMapper.convertToCustomClass(child.child("email").node.node.getValue(), String.class);
                        Home.userPhone = CustomClassMapper.convertToCustomClass(child.child("PhoneNumber").node.node.getValue(), String.class);

                    }

                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }


        marketCloseTxt = findViewById(R.id.marketCloseTxt);
        // The closed-market notice starts hidden.
        marketCloseTxt.setVisibility(View.GONE);

        sectionsLayout = findViewById(R.id.SectionsLayout);

        videoView = findViewById(R.id.videwview);

        newLayout = findViewById(R.id.NewLayout);


        specialLayout = findViewById(R.id.AvalaiblLayout);
        // Hidden until the special-products response sets it visible, or gone when the list is
        // empty.
        specialLayout.setVisibility(View.INVISIBLE);

        homeLayout = findViewById(R.id.linearHome);
        sectionsGrid = findViewById(R.id.SectionsGrid);

        TextView SectionsTxt = findViewById(R.id.SectionsTxt);
        // The sections heading opens the screen of all sections.
        SectionsTxt.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), Sections.class)));
        TextView NewProductTxt = findViewById(R.id.NewProductTxt);
        TextView AvalaibleProductTxt = findViewById(R.id.AvalaibleProductTxt);

        homeLayout.setVisibility(View.VISIBLE);


        newProducts = new ArrayList<>();
        specialProducts = new ArrayList<>();

        newProductsGrid = findViewById(R.id.NewProductsGrid);
        specialProductsGrid = findViewById(R.id.AvilableProductsGrid);

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);


        offersPager = findViewById(R.id.OffersViewPager);
        HomePageChangeListener pageChangeListener = new HomePageChangeListener(Home.this);
        // The pager's listener list may not exist yet, so it is created before
        // HomePageChangeListener is added to it directly.
        if (offersPager.mOnPageChangeListeners == null) {
            offersPager.mOnPageChangeListeners = new ArrayList<>();
        }
        offersPager.mOnPageChangeListeners.add(pageChangeListener);

        // Fetch market work time status
        Volley.newRequestQueue(this);
        // Working-time request. Its status is handled by TimeInStatusListener, and its errors go
        // to HomeNoOpErrorListener.
        Request timeInRequest = new HomeRequest(this, 1, "https://backend.example/app/android/workTimeSelectNew.php",
                new TimeInStatusListener(Home.this), new HomeNoOpErrorListener(Home.this));
        RequestQueue mRequestQueueTimeIn = Volley.newRequestQueue(getApplicationContext());
        // DefaultRetryPolicy is given a zero initial timeout, one retry and a backoff multiplier
        // of 1.
        timeInRequest.mRetryPolicy = new DefaultRetryPolicy(0, 1, 1f);
        // The tag lets this request be cancelled through the queue with cancelAll on the same tag.
        timeInRequest.mTag = "getSecondaryProducts";
        mRequestQueueTimeIn.add(timeInRequest);
        mRequestQueueTimeIn.mCache.clear();


        MediaController mediaController = new MediaController(this);
        // The video is addressed through the app's raw resource id. It is only prepared and
        // focused here, not started.
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.videodm;
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(uriPath));
        videoView.requestFocus();

        offers.clear();

        RequestQueue requestQueueOffers = Volley.newRequestQueue(this);

        requestQueueOffers.mCache.clear();

        // Offers are fetched with a POST (Volley method 1) and no body. HomeFavoritesListener
        // handles the response and HomeErrorListener handles failures.
        JsonObjectRequest stringRequestOffers = new JsonObjectRequest(1, "https://backend.example/app/android/OfferSelect.php", null, new HomeFavoritesListener(Home.this),
                new HomeErrorListener(Home.this));

        // The response is not stored in Volley's cache, so every launch asks the server again.
        stringRequestOffers.mShouldCache = false;

        requestQueueOffers.add(stringRequestOffers);


        // A dollar price of 0 means no rate is known yet. In that case both product loads are left
        // to the fetcher's callback; with a known rate, such as on a second launch in the same
        // process, they start immediately.
        if (DollarPriceFetcher.dollarPrice == 0) {
            //get Dollar Price
            DollarPriceFetcher priceFetcher = new DollarPriceFetcher(this);
            priceFetcher.callback = new ExchangeRateCallback() {
                @Override
                public void onPriceUpdated(double dollarPrice) {
                    loadNewProducts();
                    loadSpecialProducts();


                }
            };
        } else {
            loadNewProducts();
            loadSpecialProducts();

        }
        // Sections are fetched only when the static list is empty. Otherwise the existing list is
        // bound and the grid resized at once.
        if (sections.size() == 0) {
            // Fetch sections
            sectionsLayout.setVisibility(View.INVISIBLE);
            pendingSections.clear();


            RequestQueue sectionsQueue = Volley.newRequestQueue(this);

            sectionsQueue.mCache.clear();

            JsonObjectRequest sectionsRequest = new JsonObjectRequest(1, "https://backend.example/app/android/SectionSelect.php", null, new SectionsLoadListener(Home.this),
                    new HomeErrorListener(Home.this));
            sectionsRequest.mShouldCache = false;

            sectionsQueue.add(sectionsRequest);
        } else {
            SectionAdapter sectionAdapter = new SectionAdapter(sections);
            sectionsGrid.setAdapter(sectionAdapter);
            setGridHeight(sectionsGrid);

        }

        // Extras come from the static sections list by position. This matches the grid because the
        // adapter is built on that same list.
        sectionsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                Intent intent = new Intent(getApplicationContext(), SecionProducts.class);

                Bundle b = new Bundle();

                b.putInt("SectionId", sections.get(i).id);
                b.putString("SectionClose", sections.get(i).closeNow);

                intent.putExtras(b);

                startActivity(intent);

            }
        });
        newProductsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Only an availability of exactly "1" opens the product; anything else shows a
                // short toast and stays here.
                if (!newProducts.get(i).availability.equals("1")) {
                    Toast.makeText(getApplicationContext(), "عذراً، المنتج غير متوفر ..", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Home.this, Product.class);
                    Bundle b = new Bundle();
                    // The id is parsed with Integer.valueOf, so a non-numeric id throws
                    // NumberFormatException here.
                    b.putInt("ProductId", Integer.valueOf(newProducts.get(i).id));
                    b.putDouble("ProductPrice", newProducts.get(i).price);
                    Home.selectedProduct = newProducts.get(i);

                    intent.putExtras(b);
                    startActivity(intent);


                }

            }
        });
        specialProductsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (!specialProducts.get(i).availability.equals("1")) {
                    Toast.makeText(getApplicationContext(), "عذراً، المنتج غير متوفر ..", Toast.LENGTH_SHORT).show();
                } else {
                    Home.selectedProduct = specialProducts.get(i);
                    Intent intent = new Intent(Home.this, Product.class);
                    Bundle b = new Bundle();
                    b.putInt("ProductId", Integer.valueOf(specialProducts.get(i).id));
                    b.putDouble("ProductPrice", specialProducts.get(i).price);

                    intent.putExtras(b);
                    startActivity(intent);
                }


            }
        });


        setTitle("QuickMart");
    }

    /**
     * Adapts a list of sections to the grid. getItem returns the section name and getItemId
     * returns the position.
     */
    public class SectionAdapter extends BaseAdapter {

        public ArrayList<HomeSection> sectionItems = new ArrayList<>();

        public SectionAdapter(ArrayList<HomeSection> sectionItems) {
            this.sectionItems = sectionItems;
        }

        @Override
        public int getCount() {
            return sectionItems.size();
        }

        @Override
        public Object getItem(int i) {

            return sectionItems.get(i).name;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View grid;
            // A new view is inflated on every call; the recycled view passed in is not used.
            grid = getLayoutInflater().inflate(R.layout.section_grid_layout_home, null);
            TextView textView = grid.findViewById(R.id.ProductNameTxt);
            ImageView imageView = grid.findViewById(R.id.ProductImageBtn);

            TextView CloseNowTxt = grid.findViewById(R.id.CloseNowTxt);

            // With an odd item count, shift the last cell to centre it in the row
            if (sectionItems.size() % 2 == 1) {
                if (i != sectionItems.size() - 1) {
                    grid.animate().translationX(0).setDuration(10);

                } else {
                    // The parity test implies two columns. In the right-to-left layout the lone
                    // last cell sits in the right column, so moving it left by a quarter of the
                    // grid width centres it. For example, a 1080 px grid moves it 270 px over one
                    // second.
                    double WidthScreen = Double.valueOf(sectionsGrid.getWidth());

                    grid.animate().translationX((float) (-WidthScreen / 4)).setDuration(1000);

                }
            }


            textView.setText(sectionItems.get(i).name);
            RequestBuilder request =
                    Glide.with(getApplicationContext()).load(sectionItems.get(i).imageUrl);
            // The bundled basket drawable is shown as a thumbnail while the section image loads.
            request.thumbnailBuilder = Glide.with(getApplicationContext()).load(R.drawable.basketsection);
            request.into(imageView);

            // A closeNow of "1" shows the closed label. A null closeNow throws, and the catch then
            // hides the label.
            try {

                if (sectionItems.get(i).closeNow.equals("1")) {
                    CloseNowTxt.setVisibility(View.VISIBLE);
                } else {
                    CloseNowTxt.setVisibility(View.INVISIBLE);
                }
            } catch (Throwable throwable) {
                CloseNowTxt.setVisibility(View.INVISIBLE);
            }


            return grid;
        }
    }

    /**
     * Sets a grid's layout height from the measured heights of its cells so the grid is not cut
     * short. Each cell adds half its height, since two cells share a row. For five cells of 200 px
     * the loop gives 500, and the odd-count step adds 100, giving 600, or three rows. Then (count
     * − 1) times the grid's own measured height is added. With no items the loop adds nothing, and
     * the height becomes minus the grid's measured height.
     */
    public static void setGridHeight(GridView mGridView) {

        ListAdapter mGridViewAdapter = mGridView.getAdapter();
        // With no adapter bound there is nothing to measure, so the layout is left unchanged.
        if (mGridViewAdapter == null) {
            return;
        }

        // The grid's current width, wrapped in an UNSPECIFIED spec, is used as the width spec for
        // every cell.
        int gridViewWidth = View.MeasureSpec.makeMeasureSpec(mGridView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View temp = null;
        int adjustedGridViewHeight = 0;
        for (int i = 0; i < mGridViewAdapter.getCount(); i++) {
            // The previous cell is passed as the convert view; the adapters here ignore it and
            // inflate a new one.
            temp = mGridViewAdapter.getView(i, temp, mGridView);
            if (i == 0) {
                temp.setLayoutParams(new ViewGroup.LayoutParams(
                        gridViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            temp.measure(gridViewWidth, View.MeasureSpec.UNSPECIFIED);
            adjustedGridViewHeight += temp.getMeasuredHeightAndState() / 2;
        }

        // Checks if the count of items are odd, then gets and adds the last item height for the gridview
        if ((mGridViewAdapter.getCount() % 2) == 1) {
            // With an odd count the last row holds one cell, so the other half of that cell's
            // height is added.
            adjustedGridViewHeight += temp.getMeasuredHeightAndState() / 2;
        }

        ViewGroup.LayoutParams layoutParams = mGridView.getLayoutParams();
        int height = mGridView.getMeasuredHeight();
        layoutParams.height = adjustedGridViewHeight + ((mGridViewAdapter.getCount() - 1) * height);
        mGridView.setLayoutParams(layoutParams);

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        NavigationDrawerActivity.drawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.basket111);
        // Each of the three items gets a custom action view. Clicks on such views do not reach
        // onOptionsItemSelected, so their listeners are set directly below.
        menuItem.setActionView(R.layout.basket_badge);
        MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);
        MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);

        FrameLayout badgeLayout = (FrameLayout) menuItem.getActionView();
        // The badge shows the basket count from BasketStore and is hidden when the count is 0.
        int count = new BasketStore(this).getCount();

        // Stored in a field so onResume can refresh the count after the basket screen changes it.
        basketBadge = badgeLayout.findViewById(R.id.text1);
        if (count == 0) {
            basketBadge.setVisibility(View.INVISIBLE);
        } else {
            basketBadge.setVisibility(View.VISIBLE);
            basketBadge.setText(String.valueOf(count));
        }


        MenuItem chatItem = menu.findItem(R.id.basket_class);
        MenuItem basketItem = menu.findItem(R.id.basket111);
        MenuItem homeItem = menu.findItem(R.id.basket_home);

        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Home.this, Basket.class);
                startActivity(i);
            }
        });
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            // Clicks on the home badge are consumed and do nothing.
            @Override
            public void onClick(View v) {

            }
        });
        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("DmFile", Context.MODE_PRIVATE);
                // A missing key gives -1 here, so only a stored id above 0 opens the chat;
                // otherwise a centred toast asks the user to sign in.
                int me_id = sharedPreferences.getInt("userId", -1);

                if (me_id > 0) {
                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    startActivity(intent);
                } else {
                    //Login First
                    Toast toast = Toast.makeText(getApplicationContext(), "يرجى تسجيل الدخول أولاً..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });

        // Returning true makes the menu visible.
        return true;
    }

    /**
     * Fetches the products flagged as new for the selected branch and shows them in the
     * new-products grid. The section stays invisible until the response arrives.
     */
    public void loadNewProducts() {
        newLayout.setVisibility(View.INVISIBLE);
        dollarRate = DollarPriceFetcher.dollarPrice;

        // The list is cleared only when the rate is 0. With a known rate, parsed products are
        // appended to whatever the list already holds.
        if (dollarRate == 0) {

            newProducts.clear();
        }
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.mCache.clear();
        // The branch chosen in ChooseBranchActivity is sent as the BranchId query parameter.
        String NewUrl = "https://backend.example/app/android/productFromIdNewVersion.php?column=IsNew&value=true&BranchId=" + ChooseBranchActivity.selectedBranch;
        Log.d("DevLog", NewUrl);

        JsonObjectRequest stringRequest =
                new JsonObjectRequest(1, NewUrl, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Starts as an empty array, so a response without "Products" runs
                                // the loop zero times and leaves the section hidden.
                                JSONArray jsonArray = new JSONArray();
                                JSONObject jsonObject;
                                try {
                                    //Initiating JsonArray to hold Response
                                    jsonArray = response.getJSONArray("Products");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                Log.d("DevLoglength", jsonArray.length() + "");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = null;
                                    try {
                                        jsonObject = jsonArray.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // A missing required key throws JSONException and only
                                        // that product is skipped; the other products still load.
                                        String ProductId = jsonObject.getString("id");
                                        String ProductName = jsonObject.getString("Name");
                                        String SectionId = jsonObject.getString("SecondaryId");
                                        String Discount = jsonObject.getString("Discount");
                                        String RawIsSpecial = jsonObject.getString("IsSpecial");
                                        String RawIsNew = jsonObject.getString("IsNew");
                                        String ItemSaleUnit = jsonObject.getString("SaleOption");
                                        String SyrianPrice = jsonObject.getString("SyrianPrice");
                                        String dollarPrice = jsonObject.getString("DollarPrice");
                                        String IsDollarString = jsonObject.getString("IsDollar");

                                        String IDImage = jsonObject.getString("PictureLink");
                                        String MainId =
                                                jsonObject.getString("MainId");
                                        String BranchProduct = jsonObject.getString("Branch");

                                        String IsCloseNow = "0";

                                        // IsCloseNow is optional and defaults to "0" when it is
                                        // absent.
                                        try {
                                            IsCloseNow = jsonObject.getString("IsCloseNow");
                                        } catch (Throwable throwable) {

                                        }

                                        if (IsDollarString.toLowerCase().equals("true")) {
                                            // With a rate of 30 and DollarPrice "2.5", the price
                                            // is 75 before passing through roundPrice. IsDollar is
                                            // compared case-insensitively, so "True" also counts.
                                            productPrice = DollarPriceFetcher.dollarPrice * Double.valueOf(dollarPrice);
                                            productPrice = Globals.roundPrice(productPrice);
                                        } else {
                                            // A non-numeric local price falls back to 0. In
                                            // contrast, a non-numeric dollar price throws
                                            // NumberFormatException above, and that product is
                                            // dropped.
                                            try {
                                                productPrice = Double.valueOf(SyrianPrice);
                                            } catch (Throwable throwable) {
                                                productPrice = 0;
                                            }
                                        }

                                        // Each product enters the list with quantity 1 and an
                                        // empty third field.
                                        CartItem product = new CartItem(IDImage, ProductName, "", productPrice, 1, ProductId, ItemSaleUnit, BranchProduct, IsCloseNow);
                                        newProducts.add(product);
                                    } catch (JSONException | NumberFormatException e) {
                                        e.printStackTrace();
                                        Log.d("DevLog1", "sas");
                                    }

                                }

                                homeLayout.setVisibility(View.VISIBLE);
                                // An empty result removes the section from the layout instead of
                                // leaving a blank space.
                                if (newProducts.size() == 0) {
                                    newLayout.setVisibility(View.GONE);
                                } else {
                                    newLayout.setVisibility(View.VISIBLE);
                                }

                                newProductsGrid.setVisibility(View.VISIBLE);
                                Log.d("sizeNew", newProducts.size() + "");

                                // A new adapter is built for each response. Passing true makes it
                                // centre an odd last cell using the width of newProductsGrid.
                                ProductAdapter customAdapter = new ProductAdapter(newProducts, true);
                                newProductsGrid.setAdapter(customAdapter);
                                customAdapter.notifyDataSetChanged();
                                // Resized after binding, because the adapter's cells decide the
                                // height.
                                setGridHeight(newProductsGrid);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Failures are only logged, so the new-products section stays invisible.
                        Log.d("nbnm", error + "");

                    }
                });

        stringRequest.mShouldCache = false;

        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the products flagged as special and shows them in the special-products grid. Unlike
     * the new list, this one is always cleared first.
     */
    public void loadSpecialProducts() {
        newLayout.setVisibility(View.INVISIBLE);
        dollarRate = DollarPriceFetcher.dollarPrice;

        specialProducts.clear();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.mCache.clear();

        // The branch is not sent to the server here; it is used instead to pick each product's
        // branch field at parse time.
        String specialUrl = "https://backend.example/app/android/productFromIdNewVersion.php?column=IsSpecial&value=true";
        Log.d("DevLog", specialUrl);


        JsonObjectRequest stringRequest2 =
                new JsonObjectRequest(1, specialUrl, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                JSONArray jsonArray = new JSONArray();
                                JSONObject jsonObject;
                                try {

                                    jsonArray = response.getJSONArray("Products");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                Log.d("DevLoglength", jsonArray.length() + "");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = null;
                                    try {
                                        jsonObject = jsonArray.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        String ProductId = jsonObject.getString("id");
                                        String ProductName = jsonObject.getString("Name");
                                        String SectionId = jsonObject.getString("SecondaryId");
                                        String Discount = jsonObject.getString("Discount");
                                        String RawIsSpecial = jsonObject.getString("IsSpecial");
                                        String RawIsNew = jsonObject.getString("IsNew");
                                        String ItemSaleUnit = jsonObject.getString("SaleOption");
                                        String SyrianPrice = jsonObject.getString("SyrianPrice");
                                        String dollarPrice = jsonObject.getString("DollarPrice");
                                        String IsDollarString = jsonObject.getString("IsDollar");
                                        String IsCloseNow = "0";

                                        try {
                                            IsCloseNow = jsonObject.getString("IsCloseNow");
                                        } catch (Throwable throwable) {

                                        }

                                        String IDImage = jsonObject.getString("PictureLink");
                                        String MainId = jsonObject.getString("MainId");
                                        // The key is built from the selected branch: for branch 2
                                        // it reads "branch2". A product without that key throws
                                        // JSONException and is skipped.
                                        String BranchProduct = jsonObject.getString("branch" + ChooseBranchActivity.selectedBranch);

                                        // Same conversion as in loadNewProducts: the dollar price
                                        // times the current rate, rounded by Globals.roundPrice.
                                        if (IsDollarString.toLowerCase().equals("true")) {
                                            productPrice = DollarPriceFetcher.dollarPrice * Double.valueOf(dollarPrice);
                                            productPrice = Globals.roundPrice(productPrice);

                                        } else {

                                            try {
                                                productPrice = Double.valueOf(SyrianPrice);
                                            } catch (Throwable throwable) {
                                                productPrice = 0;
                                            }
                                        }

                                        CartItem product = new CartItem(IDImage, ProductName, "", productPrice, 1, ProductId, ItemSaleUnit, BranchProduct, IsCloseNow);
                                        specialProducts.add(product);

                                    } catch (JSONException | NumberFormatException e) {
                                        e.printStackTrace();
                                        Log.d("DevLog1", "sas");
                                    }

                                }

                                // The section is gone when empty and visible otherwise.
                                if (specialProducts.size() == 0) {
                                    specialLayout.setVisibility(View.GONE);
                                } else {
                                    specialLayout.setVisibility(View.VISIBLE);
                                }


                                // false tells the adapter to centre an odd last cell using the
                                // width of specialProductsGrid.
                                ProductAdapter specialAdapter = new ProductAdapter(specialProducts, false);

                                specialProductsGrid.setAdapter(specialAdapter);
                                specialAdapter.notifyDataSetChanged();

                                setGridHeight(specialProductsGrid);
                                homeLayout.setVisibility(View.VISIBLE);

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, so the special section keeps its earlier
                        // visibility.
                        Log.d("nbnm", error + "");

                    }
                });

        stringRequest2.mShouldCache = false;

        requestQueue.add(stringRequest2);
    }

    @Override
    public void onBackPressed() {
        // isDrawerVisible is true also while the drawer is sliding, so back closes a half-open
        // drawer too.
        if (drawerLayout.isDrawerVisible(Gravity.START)) {

            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // Otherwise the launcher's home screen is brought up. This activity stays in its task
            // instead of finishing.
            final Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Pass any configuration change to the drawer toggles
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }

    //handles click events on menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //When user click on NavigationDrawer icon and drawer is closed , then open the drawer and if it is opened then close it.


        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(Gravity.START))
                drawerLayout.closeDrawer(Gravity.START);
            else
                drawerLayout.openDrawer(Gravity.START);
        }
        // Returning false lets the framework continue its default handling of every item.
        return false;
    }

    @Override
    public void onResume() {
        // On the first resume the menu may not be built yet, so basketBadge can be null; the catch
        // swallows that, and onCreateOptionsMenu sets the count itself.
        try {
            int count = new BasketStore(this).getCount();
            if (count == 0) {
                basketBadge.setVisibility(View.INVISIBLE);
            } else {
                basketBadge.setVisibility(View.VISIBLE);
                basketBadge.setText(String.valueOf(count));
            }

        } catch (Throwable throwable) {

        }
        super.onResume();
    }

    /**
     * Adapts a product list to one of the two product grids. isNewList decides which grid's width
     * is used when centring an odd last cell.
     */
    public class ProductAdapter extends BaseAdapter {

        public ArrayList<CartItem> products = new ArrayList<>();
        public Boolean isNewList;

        public ProductAdapter(ArrayList<CartItem> products, boolean isNew) {
            this.products = products;
            isNewList = isNew;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int i) {
            return products.get(i).name;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View grid;
            // A new view is inflated on every call; the recycled view passed in is not used.
            grid = getLayoutInflater().inflate(R.layout.product_grid_layout, null);
            TextView textView = (AutofitTextView) grid.findViewById(R.id.ProductNameTxt);
            ImageView imageView = grid.findViewById(R.id.ProductImageBtn);
            TextView priceText = grid.findViewById(R.id.ProductPriceTxt);
            TextView notExist = grid.findViewById(R.id.NotExist);

            Log.d("name", products.get(i).name + " " + products.get(i).availability);

            // Availability is trimmed before the comparison. Anything other than "1" shows the
            // not-available label over the cell.
            if (!products.get(i).availability.trim().equals("1")) {
                notExist.setVisibility(View.VISIBLE);
            } else {
                notExist.setVisibility(View.INVISIBLE);
            }

            // With an odd item count, shift the last cell to centre it in the row
            if (isNewList) {
                if (products.size() % 2 == 1) {
                    if (i != products.size() - 1) {
                        grid.animate().translationX(0).setDuration(10);

                    } else {
                        // As in the sections grid, a quarter of the grid width centres the lone
                        // last cell; a 720 px grid gives a 180 px shift.
                        double WidthScreen = Double.valueOf(newProductsGrid.getWidth());

                        grid.animate().translationX((float) (-WidthScreen / 4)).setDuration(1000);

                    }
                }
            } else {
                if (products.size() % 2 == 1) {
                    if (i != products.size() - 1) {
                        grid.animate().translationX(0).setDuration(10);

                    } else {
                        double WidthScreen = Double.valueOf(specialProductsGrid.getWidth());

                        grid.animate().translationX((float) (-WidthScreen / 4)).setDuration(1000);

                    }
                }
            }


            // Prices are formatted in the Turkish locale, which uses a comma as the decimal
            // separator. For example, 12.5 is shown as "₺ 12,50".
            Locale enLocale = new Locale("TR", "TR");
            NumberFormat FormatNumberSyr = NumberFormat.getNumberInstance(enLocale);

            textView.setText(products.get(i).name);
            priceText.setText("₺ " + String.format(enLocale, "%.2f", products.get(i).price));
            String imageUrl = products.get(i).imageUrl;
            // The URL's last path segment is taken as a file name and every dot in it becomes
            // "_thumb.". For example, "milk.jpg" gives "milk_thumb.jpg", while "a.b.jpg" gives
            // "a_thumb.b_thumb.jpg".
            File file = new File("" + Uri.parse(imageUrl));
            String thumbName = file.getName().replace(".", "_thumb.");


            String thumbUrl = "";
            // A name that still has a dot after its first character gets a URL in the thumbnail
            // folder. Otherwise the full image URL is used as is.
            if (thumbName.indexOf(".") > 0) {
                thumbUrl = "https://backend.example/app/android/images/new/" + thumbName;
            } else {
                thumbUrl = products.get(i).imageUrl;
            }

            String image = Home.userId;
            boolean existed = false;

            // Check whether the thumbnail exists on the server
            try {

                // Redirects are not followed for this probe alone.
                HttpURLConnection connection =
                        (HttpURLConnection) new URL(thumbUrl).openConnection();
                connection.setInstanceFollowRedirects(false);
                // A HEAD request fetches only the status line and headers, not the image.
                connection.setRequestMethod("HEAD");


                // Only a 200 counts as present. Any other status, or any exception, leaves existed
                // false, and the full image is loaded instead.
                if ((connection.getResponseCode() == HttpURLConnection.HTTP_OK)) {
                    existed = true;
                }
            } catch (Throwable exception) {
                exception.printStackTrace();
            }


            if (existed) {
                RequestBuilder request =
                        Glide.with(getApplicationContext()).load(thumbUrl);
                // The bundled placeholder shows while loading, and a failed thumbnail load falls
                // back to the full image.
                request.thumbnailBuilder = Glide.with(getApplicationContext()).load(R.drawable.source);
                request.errorBuilder = Glide.with(getApplicationContext()).load(products.get(i).imageUrl);
                request.into(imageView);

            } else {

                Log.d("esist", thumbUrl);

                RequestBuilder request =
                        Glide.with(getApplicationContext()).load(products.get(i).imageUrl);
                request.thumbnailBuilder = Glide.with(getApplicationContext()).load(R.drawable.source);
                request.into(imageView);
            }
            return grid;
        }
    }

    /**
     * Feeds the offer pages to the pager from the list given at construction. The touch and
     * WhatsApp listeners receive this adapter, and through it the activity via the home field.
     */
    public class OffersPagerAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<OfferItem> offers;
        public LayoutInflater inflater;
        public Home home = Home.this;

        public OffersPagerAdapter(Context context, ArrayList<OfferItem> cartItems) {
            this.context = context;
            this.offers = cartItems;
        }

        @Override
        public int getCount() {
            // Logs the offer count on every call and returns it as the number of pages.
            Log.d("hgj", offers.size() + "");
            return offers.size();
        }

        /**
         * One page per offer: its picture, which pauses the sliding while touched, and a button
         * that opens WhatsApp to the offer's number.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            ImageView picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setContentDescription(offers.get(position).name);
            picture.setOnTouchListener(new HolderTouchListener(this));
            RequestBuilder request = Glide.with(context).load(offers.get(position).imageUrl);
            request.thumbnailBuilder = Glide.with(context).load(R.drawable.source);
            request.into(picture);
            Button whatsApp = new Button(context);
            whatsApp.setText("WhatsApp");
            whatsApp.setOnClickListener(new WhatsAppClickListener(this, position));
            // The picture has zero height and weight 1, so it takes all the height the wrapped
            // button leaves.
            page.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            page.addView(whatsApp, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // PagerAdapter expects instantiateItem to add the page to the container itself. The
            // returned page is the object the pager then tracks for this position.
            container.addView(page);
            return page;
        }
    }
}
