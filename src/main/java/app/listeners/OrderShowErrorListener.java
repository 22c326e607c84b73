package app.listeners;

import android.util.Log;

import com.albelio.dmsupermarket1.OrderShow;

import e.a.c.p;
import e.a.c.t;

public class OrderShowErrorListener implements p.a
{
    public OrderShowErrorListener(final OrderShow owner)
    {
        super();
    }

    /**
     * Errors are only logged; the order screen keeps its current state.
     */
    @Override
    public void a(final t error) {
        Log.d("nbnm", error.toString());
    }
}
