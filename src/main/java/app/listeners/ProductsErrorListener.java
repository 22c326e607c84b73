package app.listeners;

import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.AvalaibleProducts;

import e.a.c.p;
import e.a.c.t;

public class ProductsErrorListener implements p.a
{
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
    public void a(final t error) {
        Log.d("nbnm", error.toString());
        owner.progressBar.setVisibility(View.INVISIBLE);
    }
}
