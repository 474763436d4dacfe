/*
 * Gives callers one place to read the signed-in user's role in their company, taken from the user
 * object the application holds; callers must handle -2, where the user has already seen a prompt.
 */
package com.cyvolor.distributionsystem.utils;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.login.UserBean;

public class RolePermission {

    /**
     * 返回当前用户在公司中的角色 id，未注册公司时提示并返回 -2
     */
    public static int getRolePermission() {
        UserBean userBean = MyApplication.mApplication.getMyself();
        UserBean.CompanyBean companyBean = userBean.getCompany();
        if (companyBean == null) {
            ToastUtils.show(CommonUtil.getString(R.string.plz_regist_company_first));
            return -2;
        }
        return companyBean.getRoleId();
    }

}
