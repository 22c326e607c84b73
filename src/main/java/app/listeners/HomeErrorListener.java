package app.listeners;

import android.util.Log;

import com.albelio.dmsupermarket1.Home;

import e.a.c.p;
import e.a.c.t;

public class HomeErrorListener implements p.a
{
    public HomeErrorListener(final Home owner)
    {
        super();
    }

    /**
     * Errors are only logged; the home screen keeps its current state.
     */
    @Override
    public void a(final t error) {
        Log.d("nbnm", error.toString());
    }
}
