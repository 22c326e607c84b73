/*
 * Handles the plain-text server reply to a purchase request in CompletePurchase. "Time Off" shows
 * a centred, enlarged toast with the working hours. A reply containing "true" clears the stored
 * basket, the static basket lists and total, and keeps the rest of the reply as the order id. It
 * then shows a discount or gift dialog or returns to Home, and registers a listener on staff
 * users. Any other reply shows an error toast. Every branch hides the progress bar and re-enables
 * the complete-buying button.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.basket.BasketStore;

import com.albelio.dmsupermarket1.Basket;
import com.albelio.dmsupermarket1.CompletePurchase;
import com.albelio.dmsupermarket1.Home;
import com.albelio.dmsupermarket1.Product;
import com.albelio.dmsupermarket1.R;
import com.android.volley.Response;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.ValueEventRegistration;

public class PurchaseResultHandler  implements Response.Listener<String> {
    public final CompletePurchase purchase;

    public PurchaseResultHandler(CompletePurchase purchase) {
        this.purchase=purchase;
    }

    @Override
    public void onResponse(String result) {
        Log.d("hmbbm",result);
        // Exact comparison, so "Time Off" with surrounding whitespace falls through to the later
        // branches.
        if (result.equals("Time Off")) {
            Toast toast= Toast.makeText(purchase.getApplicationContext(),"عذراَ، المتجر مغلق الآن\n أوقات الدوام من"+
                    purchase.workStartTime +" إلى "+ purchase.workEndTime, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            // Restyling assumes the toast view is a LinearLayout whose first child is a TextView;
            // when getView returns null or an empty layout the toast is shown unstyled.
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            if (toastLayout != null && toastLayout.getChildCount() > 0) {
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                toastTV.setGravity(Gravity.CENTER);
                toastTV.setTextSize(22);
            }
            toast.show();
            purchase.progressBar.setVisibility(View.INVISIBLE);
            purchase.completeBuyingButton.setEnabled(true);
        } else if( result.trim().contains("true")){
            // Persistent and in-memory basket state is cleared before any dialog or navigation, so
            // the basket is empty whichever path follows.
            new BasketStore(purchase.getApplicationContext()).clear();
            Basket.basketTotal = 0d;
            Basket.cartItems.clear();
            Product.products.clear();
            purchase.progressBar.setVisibility(View.INVISIBLE);
            purchase.completeBuyingButton.setEnabled(true);
            purchase.orderDate=result.trim().replace("true","");
            Log.d("OrderId",purchase.orderDate);
            // The discount dialog takes precedence; the gift dialog appears only when no favourite
            // time applies and orderDate equals favoriteOrderId.
            if(purchase.isFavoriteTimeAvailable()){
                View dialogView=purchase.getLayoutInflater().inflate(R.layout.dialogue_winner,null);
                // alertBuilder is shared, so each dialog first replaces its view; the done
                // button's listener gets this handler to reach purchase.
                purchase.alertBuilder.setView(dialogView);
                final TextView messageText=dialogView.findViewById(R.id.QuantityTxt);
                Button doneButton=dialogView.findViewById(R.id.OkBtn);
                messageText.setText("مبارك\n"+ "لقد حصلت على حسم:"+ purchase.discountPercent+"%");
                Dialog winner= purchase.alertBuilder.create();
                doneButton.setOnClickListener(new DiscountDialogClickListener(this));
                winner.show();
            }else{
                // The plain path hides the progress bar again, starts Home and confirms the order
                // with a toast.
                if(!purchase.orderDate.equals(purchase.favoriteOrderId)){
                    purchase.progressBar.setVisibility(View.INVISIBLE);
                    Intent goToHome=new Intent(purchase.getApplicationContext(),Home.class);
                    purchase.startActivity(goToHome);
                    Toast.makeText(purchase.getApplicationContext(), "تم تسجيل الطلبية بنجاح ..",Toast.LENGTH_LONG).show();
                }
                else{
                    View dialogView=purchase.getLayoutInflater().inflate(R.layout.dialogue_winner,null);
                    purchase.alertBuilder.setView(dialogView);
                    final TextView messageText=dialogView.findViewById(R.id.QuantityTxt);
                    Button doneButton=dialogView.findViewById(R.id.OkBtn);
                    messageText.setText("مبارك\n"+ "لقد حصلت على هدية:"+"اضغط على زر موافق لتشاهد المنتجات الهدية" );
                    Dialog winner= purchase.alertBuilder.create();
                    doneButton.setOnClickListener(new GiftDialogClickListener(this));
                    winner.show();
                }
            }
            // Listen for the users flagged with IsStuff == "true"
            Query staffQuery = FirebaseDatabase.getInstance().getReference("Users").orderByChild("IsStuff").equalTo("true");
            // Registered on every successful reply, after the dialog is shown or Home is started,
            // with purchase passed to CompletePurchaseLoadListener.
            CompletePurchaseLoadListener staffListener = new CompletePurchaseLoadListener(purchase);
            staffQuery.addEventRegistration(new ValueEventRegistration(staffQuery.repo, staffListener, staffQuery.getSpec()));
        }
        else{
            // Error toast path, used for any reply that is neither "Time Off" nor contains "true".
            Toast.makeText(purchase.getApplicationContext(),"حدث خطأ ما .. يرجى إعادة إدخال الموقع",Toast.LENGTH_LONG).show();
            purchase.progressBar.setVisibility(View.INVISIBLE);
            purchase.completeBuyingButton.setEnabled(true);
        }
    }
}
