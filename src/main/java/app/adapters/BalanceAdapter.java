/*
 * Shows a list of balance operations as cards in a RecyclerView. The list given to the constructor
 * is kept by reference, so the adapter always reads its current contents. Each bind reads one
 * entry, rewrites its date string into a display form, adds a fixed label after the amount, and
 * colours the type text according to its value. The holder class finds the three text views once,
 * so binding only sets text and colour.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BalanceOperation;

import com.albelio.dmsupermarket1.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder> {
    public List<BalanceOperation> balances;
    public BalanceAdapter(List<BalanceOperation> balances) {
        this.balances = balances;

    }
    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View listItem= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.balance_card, viewGroup, false);
        return new BalanceViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int i) {
        int operationId = balances.get(i).operationId;
        int accountId = balances.get(i).accountId;
        int operationCode = balances.get(i).operationCode;
        String operationType = balances.get(i).operationType;
        double amount = balances.get(i).amount;
        String date = balances.get(i).date;
        try {
            // Parses the stored date, which has a two-digit year, in the default locale and prints
            // it with the time first, then the four-digit date. A parse failure is only logged and
            // leaves the date view as it was.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            Date parsed = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm   yyyy.MM.dd", Locale.ENGLISH);
            String shown = outputFormat.format(parsed);
            holder.dateText.setText(shown);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // String.valueOf gives Java's own double form, so 12.5 shows as 12.5 and 10 as 10.0,
        // followed by the fixed label.
        holder.valueText.setText(String.valueOf(amount) + " \u0644\u064a\u0631\u0629 \u062a\u0631\u0643\u064a\u0629");
        // Only operations of this type get red type text; the others take the card's own colour
        // back, which a recycled withdrawal card would otherwise keep.
        if(operationType.equals("\u0633\u062d\u0628")){
            holder.typeText.setTextColor(Color.parseColor("#E91E1E"));
        } else {
            holder.typeText.setTextColor(holder.valueText.getTextColors());
        }
        holder.typeText.setText(operationType);
    }
    /**
     * Keeps the card's date, value and type views, found by id once when the holder is created.
     */
    public static class BalanceViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, valueText, typeText;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            dateText = this.itemView.findViewById(R.id.balanceCardDate);
            valueText = this.itemView.findViewById(R.id.balanceCardValue);
            typeText = this.itemView.findViewById(R.id.balanceCardType);

        }
    }
    @Override
    public int getItemCount() {
        // Reads the live list size, so the list passed in must not be null.
        return balances.size();
    }
}
