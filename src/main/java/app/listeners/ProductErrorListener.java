/*
 * Shows a long Arabic error toast on the Product screen when a product request fails; the error
 * itself is neither logged nor inspected.
 */
package app.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.Product;

public class ProductErrorListener implements Response.ErrorListener {
    public final Product product;

    public ProductErrorListener(Product product) {
        this.product = product;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(product.getApplicationContext(),"حدث خطأ ما .. يرجى إعادة إدخال الموقعثقق  ",Toast.LENGTH_LONG).show();
    }
}
