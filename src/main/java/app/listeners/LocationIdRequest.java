package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.albelio.dmsupermarket1.LocationDetection;

import java.util.HashMap;
import java.util.Map;

/**
 * هذا الطلب (Request) يقوم بإرسال معرف الموقع (Location ID) إلى الخادم.
 */
public class LocationIdRequest extends StringRequest {
    public final String value; // معرف الموقع المحدد

    /**
     * Constructor: ينشئ طلب جديد لإرسال معرف الموقع.
     * @param locationDetection مرجع لنشاط تحديد الموقع
     * @param method نوع الطلب (GET أو POST)
     * @param url عنوان الـ URL للخادم
     * @param listener مستمع لاستجابة ناجحة
     * @param errorListener مستمع للأخطاء
     * @param discount (غير مستخدم هنا)
     * @param value معرف الموقع المراد إرساله
     */
    public LocationIdRequest(LocationDetection locationDetection, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String discount, String value)
    {
        super(method, url, listener, errorListener);
        // Only value is stored. Of the other constructor arguments, only method, url and the two
        // listeners are used, and they go to super.
        this.value = value;
    }

    /**
     * هذه الدالة تُرجع الـ parameters التي سيتم إرسالها للخادم مع الطلب.
     * هنا نرسل اسم العمود "IdL" ومعرف الموقع (value) كقيمة له.
     */
    @Override
    public Map<String, String> getParams(){
        Map<String,String>  params = new HashMap<String, String>();
        // These are sent as form fields column=IdL and value=<location id>. Volley reads getParams
        // only when building a POST or PUT body.
        params.put("column", "IdL");
        params.put("value", value);
        return params;
    }
}
