/*
 * Turns the order activity's current order list into rows showing each service's name with its
 * length in minutes and its begin time.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Order;

class MyOrderListAdapter extends BaseAdapter {
    final MyOrderListFragment fragment;
    
    MyOrderListAdapter(MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads whatever list the activity holds at the moment, which MyOrderListFragment swaps
        // between the unfinished and finished lists, so the count follows the visible tab.
        return this.fragment.activity.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.activity.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Order order = (Order) fragment.activity.orders.get(position);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(fragment.activity);
            // Rows are inflated once and reused through convertView; only the text is rebound for
            // each position.
            convertView = inflater.inflate(R.layout.order_lv_item, null);
        }
        
        TextView title = (TextView) convertView.findViewById(R.id.order_title);
        TextView time = (TextView) convertView.findViewById(R.id.order_time);
        
        // Name and period are joined directly, for example a name "Massage" with period 60 gives
        // "Massage60分钟".
        title.setText(order.getService().getName() + order.getService().getPeriod() + "分钟");
        time.setText(order.getService().getBeginTime());
        
        return convertView;
    }
    
}
