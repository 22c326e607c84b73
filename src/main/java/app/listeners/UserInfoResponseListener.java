/*
 * Passes the raw response string to the user information screen's parseLocations; a JSONException
 * from that parse is printed and not passed on.
 */
package app.listeners;

import com.albelio.dmsupermarket1.UserInformation;

import com.android.volley.Response;

import org.json.JSONException;

public class UserInfoResponseListener implements Response.Listener<String>
{
    public final UserInformation userInfo;

    @Override
    public void onResponse(final String response) {
        try {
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
