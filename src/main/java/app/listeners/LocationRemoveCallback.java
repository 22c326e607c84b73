package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.LocationDetection;

/**
 * هذا الـ callback يتم استدعاؤه بعد محاولة حذف موقع من قائمة المواقع.
 * يقوم بالتحقق من نجاح العملية، ثم يقوم بتحديث قائمة المواقع في واجهة المستخدم.
 */
public class LocationRemoveCallback implements Response.Listener<String> {
    public final LocationDetection detection; // مرجع لنشاط تحديد الموقع
    public final int position; // موقع العنصر المراد حذفه من القائمة

    /**
     * Constructor: ينشئ كائن callback لتنفيذ إزالة الموقع بعد الحذف من السيرفر.
     * @param detection مرجع لنشاط تحديد الموقع
     * @param position موقع العنصر المراد حذفه من القائمة
     */
    public LocationRemoveCallback(LocationDetection detection, int position) { this.detection = detection; this.position = position; }

    /**
     * هذه الدالة تُستدعى عند استلام استجابة من الخادم بعد محاولة حذف موقع.
     * إذا كانت الاستجابة "true"، يتم حذف الموقع من القوائم وتحديث الـ ListView.
     */
    @Override
    public void onResponse(String response) {
        Log.d("hmbbm", response);
        // Unlike the favorite callback, success requires the trimmed body to be exactly "true". A
        // body of "true\n" passes, but "ok true" does not.
        if (response.trim().equals("true"))
        {
            try {
                // locations and locationIds are parallel lists. Both are removed at the same
                // position so that ids stay aligned with the rows shown.
                detection.locations.remove(position);
                detection.locationIds.remove(position);
                // A fresh adapter is built over the shortened list. If position is out of range,
                // remove throws and control falls to the error toast instead.
                detection.adapter = detection.new LocationAdapter(detection.locations, detection);
                detection.listView.setAdapter(detection.adapter);
                detection.adapter.notifyDataSetChanged();
            }
            catch (Throwable e) {
                // في حال حدوث خطأ أثناء الحذف، نعرض رسالة خطأ
                Toast.makeText(detection.getApplicationContext(), "حدث خطأ ما .. ", Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            // في حال فشل العملية، نعرض رسالة خطأ
            Toast.makeText(detection.getApplicationContext(), "حدث خطأ ما .. ", Toast.LENGTH_LONG).show();
        }
    }
}
