/*
 * Notification history screen in a right-to-left layout, with the shared navigation drawer and a
 * menu of basket, home and chat badges. onCreate builds the drawer through
 * NavigationDrawerActivity, whose static group data and drawer toggle the later lifecycle methods
 * reuse. It then posts a request to the history endpoint; replies and errors go to
 * NotificationHistoryListener and NotificationHistoryErrorListener, both given this activity.
 * onCreateOptionsMenu sets basketBadge, which onResume refreshes from BasketStore. The back and
 * home buttons open or close the drawer or return to Home.
 */
package com.albelio.dmsupermarket1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.FirebaseDatabase;
import app.listeners.NotificationHistoryErrorListener;
import app.listeners.NotificationHistoryListener;
import app.basket.BasketStore;
import app.basket.NavigationDrawerActivity;
import app.model.NotificationItem;

import java.util.ArrayList;

public class MyNotificationsHistory extends AppCompatActivity {

    public FirebaseDatabase notificationsRef;
    public DrawerLayout drawerLayout;
    public ProgressBar progressBar;
    public ListView historyList;
    public ArrayList<NotificationItem> notifications = new ArrayList<>();
    public ExpandableListView navList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notifications_history);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // The drawer header is added to the expandable list before the list is bound to the menu
        // data.
        View headerView = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        navList.addHeaderView(headerView);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBar actionBar = getSupportActionBar();
        //this is for drawer layout
        NavigationDrawerActivity navigationDrawerHelper = new NavigationDrawerActivity();
        // Order matters here: titles and the action bar come first, then the static group data
        // that bindExpandableList reads, then the drawer toggle.
        navigationDrawerHelper.initMenuTitles(MyNotificationsHistory.this,
                this, actionBar);
        navigationDrawerHelper.loadMenuData();
        navigationDrawerHelper.bindExpandableList(getApplicationContext(), NavigationDrawerActivity.groupChildren,
                NavigationDrawerActivity.groupNames, navList);

        navigationDrawerHelper.setupDrawer(MyNotificationsHistory.this, drawerLayout);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Clearing the queue's cache and turning caching off for the request makes each visit
        // fetch the history afresh.
        requestQueue.mCache.clear();
        String url ="https://shop-api.example/app/android/NotificationHistorySelect.php";
        Log.d("urlloc",url);
        // Method 1 is Volley's POST, sent with a null body.
        Request request = new JsonObjectRequest(1, url,null, new NotificationHistoryListener(MyNotificationsHistory.this), new NotificationHistoryErrorListener(MyNotificationsHistory.this));
        request.mShouldCache = false;
        requestQueue.add(request);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setHomeButtonEnabled(true);
        FirebaseDatabase database;
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setTitle("Store");
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) actionBar).mDecorToolbar.setHomeButtonEnabled(true);
        database = FirebaseDatabase.getInstance();
        notificationsRef = database;
        database.getReference("NotificationHistory");
        historyList = findViewById(R.id.notification_history_listView);

        progressBar = findViewById(R.id.progress_bar);
        // The progress bar is shown as the last step of onCreate, after the request has been
        // queued.
        progressBar.setVisibility(View.VISIBLE);
    }

    public MyNotificationsHistory() {
        new ArrayList<>();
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

        // Kept in a field so that onResume can update the count without rebuilding the menu.
        basketBadge = ((FrameLayout) basketBadgeItem.getActionView()).findViewById(R.id.text1);
        BasketStore basketStore = new BasketStore(this);
        int count = basketStore.getCount();

        // Hidden at 0; otherwise the badge shows the count, so 3 items in BasketStore show "3".
        if (count == 0) {
            basketBadge.setVisibility(View.INVISIBLE);
        }
        else {
            basketBadge.setVisibility(View.VISIBLE);
            basketBadge.setText(String.valueOf(count));
        }

        MenuItem chatItem = menu.findItem(R.id.basket_class);
        MenuItem basketItem = menu.findItem(R.id.basket111);
        MenuItem homeItem = menu.findItem(R.id.basket_home);

        View.OnClickListener handler = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent basketActivityIntent = new Intent(getApplicationContext(), Basket.class);
                startActivity(basketActivityIntent);
            }
        };

        View basketView = basketItem.getActionView();
        basketView.setOnClickListener(handler);


        View homeView = homeItem.getActionView();
        homeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent basketActivityIntent = new Intent(getApplicationContext(), Home.class);
                startActivity(basketActivityIntent);
            }
        });

        View chatView = chatItem.getActionView();
        chatView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                SharedPreferences sharedpreferences = getSharedPreferences("DmFile", MODE_PRIVATE);
                int userId = sharedpreferences.getInt("userId",-1);

                // Requires a stored id above 0. The -1 default for a missing entry keeps chat
                // closed and shows a centered toast instead.
                if(userId > 0) {
                    Intent basketActivityIntent = new Intent(getApplicationContext(), ChatActivity.class);
                    startActivity(basketActivityIntent);
                }
                else{
                    Toast toast = Toast.makeText(getApplicationContext(),"يرجى تسجيل الدخول أولاً..",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        return true;
    }
    public TextView  basketBadge;
    @Override
    public void onBackPressed() {
        // The layout direction is right-to-left, so START resolves to the right edge. That is the
        // same drawer onOptionsItemSelected opens with Gravity.RIGHT.
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // In this branch back does not call super; it starts Home instead.
            Intent i = new Intent(getApplicationContext(), Home.class);
            startActivity(i);

        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the shared static toggle with the drawer's restored open or closed state.
        NavigationDrawerActivity.drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home button toggles the right-hand drawer instead of navigating up.
        if (id == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                drawerLayout.closeDrawer(Gravity.RIGHT);
            else
                drawerLayout.openDrawer(Gravity.RIGHT);
        }

        // Always returns false, so selections are not reported as handled. The badge items rely on
        // their own click listeners instead.
        return false;
    }

    @Override
    public void onResume() {

        // basketBadge is null until onCreateOptionsMenu has run. Any failure here, including that
        // one, is logged and ignored.
        try{
            BasketStore basketStore = new BasketStore(this);
            int count = basketStore.getCount();
            if (count == 0) {
                basketBadge.setVisibility(View.INVISIBLE);
            }
            else {
                basketBadge.setVisibility(View.VISIBLE);
                basketBadge.setText(String.valueOf(count));
            }
        }
        catch (Throwable ma){
            Log.e("badgeUpdate",ma.getMessage());
        }
        super.onResume();
    }
}
