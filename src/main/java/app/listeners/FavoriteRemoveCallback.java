/*
 * A Volley success listener for removing a favourite. It logs the raw body and then shows a toast
 * on the product screen. On success it also resets the screen's favourite button text. Volley
 * delivers success callbacks on the main thread, so the view changes here need no extra posting.
 * An error reply that still contains "true" would be taken as success.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.Product;

/**
 * هذا الـ callback يتم استدعاؤه عند إزالة منتج من المفضلة.
 * يقوم باستخراج النص من الاستجابة، وإظهار رسالة مناسبة للمستخدم بناءً على نجاح أو فشل العملية.
 */
public class FavoriteRemoveCallback implements Response.Listener<String> {
    /**
     * The screen whose application context shows the toasts and whose favoriteButton is reset. It
     * is set once, in the constructor.
     */
    public final Product product;

    /**
     * Constructor: نحتفظ بمرجع للـ Product activity لاستخدامه في إظهار الرسائل وتحديث واجهة المستخدم.
     * @param product مرجع لنشاط Product
     */
    public FavoriteRemoveCallback(Product product) { this.product = product; }

    /**
     * Success is any trimmed body that contains "true" anywhere, such as "true" or a JSON text
     * holding it. Only then is the button text reset; otherwise the text is left unchanged and an
     * error toast is shown.
     */
    @Override

    public void onResponse(String response) {
        // النتيجة تُرجع نص (String)، نطبع لأجل المتابعة
        Log.d("hmbbm", response);
        // نفحص إذا كانت الاستجابة تحتوي على "true" لتحديد نجاح العملية
        if (response.trim().contains("true"))
        {
            // أظهر رسالة نجاح باستخدام Toast
            Toast.makeText(product.getApplicationContext(), "تم إزالة المنتج من المفضلة بنجاح", Toast.LENGTH_LONG).show();
            // حدث نص الزر لإشارة أن المنتج يمكن إضافته للمفضلة مرة أخرى
            product.favoriteButton.setText("أضف للمفضلة");
        }
        else
        {
            // في حالة حدوث خطأ غير متوقع، أظهر رسالة خطأ
            Toast.makeText(product.getApplicationContext(), "حدث خطأ ما ..", Toast.LENGTH_LONG).show();
        }
    }
}
