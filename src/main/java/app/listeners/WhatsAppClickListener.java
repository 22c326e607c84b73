/*
 * On click, opens a WhatsApp chat with the phone number of the offer at the stored position. It
 * builds an api.whatsapp.com send link and targets the WhatsApp package first. If no activity
 * handles that, it starts the same link as a plain view intent, so another app such as a browser
 * can open it.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.albelio.dmsupermarket1.Home;

public class WhatsAppClickListener implements View.OnClickListener {
    public final Home.OffersPagerAdapter holder;
    public final int position;

    public WhatsAppClickListener(Home.OffersPagerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        Activity context = holder.home;
        String phoneNumber = holder.offers.get(position).phone;
        String message = Home.userId;
        // The number is inserted as stored and followed by a slash, so the link ends with the
        // number plus "/".
        String url = "https://api.whatsapp.com/send?phone=" + phoneNumber + "/";
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Restricting the intent to this package makes startActivity throw
        // ActivityNotFoundException when WhatsApp is absent, which selects the fallback below.
        sendIntent.setPackage("com.whatsapp");

        try {
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

}
