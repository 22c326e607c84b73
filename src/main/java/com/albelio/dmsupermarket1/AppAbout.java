/*
 * Shows the app's about screen inside the shared navigation drawer layout, with the window forced
 * to right-to-left, an action bar carrying basket, home and chat shortcuts, and a handler that
 * opens the shop site. onCreate builds the drawer through a local NavigationDrawerActivity helper.
 * The later lifecycle callbacks reach the drawer toggle through that class's static drawerToggle
 * field, so they depend on onCreate having set the drawer up first.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import app.basket.NavigationDrawerActivity;

public class AppAbout extends AppCompatActivity {
    public ActionBar actionBar;
    public ExpandableListView navList;
    public DrawerLayout drawerLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_about);
        View decorView =
                getWindow().getDecorView();
        // Setting RTL explicitly on the decor view mirrors the whole window, including the action
        // bar and the drawer, whatever the device locale.
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        LayoutInflater inflater = getLayoutInflater();
        View header = inflater.inflate(R.layout.nav_header,null,false);

        navList = findViewById(R.id.nav_list);
        // The header is added before bindExpandableList attaches the menu data, so it sits above
        // the menu groups.
        navList.addHeaderView(header);
        drawerLayout = findViewById(R.id.drawer_layout);
        actionBar = getSupportActionBar();

        NavigationDrawerActivity menuActivity = new NavigationDrawerActivity();
        // The helper calls run in this order: titles are initialised against this activity and its
        // action bar, then menu data is loaded, then the static groupNames and groupChildren are
        // bound to navList, and finally the drawer is wired to drawerLayout.
        menuActivity.initMenuTitles(AppAbout.this,AppAbout.this,actionBar);
        menuActivity.loadMenuData();
        menuActivity.bindExpandableList(getApplicationContext(),NavigationDrawerActivity.groupChildren,
                NavigationDrawerActivity.groupNames,navList);
        menuActivity.setupDrawer(AppAbout.this,drawerLayout);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar)actionBar).mDecorToolbar.setHomeButtonEnabled(true);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each of the three items gets a custom action view, and taps on an item with an action
        // view do not reach onOptionsItemSelected, so listeners are attached to those views below.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem basketBadgeItem = menu.findItem(R.id.basket111);
        basketBadgeItem.setActionView(R.layout.basket_badge);


        MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);

        MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);


        final FrameLayout menuItemRoot = (FrameLayout)basketBadgeItem.getActionView();
        MenuItem chatItem = menu.findItem(R.id.basket_class);

        MenuItem basketItem = menu.findItem(R.id.basket111);
        final MenuItem homeItem = menu.findItem(R.id.basket_home);
        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Basket.class.getName().equals(getClass().getName()))
                {
                    Intent intent = new Intent(getApplicationContext(),Basket.class);
                    AppAbout.this.startActivity(intent);

                }
            }
        });
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!Home.class.getName().equals(getClass().getName()))
                {
                    Intent intent = new Intent(getApplicationContext(),Home.class);
                    AppAbout.this.startActivity(intent);

                }
            }
        });
        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is read from the private DmFile preferences, and a missing userId defaults
                // to -1. Only a stored positive id opens ChatActivity; 0 or any negative value
                // shows a centred short toast asking the user to log in first.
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change to the static toggle shared by the drawer screens, which must
        // already be non-null when this runs.
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Android calls onPostCreate after onCreate, so the drawer configured there already
        // exists; syncState aligns the toggle indicator with the drawer's open or closed state.
        NavigationDrawerActivity.drawerToggle.syncState();
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        item.getItemId();
        if(item.getItemId() == android.R.id.home)
        {
            // Tapping home toggles the drawer at gravity 5 rather than navigating up. The method
            // still returns false, so the item is not reported as consumed.
            if(drawerLayout.isDrawerOpen(5))
                drawerLayout.closeDrawer(5);
            else
                drawerLayout.openDrawer(5);
        }

        return false;
    }
    @Override
    public void onBackPressed() {
        // Back first closes a drawer that is open or sliding. Otherwise it starts Home as a new
        // activity without calling super, so this screen is not finished here.
        if(drawerLayout.isDrawerVisible(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
        {
            Intent intent = new Intent(getApplicationContext(),Home.class);
            startActivity(intent);
        }
    }

    /**
     * Takes a View so it can serve as a click handler from a layout. FLAG_ACTIVITY_NEW_TASK
     * launches whichever app handles the ACTION_VIEW URL in its own task, and startActivity throws
     * ActivityNotFoundException if no app can open it.
     */
    public void openSite(View view) {
        String url = "https://shop.example/";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
