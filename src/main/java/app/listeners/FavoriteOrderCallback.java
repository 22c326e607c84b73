package app.listeners;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.CompletePurchase;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * هذا الـ callback يتم استدعاؤه عند استلام تفاصيل طلب المفضلة من الخادم.
 * يقوم باستخراج كل عنصر (منتج) من الطلب، وحفظ بياناته في قائمة العناصر (productRows) الخاصة بشاشة الشراء.
 */
public class FavoriteOrderCallback implements Response.Listener<JSONObject>  {
    public final CompletePurchase purchase;

    /**
     * Constructor: نخزن مرجع للـ CompletePurchase activity لاستخدامه في تحديث واجهة المستخدم.
     * @param purchase مرجع لنشاط CompletePurchase
     */
    public FavoriteOrderCallback(CompletePurchase purchase)
    {
        this.purchase = purchase;
    }
    /**
     * نقوم باستخراج كل عنصر في القائمة، وتحويله إلى HashMap ونضيفه إلى productRows.
     */
    @Override

    public void onResponse(JSONObject response) {
        // نحاول استخراج مصفوفة المنتجات من الرد
        JSONArray jsonArray = new JSONArray();
        try { jsonArray = response.getJSONArray("FavoriteOrderProduct"); } catch (JSONException e) { e.printStackTrace(); }
        Log.d("AboHafslengthorders",response.toString());
        // أولاً نقوم بتفريغ productRows لضمان عدم تكرار العناصر
        purchase.productRows.clear();
        // نمر على كل عنصر في المصفوفة
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = null;
            try { object = jsonArray.getJSONObject(i); }
            catch (JSONException e) { e.printStackTrace(); }
            // OrderId goes into favoriteOrderId and is overwritten on each row, so the last row's
            // value remains. All three product fields are read before any put, so a row missing one
            // of them is skipped whole rather than added half-filled.
            try
            {
                // نحفظ رقم الطلب (OrderId)
                purchase.favoriteOrderId = object.getString("OrderId");
                // نحاول استخراج بيانات المنتج
                HashMap<String, String> product = new HashMap<>();
                String productId = object.getString("ProductId"), quantity = object.getString("ProductCount"), productName = object.getString("ProductName");
                // The server key ProductCount is stored under Quantity. For example,
                // {"ProductId":"7","ProductCount":"2","ProductName":"x"} becomes ProductId=7,
                // Quantity=2, ProductName=x.
                product.put("ProductId", productId);
                product.put("Quantity", quantity);
                product.put("ProductName", productName);
                purchase.productRows.add(product);
            }
            catch (JSONException e)
            {
                // في حال حدوث خطأ أثناء استخراج البيانات، نطبع رسالة
                e.printStackTrace();
                Log.d("AboHafs1","sas");
            }
        }

        // نزيد عداد pendingCount، ونخفي ProgressBar عند اكتمال الطلبات الثلاثة، ثم نفعل زر إتمام الشراء
        purchase.pendingCount++;
        // This uses the same shared three-way count as the other purchase callbacks: the progress
        // bar waits for the third response, but the button does not.
        if (purchase.pendingCount >= 3)
        {
            purchase.progressBar.setVisibility(View.INVISIBLE);
        }
        purchase.completeBuyingButton.setEnabled(true);
    }
}
