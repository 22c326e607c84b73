package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.SecionProducts;

/**
 * مستمع أخطاء لشاشة عرض المنتجات داخل الأقسام الفرعية (SecionProducts).
 * عند حدوث خطأ في الطلب، يقوم بطباعة رسالة الخطأ في السجل.
 */
public class SectionProductsErrorListener implements Response.ErrorListener {

    /**
     * Constructor: ينشئ كائن مستمع للأخطاء.
     * يستقبل مرجع للنشاط الذي يحتوي على المنتجات.
     * @param products مرجع لنشاط عرض المنتجات
     */
    public SectionProductsErrorListener(SecionProducts products) {}

    /**
     * هذه الدالة تُستدعى عند حدوث أي خطأ أثناء إرسال الطلب للخادم.
     * هنا يتم طباعة رسالة الخطأ للفحص.
     */
    @Override
    public void onErrorResponse(VolleyError error) { Log.d("nbnm", String.valueOf(error)); }
}
