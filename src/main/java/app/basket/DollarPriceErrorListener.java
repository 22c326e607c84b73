/*
 * Volley error callback for the dollar price request; it does nothing with the error, so
 * dollarPrice and the callback stay unchanged.
 */
package app.basket;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DollarPriceErrorListener implements Response.ErrorListener {
    public DollarPriceErrorListener(DollarPriceFetcher dollarPriceFetcher) {
    }


    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
