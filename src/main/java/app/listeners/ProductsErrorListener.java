/*
 * Error callback for the available-products request; products already in the grid stay as they
 * are.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.AvalaibleProducts;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProductsErrorListener implements Response.ErrorListener
{
    /**
     * Kept so the error callback can reach the owner's progress bar.
     */
    public final AvalaibleProducts owner;

    public ProductsErrorListener(final AvalaibleProducts owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * Errors are logged and the progress bar is hidden.
     */
    @Override
    public void onErrorResponse(final VolleyError error) {
        Log.d("nbnm", error.toString());
        owner.progressBar.setVisibility(View.INVISIBLE);
    }
}
