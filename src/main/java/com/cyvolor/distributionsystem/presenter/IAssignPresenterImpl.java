/*
 * Sends a task assignment to the server and reports success or failure to the assign-order view.
 * Token, company id and current user id come from MyApplication. Replies go to a BaseObserver
 * built on the fragment's activity, which shows a loading dialog. getIdAndName turns a contact
 * list into comma-joined id and name strings.
 */
package com.cyvolor.distributionsystem.presenter;

import android.util.Log;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.CarChartBean;
import com.cyvolor.distributionsystem.bean.EmployeeBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.contract.Order;

public class IAssignPresenterImpl implements Order.IAssignPresenter {

    private final Order.IAssignOrderView mView;
    private final BaseFragment mFragment;

    public IAssignPresenterImpl(BaseFragment fragment, Order.IAssignOrderView view) {
        mFragment = fragment;
        mView = view;
    }

    @Override
    public void assign(int taskId, String taskCode, int employeeId, String empolyeeName, String remark) {
        // Passes employeeId into the parameter named blockId and fills the rest with fixed values:
        // type 0, an empty file-URL string and a null voice URL.
        assign(taskId, employeeId, empolyeeName, remark, 0, "", null);
    }

    private void assign(int taskId, int blockId, String empolyeeName, String remark, int type, String fileUrls, String voiceUrl) {
        RetrofitClient.getOrderManager().assignTask(MyApplication.mApplication.getToken(),
                MyApplication.mApplication.getCompanyId(), taskId, blockId, empolyeeName, MyApplication.mApplication.getId(), remark, type, fileUrls, voiceUrl)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(mFragment))
                .subscribe(new BaseObserver<BaseResult>(mFragment.mActivity) {

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        Log.e("确认指派", "onSuccess");
                        mView.onAssignSuccess();
                    }

                    // super.onError runs the ErrorHandler, then onFiles, then onComplete, which
                    // hides the dialog, before the view hears of the failure. The message passed
                    // on may be null.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("确认指派", "onError");
                        mView.onAssignFail(e.getMessage());
                    }

                    @Override
                    protected void onFiles(Object e) {
                        Log.e("确认指派", "onFiles");
                    }
                });
    }

    /**
     * Returns {mainId, ids, names, mainName}. Contacts (3, A, main) and (5, B) give {"3", "3,5",
     * "A,B", "A"}. A null or empty list gives {"0", "", "", ""}. When several contacts are marked
     * main, the last one wins.
     */
    public String[] getIdAndName(CarChartBean beans) {
        StringBuilder sbId = new StringBuilder();
        StringBuilder sbName = new StringBuilder();
        String id = "";
        String name = "";

        int mailId = 0;
        String mailName = "";

        if (beans.getContactList() != null) {
            for (int i = 0; i < beans.getContactList().size(); i++) {
                // Every element must be an EmployeeBean, or the cast throws.
                EmployeeBean bean = (EmployeeBean) beans.getContactList().get(i);
                if (bean.isMain()) {
                    mailId = bean.getId();
                    mailName = bean.getName();
                }
                int tempId = bean.getId();

                // Only the last contact is written without a trailing comma.
                if (i == (beans.getContactList().size() - 1)) {
                    sbId.append(tempId);
                    sbName.append(bean.getName());
                } else {
                    sbId.append(tempId);
                    sbId.append(",");

                    sbName.append(bean.getName());
                    sbName.append(",");
                }
            }

            id = sbId.toString();
            name = sbName.toString();
        }

        return new String[]{String.valueOf(mailId), id, name, mailName};
    }
}
