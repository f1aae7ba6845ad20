/*
 * Turns the point activity's history list into rows showing each entry's behaviour, point change
 * and date.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.JiFenHistory;

class PointHistoryAdapter extends BaseAdapter {
    final MyPointActivity activity;

    PointHistoryAdapter(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows the activity's list, which LoadPointHistoryTask grows page by page, so
        // new rows appear once that task notifies this adapter.
        return activity.points.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every element of the list is expected to be a JiFenHistory; any other type fails this
        // cast.
        JiFenHistory history = (JiFenHistory) this.activity.points.get(position);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            // Rows are inflated once and reused through convertView; only the three text views are
            // rebound for each position.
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
