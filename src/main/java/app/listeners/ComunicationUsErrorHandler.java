package app.listeners;

import android.util.Log;

import com.albelio.dmsupermarket1.ComunicationUsActivity;

public class ComunicationUsErrorHandler implements e.a.c.p.a {
    public ComunicationUsErrorHandler(ComunicationUsActivity activity) {}

    @Override
    public void a(e.a.c.t error) {
        Log.d("nbnm", error.toString());
    }
}
