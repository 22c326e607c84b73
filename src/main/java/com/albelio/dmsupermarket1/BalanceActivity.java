/*
 * Shows the stored user's balance operations. onCreate hides the main layout behind a progress bar
 * and reads userId from the private DmFile preferences. When an id is present, it sends a single
 * Volley request whose result goes to BalanceLoadListener or BalanceErrorListener; both receive
 * this activity and therefore its public views and bills list.
 */
package com.albelio.dmsupermarket1;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.listeners.BalanceErrorListener;
import app.listeners.BalanceLoadListener;
import app.model.BalanceOperation;

import java.util.ArrayList;

public class BalanceActivity extends AppCompatActivity {
    public RecyclerView billsList;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<BalanceOperation> bills = new ArrayList<>();
    public TextView balanceSumText;
    public LinearLayout mainLayout;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        balanceSumText = findViewById(R.id.balanceSumTxt);
        billsList = findViewById(R.id.listOfAllBills);
        mainLayout = findViewById(R.id.BalanceMainLinearLayout);
        progressBar = findViewById(R.id.progress_bar);
        mainLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The list is vertical and not reversed, nested scrolling is off, and no adapter is
        // attached yet, so nothing is listed at this point.
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL,false);
        billsList.setLayoutManager((LinearLayoutManager) layoutManager);
        billsList.setNestedScrollingEnabled(false);
        billsList.setAdapter(null);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("DmFile", Context.MODE_PRIVATE);
        int userId = prefs.getInt("userId",-1);
        // Only the exact default of -1 counts as logged out; a stored 0 or negative id still sends
        // the request. When logged out, a long toast asks the user to log in to see their previous
        // bills and the progress bar is hidden, but the main layout stays invisible.
        if(userId == -1) {
            Toast.makeText(BalanceActivity.this,"قم بتسجيل الدخول من فضلك ليتم عرض فواتيرك السابقة",Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.INVISIBLE);
        }
        else
        {
            String userIdStr = "";
            userIdStr = String.valueOf(userId);
            RequestQueue requestQueue = Volley.newRequestQueue(BalanceActivity.this);
            requestQueue.mCache.clear();
            String url = "";
            Log.d("QFGH",userIdStr);
            url = "https://shop.example/api/android/BalanceSelect.php?column=UserId&value="+userIdStr;
            Log.d("urlloc",url);
            // Uses method code 1 with a null body, and the userId travels in the URL. The fresh
            // queue's cache is cleared and the request is not cached, so each visit fetches again.
            JsonObjectRequest request = new JsonObjectRequest(
                    1, url,
                    null,
                    new BalanceLoadListener(BalanceActivity.this),
                    new BalanceErrorListener(BalanceActivity.this)
            );
            request.mShouldCache = false;
            requestQueue.add(request);


        }
    }

}
