package app.listeners;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.ComunicationUsActivity;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComunicationUsResponseHandler implements Response.Listener {
    public final ComunicationUsActivity activity;

    public ComunicationUsResponseHandler(ComunicationUsActivity activity) {this.activity=activity;}

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        JSONArray contacts=new JSONArray();String nbkb="";
        try {        contacts=response.getJSONArray("ComunicationUs");        }
        catch (JSONException e) {e.printStackTrace(); }
        nbkb=nbkb+nbkb+"Karimlength"+contacts.length();
        for(int i=0;i<contacts.length();i++){
            JSONObject jsonObject=null;
            try {                jsonObject=contacts.getJSONObject(i);            }
            catch (JSONException e) {                e.printStackTrace();            }
            String whtsAppNumber="";
            try {
                String id = jsonObject.getString("id");
                whtsAppNumber = jsonObject.getString("whatsapp");
                String Telegram = jsonObject.getString("Telegram");
                String facebook=jsonObject.getString("Facebook");
                String place = jsonObject.getString("Location");
                String email = jsonObject.getString("Email");
                activity.latitude = jsonObject.getString("LatLngL");
                activity.longitude = jsonObject.getString("LatLngW");
                Log.d("whatsapp", whtsAppNumber);
                activity.placeText.setText(place);
                activity.emailText.setText(email);
                activity.whatsAppText.setText(whtsAppNumber);
                activity.mapView.getMapAsync(activity::onMapReady);
                LocationManager lm=(LocationManager)activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            }
            catch (JSONException e) {
                e.printStackTrace();
                Log.d("Karim1","sas");
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
