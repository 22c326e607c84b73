package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albelio.dmsupermarket1.OrderShow;

/**
 * نفس منطق BillOrderClickListener، يفتح شاشة تفاصيل الفاتورة ويمرر رقمها والخصم.
 */
public class BillOrderClickHandler implements View.OnClickListener  {
    public final OrderBillHolder holder;

    /**
     * Constructor: ينشئ كائن يستجيب لنقرة المستخدم لعرض الطلب.
     * @param holder مرجع للكائن الذي يحتوي على بيانات الطلب
     */
    public BillOrderClickHandler(OrderBillHolder holder)

    {
        this.holder = holder;
    }

    /**
     * هذه الدالة تُستدعى عند الضغط.
     * تقوم ببناء Intent للانتقال إلى شاشة OrderShow مع تمرير رقم الفاتورة والخصم.
     */
    @Override

    public void onClick(View view) {
        // This performs the same navigation as BillOrderClickListener. BillId and Discount are
        // read from the activity when clicked and passed to OrderShow as string extras.
        Intent intent = new Intent(holder.activity.getApplicationContext(), OrderShow.class);
        Bundle extras= new Bundle();
        extras.putString("BillId",holder.activity.billId);
        extras.putString("Discount",holder.activity.discount);
        intent.putExtras(extras);
        holder.activity.startActivity(intent);
    }
}
