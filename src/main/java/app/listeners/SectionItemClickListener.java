package app.listeners;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.albelio.dmsupermarket1.SecionProducts;

/**
 * هذا الكلاس مسؤول عن الاستجابة لنقرة المستخدم على أحد الأقسام الفرعية (Secondary Sections).
 * عند الضغط، يقوم بإلغاء الطلبات السابقة، وتحديث واجهة المستخدم لإظهار القسم المختار،
 * ثم يقوم بجلب المنتجات الخاصة بهذا القسم من السيرفر.
 */
public class SectionItemClickListener implements View.OnClickListener  {
    // مرجع للـ Adapter الحالي الذي يحتوي على بيانات الأقسام
    public final SecionProducts.SecondarySectionAdapter holder;
    // موقع العنصر الذي تم الضغط عليه في القائمة
    public final int position;

    /**
     * Constructor: ينشئ كائن يستجيب لنقرة المستخدم على أحد الأقسام الفرعية.
     * @param holder مرجع للـ Adapter الحالي
     * @param position موقع العنصر الذي تم الضغط عليه
     */
    public SectionItemClickListener(SecionProducts.SecondarySectionAdapter holder, int position)
    {
        this.holder=holder;
        this.position=position;
    }

    /**
     * هذه الدالة تُستدعى عند الضغط على أحد الأقسام الفرعية.
     * تقوم بإلغاء الطلبات السابقة، وتحديث واجهة المستخدم لإبراز القسم المختار،
     * ثم تقوم بجلب المنتجات الخاصة بهذا القسم من السيرفر.
     */
    @SuppressLint("ResourceType")
    @Override

    public void onClick(View view) {
        try {
            // loadCancelled is set and requests tagged "getSecondaryProducts" are cancelled before
            // anything else, so an older section's pages are not delivered after the new choice.
            // Errors here are ignored, so the click still proceeds.
            holder.outer.loadCancelled=true;
            Log.d("break1,break1","break1");
            if (holder.outer.requestQueue != null)
                holder.outer.requestQueue.cancelAll("getSecondaryProducts");
        } catch (Throwable e) {  }
        // تحديث موقع العنصر المختار
        holder.selectedPosition=position;
        // إذا كان هناك عنصر سابق محدد، يتم تغيير لونه إلى الافتراضي، ثم تحديد العنصر الجديد
        if (holder.outer.selectedView!=null&&holder.outer.selectedView!=view)
        {
            // selectedView holds the currently highlighted row. The previous row gets the default
            // color back before this view takes the highlight.
            holder.outer.selectedView.setBackgroundColor(Color.parseColor("#DDE8EE"));
            view.setBackgroundColor(Color.parseColor("#FF4BB0AF"));
            // Paging restarts at offset 0 for the newly chosen section. Its id is parsed from
            // productIds, so "12" becomes 12.
            holder.outer.selectedView=view;
        }
        // تحديث لون العنصر المختار
         view.setBackgroundColor(Color.parseColor("#FF4BB0AF"));
        // حفظ مرجع للعنصر المختار
        holder.outer.selectedView=view;
        // جلب معرف القسم المختار
        int secondaryId = Integer.valueOf(holder.outer.sectionIds.get(position));
        // جلب المنتجات الخاصة بهذا القسم
        holder.outer.loadSecondaryProducts(0, secondaryId);
    }
}
