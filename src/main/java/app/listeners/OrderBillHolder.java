/*
 * Keeps the order screen in a final field so that the bill listener can reach it.
 */
package app.listeners;

import com.albelio.dmsupermarket1.OrderShow;

/**
 * The order screen whose bill id and discount BillOrderClickListener passes on.
 */
public class OrderBillHolder {
    public final OrderShow activity;

    public OrderBillHolder(OrderShow activity) {
        this.activity = activity;
    }
}
