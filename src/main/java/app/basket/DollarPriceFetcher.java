/*
 * Sends the dollar price request as soon as it is constructed, on a new Volley queue.
 * DollarPriceListener later writes the static dollarPrice and calls this fetcher's callback.
 */
package app.basket;

import android.content.Context;
import android.util.Log;

import app.listeners.ExchangeRateCallback;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class DollarPriceFetcher {
    /**
     * Must be set before the response arrives, because the listener calls it for each price entry.
     */
    public ExchangeRateCallback callback = null;
    public static double dollarPrice;

    public DollarPriceFetcher(Context context) {

        String url = "https://shop.example/android/getDollarPrice.php";
        Log.d("URL",url);

        JsonObjectRequest request = new JsonObjectRequest(1, url, null,
                new DollarPriceListener(this,context),
                new DollarPriceErrorListener(this));


        Volley.newRequestQueue(context).add(request);

    }
}
