package app.basket;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import app.listeners.ExchangeRateCallback;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class DollarPriceFetcher {
    public ExchangeRateCallback queue = null;
    public static double dollarPrice;

    /**
     * The request is queued as soon as an instance is built. DollarPriceListener handles the reply
     * later and updates dollarPrice.
     */
    public DollarPriceFetcher(Context context) {
        new ArrayList<>();

        String url = "https://shop.example/android/getDollarPrice.php";
        Log.d("URL",url);

        JsonObjectRequest productsJsonArray = new JsonObjectRequest(1, url, null,
                new DollarPriceListener(this,context),
                new DollarPriceErrorListener(this));


        Volley.newRequestQueue(context).add(productsJsonArray);

    }
}
