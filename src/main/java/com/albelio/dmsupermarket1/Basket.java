/*
 * Shows the shopping basket. Stored product ids from BasketStore are sent to the server in one
 * Volley request, and the reply becomes CartItem entries in the static cartItems list, which
 * BasketAdapter shows in a ListView with a running total. Each row can be deleted, given a piece
 * count, or given a money amount that becomes a quantity. Every such change writes to BasketStore
 * first and then recomputes the total through updateTotal. onCreate waits for the dollar exchange
 * rate when it is still zero. The buy button stays disabled until a reply arrives, and buyEvent
 * then leads on to LocationDetection.
 */
package com.albelio.dmsupermarket1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.basket.BasketStore;
import app.basket.CartItem;
import app.basket.DollarPriceFetcher;
import app.basket.NavigationDrawerActivity;
import app.core.base.util.Globals;
import app.listeners.ExchangeRateCallback;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Basket extends AppCompatActivity {
    /**
     * Static, set to this activity in onCreate and read by the basket badge click listener in
     * onCreateOptionsMenu.
     */
    public static Activity currentActivity;
    /**
     * Static sum of quantity times price over cartItems. updateTotal recomputes it, and buyEvent
     * reads it to refuse an empty basket.
     */
    public static double basketTotal;
    /**
     * Static and shared. Each BasketAdapter is built on this same list, so removals and quantity
     * edits made through it show up in the adapter without any copying. loadBasket clears it
     * before every fetch.
     */
    public static ArrayList<CartItem> cartItems = new ArrayList<>();
    public DrawerLayout drawerLayout;
    public ExpandableListView navList;
    public ListView productList;
    public BasketAdapter adapter;
    public ProgressBar loadingBar;
    public TextView billPriceText;
    public TextView staticText;
    public Button buyButton;
    public LinearLayout sumLayout;
    public TextView noProductText;
    /**
     * Scratch value for the product being parsed in the response loop; it is passed into that
     * product's CartItem.
     */
    public double unitPrice;
    /**
     * Action-view TextView assigned in onCreateOptionsMenu. Its text is parsed as an integer when
     * items are removed, so it must hold a plain integer, or Integer.valueOf throws
     * NumberFormatException.
     */
    public TextView badgeCount;

    /**
     * Hides the loading bar, total, label, sum row and buy button, and shows the no-product text.
     * It is used when the store has no ids, when the last row is deleted, and when a reply leaves
     * no items.
     */
    public final void showEmptyState(){
        loadingBar.setVisibility(View.INVISIBLE);
        noProductText.setVisibility(View.VISIBLE);
        billPriceText.setVisibility(View.INVISIBLE);
        buyButton.setVisibility(View.INVISIBLE);
        staticText.setVisibility(View.INVISIBLE);
        sumLayout.setVisibility(View.INVISIBLE);
    }

    public Basket(){
        new ArrayList<>();
    }
    @Override
    public void onBackPressed()
    {
        // onCreate sets the layout direction to RTL, where START resolves to the right edge, so
        // this is the same drawer that onOptionsItemSelected toggles with Gravity.RIGHT.
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change to the shared drawer toggle so its indicator matches the new
        // configuration.
        NavigationDrawerActivity.drawerToggle.onConfigurationChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // The home button toggles the right-hand drawer. Returning false marks the item as not
        // consumed, so other items fall through to default handling.
        if (item.getItemId() == android.R.id.home) {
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
        // Runs after restoration so the toggle indicator reflects whether the drawer is open.
        NavigationDrawerActivity.drawerToggle.syncState();
    }

    /**
     * Caches one row's child views. It is stored as the row view's tag, so findViewById runs only
     * when a row is first inflated.
     */
    public class ViewHolder {
        public TextView productName;
        public ImageView productImage;
        public TextView productPrice;
        public TextView allPriceText;
        public TextView quantityText;
        public Button  quantityButton;
        public AutofitTextView allBillPriceText;
        public TextView  notExistText;
        public ImageView deleteImage;
    }
    /**
     * Binds the shared cart list to basket_grid_view rows and wires each row's delete, quantity
     * and amount controls.
     */
    public class BasketAdapter extends BaseAdapter {

        public ArrayList<CartItem> items = new ArrayList<>();
        public ViewHolder holder;
        public BasketAdapter(ArrayList<CartItem> cartItems)
        {
            // Keeps the caller's list reference instead of copying it; the activity always passes
            // the static cartItems.
            items = cartItems;
        }

        @Override
        public int getCount() {
            Log.d("ssaaas",items.size()+ "");
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // This returns the item's name, not the CartItem itself.
            return items.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so ids change when rows before it are removed.
            return position;
        }

        @Override
        @SuppressLint({"InflateParams", "SetTextI18n"})
        public View getView(final int position, View convertView, ViewGroup parent) {
            holder = null;
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.basket_grid_view, null);
                holder = new ViewHolder();
                holder.productName = view.findViewById(R.id.ProductNameTxt);
                holder.productImage = view.findViewById(R.id.ProductImageBtn);
                holder.productPrice = view.findViewById(R.id.ProductPriceTxt);
                holder.allPriceText = view.findViewById(R.id.AllPriceTxt);
                holder.quantityText = view.findViewById(R.id.QuantityTxt);
                holder.quantityButton = view.findViewById(R.id.QuantityBtn);
                holder.allBillPriceText = view.findViewById(R.id.AllBillPriceBtn);
                holder.deleteImage = view.findViewById(R.id.deleteProductImg);
                holder.notExistText = view.findViewById(R.id.NotExist);

                view.setTag(holder);
            }
           holder = (ViewHolder) view.getTag();
            try {
                // Listeners are set again on every bind, so each one captures the position this
                // row shows now, not the one it was inflated for.
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(View v) {
                        try {
                            // The list is disabled while the removal runs so no other row can be
                            // tapped mid-update.
                            productList.setEnabled(false);
                            BasketStore basketStore = new BasketStore(getApplicationContext());
                            // The id is read before cartItems.remove, because after removal that
                            // position would point at the next product.
                            basketStore.removeProduct(Integer.parseInt(cartItems.get(position).id));
                            cartItems.remove(position);
                            updateTotal();
                            // A fresh adapter rebinds every row, so the positions captured by the
                            // other rows' listeners match the shortened list.
                            adapter = new BasketAdapter(cartItems);
                            productList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Decrements the badge: "3" becomes "2". At "1" this was the last
                            // product, so the empty state replaces the list and the badge is
                            // hidden.
                            int basketCount = Integer.valueOf((String) badgeCount.getText());
                            if (basketCount == 1) {
                                showEmptyState();
                                badgeCount.setVisibility(View.INVISIBLE);
                            } else {
                                badgeCount.setVisibility(View.VISIBLE);
                                badgeCount.setText("" + (basketCount - 1));
                            }
                            Toast.makeText(getApplicationContext(), "تم حذف المنتج من السلة", Toast.LENGTH_SHORT).show();
                            productList.setEnabled(true);
                        } catch (Throwable e) {
                            Toast.makeText(getApplicationContext(), "يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                            productList.setEnabled(true);
                            e.printStackTrace();
                        }
                    }
                });
                // Opens the piece-count dialog; the quantity button is visible only for items
                // whose unit is "piece".
                holder.quantityButton.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("InflateParams")
                    @Override
                    public void onClick(View v) {
                        try {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Basket.this);
                            LayoutInflater inflater = getLayoutInflater();
                            View dialogView = inflater.inflate(R.layout.dialogue_quantity, null);
                            alertDialogBuilder.setView(dialogView);
                            final EditText quantityText = dialogView.findViewById(R.id.QuantityTxt);

                            final Button okButton = dialogView.findViewById(R.id.OkBtn);
                            final Button cancel = dialogView.findViewById(R.id.cancel_action);
                            final AlertDialog alert = alertDialogBuilder.create();
                            alert.show();
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.hide();
                                }
                            });
                            okButton.setOnClickListener(new View.OnClickListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onClick(View v) {
                                    productList.setEnabled(false);
                                    String quantityValue = quantityText.getText().toString();
                                    try {
                                        // Blank input changes nothing, but the dialog still closes
                                        // below.
                                        if ( quantityValue.trim().length() != 0) {
                                            // The in-memory item changes first, then the stored
                                            // quantity; for example "3" sets the quantity to 3.0.
                                            // Text that is not a number throws before the store is
                                            // touched.
                                            cartItems.get(position).quantity = Double.parseDouble(quantityValue);
                                            BasketStore basketStore = new BasketStore(getApplicationContext());
                                            basketStore.updateQuantity(Integer.parseInt(cartItems.get(position).id), Double.parseDouble(quantityValue));
                                            updateTotal();
                                            // Positions are unchanged, so notifying the existing
                                            // adapter is enough to redraw the line total.
                                            adapter.notifyDataSetChanged();
                                            productList.setEnabled(true);
                                        }
                                    } catch (Throwable e) {
                                        Toast.makeText(getApplicationContext(), "يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                                        productList.setEnabled(true);
                                    }
                                    // Runs after the try, so unlike the amount dialog this one
                                    // closes on bad input as well.
                                    productList.setEnabled(true);
                                    alert.hide();

                                }
                            });
                        } catch (Throwable e) {

                        }
                    }

                });
                // The clickable line total of non-piece items opens a dialog where the user types
                // a money amount instead of a quantity.
                holder.allBillPriceText.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("InflateParams")
                    @Override
                    public void onClick(View v) {
                        try {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Basket.this);
                            LayoutInflater inflater = getLayoutInflater();
                            View dialogView = inflater.inflate(R.layout.dialogue_quantity_kg, null);
                            alertDialogBuilder.setView(dialogView);
                            final EditText quantityText = dialogView.findViewById(R.id.QuantityTxt);
                            final Button okButton = dialogView.findViewById(R.id.OkBtn);
                            final Button cancel = dialogView.findViewById(R.id.cancel_action);
                            final AlertDialog alert = alertDialogBuilder.create();
                            alert.show();
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.hide();
                                }
                            });
                            okButton.setOnClickListener(new View.OnClickListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onClick(View v) {
                                    try {
                                        productList.setEnabled(false);
                                        String quantityValue = quantityText.getText().toString();
                                        if (quantityValue.trim().length() != 0) {
                                            // The entered value is a total price; convert it to a quantity
                                            double value = Double.valueOf(quantityValue);
                                            // Quantity is amount divided by unit price: 50 entered
                                            // for an item priced 20 stores 2.5, and the line total
                                            // shown is then 50.
                                            cartItems.get(position).quantity = value / cartItems.get(position).price;
                                            BasketStore basketStore = new BasketStore(getApplicationContext());
                                            basketStore.updateQuantity(Integer.parseInt(cartItems.get(position).id), value / cartItems.get(position).price);
                                            updateTotal();
                                            adapter.notifyDataSetChanged();
                                            productList.setEnabled(true);
                                        }
                                        // This is reached only when no exception occurs, so
                                        // invalid input leaves the dialog open, with a toast.
                                        alert.hide();
                                    } catch (Throwable e) {
                                        Log.d("errror", e.toString());
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                                    }
                                    // Re-enables the list on every path, including blank input and
                                    // the catch.
                                    productList.setEnabled(true);
                                }
                            });
                        } catch (Throwable e) {

                        }
                    }

                });

            } catch (Throwable e) {

            }
            // The Turkish locale formats decimals with a comma, so 7.5 with "%.2f" prints "7,50",
            // and QtrFormat prints 2.5 as "2,5".
            Locale locale = new Locale("tr", "TR");
            NumberFormat QtrFormat = NumberFormat.getNumberInstance(locale);
            NumberFormat PriceFormat = NumberFormat.getNumberInstance(locale);
            // Both quantity controls are reset first because a recycled row may still show the
            // previous item's layout.
            holder.quantityButton.setVisibility(View.INVISIBLE);
            holder.allBillPriceText.setVisibility(View.INVISIBLE);

            try {
                // "piece" items show a quantity button with the line total. Any other sale option
                // shows the quantity as text and a clickable total, which opens the amount dialog.
                // If unit is null, the catch falls back to the piece layout.
                if (items.get(position).unit.equals("piece")) {
                    holder.quantityButton.setVisibility(View.VISIBLE);
                    holder.allPriceText.setVisibility(View.VISIBLE);
                    holder.allBillPriceText.setVisibility(View.INVISIBLE);
                    holder.quantityText.setVisibility(View.INVISIBLE);
                    holder.quantityButton.setText(QtrFormat.format(items.get(position).quantity));
                    // The line total is unit price times quantity: 3 at 2.5 prints the lira sign
                    // and "7,50".
                    holder.allPriceText.setText("\u20BA " + String.format(locale, "%.2f", items.get(position).price * items.get(position).quantity));
                } else {
                    holder.quantityButton.setVisibility(View.INVISIBLE);
                    holder.allPriceText.setVisibility(View.INVISIBLE);
                    holder.allBillPriceText.setVisibility(View.VISIBLE);
                    holder.quantityText.setVisibility(View.VISIBLE);
                    holder.allBillPriceText.setText("\u20BA " + String.format(locale, "%.2f", items.get(position).price * items.get(position).quantity));
                    holder.quantityText.setText(QtrFormat.format(items.get(position).quantity));
                }
            } catch (Throwable e) {
                holder.quantityButton.setVisibility(View.VISIBLE);
                holder.quantityButton.setText(QtrFormat.format(items.get(position).quantity));
                holder.allPriceText.setText("\u20BA " + String.format(locale, "%.2f", items.get(position).price * items.get(position).quantity));
            }
            // The notice is shown only when availability is the exact string "false"; null skips
            // the check.
            if (items.get(position).availability != null) {
                if (items.get(position).availability.equals("false")) {
                    holder.notExistText.setVisibility(View.VISIBLE);
                }
            }
            holder.productName.setText(items.get(position).name);
            // The unit price uses the same two-decimal Turkish format as the line totals.
            holder.productPrice.setText("\u20BA " + String.format(locale, "%.2f", items.get(position).price));

            // The last path segment of the image URL gets "_thumb" before each dot, so "123.jpg"
            // becomes "123_thumb.jpg".
            Uri photoUri = Uri.parse(items.get(position).imageUrl);
            File file = new File("" + photoUri);
            String thumbimg = file.getName().replace(".", "_thumb.");

            String imagePath;

            // A name that holds a dot after its first character loads the thumbnail from the fixed
            // image folder; otherwise the item's own imageUrl is loaded unchanged.
            if(thumbimg.indexOf(".") > 0) {
                imagePath ="https://shop-api.example/store/android/images/new/" + thumbimg;
            }
            else {
                imagePath = items.get(position).imageUrl;
            }
            RequestBuilder glideRequest = Glide.with(getApplicationContext()).load(imagePath);
            // The bundled drawable is set as Glide's thumbnail request, so it shows in the
            // ImageView until the remote image arrives.
            glideRequest.thumbnailBuilder = Glide.with(getApplicationContext()).load(R.drawable.source);
            glideRequest.into(holder.productImage);
            return view;
        }
    }
    /**
     * Sums quantity times price over cartItems and writes it to the bill text, for example 2 × 10
     * + 0.5 × 40 gives "₺ 40,00". It reads nothing from the adapter.
     */
    public void updateTotal(){
         basketTotal = 0.0;
        for (int i = 0; i < cartItems.size(); i++) {
            basketTotal += cartItems.get(i).quantity * cartItems.get(i).price;
        }
        // Locale lowercases the language code, so this formats the same way as the "tr" locale
        // used in getView.
        Locale locale  = new Locale("TR", "TR");

        billPriceText.setText("\u20BA " + String.format(locale,"%.2f", basketTotal));
    }
    /**
     * Fetches fresh product data for every stored id. With no ids it shows the empty state and
     * sends no request.
     */
    public void loadBasket(){


        loadingBar.setVisibility(View.VISIBLE);
        // The list is emptied before the request so a repeated load does not append duplicates.
        cartItems.clear();
        final ArrayList<Integer> productIds = (new BasketStore(getApplicationContext())).getProductIds();
        if(productIds.size() > 0) {

            // Joins the ids with commas and no trailing comma: ids 4, 9 and 12 give "4,9,12".
            String idlist = "";
            for (int i=0; i < productIds.size(); i++) {

                idlist += productIds.get(i).toString();
                if (i < productIds.size() -1) {
                    idlist += ",";
                }

            }

            // A new queue is created on each call; clearing its cache here and turning off caching
            // on the request below make each load ask the server for current prices.
            RequestQueue requestQueue = Volley.newRequestQueue(this);

            requestQueue.mCache.clear();

            // The selected branch and the id list go in the query string, and the request body is
            // null.
            final String url = "https://shop-api.example/store/android/select4multibleIdProduct.php?" + "BranchId="+ChooseBranchActivity.selectedBranch+"&value=" + idlist;
            Log.d("DevLog", url);
            // Method 1 is Request.Method.POST in Volley.
            Request jsonObjectRequest = new JsonObjectRequest(1, url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            JSONArray jsonArray = null;
                            try {
                                jsonArray = response.getJSONArray("Products");
                            } catch (JSONException e) {
                                // a reply without the array is no empty basket: the stored one stays
                                e.printStackTrace();
                                loadingBar.setVisibility(View.INVISIBLE);
                                Toast.makeText(getApplicationContext(), "يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Log.d("DevLoglength",""+jsonArray.length());
                            // An empty product array clears the stored basket, so the badge and
                            // store agree with what the server returned.
                            if(jsonArray.length() == 0)
                               new BasketStore(getApplicationContext()).clear();
                            // Reset here, and set again by updateTotal after the loop.
                            basketTotal = 0;
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject product = null;
                                try {
                                    product = jsonArray.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Each product is parsed in its own try, so a missing field or bad
                                // id drops only that product through the catch at the end of the
                                // loop.
                                try {


                                    final String id = product.getString("id");
                                    String name = product.getString("Name");
                                    String pictureId = product.getString("SecondaryId");
                                    String discount = product.getString("Discount");
                                    String available_country = product.getString("IsSpecial");
                                    String isNew = product.getString("IsNew");
                                    String saleOption = product.getString("SaleOption");
                                    String syrianPrice = product.getString("SyrianPrice");
                                    String dollarPrice = product.getString("DollarPrice");
                                    String isDollar = product.getString("IsDollar");
                                    // IsCloseNow is optional: when the key is absent the product
                                    // counts as open ("0").
                                    String isCloseNowStr ="0";

                                    try {
                                        isCloseNowStr = product.getString("IsCloseNow");
                                    }catch (Throwable e){

                                    }

                                    final String pictureLink = product.getString("PictureLink");
                                    String mainId = product.getString("MainId");

                                    // The dollar flag is compared case-insensitively, so "True"
                                    // and "TRUE" also select the dollar price.
                                    if(isDollar.toLowerCase().equals("true")){
                                        // For dollar-priced items, the unit price is the dollar
                                        // price times the shared exchange rate, rounded by
                                        // Globals.roundPrice. For example, 2.5 at a rate of 40
                                        // gives 100 before rounding.
                                        unitPrice = Double.valueOf(dollarPrice) * DollarPriceFetcher.dollarPrice;
                                        unitPrice = Globals.roundPrice(unitPrice);

                                    }
                                    else {
                                        try {
                                            // A local price that is not a number gives a unit
                                            // price of 0 instead of dropping the product.
                                            unitPrice = Double.valueOf(syrianPrice);
                                        }
                                        catch (Throwable e){
                                            unitPrice = 0;
                                        }
                                    }

                                    // Only products whose IsCloseNow is "0" enter the basket. Any
                                    // other value removes the product from the store and lowers
                                    // the badge by one, using the same steps as the delete button.
                                    if(isCloseNowStr.equals("0")) {
                                        //quantity , isAvailable
                                        double quantity = (new BasketStore(getApplicationContext())).getQuantity(Integer.parseInt(id));
                                        // Every product kept here is marked available with "true",
                                        // so the not-exist notice in getView stays hidden for
                                        // them.
                                        final CartItem item = new CartItem(pictureLink, name, "", unitPrice,quantity,id,saleOption,"true",isCloseNowStr);
                                        cartItems.add(item);
                                    }
                                    else {
                                        new BasketStore(getApplicationContext()).removeProduct(Integer.parseInt(id));
                                        int basketCount = Integer.valueOf((String) badgeCount.getText());
                                        if (basketCount == 1) {
                                            showEmptyState();
                                            badgeCount.setVisibility(View.INVISIBLE);
                                        } else {
                                            badgeCount.setVisibility(View.VISIBLE);
                                            badgeCount.setText("" + (basketCount - 1));
                                        }
                                    }


                                } catch (JSONException | NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The total, a new adapter and the summary views are set once, after
                            // all products are parsed.
                            updateTotal();
                            buyButton.setEnabled(true);
                            adapter = new BasketAdapter(cartItems);
                            adapter.notifyDataSetChanged();
                            productList.setAdapter(adapter);
                            loadingBar.setVisibility(View.INVISIBLE);
                            noProductText.setVisibility(View.INVISIBLE);
                            billPriceText.setVisibility(View.VISIBLE);
                            buyButton.setVisibility(View.VISIBLE);
                            buyButton.setEnabled(true);
                            staticText.setVisibility(View.VISIBLE);
                            sumLayout.setVisibility(View.VISIBLE);
                            loadingBar.setVisibility(View.INVISIBLE);
                            buyButton.setEnabled(true);

                            // If every product was closed or failed to parse, the summary views
                            // shown above give way to the empty state.
                            if(cartItems.size() == 0)
                            {
                                showEmptyState();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the loading bar is hidden and the user is asked to try again; the
                    // buy button stays disabled from onCreate.
                    Log.d("nbnm", error + "");
                    loadingBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), "يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();

                }
            });
            jsonObjectRequest.mShouldCache = false;
            // Add the request to the RequestQueue.
            requestQueue.add(jsonObjectRequest);
        }
        else {
            showEmptyState();

        }

    }
    /**
     * Click handler for the buy button. Checkout opens only for a nonzero total and a stored user
     * id of 0 or more; otherwise the reason is shown as a toast.
     */
    public void buyEvent(View view){
        // Disabled at once so repeated taps cannot start checkout twice.
        view.setEnabled(false);
        SharedPreferences shared = getApplicationContext().getSharedPreferences("DmFile", MODE_PRIVATE);
        // A missing userId reads as -5, which fails the check below.
        int userId = shared.getInt("userId", -5);
        String message = "";
        if (basketTotal !=0) {
            if(userId >= 0) {
                Intent locationDetectionDialog = new Intent(this, LocationDetection.class);
                startActivity(locationDetectionDialog);
                // Returning here leaves the button disabled while checkout is open; onRestart
                // enables it again.
                return;
            }
            else {
                message = "يرجى تسجيل الدخول أولاً..";
            }
        }
        else
        {
            message = "يرجى إضافة منتج واحد على الأقل ..";
        }
        // Both refusal paths enable the button again so the user can retry.
        view.setEnabled(true);
        Toast.makeText(this,message, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // back from checkout, buying is open again
        buyButton.setEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        // Three menu items get custom action views; the basket one holds the badge TextView that
        // the delete and reload code later decrements.
        final MenuItem basketMenu = menu.findItem(R.id.basket111);
        basketMenu.setActionView(R.layout.basket_badge);
        MenuItem chatBadgeItem = menu.findItem(R.id.basket_class);
        chatBadgeItem.setActionView(R.layout.badge_chat_menu);
        MenuItem homeBadgeItem = menu.findItem(R.id.basket_home);
        homeBadgeItem.setActionView(R.layout.badge_home_menu);
        FrameLayout rootView = (FrameLayout) basketMenu.getActionView();
        badgeCount = rootView.findViewById(R.id.text1);
        BasketStore basketStore = new BasketStore(this);
        // The badge starts from the stored item count and is hidden at 0.
        int basketCount = basketStore.getCount();
        if(basketCount==0){
            badgeCount.setVisibility(View.INVISIBLE);
        }
        else {
            badgeCount.setVisibility(View.VISIBLE);
            badgeCount.setText(String.valueOf(basketCount));
        }
        final MenuItem chatItem = menu.findItem(R.id.basket_class);
        final MenuItem basketItem = menu.findItem(R.id.basket111);
        final MenuItem homeItem = menu.findItem(R.id.basket_home);
        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // currentActivity is set to this activity in onCreate, so the basket badge
                    // opens a new Basket only when that static holds some other activity.
                    if (!currentActivity.getClass().getName().equals( "com.albelio.dmsupermarket1.Basket")) {
                        Intent basketActivity = new Intent(getApplicationContext(),Basket.class);
                        startActivity(basketActivity);
                    }

            }
        });
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!getClass().getName().equals( "com.albelio.dmsupermarket1.Home")) {
                    Intent homeActivity = new Intent(getApplicationContext(),Home.class);
                    startActivity(homeActivity);
                }

            }
        });
        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences shared = getSharedPreferences("DmFile", MODE_PRIVATE);
                // Chat needs a user id above 0 with a default of -1, while buyEvent accepts 0 and
                // above with a default of -5.
                int userId = shared.getInt("userId", -1);

                if(userId > 0) {
                    Intent chatActivity = new Intent(getApplicationContext(), ChatActivity.class);
                    startActivity(chatActivity);
                }
                else
                {
                    String message = "يرجى تسجيل الدخول أولاً..";
                    Toast toast = Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }
            }
        });
        return true;
    }
    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        // Recorded statically so the badge click can tell which screen is in front.
        currentActivity = this;
        // RTL direction also makes GravityCompat.START resolve to the right-hand drawer.
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        LayoutInflater headerInflater = getLayoutInflater();
        View viewHeader = headerInflater.inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        navList.addHeaderView(viewHeader);

        drawerLayout = findViewById(R.id.drawer_layout);
        // The action bar is stored on NavigationDrawerActivity before the nav setup calls below
        // receive it.
        NavigationDrawerActivity.drawerHost = getSupportActionBar();
        NavigationDrawerActivity nav = new NavigationDrawerActivity();
        nav.initMenuTitles(this,this, NavigationDrawerActivity.drawerHost);
        nav.loadMenuData();
        nav.bindExpandableList(getApplicationContext(),NavigationDrawerActivity.groupChildren ,NavigationDrawerActivity.groupNames,navList);
        nav.setupDrawer(this,drawerLayout);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setTitle("DM");
        NavigationDrawerActivity.drawerHost.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) NavigationDrawerActivity.drawerHost).mDecorToolbar.setHomeButtonEnabled(true);

        Button buy = findViewById(R.id.ButtonBuy);
        this.buyButton = buy;
        // Buying stays disabled until a reply has been loaded into the list.
        buy.setEnabled(false);
        staticText = findViewById(R.id.staticTxt);
        loadingBar = findViewById(R.id.progress_bar);
        loadingBar.setVisibility(View.VISIBLE);
        Locale locale  = new Locale("TR", "TR");

        this.noProductText=findViewById(R.id.noProd);

        noProductText.setVisibility(View.INVISIBLE );
        LinearLayout lin = findViewById(R.id.relativeProd);

        final NumberFormat PriceFormat = NumberFormat.getNumberInstance(locale);

        final NumberFormat QtrFormat = NumberFormat.getNumberInstance(locale);

        productList=findViewById(R.id.ProductListView);





        billPriceText = findViewById(R.id.BillPriceTxt);
        sumLayout = findViewById(R.id.SumLinearLayout);

        // Prices in dollars need the exchange rate, so load it first if it is missing
        if(DollarPriceFetcher.dollarPrice == 0){
            // loadBasket is not called here in this case: it runs from onPriceUpdated, so dollar
            // prices are computed only after the fetcher reports a rate.
            DollarPriceFetcher dollarPriceFetcher = new DollarPriceFetcher(this);
            dollarPriceFetcher.callback = new ExchangeRateCallback() {
                @Override
                public void onPriceUpdated(double dollarValue) {
                    loadBasket();

                }

            };
        }
        else
            loadBasket();
    }
}
