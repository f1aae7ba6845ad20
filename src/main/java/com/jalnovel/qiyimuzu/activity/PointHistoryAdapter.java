package com.jalnovel.qiyimuzu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.JiFenHistory;

/**
 * Shows rows from activity.points, which grows one page at a time; each row shows the behave,
 * change and date fields.
 */
class PointHistoryAdapter extends BaseAdapter {
    final MyPointActivity activity;

    PointHistoryAdapter(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.points.size();
    }

    @Override
    public Object getItem(int arg0) {
        return activity.points.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        JiFenHistory history = (JiFenHistory) this.activity.points.get(arg0);
        // Rows are recycled, and all three fields are set again on every call so no stale text
        // remains.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            convertView = inflater.inflate(R.layout.my_point_history_lv_item, null);
        }
        
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView pointView = (TextView) convertView.findViewById(R.id.point_change);
        TextView dateView = (TextView) convertView.findViewById(R.id.date);
        
        nameView.setText(history.getBehave());
        pointView.setText(history.getChange());
        dateView.setText(history.getDate());
        
        return convertView;
    }
    
}
