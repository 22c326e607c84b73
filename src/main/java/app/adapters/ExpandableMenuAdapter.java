/*
 * Feeds a two-level side menu. Group rows come from a title list, and each group's child rows come
 * from a map keyed by that title. A group view takes an icon by its position and an indicator that
 * turns when the group expands and hides when it has no children. A child view sets its text and
 * picks an icon by group. Children of group position 2 load a remote image from the shared
 * Home.sections list by child position, while the contact group and group position 3 use the fixed
 * icon arrays here. Views are reused when the list hands one back, so each branch changes only
 * what it sets.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelio.dmsupermarket1.Home;
import com.albelio.dmsupermarket1.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.FacebookSdk;
import com.facebook.internal.Validate;

import java.util.List;
import java.util.Map;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {
    public Context context;
    public Map<String, List<String>> childItems;
    public List<String> groupTitles;

    /**
     * Indexed by group position in getGroupView, so the title list must hold no more than these
     * nine entries.
     */
    public int[] groupIcons = {R.drawable.icon_home_nofication, R.drawable.icon_basket_nofication, R.drawable.icon_section_nofication, R.drawable.icon_user_nofication,
    R.drawable.icon_connect_nofication, R.drawable.icon_change_location_nofication, R.drawable.icon_play_nofication, R.drawable.icon_notification_nofication, R.drawable.ic_info_24};
    /**
     * Indexed by child position for the contact group, which can therefore have at most four
     * children.
     */
    public int[] childIcons = {R.drawable.facebookicon, R.drawable.icon_whatsapp_connec, R.drawable.telegramicon,R.drawable.icon_contact_information};
    /**
     * Indexed by child position for group position 3; positions past these seven are skipped by
     * the catch in getChildView.
     */
    public int[] accountIcons = {R.drawable.icon_favorite, R.drawable.icon_myorder_expandble, R.drawable.icon_info_user, R.drawable.icon_forget_password, R.drawable.icon_sign_out_nofication,
                                    R.drawable.chat_nafication,R.drawable.balanced};

    public ExpandableMenuAdapter(Context context, List<String> titles, Map<String, List<String>> childItems){
        this.context = context;
        this.groupTitles = titles;
        this.childItems = childItems;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every group title needs an entry in the map; a missing key returns null, and the second
        // get then throws.
        return childItems.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final String childText = (String) getChild(groupPosition,childPosition);
        if (view == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item,null);
        }
        ImageView childIcon = view.findViewById(R.id.imgChild);
        if(groupPosition == 2){
            // section entries show the section image loaded from its URL
            try {
                // Any failure here, such as Home.sections holding fewer entries than this group
                // has children, is swallowed and leaves the icon as it was.
                String imageUrl = Home.sections.get(childPosition).imageUrl;
                Validate.sdkInitialized();
                RequestBuilder request = Glide.with(FacebookSdk.applicationContext).load(imageUrl);
                Validate.sdkInitialized();
                // The bundled drawable loads as the thumbnail, shown until the remote image
                // arrives.
                request.thumbnailBuilder = Glide.with(FacebookSdk.applicationContext).load(R.drawable.source);
                request.into(childIcon);
            }catch (Throwable e){}
        }
        TextView txtListChild = view.findViewById(R.id.expandableListItem);
        txtListChild.setText(childText);
        // The contact group is matched by title and group 3 by position. The section group keeps
        // its remote image, and any other group leaves the icon as the inflated or recycled view
        // had it.
        if(groupTitles.get(groupPosition).equals("تواصل معنا")){
            childIcon.setImageResource(childIcons[childPosition]);
        }else if (!groupTitles.get(groupPosition).equals("الأقسام الرئيسية")){
            if(groupPosition == 3){
                try {
                    childIcon.setImageResource(accountIcons[childPosition]);
                }catch (Throwable e){};
            }
        }


        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same map lookup as getChild, with the same need for a map entry per title.
        return childItems.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        String groupTitle = (String) getGroup(groupPosition);
        if (view == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_group,null);
        }
        TextView listTitle = view.findViewById(R.id.listTilte);
        listTitle.setText(groupTitle);
        ImageView imgTitle = view.findViewById(R.id.imgTitle);
        ImageView imgInd = view.findViewById(R.id.imgind);
        imgTitle.setImageResource(groupIcons[groupPosition]);

        // Minus 360 degrees is a full turn, so a collapsed indicator sits at its resting angle and
        // an expanded one is flipped.
        float rotation = (isExpanded) ? 180f : -360f;
        imgInd.setRotation(rotation);
        // Visibility is set both ways because a reused view may come from a group with a different
        // number of children.
        if (getChildrenCount(groupPosition) == 0) {
            imgInd.setVisibility(View.INVISIBLE);
        }else{
            imgInd.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
