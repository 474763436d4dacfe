package com.cyvolor.distributionsystem.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.base.BaseRefreshFragment;
import com.cyvolor.distributionsystem.bean.NewMessageSum;
import com.cyvolor.distributionsystem.bean.message.SystemMessageBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.exception.ResultStatusException;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.message.SystemMessageDetailActivity;
import com.cyvolor.distributionsystem.ui.adapter.SystemMsgAdapter;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import java.util.List;

/**
 * 消息-系统通知列表
 */
public class SystemMsgFragment extends BaseRefreshFragment<SystemMessageBean> {

    private static final int REQUEST_CODE = 1;
    public static int pageNumber = 1;
    public static final int pageSize = 15;
    public int mSystemMsgNoReadCount = -1;
    private int currNoReadCount = -1;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mAdapter == null) {
            return;
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                SystemMessageBean bean = (SystemMessageBean) mAdapter.getData().get(position);

                //点击系统消息后跳转系统消息详情
                Intent intent = new Intent(getContext(), SystemMessageDetailActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("position", position);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    public void setAllRead(){
        for (int i=0; i<mAdapter.getData().size();i++){
            ((SystemMessageBean) mAdapter.getData().get(i)).setRead(true);
        }
        mAdapter.setNewData(mAdapter.getData());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("HAVE_READ_POSITION", -1);
            if (position > -1) {
                if (mAdapter.getData().isEmpty()){
                    return;
                }
                SystemMessageBean systemMessageBean = (SystemMessageBean) mAdapter.getData().get(position);
                if (systemMessageBean.isRead()){
                    return;
                }
                systemMessageBean.setRead(true);
                mAdapter.setData(position,systemMessageBean);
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

    @Override
    public void lazyLoad() {
        loadData(1, false);
    }

    public void loadData(int page, final boolean isLoadMore) {
        if (!isLoadMore) {
            //刷新时页码重置
            pageNumber = 1;
        }
        RetrofitClient.getMessageManager().getSystemMessage(getApplication().getToken(), page,pageSize, MyApplication.mApplication.getCompanyId(),
                MyApplication.mApplication.getId()).compose(SchedulersTransformer.<Object, List<SystemMessageBean>>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<List<SystemMessageBean>>(false) {//是否提示：false
                    @Override
                    protected void onSuccess(List<SystemMessageBean> data) {
                        if (mAdapter == null){
                            return;
                        }
                        if (isLoadMore) {
                            mAdapter.addData(data);
                            onLoadCompeted();
                        } else {
                            if (mAdapter != null){
                                mAdapter.setNewData(data);
                                onLoadCompeted();
                            }

                            if (data != null && data.size()>0){
                                mSystemMsgNoReadCount = data.get(0).getReadCount();
                            }else {
                                mSystemMsgNoReadCount = 0;
                            }
                            setLeftSidebarNewMessageSum(mSystemMsgNoReadCount, 0);
                            currNoReadCount = mSystemMsgNoReadCount;
                        }
                    }


                    @Override
                    protected void onServerError(ResultStatusException e) {
                        super.onServerError(e);

                    }

                    @Override
                    protected void onFiles(Object e) {

                    }
                });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new SystemMsgAdapter(getActivity());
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
