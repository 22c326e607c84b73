package app.listeners;

import com.albelio.dmsupermarket1.UserInformation;

import e.a.c.p;
import e.a.c.v.j_2;

import java.util.HashMap;
import java.util.Map;

public class UserIdRequest extends j_2
{
    public final int userId;

    public UserIdRequest(final UserInformation owner, final int requestMethod, final String url, final p.b listener, final p.a errorListener, final int userId) {
        super(requestMethod, url, listener, errorListener);
        this.userId = userId;
    }

    /**
     * Fixed column UserId; the value is the decimal id, e.g. 42 sends value "42".
     */
    @Override
    public Map<String, String> p() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("column", "UserId");
        params.put("value", String.valueOf(this.userId));
        return params;
    }
}
