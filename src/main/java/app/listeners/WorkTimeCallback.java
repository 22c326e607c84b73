package app.listeners;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.CompletePurchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * هذا الـ callback يتم استدعاؤه عند استلام أوقات العمل من الخادم.
 * يقوم باستخراج أوقات البداية والنهاية من الاستجابة، وتحديث متغيرات وقت العمل في شاشة الشراء.
 */
public class WorkTimeCallback implements Response.Listener<JSONObject> {
    public final CompletePurchase purchase;

    /**
     * Constructor: نحتفظ بمرجع للـ CompletePurchase activity لاستخدامه في تحديث واجهة المستخدم.
     * @param purchase مرجع لنشاط CompletePurchase
     */
    public WorkTimeCallback(CompletePurchase purchase) { this.purchase = purchase; }

    @Override

    public void onResponse(JSONObject response) {
        // نحاول استخراج مصفوفة أوقات العمل من الاستجابة
        JSONArray jsonArray = new JSONArray();
        try { jsonArray = response.getJSONArray("WorkTime"); } catch (JSONException e) { e.printStackTrace(); }
        // نطبع الاستجابة الكاملة لأجل الفحص
        Log.d("AboHafslengthorders",response.toString());
        // نمر على كل عنصر في المصفوفة ونستخرج البيانات
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = null;
            try { object = jsonArray.getJSONObject(i); } catch (JSONException e) { e.printStackTrace(); }
            // End is stored in workEndTime and Start in workStartTime. Each element overwrites both,
            // so after the loop they hold the last element's times.
            try {
                // نحاول استخراج أوقات البداية والنهاية
                purchase.workEndTime = object.getString("End");
                purchase.workStartTime = object.getString("Start");
                // نقسم الوقت إلى ساعات ودقائق ونحولها إلى أرقام
                String[] endHourMinute = purchase.workEndTime.split(":");
                String[] startHourMinute = purchase.workStartTime.split(":");
                // Times are "HH:MM" strings. For example, "08:30" splits into ["08","30"], giving
                // hour 8 and minute 30; "17:05" gives 17 and 5.
                int startHour = Integer.valueOf(startHourMinute[0]), startMinute = Integer.valueOf(startHourMinute[1]);
                int endHour = Integer.valueOf(endHourMinute[0]), endMinute = Integer.valueOf(endHourMinute[1]);
            } catch (JSONException e) {
                // في حال حدوث خطأ أثناء استخراج البيانات، نطبع رسالة
                e.printStackTrace();
                Log.d("AboHafs1","sas");
            }
        }

        // نزيد عداد pendingCount، ونخفي ProgressBar عند اكتمال الطلبات الثلاثة، ثم نفعل زر إتمام الشراء
        purchase.pendingCount++;
        // This counts toward the three-response total shared with the other purchase callbacks.
        // The bar hides on the third response, while the button is enabled each time.
        if (purchase.pendingCount >= 3)
        {
            purchase.progressBar.setVisibility(View.INVISIBLE);
        }
        purchase.completeBuyingButton.setEnabled(true);
    }
}
