package app.listeners;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.CompletePurchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * هذا الـ callback يتم استدعاؤه عند استلام الأوقات المفضلة للشراء.
 * يقوم باستخراج كل وقت مفضل من الاستجابة، وتحديث عناصر واجهة المستخدم في شاشة الشراء.
 */
public class PurchaseTimesCallback implements Response.Listener<JSONObject> {
    public final CompletePurchase purchase;

    /**
     * Constructor: نحتفظ بمرجع للـ CompletePurchase activity لاستخدامه في تحديث واجهة المستخدم.
     * @param purchase مرجع لنشاط CompletePurchase
     */
    public PurchaseTimesCallback(CompletePurchase purchase) { this.purchase = purchase; }

    /**
     * This is one of three purchase callbacks that share pendingCount. Each element of
     * FavoriteTimes overwrites the same four fields, so after the loop they hold the last
     * element's values.
     */
    @Override

    public void onResponse(JSONObject response) {
        // نحاول استخراج مصفوفة الأوقات المفضلة من الاستجابة
        JSONArray jsonArray = new JSONArray();
        try { jsonArray = response.getJSONArray("FavoriteTimes"); } catch (JSONException e) { e.printStackTrace(); }
        // نطبع الاستجابة الكاملة لأجل الفحص
        Log.d("AboHafslengthorders", response.toString());
        // نمر على كل عنصر في المصفوفة ونستخرج البيانات
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = null;
            try { object = jsonArray.getJSONObject(i); } catch (JSONException e) { e.printStackTrace(); }
            // Id is read first, so an element missing Id is skipped before any field is assigned.
            // A later missing key stops midway, leaving the earlier fields of that element already
            // assigned.
            try {
                // نحاول استخراج خصائص الوقت المفضل
                object.getString("Id");
                purchase.favoriteEndTime = object.getString("End");
                purchase.favoriteStartTime = object.getString("From");
                purchase.discountPercent = object.getString("Discount");
                purchase.favoriteTimeEnabled = object.getString("IsAvailable");
            } catch (JSONException e) {
                // في حال حدوث خطأ أثناء استخراج البيانات، نطبع رسالة
                e.printStackTrace();
                Log.d("AboHafs1","sas");
            }
        }

        // نزيد عداد pendingCount، ونخفي ProgressBar عند اكتمال الطلبات الثلاثة، ثم نفعل زر إتمام الشراء
        purchase.pendingCount++;
        // The bar hides once three responses have arrived, in any order, with counts 1, 2, 3. The
        // button is enabled by every response, not only the third.
        if (purchase.pendingCount >= 3)
        {
            purchase.progressBar.setVisibility(View.INVISIBLE);
        }
        purchase.completeBuyingButton.setEnabled(true);
    }
}
