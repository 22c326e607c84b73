package app.listeners;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.SecionProducts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * هذا الـ callback يتم استدعاؤه عند استلام قائمة الأقسام الفرعية (Secondary Sections) من الخادم.
 * يقوم بتحليل البيانات، وملء قوائم الأقسام، ثم تحديث الـ RecyclerView الخاص بالأقسام الفرعية.
 */
public class SecondarySectionsCallback implements Response.Listener<JSONObject> {
    public final SecionProducts products; // مرجع لنشاط عرض المنتجات

    /**
     * Constructor: ينشئ كائن callback لاستقبال الأقسام الفرعية وتحديث واجهة المستخدم.
     * @param products مرجع لنشاط عرض المنتجات
     */
    public SecondarySectionsCallback(SecionProducts products) { this.products = products; }

    /**
     * هذه الدالة تُستدعى عند استلام استجابة JSON من الخادم.
     * يقوم بتحليل الأقسام الفرعية، ملء القوائم، ثم إعداد الـ adapter والـ RecyclerView.
     */
    @Override

    public void onResponse(JSONObject response) {
        JSONArray jsonArray = new JSONArray();
        try { jsonArray = response.getJSONArray("SecondarySections"); } catch (JSONException e) { e.printStackTrace(); }
        Log.d("AboHafslength", jsonArray.length() + "");
        // تفريغ القوائم القديمة قبل إضافة البيانات الجديدة
        products.sectionNames.clear();
        // sectionNames, productIds and sectionFlags are parallel lists. They are cleared together
        // and appended together below, so index i refers to one section in all three.
        products.sectionIds.clear();
        products.sectionFlags.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = null;
            try { object = jsonArray.getJSONObject(i); } catch (JSONException e) { e.printStackTrace(); }
            try {
                String id = object.getString("Id"), name = object.getString("Name");
                // IsCloseNow is optional and defaults to "0" when it is missing. Id and Name are
                // required, and a row missing either one is skipped in all three lists.
                String enabled; try { enabled = object.getString("IsCloseNow"); } catch ( Throwable e) { enabled = "0"; }
                products.sectionNames.add(name); products.sectionIds.add(id); products.sectionFlags.add(enabled);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("AboHafs1","sas");
            }
        }
        // إنشاء adapter جديد وربطه بالـ RecyclerView
        SecionProducts.SecondarySectionAdapter adapter = products.new SecondarySectionAdapter(products.getApplicationContext(), products.sectionNames);
        // A new adapter and a new horizontal layout manager are set on every response, replacing
        // the ones set earlier.
        products.secondarySectionRecycler.setLayoutManager(new LinearLayoutManager(products.getApplicationContext(),LinearLayoutManager.HORIZONTAL, false));
        products.secondarySectionRecycler.setAdapter(adapter);
    }
}
