package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.LocationDetection;

/**
 * مستمع أخطاء بسيط: لا يفعل شيئًا عند حدوث خطأ في الطلب.
 */
public class LocationErrorIgnore implements Response.ErrorListener {
    /**
     * Constructor: ينشئ كائن مستمع للأخطاء بدون تنفيذ أي إجراء.
     * @param detection مرجع لنشاط تحديد الموقع (غير مستخدم داخليًا)
     */
    public LocationErrorIgnore(LocationDetection detection) {}

    /**
     * عند حدوث خطأ في الاتصال بالخادم، لا نفعل شيئًا (عدم إظهار رسائل أو سجل).
     */
    @Override
    public void onErrorResponse(VolleyError error) {}
}
