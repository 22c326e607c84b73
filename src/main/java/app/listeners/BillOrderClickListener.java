package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albelio.dmsupermarket1.OrderShow;

/**
 * هذا الكلاس مسؤول عن الاستجابة لنقرة المستخدم لعرض تفاصيل الفاتورة.
 * عند الضغط، يقوم بفتح شاشة OrderShow مع إرسال بيانات الفاتورة والخصم.
 */
public class BillOrderClickListener implements View.OnClickListener {
    // مرجع للكائن الذي يحتوي على النشاط وبيانات الطلب
    public final OrderBillHolder holder;

    /**
     * Constructor: ينشئ كائن يستجيب لنقرة المستخدم لعرض الطلب.
     * @param holder مرجع للكائن الذي يحتوي على بيانات الطلب
     */
    public BillOrderClickListener(OrderBillHolder holder) { this.holder = holder; }

    /**
     * هذه الدالة تُستدعى عند الضغط.
     * تقوم ببناء Intent للانتقال إلى شاشة OrderShow مع تمرير رقم الفاتورة والخصم.
     */
    @Override
    public void onClick(View v) {
        // billId and discount are read from holder.activity at click time, not when the listener
        // is built. startActivity runs on the activity itself, so no new-task flag is needed.
        Intent intent = new Intent(holder.activity.getApplicationContext(), OrderShow.class);
        Bundle extras = new Bundle(); extras.putString("BillId", holder.activity.billId);
        extras.putString("Discount", holder.activity.discount);
        intent.putExtras(extras); holder.activity.startActivity(intent);
    }
}
