/*
 * Turns the Volley JSON reply for the contact screen into ComunicationUsActivity state. It fills
 * the place, email and WhatsApp text views and the latitude and longitude strings, then asks the
 * map view to call onMapReady. Every entry of the "ComunicationUs" array writes the same fields,
 * so the last entry that parses fully wins. The progress bar is hidden after the loop, whether or
 * not anything parsed.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.ComunicationUsActivity;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComunicationUsResponseHandler implements Response.Listener<JSONObject> {
    public final ComunicationUsActivity activity;

    public ComunicationUsResponseHandler(ComunicationUsActivity activity) {this.activity=activity;}

    @Override
    public void onResponse(JSONObject response) {
        // Starting from an empty array means a missing or malformed "ComunicationUs" key runs the
        // loop zero times, and only the progress bar is hidden.
        JSONArray contacts=new JSONArray();
        try {        contacts=response.getJSONArray("ComunicationUs");        }
        catch (JSONException e) {e.printStackTrace(); }
        for(int i=0;i<contacts.length();i++){
            JSONObject jsonObject=null;
            try {                jsonObject=contacts.getJSONObject(i);            }
            catch (JSONException e) {                e.printStackTrace();            }
            String whatsAppNumber="";
            try {
                // All text keys are read before any view is touched, so an entry lacking one of
                // them changes no view; a missing "LatLngW" still leaves latitude already
                // overwritten.
                String id = jsonObject.getString("id");
                whatsAppNumber = jsonObject.getString("whatsapp");
                String telegram = jsonObject.getString("Telegram");
                String facebook=jsonObject.getString("Facebook");
                String place = jsonObject.getString("Location");
                String email = jsonObject.getString("Email");
                // Both coordinates are set before getMapAsync is requested, so they hold this
                // entry's values when the map callback runs.
                activity.latitude = jsonObject.getString("LatLngL");
                activity.longitude = jsonObject.getString("LatLngW");
                Log.d("whatsapp", whatsAppNumber);
                activity.placeText.setText(place);
                activity.emailText.setText(email);
                activity.whatsAppText.setText(whatsAppNumber);
                activity.mapView.getMapAsync(activity::onMapReady);
            }
            catch (JSONException e) {
                e.printStackTrace();
                Log.d("Karim1","sas");
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
