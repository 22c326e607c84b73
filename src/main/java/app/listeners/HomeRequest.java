/*
 * Volley string request for the home screen whose form body holds only the static Home.userId
 * under "UserId"; the Home instance passed in is not kept.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.albelio.dmsupermarket1.Home;

import java.util.HashMap;
import java.util.Map;

public class HomeRequest extends StringRequest {
    public HomeRequest(Home home, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("UserId",Home.userId);
        return params;
    }
}
