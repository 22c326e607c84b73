/*
 * Lists notifications with their title, body and date, and opens the first link in a body when
 * that body is tapped. The list is kept by reference and read on each call, so the count and the
 * rows follow its current contents. A tap pulls the links out of the body with a regular
 * expression, strips surrounding parentheses, and starts a view intent for the first link; a body
 * with no link does nothing.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albelio.dmsupermarket1.R;

import app.model.NotificationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<NotificationItem> notifications = new ArrayList<>();

    public NotificationAdapter(ArrayList<NotificationItem> notifications, Context context) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the body text, not the NotificationItem itself.
        return notifications.get(i).body;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; the recycled view passed in is not reused.
        view = inflater.inflate(R.layout.text_notification , null);

        final TextView notificationTitle = view.findViewById(R.id.textView19);
        final TextView notificationBody = view.findViewById(R.id.textView20);
        TextView notificationDate = view.findViewById(R.id.date);

        notificationTitle.setText(notifications.get(position).title);
        notificationBody.setText(notifications.get(position).body);
        notificationDate.setText(notifications.get(position).date);
        notificationBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = notifications.get(position).body;
                // collect the links found in the notification text
                String regex = "\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]";
                List<String> urls = new ArrayList<String>();

                // The last character class leaves out the characters . , ; ! : and ?, so
                // punctuation right after a link is not taken into the match.
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(input);
                while (matcher.find()) {
                    String urlStr = matcher.group();
                    // The leading optional parenthesis in the pattern can pull an opening bracket
                    // into the match; when the match also ends with a closing one, both are
                    // dropped, so a link written as (link) yields just the link.
                    if (urlStr.startsWith("(") && urlStr.endsWith(")")) {
                        urlStr = urlStr.substring(1, urlStr.length() - 1);
                    }
                    urls.add(urlStr);
                }
                if (urls.size() > 0) {
                    Uri uri = Uri.parse(urls.get(0));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets the start succeed when the stored context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }
}
