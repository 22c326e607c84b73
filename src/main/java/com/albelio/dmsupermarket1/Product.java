/*
 * Shows one product from Home.selectedProduct. The user can add it to a local SQLite basket
 * through BasketStore, and can toggle it as a favorite either with Volley POSTs (addFavoriteMySql)
 * or in the Firebase "FavoriteProducts" tree (addFavorite). onCreate looks up the views and builds
 * the navigation drawer. It then runs showProductDetails and updateFavoriteButton at once, or from
 * a DollarPriceFetcher callback while DollarPriceFetcher.dollarPrice is still 0. The basket badge
 * view is looked up in onCreateOptionsMenu and updated by addBasket and onResume.
 * AvalaibleProducts.productIds is a shared cache of favorite ids as strings, read by
 * updateFavoriteButton and changed by addFavorite.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.SnapshotChildIterator;
import com.google.firebase.database.SnapshotChildren;
import app.basket.BasketStore;
import app.basket.CartItem;
import app.basket.DollarPriceFetcher;
import app.basket.NavigationDrawerActivity;
import app.listeners.ProductFavoriteRequest;
import app.listeners.FavoriteResponseListener;
import app.listeners.ProductErrorListener;
import app.listeners.QuantityChangeListener;
import app.listeners.QuantityDialogClickListener;
import app.listeners.FavoriteRemoveCallback;
import app.listeners.ExchangeRateCallback;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Product extends AppCompatActivity
{
    public ImageView productImage;
    public static ArrayList<CartItem> products=new ArrayList<>();
    public Button allPriceButton;
    public TextView priceText,productNameText;
    public ElegantNumberButton numberButton;
    /**
     * Read from the "ProductId" intent extra in onCreate. It is the BasketTable key, and as a
     * string it is the id compared against the favorites cache and Firebase entries.
     */
    public int productId;
    public LinearLayout noPieceLayout,noPieceLayout1;
    public ActionBar actionBar;

    public DrawerLayout drawerLayout;
    public ExpandableListView navList;
    public TextView basketBadgeText,quantityText;
