package app.listeners;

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
        // Parsing is left entirely to parseLocations. A JSONException from it is only printed as a
        // stack trace, with no message to the user and no retry.
        try {
            // استدعاء دالة لتحليل البيانات وعرضها
            detection.parseLocations(response);
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
