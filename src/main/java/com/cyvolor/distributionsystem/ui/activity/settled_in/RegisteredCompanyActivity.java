/*
 * Collects the company details for a new business account and submits them together with the login
 * name, phone and password passed in by the previous screen. The logo comes from
 * BasePhotoActivity's photo flow and is kept in mPath. The region comes from a province/city
 * picker built from the local province, city and zone tables. Coordinates and the detailed address
 * come back from the map screen, and the industry from IndustryDistinctionActivity, both through
 * onActivityResult. registeredFinish turns these fields into multipart parts and validates them.
 * It then calls companySettled; on success it opens the login screen and closes itself.
 */
package com.cyvolor.distributionsystem.ui.activity.settled_in;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BasePhotoActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.ImageInfo;
import com.cyvolor.distributionsystem.bean.LeftIndustryBean;
import com.cyvolor.distributionsystem.bean.province.City;
import com.cyvolor.distributionsystem.bean.province.Province;
import com.cyvolor.distributionsystem.bean.province.Zone;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.map.BaiduMapChooseAddressActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.ui.view.GlidImageLoader;
import com.cyvolor.distributionsystem.ui.view.dialog.ActionSheetDialog;
import com.cyvolor.distributionsystem.utils.ImageUpdate;
import com.cyvolor.distributionsystem.utils.JZLocationConverter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisteredCompanyActivity extends BasePhotoActivity {

    @BindView(R.id.tv_settled_registered_company_login_phone)
    TextView mLoginPhone;

    @BindView(R.id.tv_settled_registered_company_name)
    EditText mCompanyName;

    @BindView(R.id.circle_settled_registered_company_logo)
    CircleImageView mCompanyLogo;

    @BindView(R.id.tv_settled_registered_company_area)
    TextView mCompanyArea;

    @BindView(R.id.iv_settled_registered_area_right_arrow)
    ImageView mAreaArrow;

    @BindView(R.id.tv_settled_registered_company_address)
    EditText mCompanyAddress;

    @BindView(R.id.btn_settled_registered_finish)
    Button mNext;

    @BindView(R.id.ll_Industry)
    LinearLayout ll_Industry;

    @BindView(R.id.tv_Industry)
     TextView tv_Industry;

    @BindView(R.id.ll_area)
     LinearLayout ll_area;

    /**
     * Shown in the area field until the user picks a region; initView pairs it with province id
     * "1" and city code "1".
     */
    public static final String DEFAULT_CITY = "北京市";
    private static final int REQUEST_CODE_ADDRESS = 99;
    private ImagePicker mImagePicker;
    private String mProvinceId = "";
    private String mCityCode = "";
    private String mPath = "";
    /**
     * -1 in both coordinates means no point has been chosen on the map yet; checkRegisteredMessage
     * rejects registration in that state.
     */
    private double mLatitude = -1;
    private double mLongitude = -1;
    private String mUserName;
    private String mPassword;
    private String mPhone;
    /**
     * Hold the converted coordinates from the last submit.
     */
    private double mLatitudes;
    private double mlongitudes;

    /**
     * Picker data built by initJsonData. Index i of options2Items and options3Items belongs to the
     * province at index i of options1Items, and inner index j belongs to that province's j-th
     * city.
     */
    private List<Province> options1Items = new ArrayList<>();
    private List<List<City>> options2Items = new ArrayList<>();
    private List<List<List<Zone>>> options3Items = new ArrayList<>();

    private String industryName;
    private int industryId;
    /**
     * Set only after an industry is picked; until then it stays null and is passed to
     * companySettled as null.
     */
    private RequestBody myIndustryId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settled_registered_company);
        ButterKnife.bind(this);
        initView();
        // Loads the region data right after binding, so the picker lists are filled before the
        // user can tap the area row.
        initJsonData();
    }

    private void initView() {
        // 图片选择器：单选、裁剪为正方形
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlidImageLoader());
        mImagePicker.setShowCamera(false);
        mImagePicker.setCrop(true);
        mImagePicker.setSaveRectangle(true);
        mImagePicker.setSelectLimit(1);
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);
        mImagePicker.setFocusWidth(800);
        mImagePicker.setFocusHeight(800);
        mImagePicker.setOutPutX(1000);
        mImagePicker.setOutPutY(1000);
        // 获取登录信息
        mPassword = getIntent().getStringExtra("SETTLED_USER_PSW");
        mUserName = getIntent().getStringExtra("SETTLED_USER_NAME");
        mPhone = getIntent().getStringExtra("SETTLED_USER_PHONE");
        mLoginPhone.setText(mPhone);
        mCompanyArea.setText(DEFAULT_CITY);
        // Defaults that match DEFAULT_CITY, so a submit without opening the picker still sends a
        // province id and a city code.
        mProvinceId = "1";
        mCityCode = "1";
    }

    @OnClick({R.id.circle_settled_registered_company_logo, R.id.btn_settled_registered_finish,
            R.id.ll_to_map, R.id.ll_Industry, R.id.ll_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_settled_registered_company_logo:
                showPhotoDialog(sheetItems0);// 修改头像
                break;
            case R.id.btn_settled_registered_finish:
                registeredFinish();
                break;
            case R.id.ll_to_map:
                jumpToMap();
                break;
            case R.id.ll_Industry://前往选择行业
                Intent intent = new Intent(getApplicationContext(),IndustryDistinctionActivity.class);
                // 20019 is the request code; onActivityResult recognises the industry answer by a
                // result code of 20019.
                startActivityForResult(intent,20019);
                break;
            case R.id.ll_area://显示城市选择view
                showPickerView();
                break;
        }
    }

    private void clickAvatar() {
        new ActionSheetDialog(this)
                .builder()
                .setSheetItems(sheetItems1, (item) -> {
                    switch (item.getId()) {
                        case 0:
                            openCamera();
                            break;
                        case 1:
                            openAlbum();
                            break;
                        case 2:
                            // Previews the newly picked image if there is one, otherwise the
                            // current user's avatar URL.
                            ImageInfo imageInfo = new ImageInfo(TextUtils.isEmpty(mPath) ? mApplication.getMyself().
                                    getAvatarUrl() : mPath);
                            showPicture(imageInfo, getString(R.string.avatar_preview));
                        default:
                            break;
                    }
                }).show();
    }

    // --------------------------------------------------- 注册 ---------------------------------------------------

    private RequestBody latitude;
    private RequestBody longitude;

    /**
     * 注册完成
     */
    private void registeredFinish() {
        // Reads the text fields and builds every request body before validation, so the map
        // coordinates are converted even when the checks below then stop the submit.
        String companyAddress = mCompanyAddress.getText().toString().trim();
        String companyName = mCompanyName.getText().toString().trim();
        String companyArea = mCompanyArea.getText().toString().trim();

        RequestBody mobile = ImageUpdate.convertToRequestBody(mPhone);
        RequestBody password = ImageUpdate.convertToRequestBody(mPassword);
        RequestBody contactName = ImageUpdate.convertToRequestBody(mUserName);
        RequestBody contactInfoUnit = ImageUpdate.convertToRequestBody(companyName);
        RequestBody contactInfoProvince = ImageUpdate.convertToRequestBody(mProvinceId);
        RequestBody contactInfoAreacode = ImageUpdate.convertToRequestBody(mCityCode);
        RequestBody areaName = ImageUpdate.convertToRequestBody(companyAddress);

        //经纬度坐标转换
        if (mLatitude == 0 || mLongitude == 0) {
            latitude = ImageUpdate.convertToRequestBody(String.valueOf(mLatitude));
            longitude = ImageUpdate.convertToRequestBody(String.valueOf(mLongitude));
        } else {
            JZLocationConverter.LatLng latLng = JZLocationConverter.bd09ToGcj02(new JZLocationConverter.LatLng(mLatitude, mLongitude));
            latitude = ImageUpdate.convertToRequestBody(String.valueOf(latLng.latitude));
            longitude = ImageUpdate.convertToRequestBody(String.valueOf(latLng.longitude));
            mLatitudes = latLng.latitude;
            mlongitudes = latLng.longitude;
        }

        // The logo is sent as the "ImgUrl" part and is null when no image has been chosen; the
        // check below rejects a null part.
        MultipartBody.Part avatar = TextUtils.isEmpty(mPath) ? null : ImageUpdate.getListFile("ImgUrl", new File(mPath));

        // 检查注册信息
        if (!checkRegisteredMessage(mPhone, companyName, companyArea, companyAddress, avatar)) return;

        // Always sent as "1" from this screen.
        RequestBody isFirst = ImageUpdate.convertToRequestBody("1");
            RetrofitClient.getPersonManager()
                    .companySettled(contactName, mobile, password, contactInfoUnit,
                            contactInfoProvince, contactInfoAreacode, areaName, avatar,latitude,longitude,isFirst,myIndustryId)
                   .compose(SchedulersTransformer.io_main_and_exception(this))
                    .subscribe(new BaseObserver<BaseResult>(RegisteredCompanyActivity.this) {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            ToastUtils.show("注册成功");
                            // Opens the login screen and then finishes this one, so Back does not
                            // return to the finished form.
                            LoginActivity.show();
                            finish();
                        }

                        @Override
                        protected void onFiles(Object files) {

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
    }

    /**
     * 校验注册的信息
     *
     * @param loginPhone   登录账号
     * @param companyName  企业全称
     * @param companyArea  所属地区
     * @return
     */
    private boolean checkRegisteredMessage(String loginPhone,String companyName, String companyArea,
                                           String companyAddress, MultipartBody.Part path) {
        if (TextUtils.isEmpty(loginPhone)) {
            ToastUtils.show("登录账号为空，无法注册，请重试");
            return false;
        }

        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.show("请填写企业全称");
            return false;
        }

        if (path == null) {
            ToastUtils.show("请上传企业logo");
            return false;
        }

        if (TextUtils.isEmpty(companyArea)) {
            ToastUtils.show("请选择公司所属地区");
            return false;
        }

        if (TextUtils.isEmpty(companyAddress)) {
            ToastUtils.show("请填写企业详细地址");
            return false;
        }

        if (mLatitude == -1 && mLongitude == -1) {
            ToastUtils.show("请在地图上选择企业详细地址");
            return false;
        }
        return true;
    }

    /**
     * 跳转到地图选择地址
     */
    private void jumpToMap() {
        String companyArea = mCompanyArea.getText().toString().trim();
        // The map screen is opened for a city, so a region must be chosen first.
        if (TextUtils.isEmpty(companyArea)) {
            ToastUtils.show("请先选择企业所属地区");
            return;
        }

        Intent intent = new Intent(getApplicationContext(), BaiduMapChooseAddressActivity.class);
        intent.putExtra("SETTLED_IN", getString(R.string.business_settled));
        intent.putExtra("COMPANY_CITY", getCityFromArea(companyArea));
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    /**
     * 从地址中获取城市名字
     *
     * @param companyArea 北京市 北京市
     * @return
     */
    private String getCityFromArea(String companyArea) {
        int separator = companyArea.indexOf('省');
        if (separator != -1) {
            // 取城市名
            separator = companyArea.indexOf('省');
            return companyArea.substring(separator + 1).trim();
        }

        separator = companyArea.indexOf('区');
        if (separator != -1) {
            separator = companyArea.indexOf('区');
            return companyArea.substring(separator + 1).trim();
        }

        separator = companyArea.indexOf('市');
        if (separator != -1) {
            separator = companyArea.indexOf('市');
            String city = companyArea.substring(separator + 1).trim();
            return TextUtils.isEmpty(city) ? companyArea : city;
        }
        return companyArea;
    }

    /**
     * 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            if (data == null) return;
            // These values replace the -1 defaults and so mark a point as chosen.
            mLatitude = data.getDoubleExtra("latitude", 0);
            mLongitude = data.getDoubleExtra("longitude", 0);

            String LonLatAddress = data.getStringExtra("CONFIRM_ADDRESS");
            mCompanyAddress.setText(LonLatAddress);
        } else if(resultCode ==  20019) {
           try {
               LeftIndustryBean.IndustryBean bean = (LeftIndustryBean.IndustryBean) data.getSerializableExtra("industry");
               industryName = bean.getName();
               industryId = bean.getId();
               myIndustryId = ImageUpdate.convertToRequestBody(String.valueOf(industryId));
               tv_Industry.setText(industryName);
           }catch (Exception e) {
               e.printStackTrace();
               ToastUtils.show("数据异常了"+e.getMessage());
           }
        }
        super.onActivityResult(requestCode,resultCode,data);

    }

    // --------------------------------------------------- 选择城市 ----------------------------------------------------------

    /**
     * 展示地区选择器
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Province province = options1Items.get(options1);
                City city = options2Items.get(options1).get(options2);
                mProvinceId = province.getId();
                mCityCode = city.getCityCode();

                StringBuffer certifiedAreaBuffer = new StringBuffer(province.getPickerViewText()).
                        append(" ").append(city.getName()).append(" ");
                mCompanyArea.setText(certifiedAreaBuffer.toString());
            }
        }).setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)//设置滚轮文字大小
                .setOutSideCancelable(false)   // 点击外部不消失
                .build();

        if (options1Items == null || options1Items.size() == 0) return;
        if (options2Items == null || options2Items.size() == 0) return;
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 初始化城市数据
     */
    private void initJsonData() {
        options1Items = mApplication.getDaosession().getProvinceDao().loadAll();

        List<City> cityList = mApplication.getDaosession().getCityDao().loadAll();
        List<Zone> zoneList = mApplication.getDaosession().getZoneDao().loadAll();

        /*
         * 添加城市数据
         */
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<City> cityGroupList = new ArrayList<>();//该省市列表（第二级）
            List<List<Zone>> zoneList3 = new ArrayList<>();  //该省所有地区列表（第三级）
            int size2 = cityList.size();
            String provinceId = options1Items.get(i).getId();
            for (int c = 0; c < size2; c++) {//遍历城市列表
                City city = cityList.get(c);
                if (!city.getProvinceId().equals(provinceId)) continue;//如果是该省的城市
                cityGroupList.add(city);//添加城市
                ArrayList<Zone> zoneList2 = new ArrayList<>();
                int size3 = zoneList.size();
                String cityCode = city.getCityCode();
                for (int d = 0; d < size3; d++) {//遍历地区列表（第三级）
                    Zone zone = zoneList.get(d);
                    if (cityCode.equals(zone.getCityCode()))   //如果是该省该市的地区
                        zoneList2.add(zone);//添加地区
                }
                if (zoneList2.isEmpty()) {
                    Zone zone = new Zone();
                    zoneList2.add(zone);
                }
                zoneList3.add(zoneList2);
            }
            //如果该省没有市，添加一个空对象
            if (cityGroupList.isEmpty()) {
                City city = new City();
                cityGroupList.add(city);
                if (zoneList3.isEmpty()) {
                    List<Zone> zoneList2 = new ArrayList<>();
                    Zone zone = new Zone();
                    zoneList2.add(zone);
                    zoneList3.add(zoneList2);
                }
            }
            options2Items.add(cityGroupList);
            options3Items.add(zoneList3);
        }
    }

    // --------------------------------------------------- 照相馆 ---------------------------------------------------

    /**
     * 处理图片成功后的回调,只针对于压缩图片的回调处理
     *
     * @param requestCode
     * @param compressPath
     */
    @Override
    protected void onDealPicSuccess(int requestCode, String compressPath) {
        // The compressed file becomes the logo to upload and is shown at once in the round logo
        // view.
        mPath = compressPath;
        Glide.with(this).load(compressPath).into(mCompanyLogo);
    }

    @Override
    protected void onPicSuccess(List<ImageItem> picList) {
        // Uses the first selected item, since the picker allows only one.
        if (picList == null) return;
        mPath = picList.get(0).path;
        Glide.with(this).load(mPath).into(mCompanyLogo);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.business_settled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }
}
