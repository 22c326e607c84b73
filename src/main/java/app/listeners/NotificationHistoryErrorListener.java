package app.listeners;

import android.util.Log;

import com.albelio.dmsupermarket1.MyNotificationsHistory;

import e.a.c.p;
import e.a.c.t;

public class NotificationHistoryErrorListener implements p.a
{
    public NotificationHistoryErrorListener(final MyNotificationsHistory owner)
    {
        super();
    }

    /**
     * Errors are only logged; the list and progress bar are left as they were.
     */
    @Override
    public void a(final t error) {
        Log.d("nbnm", error.toString());
    }
}
