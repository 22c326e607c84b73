/*
 * Shows the checkout screen for the locally stored basket. Once the dollar rate is known, it sends
 * the stored product ids to the backend and rebuilds the shared Basket.cartItems and
 * Basket.basketTotal from the reply, dropping products reported as closed. It then lists each
 * item's line total, shows the bill, and fires three requests whose callbacks are handed this
 * activity. completeBuying packs the basket into parallel comma-separated strings and applies
 * discountPercent when the current time falls inside the favourite-time window. It posts the order
 * under the tag "getSecondaryProducts", which a later completeBuying call and onStop cancel.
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
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputEditText;

import app.basket.BasketStore;
import app.basket.CartItem;
import app.basket.DollarPriceFetcher;
import app.basket.NavigationDrawerActivity;
import app.core.base.util.Globals;
import app.listeners.CompletePurchaseErrorListener;
import app.listeners.CompletePurchaseRequest;
import app.listeners.FavoriteOrderCallback;
import app.listeners.PurchaseErrorReporter;
import app.listeners.PurchaseResultHandler;
import app.listeners.PurchaseTimesCallback;
import app.listeners.WorkTimeCallback;
import app.listeners.ExchangeRateCallback;
import app.listeners.timeslot.NotificationService;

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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose public fields are read and written by the request callbacks it creates. Those
 * callbacks receive the activity itself, so the fields act as shared state between this class and
 * them.
 */
