/*
 * Groups the order state codes, the operation type codes and the view and presenter interfaces
 * used by the order screens. The state codes run from 0 to 5 and are matched in
 * VehicleTypesAdapter to colour labels.
 */
package com.cyvolor.distributionsystem.ui.contract;

import android.widget.ImageView;

import com.cyvolor.distributionsystem.base.BaseView;
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Order {
    int STATE_NO_ASSIGN = 0;
    int STATE_ASSIGNED = 1;
    int STATE_ACCEPTED = 2;
    int STATE_NO_COMPETE = 3;
    int STATE_COMPETED = 4;
    int STATE_ALL = 5;

    /**
     * Kept only in source; the constants inside are implicitly public static final and can be read
     * as Order.OperateType.ASSIGN and so on.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OperateType {
        int ASSIGN = 0;
        int EDIT = 1;
        int DELETE = 2;
        int CANCEL = 3;
        int COMPETE = 4;
        int ADD = 5;
    }

    interface IOrderView<T> extends BaseView {
        /**
         * Called with the page number of the list to reload.
         */
        void onRefresh(int page);
    }

    interface IAssignOrderView extends BaseView {
        void onAssignSuccess();
        void onAssignFail(String message);
    }



    interface IAssignPresenter {
        /**
         * Takes the order's id and number along with the chosen id, name and mobile for the
         * assignment.
         */
        void assign(int orderId, String orderNo, int id, String name, String mobile);
    }

    interface IOrderPresenter {

        /**
         * 更新可选车辆列表
         */
        void updateVehicleList(String orderNo);

        void cancelOrder(int orderId);

        /**
         * 编辑订单
         */
        void editOrder(ListOrderBean orderBean, VehicleBean vehicleBean, int OrderType);

        /**
         * The loading dialog and cancel image are handed to the presenter together with the
         * vehicle number.
         */
        void addOrderVehicle(final String vehicleNo, LoadingDialog loadingDialog, ImageView cancel);

        void deleteOrder(int orderId);

        void competeOrder(int orderId);
    }


}
