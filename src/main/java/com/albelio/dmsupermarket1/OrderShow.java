/*
 * Shows the details of one order whose bill id arrives in the "BillId" intent extra. onCreate sets
 * up a right-to-left window and the shared navigation drawer, shows the bill id and a progress
 * bar, then posts one uncached request for that bill to the shop API. The response and error
 * listeners receive this activity, so they can work on its public views and fields such as items,
 * adapter and productList. ProductAdapter draws CartItem rows with Turkish-locale prices. The
 * options menu turns three items into badge views that open the basket, home and chat screens.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import app.listeners.OrderShowErrorListener;
import app.listeners.OrdersResponseListener;
import app.basket.BasketStore;
import app.basket.CartItem;
import app.basket.NavigationDrawerActivity;
import app.basket.PrefsListReader;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class OrderShow extends AppCompatActivity {
    public ListView productList;
    /**
     * Starts empty and is a separate list from the adapter's own, unless a caller passes this one
     * to the ProductAdapter constructor.
     */
    public ArrayList<CartItem> items = new ArrayList<CartItem>();

    public ProductAdapter adapter;
    public DrawerLayout drawerLayout;
    /**
     * Taken unchanged from the launching intent; it is shown in billIdText and appended unencoded
     * to the request URL.
     */
    public String billId;

    public AutofitTextView discountText;
    public TextView badgeText;
    public String discount;
    public double total;
    public ExpandableListView navList;
    public ProgressBar progressBar;
    public TextView orderTimeText;
    public TextView notesText,priceText,billIdText;
    public LinearLayout productLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_show);
        SharedPreferences dmPreferences=getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        String userName = dmPreferences.getString("userName", "");

        Window window = this.getWindow();
        View decor = window.getDecorView();
        // Forces right-to-left layout on the whole window whatever the device locale, which also
        // decides where Gravity.START drawers sit.
        decor.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        LayoutInflater inflater = getLayoutInflater();
        View header = inflater.inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        navList.addHeaderView(header);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBar actionBar = getSupportActionBar();
        // These run in sequence: bindExpandableList is handed the static groupChildren and
        // groupNames, and onPostCreate and onConfigurationChanged later rely on the static
        // drawerToggle being set by then.
        NavigationDrawerActivity navigationDrawerActivity = new NavigationDrawerActivity();
        navigationDrawerActivity.initMenuTitles(OrderShow.this, this, actionBar);
        navigationDrawerActivity.loadMenuData();
        navigationDrawerActivity.bindExpandableList(getApplicationContext(), NavigationDrawerActivity.groupChildren, NavigationDrawerActivity.groupNames, navList);
        navigationDrawerActivity.setupDrawer(OrderShow.this, drawerLayout);


        // The casts reach WindowDecorActionBar's mDecorToolbar field directly and throw
        // ClassCastException if the support action bar is any other implementation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setHomeButtonEnabled(true);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setTitle("DM");

        actionBar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) actionBar).mDecorToolbar.setHomeButtonEnabled(true);


        // getExtras returns null when the intent carries no extras, so a launcher must supply
        // "BillId", as the click handler in Orders does.
        Bundle extras = getIntent().getExtras();// ..... Extra From Intent

        billId = extras.getString("BillId");
        billIdText = findViewById(R.id.BillIdTxt);
        progressBar = findViewById(R.id.progress_bar);
        // Shown for the duration of the request; nothing in this class hides it again.
        progressBar.setVisibility(View.VISIBLE);

        // Turkish formatting uses a comma as the decimal separator and a dot for grouping, which
        // is what the price and quantity texts below rely on.
        Locale locale = new Locale("TR", "TR");
        productLayout=findViewById(R.id.relativeProd);
        notesText=findViewById(R.id.UserNotesTxt);
        NumberFormat format1 = NumberFormat.getNumberInstance(locale);
        NumberFormat format2 = NumberFormat.getNumberInstance(locale);

        productList=findViewById(R.id.ProductListView);
        priceText=findViewById(R.id.BillPriceTxt);
        discountText=findViewById(R.id.DiscountOrder);
        orderTimeText=findViewById(R.id.orderTimeTxt);

        billIdText.setText(billId);


        PrefsListReader cartReader = new PrefsListReader();

        cartReader.readStringList("DmFile", "numCur",getApplicationContext());
        cartReader.readStringList("DmFile", "idProd",getApplicationContext());
        productLayout.setVisibility(View.VISIBLE);

        // A new queue per creation, with its cache cleared and the request marked uncacheable, so
        // reopening a bill always fetches fresh details.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.mCache.clear();
        String url = "https://shop.example/api/android/OrdersWithDetailsSelect.php?column=Id&value="+ billId;
        Log.d("urlloc", url);

        // Method code 1 is Volley's POST; the body is null and the bill id travels only in the
        // query string.
        Request request = new JsonObjectRequest(1,
                url, null, new OrdersResponseListener(OrderShow.this), new OrderShowErrorListener(OrderShow.this));



        request.mShouldCache = false;
        requestQueue.add(request);


    }
    /**
     * Renders each CartItem into an order_show_grid_view row, caching the row's text views in a
     * ViewHolder stored in the row's tag.
     */
    public class ProductAdapter extends BaseAdapter {
        public ViewHolder holder;
        public ArrayList<CartItem> items = new ArrayList<CartItem>();

        /**
         * Keeps the caller's list reference, so later changes to that list appear after
         * notifyDataSetChanged.
         */
        public ProductAdapter(ArrayList<CartItem> b) {
            items = b;
        }

        @Override
        public int getCount() {
            Log.d("ssaaas", items.size() + "");
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the product name, not the CartItem, so callers must treat the result as a
            // name.
            return items.get(i).name;
        }

        @Override
        public long getItemId(int i) {
            // Position doubles as the id because the rows have no stable id of their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The holder field is shared by all rows and simply reassigned on each call.
            holder = null;

            // Inflates only when no recycled row is offered; a recycled row already has its holder
            // in the tag.
            if (view == null) {
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.order_show_grid_view, null);

                holder =
                        new ViewHolder();

                holder.name = view.findViewById(R.id.ProductNameTxt);
                ImageView image = view.findViewById(R.id.ProductImageBtn);
                holder.price = view.findViewById(R.id.ProductPriceTxt);
                holder.allPrice = view.findViewById(R.id.AllPriceTxt);
                holder.quantity = view.findViewById(R.id.QuantityTxt);
                ImageView deleteImage = view.findViewById(R.id.deleteProductImg);

                view.setTag(holder);
            }

            // Read back from the tag on both paths so new and recycled rows are handled the same
            // way.
            holder = (ViewHolder) view.getTag();
            Locale locale = new Locale("TR", "TR");

            NumberFormat format = NumberFormat.getNumberInstance(locale);
            NumberFormat format2 = NumberFormat.getNumberInstance(locale);
            NumberFormat formatAll = NumberFormat.getNumberInstance(locale);
            holder.name.setText(items.get(i).name);

            // a zero total marks the product as a gift
            if(Double.valueOf(items.get(i).totalPrice)==0){
                // Sets both text views to the label style (colour FFA600, 22sp, bold Cairo); the
                // else branch resets colour, size and typeface, which matters because a recycled
                // row keeps the previous row's style. totalPrice must parse as a number, since
                // this check sits outside the try.
                holder.price.setText("\u0647\u062f\u064a\u0629");
                holder.allPrice.setTextColor(Color.parseColor("#FFA600"));

                holder.price.setTextColor(Color.parseColor("#FFA600"));
                holder.allPrice.setTextSize(22.f);
                holder.price.setTextSize(22.f);

                // Resources.getFont needs API level 26 or later.
                Typeface face = getResources().getFont(R.font.cairo);
                holder.price.setTypeface(face, Typeface.BOLD);

                holder.allPrice.setTypeface(face, Typeface.BOLD);

            }else{
                // Any Throwable, including a price that fails to parse, is swallowed, leaving the
                // row with the text and style it had before.
                try {
                    // With the Turkish locale the decimal separator is a comma, so a unitPrice of
                    // 12.5 shows as the prefix followed by "12,50".
                    holder.price.setText("\u20BA "+String.format(locale, "%.2f", Double.valueOf(items.get(i)
                            .price))
                            );

                    holder.allPrice.setTextColor(getResources().getColor(R.color.textColor));
                    holder.price.setTextColor(getResources().getColor(R.color.textColor));
                    holder.allPrice.setTextSize(18.f);
                    holder.price.setTextSize(18.f);


                    Typeface face = getResources().getFont(R.font.cairo);
                    holder.price.setTypeface(face, Typeface.NORMAL);

                    holder.allPrice.setTypeface(face, Typeface.NORMAL);

                } catch (Throwable r) {
                }
            }

            // Repeats the totalPrice test so allPrice gets either the same label as price or the
            // formatted total, e.g. "25" becomes the prefix followed by "25,00".
            if(Double.valueOf(items.get(i).totalPrice)==0){
                holder.allPrice.setText("\u0647\u062f\u064a\u0629");
            }else {
                holder.allPrice.setText("\u20BA "+
                    String.format(locale, "%.2f", Double.valueOf(items.get(i)
                            .totalPrice))
                    );
            }

            // A numeric quantity of 1500 shows as "1.500" under the Turkish grouping separator.
            holder.quantity.setText(format2.format(items.get(i)
                    .quantity));

            return view;
        }
    }

    /**
     * Holds the four text views a row updates, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView name, price, allPrice, quantity;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Each of the three items gets a custom action view; clicks on such views do not reach
        // onOptionsItemSelected, which is why listeners are attached below.
        MenuItem menuItem = menu.findItem(R.id.basket111);
        menuItem.setActionView(R.layout.basket_badge);


        MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);
        MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);

        // The basket_badge layout's root must be a FrameLayout or this cast throws.
        FrameLayout badgeLayout=(FrameLayout) menuItem.getActionView();

        badgeText = badgeLayout.findViewById(R.id.text1);
        BasketStore basketStore=new BasketStore(OrderShow.this);

        int mNotifCount = basketStore.getCount();

        // INVISIBLE rather than GONE keeps the badge's space in the layout when the basket is
        // empty.
        if (mNotifCount == 0) {
            badgeText.setVisibility(View.INVISIBLE);
        }
        else {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(mNotifCount));
        }

        MenuItem chatItem = menu.findItem(R.id.basket_class);
        MenuItem basketItem = menu.findItem(R.id.basket111);
        MenuItem homeItem = menu.findItem(R.id.basket_home);
        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Basket.class);
                startActivity(intent);
            }
        });

        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
            }
        });


        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The user id is read at click time, so signing in after the menu was built is
                // picked up; only a positive id opens chat, while the default -1 and 0 show the
                // toast.
                int c=getSharedPreferences("DmFile", Context.MODE_PRIVATE).getInt("userId",-1);

                if (c > 0) {
                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    startActivity(intent);
                }

                else {

                    Toast toast = Toast.makeText(getApplicationContext(), "\u064a\u0631\u062c\u0649 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0623\u0648\u0644\u0627\u064b..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });



        return true;
    }

    public OrderShow() {
        // list allocated but never kept
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {

        // Back never uses the default handler: it closes the start drawer if visible, otherwise
        // launches a new Orders screen.
        if(drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }else {

            Intent intent = new Intent(getApplicationContext(), Orders.class);


            startActivity(intent);

        }}
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change to the static toggle shared through NavigationDrawerActivity.
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        if (item.getItemId()==android.R.id.home){
            // Under the right-to-left direction set in onCreate, DrawerLayout resolves
            // Gravity.START to the right edge, so this and onBackPressed address the same drawer.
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
        // Syncs the toggle's indicator with the drawer state once the activity's state is
        // restored.
        NavigationDrawerActivity.drawerToggle.syncState();
    }
}
