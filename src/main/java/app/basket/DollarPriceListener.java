/*
 * Parses the dollar price response. It reads the DollarPrice array and converts each entry's
 * DollarPrice string to a double. It stores the value in DollarPriceFetcher.dollarPrice and passes
 * it to the fetcher's callback. With several entries the callback fires once per entry, and the
 * last value stays stored.
 */
package app.basket;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class DollarPriceListener implements Response.Listener<JSONObject> {

    public final DollarPriceFetcher fetcher;
    public final Context context;
    @Override
    public void onResponse(JSONObject response) {

        // Starts as an empty array, so a response without the DollarPrice key skips the loop.
        JSONArray rates = new JSONArray();
        try {
            rates = response.getJSONArray("DollarPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("AboHafslength", rates.length() + "");


        for (
                int i = 0; i < rates.length(); i++) {

            JSONObject entry = null;
            try {
                entry = rates.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                // A string such as "3.75" becomes 3.75. A missing key throws JSONException, which
                // shows a long toast instead of updating the price.
                DollarPriceFetcher.dollarPrice = Double.valueOf(entry.getString("DollarPrice"));
                fetcher.callback.onPriceUpdated(DollarPriceFetcher.dollarPrice);

            } catch (JSONException e) {
                Toast toast = Toast.makeText(context, "تأكد من أن الجهاز متصل بالانترنت", Toast.LENGTH_LONG);
                toast.show();
            }


        }


    }


    public DollarPriceListener(DollarPriceFetcher dollarPriceFetcher, Context context) {
        this.fetcher = dollarPriceFetcher;
        this.context = context;
    }
}
