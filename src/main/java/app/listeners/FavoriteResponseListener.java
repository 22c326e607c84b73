/*
 * Handles the server's reply to adding a product to favorites. A reply containing "true" shows a
 * success toast, relabels the favorite button and records the product id in
 * AvalaibleProducts.productIds; any other reply shows an error toast.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.AvalaibleProducts;
import com.albelio.dmsupermarket1.Product;

public class FavoriteResponseListener implements Response.Listener<String> {
    public final Product product;

    public FavoriteResponseListener(Product product) {
        this.product = product;
    }

    @Override
    public void onResponse(String response) {
        Log.d("hmbbm",response);

        // This is a substring test, so a reply with "true" anywhere in it counts as success.
        if (response.trim().contains("true")) {
            Toast.makeText(product.getApplicationContext(),"تم إضافة المنتج للمفضلة بنجاح",Toast.LENGTH_LONG).show();
            product.favoriteButton.setText("إزالة من المفضلة ");
            AvalaibleProducts.productIds.add(String.valueOf(product.productId));
        } else {
            Toast.makeText(product.getApplicationContext(),"حدث خطأ ما ..",Toast.LENGTH_LONG).show();
        }
    }
}
