package app.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.Product;

/**
 * مستمع أخطاء مخصص للمنتج ضمن النشاط Product.
 * يقوم بعرض رسالة Toast عند حدوث خطأ في الطلب.
 */
public class ProductErrorListener2 implements Response.ErrorListener {
    public final Product product; // مرجع لنشاط Product الحالي

    /**
     * Constructor: ينشئ كائن مستمع للأخطاء.
     * @param product مرجع لنشاط Product الحالي
     */
    public ProductErrorListener2(Product product) { this.product = product; }

    /**
     * هذه الدالة تُستدعى عند حدوث أي خطأ أثناء إرسال الطلب للخادم.
     * هنا نعرض رسالة Toast تفيد بوجود خطأ مع توجيه المستخدم لإعادة إدخال الموقع.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error, whether a timeout or an HTTP failure, gives the same long toast. The
        // application context is used, so the toast does not depend on the activity's window.
        Toast.makeText(product.getApplicationContext(), "حدث خطأ ما .. يرجى إعادة إدخال الموقعثقق  ", Toast.LENGTH_LONG).show();
    }
}
