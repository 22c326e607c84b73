/*
 * Shows a grid of store sections on a right-to-left screen, with a navigation drawer and menu-bar
 * buttons for the basket, home and chat. onCreate builds the drawer through
 * NavigationDrawerActivity and binds the grid and its click handler. It then calls loadSections,
 * either at once or from a DollarPriceFetcher callback when the static dollarPrice is still zero.
 * loadSections reuses Home.sections when it has entries; otherwise it posts a Volley request for
 * sections flagged IsNew and fills shownSections from the JSON reply. The loaders and the click
 * handler share shownSections, and the click handler passes the tapped section's id and closeNow
 * to SecionProducts.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import app.basket.HomeSection;
import app.basket.NavigationDrawerActivity;
import app.basket.BasketStore;
import app.basket.DollarPriceFetcher;
import app.listeners.ExchangeRateCallback;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sections  extends AppCompatActivity {
    /**
     * Sections that the grid's click handler indexes by position. Each loadSections call clears it
     * first, then fills it from Home.sections or from the server reply.
     */
    public ArrayList<HomeSection> shownSections = new ArrayList<>();

    public DrawerLayout drawerLayout;
    public ExpandableListView navList;
    public GridView sectionsGrid;
    public ProgressBar progressBar;
    /**
     * Badge text on the basket action view; it is assigned only when the options menu is created.
     */
    public TextView basketCountText;

    /**
     * Grid adapter that keeps the list it is given by reference rather than copying it; each cell
     * shows a section's name and image.
     */
    public class SectionsAdapter extends BaseAdapter {
        public ArrayList<HomeSection> items = new ArrayList<HomeSection>();

        public SectionsAdapter(ArrayList<HomeSection> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the section's name, not the HomeSection itself; getItemId returns the
            // position itself as the id.
            return items.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on each call instead of reusing convertView, so every cell
            // starts with zero translation.
            convertView = getLayoutInflater().inflate(R.layout.section_grid_layout_home,null);
            TextView textViewName = convertView.findViewById(R.id.ProductNameTxt);
            ImageView ivImage = convertView.findViewById(R.id.ProductImageBtn);
            textViewName.setText(items.get(position).name);
            // The image loads from the section's URL, with the bundled basket drawable as Glide's
            // thumbnail request, shown until the full image arrives.
            RequestBuilder imageRequest = Glide.with(getApplicationContext()).load(items.get(position).imageUrl);
            imageRequest.thumbnailBuilder = Glide.with(getApplicationContext()).load(R.drawable.basketsection);
            imageRequest.into(ivImage);
            // with an odd item count, shift the last cell so it sits centred
            if (items.size() % 2 == 1) {
                if (position == (items.size() - 1)) {
                    // Example: five items on a grid 1000 px wide. Position 4 slides to
                    // translationX -250 over one second, while positions 0 to 3 are set to 0 in 10
                    // ms. With an even count no animation is started.
                    double i = Double.valueOf(sectionsGrid.getWidth());
                    convertView.animate().setDuration(1000).translationX((float) (-i / 4));
                } else {
                    convertView.animate().setDuration(10).translationX(0);
                }
            }
       return convertView;
        }
    }
    public void loadSections(){
        // Cached sections from Home are reused without a network call; only an empty list leads to
        // the request below.
        if (Home.sections.size()>0){
            // The adapter holds Home.sections itself, not the copy in shownSections.
            SectionsAdapter adapter_ = new SectionsAdapter(Home.sections);
            sectionsGrid.setAdapter(adapter_);
            progressBar.setVisibility(ProgressBar.INVISIBLE);
            // shownSections mirrors the list shown in the grid because the click handler indexes
            // shownSections by grid position.
            shownSections.clear();
            shownSections.addAll(Home.sections);
        }else {
            shownSections.clear();
            final String column = "IsNew";
            final String valueIsNew = "true";
            // The query asks for sections whose IsNew column equals true.
            String url = "https://backend.example/store/android/SectionSelect.php?"+"column="+ column + "&value=" + valueIsNew;
            Log.d("DevTag",url);
            // A new request queue is created on every call that reaches this branch.
            RequestQueue queue = Volley.newRequestQueue(Sections.this);
            // clear the queue's cache
            queue.mCache.clear();
            // The reply must be an object whose Sections array holds entries with Id, Name and
            // PictureLink; Id goes through Integer.valueOf to become the section id.
            Request request = new JsonObjectRequest(1, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONArray sections = new JSONArray();
                    try {
                        // If Sections is missing, the empty array stays, so the loop is skipped
                        // and an empty grid is shown with the progress bar hidden.
                        sections = response.getJSONArray("Sections");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("DevTaglength" ,sections.length() + "");
                    for (int i = 0; i < sections.length(); i++) {
                        JSONObject section = null;
                        try {
                            section = sections.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            // An entry lacking any of the three keys throws here and is left out;
                            // later entries still load.
                            String Id = section.getString("Id");
                            String Name = section.getString("Name");
                            String PictureLink = section.getString("PictureLink");
                            HomeSection product = new HomeSection(
                                    Name, PictureLink,Integer.valueOf(Id));
                            shownSections.add(product);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("DevTag1", "sas");
                        }
                    }
                    // A fresh adapter is bound over shownSections only after every entry is
                    // parsed, so the grid changes once per reply.
                    SectionsAdapter adapter = new SectionsAdapter(shownSections);
                    sectionsGrid.setAdapter(adapter);
                    progressBar.setVisibility(ProgressBar.INVISIBLE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request only writes a log line; the progress bar stays visible and
                    // the grid stays empty.
                    Log.d("nbnm", error.toString());
                }
            });
            // do not cache this request
            request.mShouldCache = false;
            queue.add(request);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sections);
        // Forces right-to-left layout for the whole window, whatever the locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        getSharedPreferences("DmFile", Context.MODE_PRIVATE).getString("userName", "");
        View nav_view = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        // The header view is added before the drawer list is bound below.
        navList.addHeaderView(nav_view);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        ActionBar actionBar = getSupportActionBar();

        NavigationDrawerActivity lstThis = new NavigationDrawerActivity();
        // These drawer setup calls run in this order; bindExpandableList reads the static
        // groupChildren and groupNames of NavigationDrawerActivity.
        lstThis.initMenuTitles(this, this, actionBar);
        lstThis.loadMenuData();
        lstThis.bindExpandableList(getApplicationContext(), NavigationDrawerActivity.groupChildren, NavigationDrawerActivity.groupNames, navList);

        lstThis.setupDrawer(this, drawerLayout);

        // Home-as-up shows the toolbar's home button, which onOptionsItemSelected uses to toggle
        // the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setHomeButtonEnabled(true);

        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setTitle("Store");
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) actionBar).mDecorToolbar.setHomeButtonEnabled(true);
        this.sectionsGrid = findViewById(R.id.SectionsGrid);
        // The grid is bound to the still-empty shownSections at once, and the progress bar stays up
        // until a load finishes.
        SectionsAdapter adapter = new SectionsAdapter(shownSections);
        sectionsGrid.setAdapter(adapter);
        // sectionsGrid and progressBar must both be assigned before loadSections runs, since it
        // uses both.
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(ProgressBar.VISIBLE);
        sectionsGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), SecionProducts.class);
                Bundle b = new Bundle();
                // position is valid for shownSections only while it holds the same items, in the same
                // order, as the grid's adapter.
                b.putInt("SectionId", shownSections.get(position).id);
                Log.d("sectionId", "" + shownSections.get(position).id);
                // closeNow is passed on as the SectionClose string extra.
                b.putString("SectionClose", shownSections.get(position).closeNow);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        // sections are loaded once the dollar price is known
        if(DollarPriceFetcher.dollarPrice==0){
            // loadSections runs from onPriceUpdated; when that fires is up to DollarPriceFetcher.
            DollarPriceFetcher fetcher = new DollarPriceFetcher(this);
            fetcher.callback = new ExchangeRateCallback() {
                @Override
                public void onPriceUpdated(double rate) {
                    loadSections();
                }
            };
        }else{
            loadSections();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.basket111);
        // Each of the three items gets a custom action view. Taps on these views go to the click
        // listeners set below rather than to onOptionsItemSelected.
        menuItem.setActionView(R.layout.basket_badge);
        menu.findItem(R.id.basket_class).setActionView(R.layout.badge_chat_menu);
        menu.findItem(R.id.basket_home).setActionView(R.layout.badge_home_menu);
        FrameLayout basketCountFrame = (FrameLayout) menuItem.getActionView();
        basketCountText = basketCountFrame.findViewById(R.id.text1);
            BasketStore basketStore = new BasketStore(this);
            // The badge shows the basket count from BasketStore: a count of 3 shows "3", and a
            // count of 0 hides the badge.
            int total_orders = basketStore.getCount();
            if(total_orders==0){
                basketCountText.setVisibility(View.INVISIBLE);
            }else {
                basketCountText.setVisibility(View.VISIBLE);
                basketCountText.setText(String.valueOf(total_orders));
            }



        MenuItem chatItem = menu.findItem(R.id.basket_class);
        final MenuItem basketItem = menu.findItem(R.id.basket111);
        final MenuItem homeItem = menu.findItem(R.id.basket_home);

        basketItem
                .getActionView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), Basket.class);

                        startActivity(intent);

                    }
                });
        homeItem
                .getActionView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent inSections = new Intent(getApplicationContext(), Home.class);

                        startActivity(inSections);

                    }
                });
        chatItem
                .getActionView()
                .setOnClickListener(new View.OnClickListener() {
                    // A signed-in user opens the chat; anyone else is asked to sign in.
                    @Override
                    public void onClick(View v) {
                        // getInt returns -1 when no userId is stored, so anyone without a positive
                        // stored id gets the centred toast.
                        int userId = getSharedPreferences("DmFile", Context.MODE_PRIVATE).getInt("userId", -1);
                        if (userId > 0) {
                            startActivity(new Intent(getApplicationContext(), ChatActivity.class));
                        } else {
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
        // Back first closes a visible drawer; otherwise it starts Home instead of finishing this
        // activity.
        boolean drawerOpen = this.drawerLayout.isDrawerVisible(8388611);
        if (drawerOpen) {
            this.drawerLayout.closeDrawer(8388611);
        } else {
            startActivity(new Intent(getApplicationContext(), Home.class));
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change to the static drawerToggle held by NavigationDrawerActivity.
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // The home button toggles the drawer: an open drawer is closed and a closed one is opened.
        if (item.getItemId() == android.R.id.home) {

            if (this.drawerLayout.isDrawerOpen(5)) {
                this.drawerLayout.closeDrawer(5);


            } else {
                drawerLayout.openDrawer(5);
            }

        }


            // Every path returns false, so the selection is never reported as consumed, even for
            // the home button.
            return false;
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Calls syncState on the shared toggle once onCreate and any state restore have finished.
        NavigationDrawerActivity.drawerToggle.syncState();
    }


}
