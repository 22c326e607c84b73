/*
 * Volley error callback for the branch request; it ignores the activity it is given and only
 * prints the error's stack trace.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.ChooseBranchActivity;

public class BranchErrorListener implements Response.ErrorListener {
    public BranchErrorListener(ChooseBranchActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }


}
