package app.basket;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import app.listeners.ExchangeRateCallback;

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

        e.a.c.v.g_2 productsJsonArray = new e.a.c.v.g_2(1, url, null,
                new DollarPriceListener(this,context),
                new DollarPriceErrorListener(this));


        d.v.a.u(context).a(productsJsonArray);

    }
}
