package app.listeners;

import com.albelio.dmsupermarket1.UserInformation;

import e.a.c.p;
import e.a.c.t;

public class UserInfoErrorListener implements p.a
{
    public UserInfoErrorListener(final UserInformation owner)
    {
        super();
    }

    /**
     * Errors are ignored entirely; nothing is logged or shown.
     */
    @Override
    public void a(final t error) {
    }
}
