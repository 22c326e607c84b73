/*
 * Shows one user's chat with the admin side of a Firebase Realtime Database and lets the user send
 * new messages into it. onCreate builds the RTL layout and the navigation drawer, works out the
 * user from the intent extras or from the "DmFile" preferences, and registers a lasting value
 * listener on "message/<userId>". Each change in that node rebuilds the messages list and sets a
 * new ChatAdapter on the RecyclerView. sendMessage writes under the same node, so the listener
 * also picks up the user's own messages. The options menu adds basket, home and chat shortcuts
 * with a basket count badge.
 */
package com.albelio.dmsupermarket1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.SnapshotChildIterator;
import com.google.firebase.database.SnapshotChildren;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import app.listeners.ChatMessagesListener;
import app.basket.BasketStore;
import app.basket.NameComparator;
import app.basket.NavigationDrawerActivity;
import app.basket.ProductItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class ChatActivity extends AppCompatActivity {
    public RecyclerView messageList;
    /**
     * Filled only by the value listener in onCreate, which clears it each time; the adapter is
     * handed this same list.
     */
    public ArrayList<ProductItem> messages = new ArrayList<>();

    public DrawerLayout drawerLayout;
    public ExpandableListView navList;
    public LinearLayoutManager layoutManager;
    public TextView cartBadgeText;
    public EditText messageInput;
    public String userId;
    public String userName;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        messageList = findViewById(R.id.recyclerView);
        messageInput = findViewById(R.id.inputMessageEdit);
        progressBar = findViewById(R.id.progress_bar);

        // Right to left
        View v = getWindow().getDecorView();
        // Flips the whole window to right-to-left, so Gravity.START resolves to the right edge of
        // the screen.
        v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        View navHeader = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        navList = findViewById(R.id.nav_list);
        navList.addHeaderView(navHeader);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The shared static action bar has to be set before the NavigationDrawerActivity helper is
        // built, because initMenuTitles and the later drawer calls read it.
        NavigationDrawerActivity.drawerHost = getSupportActionBar();
        NavigationDrawerActivity nav = new NavigationDrawerActivity();
        nav.initMenuTitles(this, this, NavigationDrawerActivity.drawerHost);
        nav.loadMenuData();
        nav.bindExpandableList(getApplicationContext(), NavigationDrawerActivity.groupChildren, NavigationDrawerActivity.groupNames, navList);
        nav.setupDrawer(this, drawerLayout);
        NavigationDrawerActivity.drawerHost.setDisplayHomeAsUpEnabled(true);
        // The cast reaches the decor toolbar so the home button can be enabled on it directly.
        WindowDecorActionBar decorActionBar = (WindowDecorActionBar) NavigationDrawerActivity.drawerHost;
        decorActionBar.mDecorToolbar.setHomeButtonEnabled(true);
        // Orientation 1 is vertical; stacking from the end keeps the newest messages at the bottom
        // of the screen.
        layoutManager = new LinearLayoutManager(1, false);
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
         FirebaseDatabase database = FirebaseDatabase.getInstance();
         // When there are no extras, getExtras() returns null and the exception sends control to
         // the saved login. A user who never logged in gets userId "-1". The title is set only on
         // the extras path.
         try {
            userId = getIntent().getExtras().getString("UserId");
            userName = getIntent().getExtras().getString("UserName");
            setTitle(userName);
        } catch (Throwable t) {
             SharedPreferences preferences = getSharedPreferences("DmFile",MODE_PRIVATE);
            userName = preferences.getString("userName","");
             userId = String.valueOf (preferences.getInt("userId", -1));
        }
        // Keys are millisecond counts with the same number of digits, so key order is time order
        // and the query keeps the newest 200 messages.
        Query query = database.getReference("message").child(userId).orderByKey().limitToLast(200);

        // Called on the first load and again on every change under the node, so the list is always
        // rebuilt in full.
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progressBar.setVisibility(View.VISIBLE);
                messages.clear();

                // Children are read field by field and each field is turned into a String or Long
                // on its own; a missing field comes back as null.
                SnapshotChildren children = (SnapshotChildren) dataSnapshot.getChildren();
                SnapshotChildIterator iterator = new SnapshotChildIterator(children);
                while (iterator.hasNext()) {
                    DataSnapshot child = iterator.next();
                    String fromUid = CustomClassMapper.convertToCustomClass(child.child("From").node.node.getValue(), String.class);
                    String to = CustomClassMapper.convertToCustomClass(child.child("To").node.node.getValue(), String.class);
                    String message = CustomClassMapper.convertToCustomClass(child.child("message").node.node.getValue(), String.class);
                    String date = null;
                    try {
                        // A missing Date gives a null Long, and concatenating it makes the text
                        // "null". In that case the key is used, which sendMessage sets to the send
                        // time in milliseconds.
                        date = CustomClassMapper.convertToCustomClass(child.child("Date").node.node.getValue(), Long.class)+"";
                        if(date.equals("null")) date = child.getKey();
                    }
                    catch (NullPointerException e)
                    {
                        date = child.getKey();
                        Log.d("error100",date+" "+message+" "+e.getMessage());
                    }
                    Log.d("date",date+" "+message);
                    ProductItem productItem = new ProductItem(fromUid, to, date,message);
                    messages.add(productItem);
                }

                // On an empty result the adapter that was set before stays in place, so an emptied
                // node still shows the old messages.
                if(messages.size()>0) {
                    // The date header in onBindViewHolder compares each item with the one before it,
                    // so it depends on this ordering.
                    Collections.sort(messages, new NameComparator());
                    ChatAdapter chatAdapter = new ChatAdapter(messages);
                    messageList.setAdapter(chatAdapter);
                }
                // The bar is shown and hidden within one synchronous callback, so it covers only
                // this rebuild.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("TAG", "Failed to read value.", databaseError.toException());
                progressBar.setVisibility(View.INVISIBLE);
            }
        };
        query.addEventRegistration(new ValueEventRegistration(query.repo, listener, query.getSpec()));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Each item gets a custom action view. Taps on those views go to the click listeners set
        // below, not to onOptionsItemSelected.
        MenuItem basketBadgeItem = menu.findItem(R.id.basket111);
        basketBadgeItem.setActionView(R.layout.basket_badge);
        menu.findItem(R.id.basket_class).setActionView(R.layout.badge_chat_menu);
        menu.findItem(R.id.basket_home).setActionView(R.layout.badge_home_menu);

        FrameLayout notifyCount = (FrameLayout) basketBadgeItem.getActionView();
        cartBadgeText = notifyCount.findViewById(R.id.text1);

        BasketStore basketStore = new BasketStore(this);
        // The badge is filled once, when the menu is created. A count of 0 hides it; any other
        // count is shown as text.
        int number = basketStore.getCount();

        if (number == 0) {
            cartBadgeText.setVisibility(View.INVISIBLE);
        } else {
            cartBadgeText.setVisibility(View.VISIBLE);
            cartBadgeText.setText(String.valueOf(  number));
        }
        MenuItem chatItem = menu.findItem(R.id.basket_class);
        MenuItem basketItem = menu.findItem(R.id.basket111);
        MenuItem homeItem = menu.findItem(R.id.basket_home);
        basketItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Basket.class);
                startActivity(intent);
            }
        });
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
            }
        });
        chatItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("DmFile", MODE_PRIVATE);
                int userID = pref.getInt("userId", -1);
                // Only a positive stored user id opens the chat again; the default -1 shows a
                // centered toast instead.
                if(userID>0) {

                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Toast toast = Toast.makeText(getApplicationContext(),"يرجى تسجيل الدخول أولاً..",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER,0,0);
                    toast.show();
                }
            }
        });
        return true;
    }

    public void sendMessage(View view) {
        // Blank or whitespace-only input is ignored. The text that is sent is not trimmed.
        if(!messageInput.getText().toString().trim().equals("")) {

              FirebaseDatabase database = FirebaseDatabase.getInstance();

            DatabaseReference myRef = database.getReference("message").child(userId);
            Date now = new Date();
            // The device clock in milliseconds becomes the message key. Sends made within the same
            // millisecond write into the same child.
            String messageStringId = String.valueOf(now.getTime());
            // The four fields go out as separate writes. The value listener may fire between them,
            // which is why it falls back to the key when Date is missing.
            myRef.child(messageStringId).child("From").setValue(userName);
            String messageText = messageInput.getText().toString();
            myRef.child(messageStringId).child("message").setValue(messageText);
            myRef.child(messageStringId).child("To").setValue("admin");
            // The server replaces this placeholder with its own time in milliseconds, and the
            // adapter later formats that value.
            myRef.child(messageStringId).child("Date").setValue(ServerValue.TIMESTAMP);
            messageInput.setText("");
            // Finds users whose IsStuff field is the string "true" and hands them, with the
            // message text, to ChatMessagesListener.
            Query query = database.getReference("Users").orderByChild("IsStuff").equalTo("true");

            ChatMessagesListener listener = new ChatMessagesListener(this, messageText);
            query.addEventRegistration(new ValueEventRegistration(query.repo, listener, query.getSpec()));
        }
    }
    @Override
    public void onBackPressed() {
        // Because of the RTL layout, START is the right-hand drawer. When the drawer is closed,
        // Back opens Home instead of finishing this screen.
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            startActivity(new Intent(getApplicationContext(), Home.class));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        // The toolbar home button toggles the right-hand drawer. The method returns false in every
        // case.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                drawerLayout.closeDrawer(Gravity.RIGHT);
            else
                drawerLayout.openDrawer(Gravity.RIGHT);
        }
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Binds the ProductItem list to chat bubbles: view type 1 for admin messages and 2 for all
     * others.
     */
    public class ChatAdapter extends RecyclerView.Adapter {

        public ArrayList<ProductItem> items;
        public ChatAdapter(ArrayList<ProductItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {

            return items.size();
        }

        // 1: message from admin, 2: message from the user
        @Override
        public int getItemViewType(int position) {

            // An item whose id is exactly "admin" uses the left layout; any other id uses the
            // right layout.
            if (items.get( position).id.equals("admin")) {
                return 1;
            }
            else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            MessageViewHolder viewHolder = (MessageViewHolder) holder;
            viewHolder.messageText.setText(items.get( position).description);
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // The item's name holds epoch milliseconds. It is formatted once as a time (HH:mm) and
            // once as a day (dd-MM-yyyy).
            String dateString = sdf.format(Long.valueOf( items.get( position).name));
            String dateOnly = sdf2.format(Long.valueOf( items.get( position).name));
            // The day header is shown only when this item's day differs from the previous item's
            // day, and always over the first item.
            if(position>0) {
                Date date = new Date(Long.parseLong(items.get(position).name));
                Date datep = new Date(Long.parseLong(items.get(position-1).name));
                Log.d("Day",date.getDate()+" "+datep.getDate());
                String previousDay = sdf2.format(datep);
                // Days are compared as formatted strings in the default time zone. Two messages
                // late and early on the same calendar day share one header; a midnight crossing
                // shows a new one.
                if(!dateOnly.equals(previousDay))
                    viewHolder.dateText.setVisibility(View.VISIBLE);
                else
                    viewHolder.dateText.setVisibility(View.GONE);
            } else {
                viewHolder.dateText.setVisibility(View.VISIBLE);
            }
            // The text is set even when the header is hidden, so a recycled view is always up to
            // date.
            viewHolder.dateText.setText((dateOnly));
            viewHolder.timeText.setText(dateString);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root;
            // Type 1 (admin) inflates the left bubble layout; type 2 inflates the right bubble
            // layout.
            if (viewType == 1)
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_chat_left, parent, false);
            else
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_chat_right, parent, false);
            return new MessageViewHolder(root);
        }

        public class MessageViewHolder extends RecyclerView.ViewHolder {
            public TextView messageText;
            public TextView timeText,dateText;

            public MessageViewHolder(View itemView) {
                super(itemView);
                messageText = itemView.findViewById(R.id.messageTxt);
                RelativeLayout linearLayout_right = itemView.findViewById(R.id.linearLayout_right);
                // The view with id dateTxt shows the time of day, while the view with id date
                // shows the day header.
                timeText = itemView.findViewById(R.id.dateTxt);
                dateText = itemView.findViewById(R.id.date);
            }

        }
    }
}
