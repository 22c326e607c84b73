/*
 * Lists the signed-in customer's past orders and opens one in OrderShow when its row is tapped.
 * onCreate builds the same right-to-left window, drawer and action bar as OrderShow, then, only
 * when a userId is stored, posts an uncached request for that user's orders whose listeners
 * receive this activity. Rows come from ProductRecord objects whose fields carry order data:
 * imageUrl holds the bill id, price a status code, name the total and id the date, with a parallel
 * discounts list. onResume refreshes the basket badge count.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import app.listeners.OrdersErrorListener;
import app.listeners.OrdersLoadListener;
import app.basket.BasketStore;
import app.basket.NavigationDrawerActivity;
import app.basket.ProductRecord;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Orders extends AppCompatActivity{

    /**
     * Indexed by list position in the click handler, so it must be filled in the same order as the
     * rows the list shows.
     */
    public ArrayList<ProductRecord> orders=new ArrayList<>();
    public DrawerLayout drawerLayout;
    public ListView ordersList;
    public ExpandableListView navList;
    /**
     * Assigned only in onCreateOptionsMenu, so it is null until the menu has been built.
     */
    public TextView badgeText;
    public ActionBar actionBar;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        Window window = this.getWindow();
        View decor = window.getDecorView();
        decor.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        progressBar=findViewById(R.id.progress_bar);

        LayoutInflater inflater  = getLayoutInflater();
        View header=inflater.inflate(R.layout.nav_header,null,false);
        navList=findViewById(R.id.nav_list);
        navList.addHeaderView(header);

        drawerLayout = findViewById(R.id.drawer_layout);
        actionBar = getSupportActionBar();
        // Same drawer setup order as OrderShow; the static drawerToggle used by onPostCreate and
        // onConfigurationChanged comes from this shared helper.
        NavigationDrawerActivity navigationDrawerActivity = new NavigationDrawerActivity();
        navigationDrawerActivity.initMenuTitles(Orders.this, this, actionBar);
        navigationDrawerActivity.loadMenuData();
        navigationDrawerActivity.bindExpandableList(getApplicationContext(), NavigationDrawerActivity.groupChildren, NavigationDrawerActivity.groupNames, navList);
        navigationDrawerActivity.setupDrawer(Orders.this, drawerLayout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setHomeButtonEnabled(true);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setTitle("DM");

        actionBar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) actionBar).mDecorToolbar.setHomeButtonEnabled(true);

        try {
            String ordersIds = getIntent().getStringExtra("myOrderId");
        }catch(NullPointerException r){}
        ordersList=findViewById(R.id.listOfAllBills);

        SharedPreferences dmPreferences=getApplicationContext().getSharedPreferences("DmFile", Context.MODE_PRIVATE);

        // A stored -1, or no stored userId at all, shows the sign-in toast and hides the bar.
        int customerId=dmPreferences.getInt("userId",-1);
        if(customerId==-1){
            Toast toast=Toast.makeText(this,"\u0642\u0645 \u0628\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0646 \u0641\u0636\u0644\u0643 \u0644\u064a\u062a\u0645 \u0639\u0631\u0636 \u0641\u0648\u0627\u062a\u064a\u0631\u0643 \u0627\u0644\u0633\u0627\u0628\u0642\u0629",Toast.LENGTH_LONG);
            toast.show();
            // The bar is hidden here only; on the request path the listeners receive the activity
            // and can reach its public progressBar.
            progressBar.setVisibility(View.INVISIBLE);
        }else {
            String customerIdString=String.valueOf(customerId);
            // A fresh queue with a cleared cache and an uncacheable request, so the list is
            // fetched anew each time this screen is created.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.mCache.clear();
            String url = "https://shop.example/api/android/OrdersSelect.php?column=UserId&value=" + customerIdString;
            Log.d("urlloc", url);

            // Method code 1 is Volley's POST, with a null body; the user id goes in the query
            // string as the value for column UserId.
            Request request = new JsonObjectRequest(1,
                    url, null, new OrdersLoadListener(Orders.this), new OrdersErrorListener(Orders.this));
            request.mShouldCache = false;
            requestQueue.add(request);
        }
        // The tapped row's imageUrl is passed as "BillId", which OrderShow requires in its extras.
        ordersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i=new Intent(getApplicationContext(),OrderShow.class);
                Bundle b=new Bundle();
                b.putString("BillId",orders.get(position).imageUrl);
                b.putString("Discount","0");
                i.putExtras(b);
                startActivity(i);
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.basket111);
        menuItem.setActionView(R.layout.basket_badge);
        MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);
        MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);

        // Same badge setup as OrderShow: the action view root must be a FrameLayout, and a zero
        // count hides the badge while keeping its space.
        FrameLayout badgeLayout=(FrameLayout) menuItem.getActionView();

        badgeText = badgeLayout.findViewById(R.id.text1);
        BasketStore basketStore=new BasketStore(Orders.this);

        int mNotifCount = basketStore.getCount();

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
        // Custom action views bypass onOptionsItemSelected, so each item navigates through its own
        // click listener.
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


                // Read at click time; only a positive id opens chat, and the default -1 shows the
                // toast instead.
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

    public Orders() {
        // list allocated but never kept
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {

        // Closes the start drawer if it is visible; otherwise back launches Home rather than using
        // the default handler.
        if(drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }else {

                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);

        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        if (item.getItemId()==android.R.id.home){
            // With the right-to-left direction set in onCreate, the RIGHT drawer here is the same
            // one onBackPressed closes through Gravity.START.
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
        NavigationDrawerActivity.drawerToggle.syncState();
    }
    /**
     * Read by OrderAdapter at the same index as orders, so it needs at least as many entries as
     * orders and each must parse as a number.
     */
    public ArrayList<String> discounts;

    @Override
    public void onResume() {
        // Refreshes the badge whenever the screen returns, e.g. after items were added in Basket;
        // if badgeText is still null the exception is caught and logged.
        try {
            BasketStore basketStore = new BasketStore(Orders.this);

            int mNotifCount = basketStore.getCount();

            if (mNotifCount == 0) {
                badgeText.setVisibility(View.INVISIBLE);
            } else {
                badgeText.setVisibility(View.VISIBLE);
                badgeText.setText(String.valueOf(mNotifCount));
            }
        }catch(Throwable r ){
            Log.e("kbmhmm",r.getMessage());
        }
        super.onResume();
    }

    /**
     * Builds one orders_layout row per order, mapping the reused ProductRecord fields onto bill
     * id, status, total and date.
     */
    public class OrderAdapter extends BaseAdapter {
        public ArrayList<ProductRecord> orders=new ArrayList<>();
        public OrderAdapter(ArrayList<ProductRecord> m){
            orders=m;
        }
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the bill id string, matching what the click handler sends to OrderShow.
            return orders.get(i).imageUrl;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = getLayoutInflater();
            // Inflates a new row on every call, so each row starts from the layout's default
            // background; this matters because the tint below is only ever set and never reset.
            view = inflater.inflate(R.layout.orders_layout, null);

            TextView orderId=view.findViewById(R.id.OrdersIdTxt);
            TextView orderStatus=view.findViewById(R.id.OrdersStatusTxt);
            TextView oderPrice=view.findViewById(R.id.OrderPriceAllTxt);
            TextView orderDate=view.findViewById(R.id.OrdersDateTxt);
            LinearLayout linearLayout=view.findViewById(R.id.linearLayout);

            orderId.setText(orders.get(i).imageUrl);
            // A discount above zero tints the row with #8AA076; a discount of "5" tints it, while
            // "0" leaves the default.
            if((Double.valueOf(discounts.get(i))>0)){
                linearLayout.setBackgroundColor(Color.parseColor("#8AA076"));
            }
            // Status codes "0", "1" and "2" each map to a fixed label; any other value leaves the
            // layout's default text, and a null price throws.
            if (orders.get(i).price.equals("0")) {
                orderStatus.setText("\u062a\u0645 \u0627\u0633\u062a\u0644\u0627\u0645 \u0627\u0644\u0637\u0644\u0628");
            }else if (orders.get(i).price.equals("1")) {
                orderStatus.setText("\u0639\u0644\u0649 \u0627\u0644\u0637\u0631\u064a\u0642");
            }else if (orders.get(i).price.equals("2")) {
                orderStatus.setText("\u062a\u0645 \u0627\u0644\u062a\u0633\u0644\u064a\u0645");
            }
            Locale locale = new Locale("TR", "TR");

            NumberFormat format=NumberFormat.getNumberInstance(locale);
            // The total in name is formatted without grouping, e.g. "1234.5" shows as the prefix
            // followed by "1234,50".
            oderPrice.setText("\u20BA "+String.format(locale, "%.2f", Double.valueOf(orders.get(i).name)));
            // The date is shown exactly as stored in id, without parsing.
            orderDate.setText(orders.get(i).id);
            return view;
        }
    }

}
