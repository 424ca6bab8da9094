/*
 * Backs a checkable list of app entries with a live name filter. The constructor copies the
 * incoming list twice: appList stays the full source, and filteredList is what getCount, getItem
 * and getView read. AppInfoFilter builds a new match list from appList off the UI thread, and
 * publishResults swaps it into filteredList before the list view is told to redraw. Ticking a
 * row's checkbox writes the state straight into the AppInfo tagged on that checkbox, so selections
 * survive both row recycling and refiltering.
 */
package com.zenvira.aiamtalk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<AppInfo> implements Filterable {
    private Context context;
    private ArrayList<AppInfo> appList;
    /**
     * Subset of appList currently shown; publishResults refills this same list in place rather
     * than reassigning it.
     */
    private ArrayList<AppInfo> filteredList;
    private AppInfoFilter filter;

    public CustomAdapter(Context context, int textViewResourceId, ArrayList<AppInfo> appList) {
        super(context, textViewResourceId, appList);
        this.context = context;
        this.appList = new ArrayList<>(appList);
        this.filteredList = new ArrayList<>(appList);
        filter = new AppInfoFilter();
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.checkbox_item, parent, false);

            holder = new ViewHolder();
            holder.code = convertView.findViewById(R.id.code);
            holder.name = convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);

            // Attached once per inflated row; it reads the AppInfo from the checkbox tag at click
            // time, so a recycled row updates the item it currently shows.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    AppInfo appInfo = (AppInfo) cb.getTag();
                    appInfo.setSelected(cb.isChecked());
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When position falls outside filteredList, the row is returned with whatever text and
        // check state it last held.
        if(position < filteredList.size()) {
            AppInfo appInfo = filteredList.get(position);
            holder.code.setText(" (" +  appInfo.getPackageName() + ")");
            holder.name.setText(appInfo.getAppName());
            // setChecked does not fire the click listener, so restoring the saved state never
            // writes back; the tag is set afterwards so later clicks reach this row's current
            // item.
            holder.name.setChecked(appInfo.isSelected());
            holder.name.setTag(appInfo);
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class ViewHolder {
        TextView code;
        CheckBox name;
    }

    private class AppInfoFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<AppInfo> filterList = new ArrayList<>();

            // A null or empty constraint restores the full list; otherwise it is a
            // case-insensitive substring match on the app name only. Example: "  CALC " has length
            // 7, becomes "calc" and keeps "Calculator"; a constraint of only spaces passes the
            // length check but trims to "", which every name contains.
            if(constraint != null && constraint.length() > 0) {
                String filterString = constraint.toString().toLowerCase().trim();

                for(AppInfo appInfo : appList) {
                    if(appInfo.getAppName().toLowerCase().contains(filterString)) {
                        filterList.add(appInfo);
                    }
                }
            } else {
                filterList.addAll(appList);
            }

            results.values = filterList;
            results.count = filterList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, so getCount and getItem see the new contents before
            // notifyDataSetChanged redraws.
            filteredList.clear();
            filteredList.addAll((ArrayList<AppInfo>) results.values);
            notifyDataSetChanged();
        }
    }
}
