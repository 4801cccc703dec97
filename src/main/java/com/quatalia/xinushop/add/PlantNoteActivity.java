/*
 * Screen for posting a plant diary entry. In create mode (type 0) it takes a plant name, text,
 * date and photos and creates the plant; in record mode (type 1) it adds an entry to the diary
 * whose id and title arrive in the intent extras. initView wires the photo grid and the two length
 * counters, and initData reads the extras, starts location and builds the date picker. Each
 * located city starts a weather request whose result fills tvLocation, and that text is later sent
 * as the location. Tapping tv_right validates name, text and photos, encodes the photos into a
 * JSON array of strings and calls one of the two upload methods, which post an event and close the
 * screen on success.
 */
package com.quatalia.xinushop.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.ImagePickerAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.WeatherBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.DateFormatUtils;
import com.quatalia.xinushop.utils.GlideLoadEngine;
import com.quatalia.xinushop.utils.ImageUtil;
import com.quatalia.xinushop.utils.ImgHelper;
import com.quatalia.xinushop.utils.keyboard.KeyBoardUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PlantNoteActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv_img_picker)
    RecyclerView rvImgPicker;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_name_length)
    TextView tvNameLength;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_diary_title)
    TextView tvDiaryTitle;
    /**
     * Request code for the Matisse picker; onActivityResult only handles results that carry it.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Built by initTimePicker from initData and shown when tv_date is tapped.
     */
    private TimePickerView pvTime;
    private ImagePickerAdapter pickerAdapter;
    /**
     * Character counts of the two text fields, updated by the text watchers; changeView and the
     * submit checks read these counts instead of the fields.
     */
    private int nameLength;
    private int contentLength;
    /**
     * 0 creates a new plant and 1 adds a record to diaryRootId; it stays 0 when the intent has no
     * extras.
     */
    private int type;
    private int diaryRootId;
    private String diaryTitle;
    /**
     * Latest temperature and condition text from the weather reply. They start empty, so a reply
     * with no current reading shows text such as "Hangzhou--".
     */
    private String tmp = "";
    private String condText = "";


    //声明LocationClient类对象
    public LocationClient mLocationClient = null;
    //声明定位回调监听器
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Every fix that has a city name starts a new weather request; a fix without a city is
            // ignored.
            String city = bdLocation.getCity();
            if (city != null) {
                getWeather(city);
            }
        }
    };


    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setBackgroundResource(R.drawable.bg_focuse);
        tvRight.setPadding(20, 0, 20, 0);
        tvRight.setText("完成");
        tvDate.setText(DateFormatUtils.getFormatedDateTime(DateFormatUtils.PATTERN_1, System.currentTimeMillis()));
        // The grid starts with one fixed image, the add tile, which stays the last item: picked
        // images are inserted at index 0, and submission skips the last item.
        List<Bitmap> data = new ArrayList<>();
        data.add(ImgHelper.getBitmapFormResources(mContext, R.drawable.diary_img));
        rvImgPicker.setLayoutManager(new GridLayoutManager(mContext, 3));
        pickerAdapter = new ImagePickerAdapter(mContext, data);
        rvImgPicker.setAdapter(pickerAdapter);
        // Tapping the last item opens the picker, and tapping any other item asks whether to
        // delete it. With 3 images the count is 4, so position 3 opens the picker and positions 0
        // to 2 delete.
        pickerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == pickerAdapter.getItemCount() - 1) {
                jumpToImagePicker();
            } else {
                deleteImages(position);
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the UTF-16 chars of the whole text, so typing 5 characters shows (5/32).
                nameLength = editable.toString().length();
                tvNameLength.setText(MessageFormat.format("植物名字（{0}/32）", nameLength));
                changeView();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                contentLength = editable.toString().length();
                tvContentLength.setText(MessageFormat.format("Ta的动态（{0}/280）", contentLength));
                changeView();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type");
            diaryRootId = extras.getInt("diaryId");
            diaryTitle = extras.getString("diaryTitle");
        }
        // Any nonzero type shows the record header, which is built from the diary title in the
        // extras.
        if (type == 0) {
            tvTitle.setText("创建植物");
        } else {
            tvTitle.setText("记录");
            tvDiaryTitle.setVisibility(View.VISIBLE);
            tvDiaryTitle.setText(MessageFormat.format("植物·{0}", diaryTitle));
        }

        // Location runs from here until onDestroy stops it, so the weather text can land in
        // tvLocation at any time while the form is being filled.
        startLocation();
        initTimePicker();
    }

    private void initTimePicker() {
        // The picker shows all six fields, from year to second, and writes the chosen time as
        // yyyy-MM-dd HH:mm:ss into tvDate; that text is sent unchanged as the entry time.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tvDate.setText(sdf.format(date));
        }).setType(new boolean[]{true, true, true, true, true, true})
                .build();
    }

    private void changeView() {
        // A count above 1 means at least one picked image besides the add tile. When all three
        // inputs are present the done button switches to the bg_unfocuse style with white text;
        // otherwise it goes back to bg_focuse with dark text, as set in initView.
        if (pickerAdapter.getItemCount() > 1 && nameLength > 0 && contentLength > 0) {
            tvRight.setBackgroundResource(R.drawable.bg_unfocuse);
            tvRight.setTextColor(Color.WHITE);
        } else {
            tvRight.setBackgroundResource(R.drawable.bg_focuse);
            tvRight.setTextColor(Color.parseColor("#3E3E3E"));
        }
    }

    private void jumpToImagePicker() {
        // Opens Matisse for images only, up to 9 per pick, with camera capture stored through the
        // FileProvider authority given here; the result returns to onActivityResult with
        // REQUEST_CODE.
        Matisse.from(mActivity)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(9)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.quatalia.xinushop"))
                .imageEngine(new GlideLoadEngine())
                .forResult(REQUEST_CODE);
    }

    private void deleteImages(int position) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("删除所选图片")
                .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton("确定", (dialog12, which) -> pickerAdapter.remove(position))
                .create();
        dialog.show();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //初始化LocationClient类
        mLocationClient = new LocationClient(mContext);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocOption(option);
        //设置定位监听
        mLocationClient.registerLocationListener(myListener);

        // Starting is asynchronous, and fixes arrive later at myListener.
        mLocationClient.start();
    }

    /**
     * 获取天气
     *
     * @param location 位置
     */
    private void getWeather(final String location) {
        // Sends the city name and an API key. The reply is parsed only when its code field is
        // 10000; otherwise tvLocation is left as it was.
        HttpUtil.getWeather(location, "YOUR_WEATHER_API_KEY",
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("getWeather", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            if (code == 10000) {
                                Gson gson = new Gson();
                                WeatherBean dataBean = gson.fromJson(response.body(), WeatherBean.class);
                                List<WeatherBean.ResultBean.HeWeather5Bean> list = dataBean.getResult().getHeWeather5();
                                // If several entries carry a current reading, the last one wins.
                                for (WeatherBean.ResultBean.HeWeather5Bean bean : list) {
                                    if (bean.getNow() != null) {
                                        tmp = bean.getNow().getTmp();
                                        condText = bean.getNow().getCond().getTxt();
                                    }
                                }
                                // For city Hangzhou, condition Sunny and temperature 25, this
                                // shows Hangzhou-Sunny-25.
                                tvLocation.setText(MessageFormat.format("{0}-{1}-{2}", location, condText, tmp));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE && data != null) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                List<Bitmap> bitmapList = new ArrayList<>();
                for (int i = 0; i < mSelected.size(); i++) {
                    // Decoded at a sample that fits the screen; a file it cannot decode gives
                    // null and is skipped.
                    Bitmap bitmap = ImageUtil.decodeSampledBitmap(mSelected.get(i), getResources().getDisplayMetrics().widthPixels);
                    if (bitmap != null) {
                        bitmapList.add(bitmap);
                    }
                }
                // Inserting at index 0 keeps the add tile last. changeView then refreshes the done
                // button because the image count changed.
                pickerAdapter.addData(0, bitmapList);
                changeView();
            }
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_plant_note;
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Checks run in the order name, text, photos, and the first failure shows its
                // toast and stops. Photos need at least 2 items because the add tile counts as
                // one.
                if (nameLength == 0) {
                    showToast("请输入植物名");
                    return;
                }
                if (contentLength == 0) {
                    showToast("还没记录植物变化呀！");
                    return;
                }
                if (pickerAdapter.getItemCount() < 2) {
                    showToast("拍张照片记录一下吧...");
                    return;
                }

                List<String> imgList = new ArrayList<>();
                // Stops one short of the count to skip the add tile. ImageUtil turns each bitmap
                // into a string, so two images become a JSON array of two strings.
                for (int i = 0; i < pickerAdapter.getItemCount() - 1; i++) {
                    Bitmap bitmap = pickerAdapter.getItem(i);
                    String s = ImageUtil.bitmapToStrings(Objects.requireNonNull(bitmap));
                    imgList.add(s);
                }

                Gson gson = new Gson();
                String imgArr = gson.toJson(imgList);

                // type 1 sends to the existing diary; any other value sends nothing.
                if (type == 0) {
                    appAddDiaryFirst(imgArr);
                } else if (type == 1) {
                    appAddDiaryNext(imgArr);
                }
                break;
            case R.id.tv_date:
                pvTime.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the listener and stopping the client ends the weather requests that each
        // fix would otherwise start.
        KeyBoardUtil.hideInput(mActivity);
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }

    /**
     * Creates the plant with its name and first record. On success it posts REFRESH_NOTE_lIST, so
     * the diary lists reload, and closes.
     */
    private void appAddDiaryFirst(String imgArr) {
        // Sends the name, image array, text, location text and date text along with the login
        // token and user id; only a reply code of 100 counts as success.
        HttpUtil.appAddDiaryFirst(UserManager.getInstance().getLoginToken(),
                etName.getText().toString(),
                imgArr,
                etContent.getText().toString(),
                tvLocation.getText().toString(),
                tvDate.getText().toString(),
                UserManager.getInstance().getUserId(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appAddDiaryFirst", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            if (code == 100) {
                                showToast("发布成功");
                                EventBus.getDefault().post(CommonEvent.REFRESH_NOTE_lIST);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Adds a record to an existing diary. It works like appAddDiaryFirst but sends diaryRootId
     * instead of a name, and on a reply code of 100 it posts NOTE_ADD before closing.
     */
    private void appAddDiaryNext(String imgArr) {
        HttpUtil.appAddDiaryNext(UserManager.getInstance().getLoginToken(),
                imgArr,
                etContent.getText().toString(),
                tvLocation.getText().toString(),
                tvDate.getText().toString(),
                UserManager.getInstance().getUserId(),
                diaryRootId,
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appAddDiaryNext", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            if (code == 100) {
                                showToast("发布成功");
                                EventBus.getDefault().post(CommonEvent.NOTE_ADD);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
