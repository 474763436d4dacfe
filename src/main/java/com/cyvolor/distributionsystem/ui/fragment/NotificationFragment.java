package com.cyvolor.distributionsystem.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.base.BaseRefreshFragment;
import com.cyvolor.distributionsystem.bean.NewMessageSum;
import com.cyvolor.distributionsystem.bean.message.EnterpriseNotificationBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.message.NotificationDetailActivity;
import com.cyvolor.distributionsystem.ui.adapter.NotificationAdapter;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.RectDecoration;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import java.util.List;

/**
 * 消息-企业通知列表页
 */
public class NotificationFragment extends BaseRefreshFragment<EnterpriseNotificationBean> {

    private static final int REQUEST_CODE = 1;
    public static int pageNumber = 1;
    public static final int pageSize = 15;
    public int currNoReadCount = -1;
    private int mNotificationNoReadCount = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RectDecoration decoration = new RectDecoration.Builder(getContext())
                .setMarginBottom(1, 10).setBackground(Color.LTGRAY).setWithoutLast(false).build();
        mRecyclerView.addItemDecoration(decoration);

        if (mAdapter == null) {

            return view;
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EnterpriseNotificationBean bean = (EnterpriseNotificationBean) mAdapter.getData().get(position);
                //点击企业新闻后跳转新闻详情
                Intent intent = new Intent(getContext(), NotificationDetailActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("position", position);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        return view;
    }

    public void setAllRead(){
        if (mAdapter == null){
            return;
        }
        for (int i=0; i<mAdapter.getData().size();i++){
            ((EnterpriseNotificationBean) mAdapter.getData().get(i)).setRead(true);
        }
        mAdapter.setNewData(mAdapter.getData());
    }

    @Override
    public void lazyLoad() {
        loadData(1, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            int position  = data.getIntExtra("HAVE_READ_POSITION",-1);
            if (position > -1){
                if (mAdapter == null){
                    return;
                }
                EnterpriseNotificationBean enterpriseNotificationBean = (EnterpriseNotificationBean) mAdapter.getData().get(position);
                if (enterpriseNotificationBean.isRead()){
                    return;
                }
                mApplication.getMyself().setNewMessageCount(mApplication.getMyself().getNewMessageCount() - 1);
                enterpriseNotificationBean.setRead(true);
                mAdapter.setData(position,enterpriseNotificationBean);
                setLeftSidebarNewMessageSum(-1);
            }
        }
    }

    /**
     * 侧栏红点
     */
    private void setLeftSidebarNewMessageSum(int size1, int size2) {
        NewMessageSum newMessageSum = new NewMessageSum(size1, size2);
        RxBus.getDefault().post(newMessageSum);
    }

    private void setLeftSidebarNewMessageSum(int messageSize) {
        //发送消息数量改变的通知
        setLeftSidebarNewMessageSum(-1, messageSize);
    }

    private void loadData(int page, final boolean isLoadMore) {
        if (!isLoadMore) {
            //刷新时页码重置
            pageNumber = 1;
        }
        RetrofitClient.getMessageManager().getEnterpriseNotification(getApplication().getToken(), getApplication().getCompanyId(), page, pageSize,
                MyApplication.mApplication.getId())
                .compose(SchedulersTransformer.<Object, List<EnterpriseNotificationBean>>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<List<EnterpriseNotificationBean>>(false) {//是否提示：false
                    @Override
                    protected void onSuccess(List<EnterpriseNotificationBean> enterpriseNotificationBeans) {
                        if (mAdapter == null) {
                            return;
                        }
                        if (isLoadMore) {
                            mAdapter.addData(enterpriseNotificationBeans);
                            onLoadCompeted();
                        } else {
                            mAdapter.setNewData(enterpriseNotificationBeans);
                            onLoadCompeted();
                            if (enterpriseNotificationBeans != null && enterpriseNotificationBeans.size() > 0){
                                mNotificationNoReadCount = enterpriseNotificationBeans.get(0).getReadCount();
                            }else {
                                mNotificationNoReadCount = 0;
                            }

                            setLeftSidebarNewMessageSum(mNotificationNoReadCount, 0);
                            currNoReadCount = mNotificationNoReadCount;
                        }

                    }

                    @Override
                    protected void onFiles(Object e) {

                    }
                });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new NotificationAdapter(getContext());
    }


    @Override
    protected void onLoadingMore() {
        loadData(++pageNumber, true);
    }


    @Override
    protected void onRefresh() {
        loadData(1, false);
        onLoadCompeted();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