public class CompletePurchase extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    public ListView productListView;
    public TextView billPriceText;
    public TextInputEditText userNotesInput;
    public Button completeBuyingButton;
    public AlertDialog.Builder alertBuilder;
    public int pendingCount=0;
    /**
     * Queue of the most recent order post, kept so that the post can be cancelled by tag from
     * completeBuying or onStop.
     */
    public RequestQueue requestQueue;
    public ExpandableListView navList;
    public ProgressBar progressBar;
    public TextView basketBadgeText;
    /**
     * Scratch value that loadBasketProducts overwrites for every product in a reply, before it is
     * used in that product's CartItem and in the running total.
     */
    public double unitPrice;
    public String userName , favoriteOrderId , discountPercent;
    public String workEndTime , orderDate,userNote,workStartTime;
    public String productName , productIds , productQuantities ;
    /**
     * Read by isFavoriteTimeAvailable: the start and end times are split on ":" into hours and
     * minutes, and the window only applies when favoriteTimeEnabled is "1".
     */
    public String favoriteStartTime, favoriteEndTime, favoriteTimeEnabled;
    /**
     * Hour and minute pieces of the favourite start and end times, kept from the last
     * isFavoriteTimeAvailable call that had the window enabled.
     */
    public String[] startTimeParts, endTimeParts;

    /**
     * Favourite window bounds as minutes since midnight, for example "08:30" gives 8*60+30 = 510.
     */
    public int startMinutes, endMinutes;
    /**
     * Each map is expected to hold the keys ProductName, ProductId and Quantity; completeBuying
     * appends them to productName, productIds and productQuantities.
     */
    public ArrayList<Map<String,String>> productRows= new ArrayList<>();

    public NotificationService notificationService;

  /**
   * Does nothing when the local basket holds no ids. Otherwise it joins the ids with commas, for
   * example [3, 7, 12] gives "3,7,12", and requests their current data for the selected branch.
   */
  public void loadBasketProducts () {

      BasketStore databaseAccess = new BasketStore(getApplicationContext());
      ArrayList<Integer> list = databaseAccess.getProductIds();
      if (list.size() > 0) {
          String value = "";
          for (int i = 0; i < list.size(); i++) {
              value += list.get(i).toString();
              if (i < list.size() - 1) {
                  value += ",";
              }
          }
          // A fresh queue with its cache cleared is used, so the prices and closed states come
          // from the server rather than from an earlier reply.
          final RequestQueue requestQueue = Volley.newRequestQueue(this);
          requestQueue.mCache.clear();

          // Both the branch and the joined ids travel in the query string; the request body is
          // null.
          String url = "https://backend.example/android/test.php?BranchId=" + ChooseBranchActivity.selectedBranch + "&value=" + value;
          Log.d("BasketProducts", url);
          // 1 is the POST method
          JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, url, null,
                  new Response.Listener<JSONObject>() {
                      @Override
                      public void onResponse(JSONObject response) {
                          JSONArray jsonArray = null;
                          try {
                              // The whole reply depends on the "Products" array. Without it, the
                              // progress bar is hidden and a toast is shown, and the cart is left
                              // untouched.
                              jsonArray = response.getJSONArray("Products");
                          } catch (JSONException e) {
                              // a reply without the array is no empty basket: the stored one stays
                              e.printStackTrace();
                              progressBar.setVisibility(View.INVISIBLE);
                              Toast.makeText(getApplicationContext(), "حدث خطأ ما ..", Toast.LENGTH_LONG).show();
                              return;
                          }
                          Log.d("BasketProductslength", jsonArray.length() + "");

                          // An empty array means none of the stored ids came back, so the local
                          // store is emptied to match.
                          if (jsonArray.length() == 0) {
                              new BasketStore(getApplicationContext()).clear();

                          }

                          // The cart list and its total are static on Basket and are reset here
                          // before the rebuild, so a repeated load does not add items or amounts
                          // twice.
                          Basket.cartItems.clear();
                          Basket.basketTotal = 0.0;
                          for (int i = 0; i < jsonArray.length(); i++) {
                              JSONObject object = null;
                              try {
                                  object = jsonArray.getJSONObject(i);
                              } catch (JSONException e) {
                                  e.printStackTrace();
                              }
                              try {
                                  String productId = object.getString("id");
                                  String productName = object.getString("Name");
                                  String productSecondaryId = object.getString("SecondaryId");
                                  String productDiscount = object.getString("Discount");
                                  String productIsSpecial = object.getString("IsSpecial");
                                  String productIsNew = object.getString("IsNew");
                                  String productSaleOption = object.getString("SaleOption");
                                  String syrianPrice = object.getString("SyrianPrice");
                                  String dollarPrice = object.getString("DollarPrice");
                                  String isDollar = object.getString("IsDollar");
                                  // IsCloseNow is optional in the reply; when it is absent the
                                  // product counts as open ("0").
                                  String isCloseNow = "0";
                                  try {
                                      isCloseNow = object.getString("IsCloseNow");
                                  } catch (Throwable e) {

                                  }
                                  String productImageLink = object.getString("PictureLink");
                                  String productMainId = object.getString("MainId");
                                  // Dollar-priced products are converted with the fetched rate and
                                  // then rounded by Globals.roundPrice. For example, DollarPrice
                                  // "2.5" at a rate of 30 gives 75 before rounding. A SyrianPrice
                                  // that does not parse becomes 0.0.
                                  if (isDollar.toLowerCase().equals("true")) {
                                      unitPrice = DollarPriceFetcher.dollarPrice * Double.valueOf(dollarPrice);
                                      unitPrice= Globals.roundPrice(unitPrice);
                                  } else {
                                      try {
                                          unitPrice = Double.valueOf(syrianPrice);
                                      } catch (Throwable e) {
                                          unitPrice = 0.0;
                                      }


                                  }
                                  // Only open products enter the cart. The quantity comes from the
                                  // local store, not from the reply, and the total grows by
                                  // quantity × price, for example 2 × 75 = 150.
                                  if (isCloseNow.equals("0")) {
                                      BasketStore databaseAccess = new BasketStore(getApplicationContext());
                                      double productQuantity = databaseAccess.getQuantity(Integer.parseInt(productId));


                                      CartItem item = new CartItem(productImageLink, productName, "", unitPrice, productQuantity, productId, productSaleOption, "true", isCloseNow);
                                      Basket.cartItems.add(item);
                                      Basket.basketTotal += (productQuantity * unitPrice);
                                  } else {
                                      // Product is closed now: drop it from the basket and update the badge
                                      BasketStore databaseAccess = new BasketStore(getApplicationContext());
                                      // A closed product is removed from the local store. The
                                      // badge count is then taken from the badge's displayed text,
                                      // so onCreateOptionsMenu must already have set
                                      // basketBadgeText before this reply arrives.
                                      databaseAccess.removeProduct(Integer.parseInt(productId));

                                      int products1 = Integer.valueOf((String) basketBadgeText.getText());
                                      // A count of 1 means the basket becomes empty after this
                                      // removal, so the badge is hidden instead of showing 0.
                                      if (products1 == 1) {
                                          basketBadgeText.setVisibility(View.INVISIBLE);
                                      } else {
                                          basketBadgeText.setVisibility(View.VISIBLE);
                                          basketBadgeText.setText((products1 - 1) + "");
                                      }
                                  }
                              } catch (JSONException | NumberFormatException ex) {
                                  ex.printStackTrace();
                              }
                          }
                          // The list, the bill and the three follow-up requests only happen when
                          // at least one open product remains.
                          if (Basket.cartItems.size() != 0) {
                              BasketAdapter adapter = new BasketAdapter(Basket.cartItems);
                              productListView.setAdapter(adapter);
                              // The Turkish locale formats the total with two decimals and a comma
                              // separator, for example 1234.5 shows as "₺ 1234,50".
                              Locale paris = new Locale("TR","TR");
                              NumberFormat usFormat = NumberFormat.getNumberInstance(paris);
                              billPriceText.setText("₺ " + String.format(paris, "%.2f", Basket.basketTotal));

                              RequestQueue favoriteTimeQueue = Volley.newRequestQueue(CompletePurchase.this);
                              favoriteTimeQueue.mCache.clear();
                              Log.d("urlloc", "https://backend.example/android/FavoriteTime.php");
                              // Each of the three follow-up requests runs on its own uncached
                              // queue, so their replies may arrive in any order. Each callback
                              // gets this activity so it can fill in its fields, and failures go
                              // to PurchaseErrorReporter.
                              Request favoriteTimeRequest = new JsonObjectRequest(1, "https://backend.example/android/FavoriteTime.php", null,
                                      new PurchaseTimesCallback(CompletePurchase.this), new PurchaseErrorReporter(CompletePurchase.this));
                              favoriteTimeRequest.mShouldCache = false;
                              favoriteTimeQueue.add(favoriteTimeRequest);


                              RequestQueue workTimeQueue = Volley.newRequestQueue(CompletePurchase.this);
                              workTimeQueue.mCache.clear();
                              Log.d("urlloc", "https://backend.example/android/WorkTimeSelect.php");
                              Request workTimeRequest = new JsonObjectRequest(1, "https://backend.example/android/WorkTimeSelect.php", null,
                                      new WorkTimeCallback(CompletePurchase.this), new PurchaseErrorReporter(CompletePurchase.this));
                              workTimeRequest.mShouldCache = false;
                              workTimeQueue.add(workTimeRequest);


                              RequestQueue favoriteOrderQueue = Volley.newRequestQueue(CompletePurchase.this);
                              favoriteOrderQueue.mCache.clear();
                              Log.d("urlloc", "https://backend.example/android/FavoriteOrderSelect.php");
                              Request favoriteOrderRequest = new JsonObjectRequest(1, "https://backend.example/android/FavoriteOrderSelect.php", null,
                                      new FavoriteOrderCallback(CompletePurchase.this), new PurchaseErrorReporter(CompletePurchase.this));
                              favoriteOrderRequest.mShouldCache = false;
                              favoriteOrderQueue.add(favoriteOrderRequest);


                          }
                      }
                  }, new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                  // A failed basket request is only logged: the progress bar stays visible and the
                  // list stays empty.
                  Log.d("nbnm", error.toString());
              }
          });
          jsonObjectRequest.mShouldCache = false;
          requestQueue.add(jsonObjectRequest);
      }
  }


    /**
     * Click handler that sends the order. It first cancels any earlier order post still in flight,
     * then disables the button and shows progress while the new post runs. It expects the
     * launching intent to carry an "idLocation" extra.
     */
    public void completeBuying(View view){
   try {

       if(requestQueue!=null){
           requestQueue.cancelAll("getSecondaryProducts");
       }
   }catch (Throwable e){

   }
        userNote = userNotesInput.getText().toString();

        completeBuyingButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        Log.d("buy", "true");
         alertBuilder = new AlertDialog.Builder(CompletePurchase.this);

        // When no user is stored, the id defaults to -5 and is sent as "-5".
        SharedPreferences pref = getApplicationContext().getSharedPreferences("DmFile", MODE_PRIVATE);

        String userIdStr = String.valueOf(pref.getInt("userId", -5));
        int locationId = getIntent().getExtras().getInt("idLocation");

        BasketStore databaseAccess=new BasketStore(getApplicationContext());
       ArrayList<Integer> ids=databaseAccess.getProductIds();

       // Quantities are re-read from BasketTable in row order. The lookup below pairs them with
       // getProductIds by index, so both lists are assumed to come back in the same order.
       SQLiteDatabase database=databaseAccess.openDatabase();
       Cursor cursor=database.rawQuery("SELECT * from BasketTable ",null);
       databaseAccess.quantities.clear();
       if(cursor.moveToFirst()){
           do{
               databaseAccess.quantities.add(cursor.getDouble(cursor.getColumnIndex("ProductQuantity")));
           }while (cursor.moveToNext());
       }
       cursor.close();

       ArrayList<Double> quantities=databaseAccess.quantities;

        String productName="";
        String productPrice="";
        String productId="";
        String productQuantity="";
        String productTotalPrice="";
        // Builds parallel comma-separated lists for the request. For example, cart items (id 3,
        // price 75, quantity 2) and (id 7, price 10, quantity 1) give ids "3,7", prices
        // "75.0,10.0" and totals "150.0,10.0". Names are wrapped as "'A','B'".
        for(int i=0; i<ids.size();i++){
          try {
              // The loop bound is the store's id count while the index goes into Basket.cartItems.
              // An index the cart lacks throws, and that iteration is skipped through continue.
              productName += "'" + Basket.cartItems.get(i).name + "'";
          }catch (Throwable e){
              continue;
          }
          try {
              productPrice += String.valueOf(Basket.cartItems.get(i).price);
          }catch (Throwable e){
              continue;
          }
          try {
              productId += Basket.cartItems.get(i).id;

              // Falls back to the first stored quantity when the id is not found
              int quantityIndex=0;
              // Finds the position of this cart item's id among the stored ids so that the
              // quantity is taken from the same row.
              for(int j=0; j<ids.size(); j++){
                  if(ids.get(j).toString().equals(Basket.cartItems.get(i).id)){
                      quantityIndex=j;
                      break;
                  }
              }
              productQuantity += quantities.get(quantityIndex);


              // The line total uses the cart item's own quantity, which loadBasketProducts read
              // from the store.
              productTotalPrice += String.valueOf(Basket.cartItems.get(i).price * Basket.cartItems.get(i).quantity);

              // Separators are added after every entry except the one at the last id index, so the
              // lists carry no trailing comma when every iteration completes.
              if(i<ids.size()-1) {
                  productTotalPrice += ",";
                  productId += ",";
                  productQuantity += ",";
                productName += ",";
                  productPrice+=",";
              }
          }catch (Throwable e){
              continue;
          }

       }
        // These fields start out null, so appending to them makes the strings begin with the text
        // "null". The replace calls below strip that text again.
        for (int i = 0; i < productRows.size(); i++) {
            this.productName += "'" + productRows.get(i).get("ProductName").replace("null", "") +"'";
            productIds += productRows.get(i).get("ProductId").replace("null", "");
            productQuantities += productRows.get(i).get("Quantity").replace("null", "") ;


            if(i<productRows.size()-1) {

                productIds += ",";
                productQuantities += ",";
                this.productName += ",";
            }

        }

        try {
            this.productName = this.productName.replace("null", "");
            productIds = productIds.replace("null", "");
            productQuantities = productQuantities.replace("null", "");
            Log.d("joha", productIds);

        } catch (Throwable e) {
        }


        String totalPriceStr;
        String discountStr;




        // Inside the favourite window the discount is taken off the total. For example, a total of
        // 200 with discountPercent "10" gives 200 - 200*10/100 = 180.0. Outside the window, the
        // full total is sent with a discount of "0".
        if(isFavoriteTimeAvailable()){
            discountStr = String.valueOf(this.discountPercent);
            totalPriceStr = String.valueOf(Basket.basketTotal- Basket.basketTotal*Double.valueOf(this.discountPercent)/100);
        }else{
            totalPriceStr = String.valueOf(Basket.basketTotal);
            discountStr = "0";
        }

        String branchIdStr = String.valueOf(ChooseBranchActivity.selectedBranch);


        String locationIdStr = String.valueOf(locationId);

        // The note is wrapped in single quotes, in the same way as each product name.
        String orderNoteWithQuotes = "'"+ userNote + "'";
        Log.d("enter","enter");
        // 1 is the POST method
        CompletePurchaseRequest stringRequest = new CompletePurchaseRequest(this,1, "https://backend.example/android/OrdersInsert1.php",
                                        new PurchaseResultHandler(this), new CompletePurchaseErrorListener(this), totalPriceStr, branchIdStr,locationIdStr ,
                                        "0", userIdStr, orderNoteWithQuotes, productTotalPrice, productId, productName,
                                        productPrice,productQuantity,discountStr);

        // The queue is stored in the field so that the tag below can cancel this post later.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Sets an initial timeout of 0 ms, one retry and a backoff multiplier of 1.0 for the order
        // post.
        stringRequest.mRetryPolicy = new DefaultRetryPolicy(0,
                1,
                1.0F);
        // The same tag is matched by cancelAll at the start of completeBuying and in onStop.
        stringRequest.mTag="getSecondaryProducts";
        requestQueue.add(stringRequest);
    }

    /**
     * Adapter over the list it is given, which in this file is the static Basket.cartItems itself.
     * getItem returns the product name and getItemId returns the position.
     */
    public class BasketAdapter extends BaseAdapter{
        public ArrayList<CartItem> items=new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i).name;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            View currentItemView = getLayoutInflater().inflate(R.layout.complete_purchase_pro_sum, null);
            TextView productName = currentItemView.findViewById(R.id.ProductNameTxt);
            TextView allPrice = currentItemView.findViewById(R.id.AllPriceTxt);
            Locale paris = new Locale("TR","TR");
            NumberFormat usFormat = NumberFormat.getNumberInstance(paris);
            productName.setText(items.get(position).name);
            // Shows the line total price × quantity with two decimals in the Turkish locale, for
            // example 75 × 2 shows as "₺ 150,00".
            allPrice.setText("₺ " + String.format(paris, "%.2f", items.get(position).price * items.get(position).quantity));

            return currentItemView;
        }
        public  BasketAdapter(ArrayList<CartItem> c){
            items=c;
        }
    }
    /**
     * Lays out the screen right to left, builds the navigation drawer from
     * NavigationDrawerActivity's static group data, and binds the views. It then starts the basket
     * load directly or through the exchange-rate callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_purchase);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        //get layout components

        ActionBar actionBar;
 View navHeader = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        navList.addHeaderView(navHeader);

        drawerLayout = findViewById(R.id.drawer_layout);



        actionBar = getSupportActionBar();
        NavigationDrawerActivity nav = new NavigationDrawerActivity();
        nav.initMenuTitles(this, this, actionBar);
        nav.loadMenuData();

        nav.bindExpandableList(this.getApplicationContext(), NavigationDrawerActivity.groupChildren, NavigationDrawerActivity.groupNames, navList);
        nav.setupDrawer(this, drawerLayout);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) actionBar).mDecorToolbar.setHomeButtonEnabled(true);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setHomeButtonEnabled(true);



        progressBar = findViewById(R.id.progress_bar);
        // The progress bar is shown at once; it is only hidden in the shown code when the basket
        // reply lacks its array.
        progressBar.setVisibility(View.VISIBLE);
         completeBuyingButton = findViewById(R.id.completeBuyingBtn);
         productListView = findViewById(R.id.prductListView);
         billPriceText = findViewById(R.id.BillPriceTxt);
         userNotesInput = findViewById(R.id.UserNotesTxt);

        int themeResId = AlertDialog.resolveDialogTheme(this, 0);
        ContextThemeWrapper themedContext = new ContextThemeWrapper( this , AlertDialog.resolveDialogTheme(this, themeResId));
        LayoutInflater inflater = (LayoutInflater) themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // The buy button starts disabled while the basket and its prices are loading.
        completeBuyingButton.setEnabled(false);

        // Load the basket once the dollar rate is known
        if(DollarPriceFetcher.dollarPrice==0){
            // No rate is cached yet, so a fetcher is created and the basket load runs from its
            // callback, letting dollar prices use the fetched rate.
            DollarPriceFetcher dollarPriceFetcher=new DollarPriceFetcher(this);
            dollarPriceFetcher.callback= new ExchangeRateCallback() {
                @Override
                public void onPriceUpdated(double exchangeRate) {
                    loadBasketProducts();
                }
            };
        }else{
            // A rate is already cached in the static field, so the basket loads right away.
            loadBasketProducts();
        }
    }

    /**
     * Attaches custom action views to the basket, chat and home menu items and wires their clicks.
     * It also sets basketBadgeText, which loadBasketProducts later decrements when it drops closed
     * products.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.basket111);
        menuItem.setActionView(R.layout.basket_badge);

        MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);

        MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);


        FrameLayout rootView = (FrameLayout)menuItem.getActionView();
        basketBadgeText =rootView.findViewById(R.id.text1);
        // The badge starts from the number of rows in the local basket and is hidden when that
        // number is 0.
        int products = new BasketStore(this).getCount();
        if(products==0){
            basketBadgeText.setVisibility(View.INVISIBLE);
        }else{
            basketBadgeText.setVisibility(View.VISIBLE);
            basketBadgeText.setText(""+products);
        }

        MenuItem chatItem = menu.findItem(R.id.basket_class);
        MenuItem basketItem = menu.findItem(R.id.basket111);
        MenuItem homeItem = menu.findItem(R.id.basket_home);

        // Tapping the basket badge opens the Basket screen.
        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Basket.class);
                startActivity(i);

            }
        });

        // Tapping the home badge starts the Home screen after checking a class-name condition.
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!getClass().getName().equals("com.albelio.dmsupermarket1.Home")){
                    Intent i = new Intent(getApplicationContext(), Home.class);
                    startActivity(i);

                }


            }
        });




        // Chat opens only for a stored user id above 0 (the default is -1). Without one, a centred
        // toast is shown instead.
        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences pref = getSharedPreferences("DmFile", MODE_PRIVATE);
                int userId = pref.getInt("userId", -1);


                if (userId > 0) {


                    if(!getClass().getName().equals("com.albelio.dmsupermarket1.Sections")){
                        Intent i = new Intent(getApplicationContext(), ChatActivity.class);
                        startActivity(i);



                    }


                } else {
                    Toast t = Toast.makeText(CompletePurchase.this, "يرجى تسجيل الدخول أولاً..", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();

                }

            }
        });

        return true;
    }

    /**
     * Returns true only when favoriteTimeEnabled is "1" and the current minute of the day lies
     * within the window, both ends included. For example, 08:30–12:00 gives 510–720, and 10:15
     * gives 615, so the result is true. A null flag is changed to "false" and gives false.
     */
    public boolean isFavoriteTimeAvailable(){
        Log.d("IsAvalibleFavoriteTime",favoriteTimeEnabled+" "+startMinutes+" "+endMinutes+"  ");
        if(favoriteTimeEnabled==null){
            favoriteTimeEnabled="false";
        }else if(favoriteTimeEnabled.toLowerCase().equals("1")){
            startTimeParts = favoriteStartTime.split(":");
            startMinutes = Integer.valueOf(startTimeParts[0])*60+Integer.valueOf(startTimeParts[1]);

            endTimeParts =  favoriteEndTime.split(":");
            endMinutes = Integer.valueOf(endTimeParts[0])*60+Integer.valueOf(endTimeParts[1]);
            Calendar calendar = Calendar.getInstance();
            int currentHours = (calendar.get(Calendar.HOUR_OF_DAY))*60 +
                    (calendar.get(Calendar.MINUTE));
            Log.d("IsAvalibleFavoriteTime", currentHours+" "+startMinutes+" "+currentHours+" "+endMinutes+" ");

            if(currentHours>=startMinutes&&currentHours<=endMinutes){
                return true;
            }else{

                return false;
            }
        }else{
            return false;
        }

        return false;
    }

    /**
     * Click handler that returns to the Basket screen.
     */
    public void backToBasket(View view){
        Intent intent =new Intent(getApplicationContext(), Basket.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {



        // Back closes an open drawer first. Otherwise it starts Home rather than calling super, so
        // this activity is not finished here.
        if (drawerLayout.isDrawerVisible(Gravity.START)) {

            drawerLayout.closeDrawer(Gravity.START);

        } else {

            Intent intent = new Intent(getApplicationContext(), Home.class);
            startActivity(intent);
        }
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward to the drawer toggle
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {


        int id = item.getItemId();
        // The home button toggles the drawer on the right edge. Returning false lets the normal
        // menu handling continue.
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
    public void onPostCreate (Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Forward to the drawer toggle
        NavigationDrawerActivity.drawerToggle.syncState();
    }

    /**
     * Cancels the tagged order post when the screen stops, so Volley does not deliver its result
     * to the handlers after the user has left.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if(requestQueue!=null){
                requestQueue.cancelAll("getSecondaryProducts");
            }

        }catch (Throwable e){

        }
    }
}
