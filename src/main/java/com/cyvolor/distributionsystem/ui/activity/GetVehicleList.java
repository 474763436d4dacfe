/*
 * Fetches the company's vehicle list for the current token and company id, converts each vehicle's
 * latitude and longitude with TransBaiduGaodePoint.gaode_to_baidu, and hands the list to
 * FunctionManager under the name "onVehicleClickss". The request is composed with
 * judgeListBaseResultWithLife(this), so its results are tied to this fragment's lifecycle. A
 * caller starts the work with getVehicleLists; the converted list reaches its receiver through
 * FunctionManager rather than as a return value.
 */
package com.cyvolor.distributionsystem.ui.activity;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.car_management.HomeVehicleBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.fragment.manager.FunctionManager;
import com.cyvolor.distributionsystem.utils.TimeUtils;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;

import java.util.List;

public class GetVehicleList extends BaseFragment {

    /**
     * Listener stored by setGetVehicleListComplet; it receives a vehicle list through onCompple.
     */
    GetVechicleListSS mGetVehicleList;

    public interface GetVechicleListSS {

        void onCompple(List<HomeVehicleBean> list);
    }

    public void setGetVehicleListComplet(GetVechicleListSS getVehicleList) {
        mGetVehicleList = getVehicleList;
    }

    public void getVehicleLists(Context context) {
        RetrofitClient.getVehicleManager().getHomeVehicleList(MyApplication.mApplication.getToken(),
                MyApplication.mApplication.getCompanyId())
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<HomeVehicleBean>>(mActivity) {
                    @Override
                    protected void onSuccess(List<HomeVehicleBean> list) {
                        // Each bean is changed in place, so the list passed to FunctionManager
                        // below carries the converted coordinates rather than the ones the server
                        // sent.
                        for (int i = 0; i < list.size(); i++) {
                            double glat = list.get(i).getLatitude();
                            double glong = list.get(i).getLongitude();
                            LatLng latLng = new LatLng(glat, glong);
                            latLng = TransBaiduGaodePoint.gaode_to_baidu(latLng);
                            list.get(i).setLatitude(latLng.latitude);
                            list.get(i).setLongitude(latLng.longitude);
                            // Only vehicles with a non-zero GPS state have their GPS time replaced
                            // with the current device time; a vehicle with state 0 keeps the
                            // server's value.
                            if (list.get(i).getGpsState() != 0) {
                                list.get(i).setGpsTime(TimeUtils.getNowDateTimess());
                            }
                        }
                        // The call is looked up by the string name, so the receiver must have
                        // registered exactly "onVehicleClickss" or the list is not delivered.
                        FunctionManager.getInstance().invokeWithParams("onVehicleClickss", list);
                    }

                    // The failure callback does nothing, so on an error nothing is passed to
                    // FunctionManager.
                    @Override
                    protected void onFiles(Object a) {

                    }
                });
    }
}
