package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductGridAdapter;
import app.basket.CartItem2;
import app.basket.DollarPriceFetcher;
import app.core.base.util.Globals;

import com.albelio.dmsupermarket1.AvalaibleProducts;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsResponseListener implements Response.Listener
{
    public final AvalaibleProducts products;

    @Override
    public void onResponse(final Object o) {
        final JSONObject r = (JSONObject) o;
        JSONArray productsArray = new JSONArray();
        try {
            productsArray = r.getJSONArray("Products");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        Log.d("DebugTaglength", productsArray.length() + "");
        // Rows are appended to the existing products list; nothing here clears it first.
        for (int _i = 0; _i < productsArray.length(); _i++) {
            JSONObject jobject = null;
            try {
                jobject = productsArray.getJSONObject(_i);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            try {
                final String id = jobject.getString("id");
                final String amount = jobject.getString("Name");
                // These fields are read only to require them; a row lacking any of them is
                // skipped.
                jobject.getString("SecondaryId");
                jobject.getString("Discount");
                jobject.getString("IsSpecial");
                jobject.getString("IsNew");
                final String saleOptions = jobject.getString("SaleOption");
                final String price = jobject.getString("SyrianPrice");
                final String uSDPrice = jobject.getString("DollarPrice");
                final String dollarString = jobject.getString("IsDollar");
                final String id2 = jobject.getString("PictureLink");
                jobject.getString("MainId");
                final String branch = jobject.getString("Branch");
                // IsCloseNow is optional; if it is missing or unreadable, status stays "0".
                String status = "0";
                try {
                    status = jobject.getString("IsCloseNow");
                } catch (final Throwable t) {
                }
                // dollar priced products are converted with the current exchange rate
                if (dollarString.toLowerCase().equals("true")) {
                    // Any casing of "true" counts. The amount is rate × USD price before
                    // roundPrice, e.g. a rate of 15000 with a price of 2.5 gives 37500; a USD price
                    // that is no number skips the row.
                    this.products.amount = DollarPriceFetcher.dollarPrice * Double.valueOf(uSDPrice);
                    this.products.amount = Globals.roundPrice(this.products.amount);
                } else {
                    // A non-numeric local price becomes 0.0 rather than dropping the row.
                    try {
                        this.products.amount = Double.valueOf(price);
                    } catch (final Throwable t2) {
                        this.products.amount = 0.0;
                    }
                }
                // The amount field on the activity is overwritten by every row; quantity always
                // starts at 1.
                final CartItem2 item = new CartItem2(id2, amount, "", this.products.amount, 1.0, id, saleOptions, branch, status);
                this.products.products.add(item);
            } catch (final JSONException | NumberFormatException e) {
                e.printStackTrace();
                Log.d("DebugTag1", "sas");
            }
        }
        this.products.progressBar.setVisibility(View.INVISIBLE);
        // A new grid adapter is created and bound on every response.
        final RecyclerView.Adapter adapter = new ProductGridAdapter(this.products.getApplicationContext(), this.products.products, this.products.productsGrid);
        this.products.productsGrid.setAdapter(adapter);
        adapter.mObservable.notifyChanged();
    }

    public ProductsResponseListener(final AvalaibleProducts products) {
        super();
        this.products = products;
    }
}
