package app.listeners;

import android.util.Log;

import com.albelio.dmsupermarket1.AvalaibleProducts;

import e.a.c.p;
import e.a.c.t;

public class ProductsErrorListener implements p.a
{
    public ProductsErrorListener(final AvalaibleProducts owner)
    {
        super();
    }

    /**
     * Errors are only logged; the progress bar is not hidden here.
     */
    @Override
    public void a(final t error) {
        Log.d("nbnm", error.toString());
    }
}
