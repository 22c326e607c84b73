package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.LocationDetection;

import org.json.JSONException;

/**
 * هذا الـ callback يتم استدعاؤه عند استلام استجابة من الخادم تحتوي على قائمة المواقع.
 * يقوم باستدعاء دالة parseLocations في LocationDetection لمعالجة البيانات.
 */
public class LocationResponseCallback implements Response.Listener<String> {
    public final LocationDetection detection; // مرجع لنشاط تحديد الموقع

    /**
     * Constructor: ينشئ كائن callback لاستقبال استجابة المواقع.
     * @param detection مرجع لنشاط تحديد الموقع الذي سيتم تحديثه
     */
    public LocationResponseCallback(LocationDetection detection) { this.detection = detection; }

    /**
     * هذه الدالة تُستدعى عند استلام الاستجابة النصية من الخادم.
     * يقوم بتحليل البيانات باستخدام parseLocations.
     */
    @Override
    public void onResponse(String response) {
        // Parsing is left entirely to parseLocations. A reply that is no JSON hides the spinner
        // and asks the user to try again.
        try {
            // استدعاء دالة لتحليل البيانات وعرضها
            detection.parseLocations(response);
        } catch (JSONException e) {
            e.printStackTrace();
            detection.progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(detection, "يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
        }
    }
}