public double productPrice;
public Button favoriteButton;

    /**
     * Fills the name, image and price, and shows exactly one of the two quantity inputs. It needs
     * the views that onCreate looks up, so it may only run after them.
     */
    public void showProductDetails()
    {
        productNameText.setText(Home.selectedProduct.name);
        // Formatting with the Turkish locale gives a comma decimal separator, so a price of 7.5 is
        // shown as "₺ 7,50".
        Locale localeTR = new Locale("TR", "TR");
        NumberFormat.getNumberInstance(localeTR);

// Glide shows R.drawable.source as the thumbnail while the product image at imageUrl loads into
// productImage.
RequestBuilder request=Glide.with(getApplicationContext()).load(Home.selectedProduct.imageUrl);
        request.thumbnailBuilder=Glide.with(getApplicationContext()).load(R.drawable.source);
        request.into(productImage);
        // Both input groups are hidden first, so only the branch chosen below becomes visible.
        numberButton.setVisibility(View.INVISIBLE);
        priceText .setVisibility(View.INVISIBLE);

        noPieceLayout.setVisibility(View.INVISIBLE);
        noPieceLayout1.setVisibility(View.INVISIBLE);
        try {

            // A "piece" or blank unit shows the stepper with the unit price, as addBasket reads it;
            // any other unit shows the quantity dialog button with the quantity starting at "1". A
            // null unit throws on equals and falls back to the piece layout in the catch.
            if(Home.selectedProduct.unit.equals("piece") || Home.selectedProduct.unit.trim().equals("")) {


                numberButton.setVisibility(View.VISIBLE);
                priceText .setVisibility(View.VISIBLE);
                priceText.setText("₺ " + String.format(localeTR, "%.2f", (Home.selectedProduct.price)));
            }
            else
            {
                // Non-piece units use the price button and a quantity text instead of the stepper.
                // Clicks on the button go to the QuantityDialogClickListener attached in onCreate.
                noPieceLayout.setVisibility(View.VISIBLE);
                noPieceLayout1.setVisibility(View.VISIBLE);


                allPriceButton.setText("₺ "+String.format(localeTR, "%.2f", (Home.selectedProduct.price)));
                quantityText.setText("1");

            }
        }
        catch (Throwable rr)
        {

            // The fallback matches the piece branch, so addBasket's catch reads the stepper that
            // is visible here.
            numberButton.setVisibility(View.VISIBLE);
            priceText .setVisibility(View.VISIBLE);
            priceText.setText("₺ " + String.format(localeTR, "%.2f", (Home.selectedProduct.price)));



        }

    }
    /**
     * Reads the quantity from whichever input showProductDetails made visible, using the same unit
     * test and the same fallback. It then updates the BasketTable row for productId, or inserts
     * one.
     */
    public void addBasket(View mainView)
    {
        String productIdString=productId+"";
       String[] productQuantityString= new String[1];
        try {



            if (Home.selectedProduct.unit.equals("piece") || (Home.selectedProduct.unit.trim().equals("")))
                productQuantityString[0] = numberButton.getNumber();
            else {

                // The comma is swapped for a dot so Double.parseDouble accepts the
                // locale-formatted text: "1,5" becomes 1.5.
                productQuantityString[0]=quantityText.getText().toString().replace(",",".");
            }
        }
        catch (Throwable rr)
        {
            productQuantityString[0] = (numberButton.getNumber());

        }

        int id=Integer.parseInt(productIdString);

        // Text that is not a number makes parseDouble throw NumberFormatException, and nothing in
        // this method catches it.
        double quantity= Double.parseDouble(productQuantityString[0]);
        BasketStore basketStore=new BasketStore(this);
        basketStore.openDatabase();

        Cursor cursor;
        // Any row with this ProductId means the product is already in the basket, which selects
        // the update branch.
        cursor=basketStore.openDatabase().rawQuery("SELECT * from BasketTable where ProductId="+id,null);
        boolean productFound=(cursor.getCount()>0);
        if(productFound)
        {
            // An existing row keeps its place in the basket, so the badge count is left unchanged
            // here.
            basketStore.updateQuantity(id,quantity);
            Toast.makeText(this,"المنتج مضاف سابقا\u064b\u064b\r\nوتم تعديل كمية المنتج",Toast.LENGTH_LONG).show();

        }
        else {
            SQLiteDatabase database=basketStore.openDatabase();
            // The SQL is built by concatenation. For id 42 and quantity 2.0 it becomes "INSERT
            // INTO BasketTable (ProductId,ProductQuantity) VALUES(42,2.0)".
            String createEntry = "INSERT INTO BasketTable (ProductId,ProductQuantity) VALUES" + "(" + id + "," + quantity + ")";
            Log.d("state", createEntry);
            database.execSQL(createEntry);


            Toast.makeText(this,"تم إضافة المنتج إلى السلة",Toast.LENGTH_LONG).show();

            // The badge counts distinct basket rows, and hidden means zero. A new row therefore
            // shows "1", or raises the count, so "3" becomes "4". basketBadgeText is only set once
            // onCreateOptionsMenu has run.
            if(basketBadgeText.getVisibility()==View.INVISIBLE) {
                basketBadgeText.setVisibility(View.VISIBLE);
                basketBadgeText.setText("1");
            }
           else {
                int cc1 = Integer.valueOf(String.valueOf(basketBadgeText.getText()));
                basketBadgeText.setText("" + (cc1+1));
            }
        }


    }
 /**
  * Reset to false at the start of each favorite action. addFavorite sets it to true after adding
  * to an existing user node, and its onDataChange does nothing while it is true.
  */
 public boolean favoriteChanged=false;
    /**
     * Toggles the favorite in two requests. A POST check with UserId and ProductId returns a
     * count, and the answer picks either the delete or the insert endpoint. The userId stored in
     * "DmFile" must be 0 or more; the default of -1 only shows a toast.
     */
    public void addFavoriteMySql(View mainView)
    {


        SharedPreferences sharedpreferences=getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        final int userId=sharedpreferences.getInt("userId",-1);
        favoriteChanged=false;

        if (userId >= 0)
        {



            RequestQueue queue = Volley.newRequestQueue(this);
            // The queue cache is cleared and the request is marked non-caching at 263, so every
            // check goes to the server.
            queue.mCache.clear();




                String url = null;
                url = "https://api.shop.example/android/FavoriteProductsCheck.php";
            Log.d("url1", url);

            // Method 1 is Volley's POST constant, which makes getParams below the form body.
            Request request = new StringRequest(1 /* POST */, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response)
                            {
                                Log.d("RESPONSE", response);
                                // The trimmed response must be an integer. "1" leads to the delete
                                // request and "0" to the insert; any other text throws
                                // NumberFormatException inside this listener.
                                int cc=Integer.valueOf(response.trim());
                                if(cc>0)
                                {
                                    Request favoriteRequest=new ProductFavoriteRequest(Product.this,1,
                                            "https://api.shop.example/android/FavoriteProductsDelete.php",new FavoriteRemoveCallback(Product.this),new ProductErrorListener(Product.this));
                                    // DefaultRetryPolicy(0, 1, 1f) gives an initial timeout of 0
                                    // ms, one retry and a backoff multiplier of 1.
                                    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, 1, 1f);
                                    favoriteRequest.mRetryPolicy = retryPolicy;
                                    Volley.newRequestQueue(getApplicationContext()).add(favoriteRequest);

                                }
                                else
                                {
                                    // Insert and delete build the same ProductFavoriteRequest and
                                    // differ only in the URL and the success listener.
                                    Request favoriteRequest=new ProductFavoriteRequest(Product.this,1,
                                            "https://api.shop.example/android/FavoriteProductsInsert.php",new FavoriteResponseListener(Product.this),new ProductErrorListener(Product.this));
                                    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, 1, 1f);
                                    favoriteRequest.mRetryPolicy = retryPolicy;
                                    Volley.newRequestQueue(getApplicationContext()).add(favoriteRequest);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            // A failed check is dropped, so neither follow-up request is sent.
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {

                            }
                        }

                ) {
                    @Override
                    public Map<String, String> getParams()
                    {
                        Map<String, String> params = new HashMap<>();
                        params.put("column", "UserId");
                        params.put("value", String.valueOf(userId));
                        params.put("column1", "ProductId");
                        params.put("value1", String.valueOf(productId));

                        return params;
                    }
                };

                request.mShouldCache=false;



                queue.add(request);

        }
        else
        {
            Toast.makeText(Product.this, "يرجى تسجيل الدخول أولاً..", Toast.LENGTH_SHORT).show();

        }



    }


    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // The layout is forced right-to-left, so Gravity.START in onBackPressed refers to the
        // right edge.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        SharedPreferences sharedpreferences=getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        String userNameString=sharedpreferences.getString("userName","");


        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);


        LayoutInflater inflater = getLayoutInflater();


        // The header is inflated without a parent and added to navList before bindExpandableList
        // binds the menu data.
        View header = inflater.inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        navList.addHeaderView(header);
        drawerLayout=findViewById(R.id.drawer_layout);
        actionBar=getSupportActionBar();
        // Used as a helper object, not started as an activity. Its calls run in order: titles,
        // menu data, binding the static groupChildren and groupNames into navList, then the drawer
        // and its static drawerToggle.
        NavigationDrawerActivity menuData = new NavigationDrawerActivity();
        menuData.initMenuTitles(this,this,actionBar);
        menuData.loadMenuData();
        menuData.bindExpandableList(getApplicationContext(), NavigationDrawerActivity.groupChildren, NavigationDrawerActivity.groupNames, navList);
        menuData.setupDrawer(this,drawerLayout);


        // The home button is then handled in onOptionsItemSelected, where it toggles the drawer.
        // The cast assumes the support action bar is a WindowDecorActionBar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar)actionBar).mDecorToolbar.setHomeButtonEnabled(true);


        // getExtras() must return a bundle, or this line throws. A missing key gives 0 for the id
        // and 0.0 for the price.
        productId=getIntent().getExtras().getInt("ProductId");
        productPrice=getIntent().getExtras().getDouble("ProductPrice");
        noPieceLayout=findViewById(R.id.noPieseLinear);
        noPieceLayout1=findViewById(R.id.noPieseLinear1);
        priceText=findViewById(R.id.PriceTxt);
        productNameText=findViewById(R.id.ProductNameTxt);
        numberButton=findViewById(R.id.numberButton);
        quantityText=findViewById(R.id.QtyTxt);
        favoriteButton=findViewById(R.id.addFavorite);
        allPriceButton=findViewById(R.id.AllPriceBtn);


        productImage=findViewById(R.id.ProductImage);


        // Stepper changes are handled by QuantityChangeListener, and the dialog button by
        // QuantityDialogClickListener.
        numberButton.setOnValueChangeListener(new QuantityChangeListener(Product.this));


       allPriceButton.setOnClickListener(new QuantityDialogClickListener(this));

        // prices need the dollar rate, so wait for it when it is not loaded yet
        if(DollarPriceFetcher.dollarPrice==0) {

            // With no rate loaded yet, the name, image, price and favorite label stay empty until
            // onPriceUpdated runs. The rate passed to the callback is not used here.
            new DollarPriceFetcher(this).callback = new ExchangeRateCallback() {


                @Override
                public void onPriceUpdated(double rate) {
                    showProductDetails();
                    updateFavoriteButton();

                }
            };
        }
        else {
            // The rate is already known, so the screen is filled at once.
            showProductDetails();
            updateFavoriteButton();

        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem basketBadgeItem = menu.findItem(R.id.basket111);
        basketBadgeItem.setActionView(R.layout.basket_badge);
        MenuItem chatBadgeItem=menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);
        MenuItem homeBadgeItem=menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);


        basketBadgeText = ((FrameLayout) basketBadgeItem.getActionView()).findViewById(R.id.text1);


        BasketStore basketStore=new BasketStore(this);
        int cc=basketStore.getCount();
        // A zero count hides the badge, which is the state that addBasket treats as an empty
        // basket.
        if(cc==0)
        {
            basketBadgeText.setVisibility(View.INVISIBLE);
        }
        else
        {
            basketBadgeText.setVisibility(View.VISIBLE);
            basketBadgeText.setText(String.valueOf(cc));
        }

        MenuItem chatItem = menu.findItem(R.id.basket_class);
        MenuItem basketItem = menu.findItem(R.id.basket111);
        MenuItem homeItem = menu.findItem(R.id.basket_home);
        basketItem.getActionView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Basket.class);
                startActivity(intent);
            }
        });
        homeItem.getActionView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Home.class);
                startActivity(intent);
            }
        });
        chatItem.getActionView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPreferences sharedpreferences=getSharedPreferences("DmFile", Context.MODE_PRIVATE);
                int userId=sharedpreferences.getInt("userId",-1);
                // Chat requires a userId above 0, while both favorite methods accept 0 or more.
                if(userId>0) {
                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    startActivity(intent);
                }
                else
                {
                    final Toast toast=Toast.makeText(getApplicationContext(),"يرجى تسجيل الدخول أولاً..",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }

            }
        });


        return true;
    }




    /**
     * With a non-empty cache it only checks productId locally. Otherwise it loads every favorite
     * of the user from Firebase into AvalaibleProducts.productIds and then checks. It only ever
     * sets the remove label, and an empty cache makes it query again on each call.
     */
    public final void updateFavoriteButton()
    {


        if (AvalaibleProducts.productIds.size() > 0) {
            if (AvalaibleProducts.productIds.contains(String.valueOf(productId))) {
                favoriteButton.setText("إزالة من المفضلة ");
            }
        } else {

            // UserId is compared as a string because addFavorite stores it as a string. Without a
            // login this queries "-1".
            final String userString = String.valueOf(getSharedPreferences("DmFile", Context.MODE_PRIVATE).getInt("userId", -1));

            // The query selects user nodes whose UserId child equals the id, and the single-value
            // listener fires once with all of them.
            FirebaseDatabase.getInstance().getReference("FavoriteProducts").orderByChild("UserId").equalTo(userString).addListenerForSingleValueEvent(new ValueEventListener() {


                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {


                    SnapshotChildren snapIt = (SnapshotChildren) dataSnapshot.getChildren();
                    SnapshotChildIterator iterator = new SnapshotChildIterator(snapIt);
                    while (iterator.hasNext()) {

                        DataSnapshot snap = iterator.next();
                        // Each user node holds its ids under Products/<entry>/ProductId.
                        for (DataSnapshot entry : snap.child("Products").getChildren()) {
                            // Each ProductId value is converted to String with CustomClassMapper,
                            // so cache entries compare equal to String.valueOf(productId).
                            String key = CustomClassMapper.convertToCustomClass(entry.child("ProductId").node.node.getValue(), String.class);
                            AvalaibleProducts.productIds.add(key);
                        }
                    }

                    if (AvalaibleProducts.productIds.contains(String.valueOf(productId))) {
                        favoriteButton.setText("إزالة من المفضلة ");
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }

            });

        }
    }
    /**
     * Reads the user's nodes once and takes one of three branches. An id already in the cache is
     * removed. Otherwise it is added under the existing user node, or a new user node keyed by the
     * current time in milliseconds is created. The cache and button label change together with
     * each write.
     */
    public void addFavorite(View mainView)
    {
 DatabaseReference favoritesRef=FirebaseDatabase.getInstance().getReference("FavoriteProducts");

        SharedPreferences sharedpreferences = getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        final int userId1 = sharedpreferences.getInt("userId", -1);
        favoriteChanged=false;

        if (userId1 >= 0) {


            final String userString = String.valueOf(userId1);
            favoritesRef.orderByChild("UserId").equalTo(userString).addListenerForSingleValueEvent(new ValueEventListener() {

// Key of the last user node the iteration visits; the entry removal and the additions below use
// it.
public String productKey;
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {



                    if(!favoriteChanged) {

                        // The choice between removing and adding rests on the local cache, not on
                        // the snapshot, so it depends on updateFavoriteButton having filled the
                        // cache.
                        if (AvalaibleProducts.productIds.contains(String.valueOf(productId))) {

                            // the user's favorites node is the last child returned
                            SnapshotChildren snapIt = (SnapshotChildren) dataSnapshot.getChildren();
                            SnapshotChildIterator iterator = new SnapshotChildIterator(snapIt);
                            while (iterator.hasNext()) {

                                DataSnapshot snap = iterator.next();


                                productKey = snap.getKey();

                            }


                            DataSnapshot innerRef = dataSnapshot.child(productKey).child("Products");



                            SnapshotChildren innerChildren = (SnapshotChildren) innerRef.getChildren();
                            SnapshotChildIterator innerIterator = new SnapshotChildIterator(innerChildren);

                            while (innerIterator.hasNext()) {

                                DataSnapshot snap = innerIterator.next();


                                String key = CustomClassMapper.convertToCustomClass(snap.child("ProductId").node.node.getValue(), String.class);
                                // Every Products entry with a matching id is deleted, because the
                                // loop goes on after a match.
                                if (key.equals(String.valueOf(productId))) {

                                    Log.d("kkkk", snap.getKey());

                                    AvalaibleProducts.productIds.remove(String.valueOf(productId));

                                    favoritesRef.child(productKey).child("Products").child(snap.getKey()).removeValue();

                                    Toast.makeText(getApplicationContext(), "تم إزالة المنتج من المفضلة بنجاح", Toast.LENGTH_LONG).show();
                                    favoriteButton.setText("أضف للمفضلة");
                                }


                            }
                        } else if (dataSnapshot.getChildrenCount() > 0) {
                            SnapshotChildren snapIt = (SnapshotChildren) dataSnapshot.getChildren();
                            SnapshotChildIterator iterator = new SnapshotChildIterator(snapIt);
                            while (iterator.hasNext()) {

                                DataSnapshot snap = iterator.next();


                                productKey = snap.getKey();

                            }
                            // The new entry is keyed by the current time in milliseconds and holds
                            // ProductId as a string.
                            long millisec = System.currentTimeMillis();
                            favoritesRef.child(productKey).child("Products").child(String.valueOf(millisec)).child("ProductId").setValue(String.valueOf(productId));
                            // UserId is written as a string so that the
                            // orderByChild("UserId").equalTo(userString) queries match this node.
                            favoritesRef.child(productKey).child("UserId").setValue(String.valueOf(userId1));


                            Toast.makeText(getApplicationContext(), "تم إضافة المنتج للمفضلة بنجاح", Toast.LENGTH_LONG).show();
                            favoriteButton.setText("إزالة من المفضلة ");
                            AvalaibleProducts.productIds.add(String.valueOf(productId));
                            favoriteChanged = true;

                        } else {
                            // first favorite of this user: create the user's node
                            long millisec = System.currentTimeMillis();


                            // One millisecond value serves as both the new user node key and the
                            // key of its first Products entry.
                            favoritesRef.child(String.valueOf(millisec)).child("Products").child(String.valueOf(millisec)).child("ProductId").setValue(String.valueOf(productId));
                            Toast.makeText(getApplicationContext(), "تم إضافة المنتج للمفضلة بنجاح", Toast.LENGTH_LONG).show();

                            favoriteButton.setText("إزالة من المفضلة ");
                            favoritesRef.child(String.valueOf(millisec)).child("UserId").setValue(String.valueOf(userId1));
                            AvalaibleProducts.productIds.add(String.valueOf(productId));
                        }



                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
// This runs as soon as the listener is attached, before onDataChange, so it sees the cache as it
// stood before this toggle.
updateFavoriteButton();

        } else {
            Toast.makeText(this, "يرجى تسجيل الدخول أولاً..", Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int k = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        }
        return false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onPostCreate makes the toggle icon match the drawer state once the
        // activity is restored.
        NavigationDrawerActivity.drawerToggle.syncState();

    }

    @Override
    public void onResume() {
     try
     {
         BasketStore basketStore = new BasketStore(this);
         int cc = basketStore.getCount();
         if (cc == 0) {
             basketBadgeText.setVisibility(View.INVISIBLE);
         } else {
             basketBadgeText.setVisibility(View.VISIBLE);
             basketBadgeText.setText(String.valueOf(cc));
         }
     }
       catch (Throwable rgh)
         {

         }
        super.onResume();
    }



}
