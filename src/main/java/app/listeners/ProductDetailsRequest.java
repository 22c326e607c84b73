package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.albelio.dmsupermarket1.Product;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the product id and the stored user id as parameters for the details call.
 */
public class ProductDetailsRequest extends StringRequest {
    public final Product product;

    public ProductDetailsRequest(Product product, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.product = product;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ProductId",String.valueOf(product.productId));
        // The user id is read each time the parameters are built.
        SharedPreferences sharedPreferences = product.getSharedPreferences("DmFile",Context.MODE_PRIVATE);
        // When "DmFile" holds no "userId", -1 is sent.
        params.put("UserId",String.valueOf(sharedPreferences.getInt("userId",-1)));
        return params;
    }
}
