/*
 * Splash screen that hides the action and status bars, fades and slides in the logo, subscribes
 * the device to the "News" messaging topic, then opens ChooseBranchActivity. Moving on waits for a
 * dollar price. If none is held in DollarPriceFetcher.dollarPrice, a fetcher is created and
 * navigation happens in its callback, after the price is stored. The two update methods start
 * UpdateManager with mode 1 and mode 0.
 */
package com.albelio.dmsupermarket1;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import androidx.appcompat.app.AppCompatActivity;

import app.basket.DollarPriceFetcher;
import app.listeners.ExchangeRateCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.SubscribeToTopicContinuation;

import com.sanojpunchihewa.updatemanager.UpdateManager;

public class LogoActvity extends AppCompatActivity {

    public ImageView logoView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        // API 30 and above hide the status bar through WindowInsetsController. Older versions
        // instead let the window extend past the screen limits.
        if (Build.VERSION.SDK_INT >= 30) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }
        setContentView(R.layout.activity_logo_actvity);

        logoView = findViewById(R.id.logoBegin);
        TextView welcomeText = findViewById(R.id.welcomeTxt);
        logoView.setAlpha(0.5f);
        // Fades from half to full opacity over 1000 ms, running alongside the slide below.
        logoView.animate().alpha(1).setDuration(1000);
        // slide the logo up from 500px below into place
        ObjectAnimator anim
                = ObjectAnimator
                .ofFloat(logoView,
                        "translationY",
                        500f, 0f);

        anim.setDuration(1000);

        anim.start();

        //this is for firebase cloud messsaging,subscribe to news
        FirebaseMessaging messaging;
        // Gets the messaging instance for the default app while holding the class lock.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        messaging.topicsSubscriberTask.onSuccessTask(new SubscribeToTopicContinuation("News"));

        // The price is a static field, so 0 means nothing has been fetched yet in this process.
        // Later launches skip the fetch and navigate at once.
        if(DollarPriceFetcher.dollarPrice == 0){
            new DollarPriceFetcher(LogoActvity.this).callback = new ExchangeRateCallback() {

                @Override
                public void onPriceUpdated(double price) {
                    DollarPriceFetcher.dollarPrice = price;
                    Log.d("sdata", price + " " + DollarPriceFetcher.dollarPrice);
                    Intent i = new Intent(LogoActvity.this, ChooseBranchActivity.class);
                    startActivity(i);
                }
            };
        }else{
            Intent i = new Intent(LogoActvity.this, ChooseBranchActivity.class);
            startActivity(i);
        }

    }

    public void callImmediateUpdate(View view) {
        new UpdateManager(this).mode(1).start();
    }

    public void callFlexibleUpdate(View view) {
        new UpdateManager(this).mode(0).start();
    }
}
