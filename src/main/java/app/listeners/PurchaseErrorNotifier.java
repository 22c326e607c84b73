package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.CompletePurchase;

/**
 * مستمع لأخطاء عملية الشراء، يقوم بطباعة رسالة الخطأ.
 */
public class PurchaseErrorNotifier implements Response.ErrorListener {
    /**
     * Constructor: ينشئ كائن مستمع للأخطاء.
     * @param purchase مرجع لنشاط CompletePurchase
     */
    public PurchaseErrorNotifier(CompletePurchase purchase) {}

    /**
     * هذه الدالة تُستدعى عند حدوث أي خطأ أثناء إرسال الطلب للخادم.
     * هنا يتم طباعة رسالة الخطأ للفحص.
     */
    @Override
    public void onErrorResponse(VolleyError error) { Log.d("nbnm", String.valueOf(error)); }
}
