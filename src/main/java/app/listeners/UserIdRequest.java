package app.listeners;

import com.albelio.dmsupermarket1.UserInformation;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UserIdRequest extends StringRequest
{
    public final int userId;

    public UserIdRequest(final UserInformation owner, final int requestMethod, final String url, final Response.Listener listener, final Response.ErrorListener errorListener, final int userId) {
        super(requestMethod, url, listener, errorListener);
        this.userId = userId;
    }

    /**
     * Fixed column UserId; the value is the decimal id, e.g. 42 sends value "42".
     */
    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("column", "UserId");
        params.put("value", String.valueOf(this.userId));
        return params;
    }
}
