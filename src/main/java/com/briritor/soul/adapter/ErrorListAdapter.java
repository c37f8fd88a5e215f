/*
 * Feeds an expandable list of self-check results. Each group row is a name from groupNames, and
 * each child row is one string from the list that groups maps that name to. Group order follows
 * groupNames, not the map. Rows are plain TextViews that label builds or reuses, and no child is
 * selectable.
 */
package com.briritor.soul.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The self-check list: module names over their items.
 */
public class ErrorListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Each name in groupNames must be a key here, since a missing key gives null and
     * getChildrenCount or getChild then fails.
     */
    private Map<String, List<String>> groups;
    private List<String> groupNames;

    public ErrorListAdapter(Context context, Map<String, List<String>> groups, List<String> groupNames) {
        this.context = context;
        this.groups = groups;
        this.groupNames = groupNames;
    }

    /**
     * Both collections are replaced before notifyDataSetChanged, so the list redraws from a
     * matching pair.
     */
    public void setData(Map<String, List<String>> groups, List<String> groupNames) {
        this.groups = groups;
        this.groupNames = groupNames;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they shift whenever the data changes; hasStableIds returning false
        // tells the list not to rely on them.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first child of every group is 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return label(getGroup(groupPosition), convertView);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        return label(getChild(groupPosition, childPosition), convertView);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private View label(Object text, View convertView) {
        // convertView is reused only when it is a TextView; any other recycled view is left alone
        // and a new TextView is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // toString is called on the entry, so a null name or item throws here.
        view.setText(text.toString());
        return view;
    }
}
