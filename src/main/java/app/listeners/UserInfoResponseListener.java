package app.listeners;

import com.albelio.dmsupermarket1.UserInformation;

import e.a.c.p;

import org.json.JSONException;

public class UserInfoResponseListener implements p.b
{
    public final UserInformation userInfo;

    @Override
    public void a(final Object o) {
        final String response = (String) o;
        try {
            // The raw response string is parsed by the activity; a JSON error is only printed.
            userInfo.parseLocations(response);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    public UserInfoResponseListener(final UserInformation userInfo)
    {
        super();
        this.userInfo = userInfo;
    }
}
