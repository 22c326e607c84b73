/*
 * Appends one CartItem per entry of the Products array to the screen's product list, which is not
 * cleared first, then hides the progress bar and binds a new grid adapter over the whole list.
 * Prices come from SyrianPrice or, for dollar-priced items, from DollarPriceFetcher.dollarPrice
 * times DollarPrice rounded by Globals.roundPrice. The screen's amount field carries each price
 * from the branch that sets it into the CartItem constructor.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductGridAdapter;
import app.basket.CartItem;
import app.basket.DollarPriceFetcher;
import app.core.base.util.Globals;

import com.albelio.dmsupermarket1.AvalaibleProducts;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsResponseListener implements Response.Listener<JSONObject>
{
    public final AvalaibleProducts products;

    @Override
    public void onResponse(final JSONObject response) {
        JSONArray productsArray = new JSONArray();
        try {
            // A missing array leaves the empty one, so nothing is added and the grid is rebuilt
            // over the existing list.
            productsArray = response.getJSONArray("Products");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        Log.d("DebugTaglength", productsArray.length() + "");
        for (int i = 0; i < productsArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = productsArray.getJSONObject(i);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            try {
                final String id = jsonObject.getString("id");
                final String name = jsonObject.getString("Name");
                // These reads keep no value but still require the keys; an entry missing any of
                // them throws JSONException and is skipped.
                jsonObject.getString("SecondaryId");
                jsonObject.getString("Discount");
                jsonObject.getString("IsSpecial");
                jsonObject.getString("IsNew");
                final String saleOptions = jsonObject.getString("SaleOption");
                final String price = jsonObject.getString("SyrianPrice");
                final String dollarPrice = jsonObject.getString("DollarPrice");
                final String isDollar = jsonObject.getString("IsDollar");
                final String pictureLink = jsonObject.getString("PictureLink");
                jsonObject.getString("MainId");
                final String branch = jsonObject.getString("Branch");
                String status = "0";
                try {
                    // IsCloseNow is optional; when it is absent the status stays "0".
                    status = jsonObject.getString("IsCloseNow");
                } catch (final Throwable t) {
                }
                // dollar priced products are converted with the current exchange rate
                if (isDollar.toLowerCase().equals("true")) {
                    // Any casing of "true" counts. The amount is rate × USD price before
                    // roundPrice, e.g. a rate of 15000 with a price of 2.5 gives 37500; a USD price
                    // that is no number skips the row.
                    this.products.amount = DollarPriceFetcher.dollarPrice * Double.valueOf(dollarPrice);
                    this.products.amount = Globals.roundPrice(this.products.amount);
                } else {
                    try {
                        // A SyrianPrice that is not a number gives a price of 0.0 but keeps the
                        // item.
                        this.products.amount = Double.valueOf(price);
                    } catch (final Throwable t2) {
                        this.products.amount = 0.0;
                    }
                }
                // Quantity starts at 1.0; id, sale option, branch and close status fill the later
                // arguments.
                final CartItem item = new CartItem(pictureLink, name, "", this.products.amount, 1.0, id, saleOptions, branch, status);
                this.products.products.add(item);
            } catch (final JSONException | NumberFormatException e) {
                e.printStackTrace();
                Log.d("DebugTag1", "sas");
            }
        }
        this.products.progressBar.setVisibility(View.INVISIBLE);
        final RecyclerView.Adapter adapter = new ProductGridAdapter(this.products.getApplicationContext(), this.products.products, this.products.productsGrid);
        this.products.productsGrid.setAdapter(adapter);
        // Calling notifyChanged on the adapter's observable has the same effect as
        // notifyDataSetChanged, so the grid redraws the full list.
        adapter.mObservable.notifyChanged();
    }

    public ProductsResponseListener(final AvalaibleProducts products) {
        super();
        this.products = products;
    }
}
