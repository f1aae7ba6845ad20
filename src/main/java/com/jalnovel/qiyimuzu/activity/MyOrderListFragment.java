/*
 * Shows one order tab, unfinished (0) or finished (1), as a list that opens the order detail
 * screen on tap. It loads its tab only when the tab becomes visible: if the view does not exist
 * yet it defers the refresh to onCreateView. Each refresh either asks the activity to load the
 * tab's orders or, when they are cached on the activity, points the activity's shared order list
 * at the cache. Results from the detail screen reload the unfinished cache or mark a finished
 * order as evaluated.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Order;

public class MyOrderListFragment extends Fragment implements AdapterView.OnItemClickListener {
    int tabType = 0;
    boolean dataLoaded = true;
    MyOrderActivity activity;
    /**
     * Both request codes fit in 16 bits, as support-library fragments require for
     * startActivityForResult.
     */
    final int REQUEST_UNFINISH = 10001;
    final int REQUEST_FINISH = 10002;
    
    /** Used when the fragment manager restores the tab; its tab comes back from the arguments. */
    public MyOrderListFragment() {
    }

    /**
     * The tab is also stored in the arguments because onAttach reads it from there, which lets a
     * recreated fragment recover its tab.
     */
    public MyOrderListFragment(int tab) {
        this.tabType = tab;
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        setArguments(args);
    }
    
    private void refreshList() {
        // The activity gets this fragment's adapter as the current one before any load is
        // triggered, so the shared order list is tied to the visible tab.
        this.activity.currentAdapter = this.adapter;
        if (tabType == 0) {
            if (this.activity.unfinishedOrders == null)
                this.activity.loadUnfinishedOrders();
            else {
                // Pointing the shared list at the cache means the adapter and onItemClick both
                // index the unfinished orders from now on.
                this.activity.orders = this.activity.unfinishedOrders;
                adapter.notifyDataSetChanged();
            }
        } else if (tabType == 1) {
            if (this.activity.finishedOrders == null) {
                this.activity.loadFinishedOrders();
            } else {
                this.activity.orders = this.activity.finishedOrders;
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_UNFINISH) {
                // Clearing the cache makes refreshList call loadUnfinishedOrders, so the whole tab
                // is fetched again after the detail screen returns.
                this.activity.unfinishedOrders = null;
                refreshList();
            } else if (requestCode == REQUEST_FINISH) {
                // The returned order comes from MyOrderDetailActionListener; matching by id rather
                // than by object finds the cached copy, since the detail screen received a
                // serialized copy.
                Order order = (Order) data.getSerializableExtra("order");
                for (int i = 0; i < this.activity.finishedOrders.size(); i++) {
                    Order temp = (Order) this.activity.finishedOrders.get(i);
                    if (order.getId().equals(temp.getId())) {
                        ((Order) this.activity.finishedOrders.get(i)).setIseval(true);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MyOrderActivity) activity;
        // The tab from the arguments overrides whatever the constructor set.
        this.tabType = getArguments().getInt("tab");
    }

    MyOrderListAdapter adapter;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fargment_my_order, null);
        
        ListView lv = (ListView) view.findViewById(R.id.my_order_lv);
        adapter = new MyOrderListAdapter(this);
        lv.setAdapter(this.adapter);
        lv.setOnItemClickListener(this);
        
        // Runs the refresh that setUserVisibleHint deferred because the view did not exist yet
        // when the tab became visible.
        if (!dataLoaded) {

            refreshList();
        }
        
        return view;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position indexes the shared order list, which refreshList last pointed at this tab's
        // orders.
        Order order = (Order) this.activity.orders.get(position);
        Intent intent = new Intent(this.activity, MyOrderDetailActivity.class);
        intent.putExtra("order", order);
        // The request code tells onActivityResult which tab's cache to update when the detail
        // screen returns.
        if (tabType == 0) {
            intent.putExtra("status", "unfinish");
            this.startActivityForResult(intent, REQUEST_UNFINISH);
        } else if (tabType == 1) {
            intent.putExtra("status", "finish");
            this.startActivityForResult(intent, REQUEST_FINISH);
        }
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Without a view the adapter is not created yet, so the refresh is only flagged here
            // and run in onCreateView.
            if (this.getView() != null) {
                dataLoaded = true;
                refreshList();
            } else {
                dataLoaded = false;
            }
        }
    }
    
}
