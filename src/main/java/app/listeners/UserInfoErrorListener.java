/*
 * Error callback for the user information request; it ignores the error, logging nothing and
 * leaving the screen unchanged.
 */
package app.listeners;

import com.albelio.dmsupermarket1.UserInformation;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UserInfoErrorListener implements Response.ErrorListener
{
    public UserInfoErrorListener(final UserInformation owner)
    {
        super();
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
    }
}
