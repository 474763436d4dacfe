package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.widget.TextView;

import com.cyvolor.distributionsystem.R;

/**
 * The receipt check detail for companies that are not universal: OrderCheckDetailActivity1 (same
 * extras "orderId" and "has_order_check", same result) where the order's address is shown as the
 * work site (tv_zuoyediandain) instead of a destination.
 */
public class OrderCheckDetailActivity extends OrderCheckDetailActivity1 {
    TextView tv_zuoyediandain;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This class's ViewBinding binds tv_zuoyediandain instead of the destination views that
        // OrderCheckDetailActivity1 fills, so they are set here: the address goes to the work site.
        lly_mudidis = findViewById(R.id.lly_mudidis);
        tv_mudidie = findViewById(R.id.tv_zuoyediandain);
    }
}
