/*
 * Lets a seller build a new goods listing and submit it, and can link a pending video to the
 * created goods. initView wires the image grid and the attribute list. initData loads the category
 * list and the personal and business certification images through HttpUtil callbacks.
 * onViewClicked drives the category and pay-type popups, adds attribute rows and submits the form.
 * On success, addGoods either returns the new id to the caller or hands it to sendVideo. The
 * category request, the popups and submission share chooseItems, chooseItemsList and the two
 * selected indexes.
 */
package com.quatalia.xinushop.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.AddGoodsAttrsAdapter;
import com.quatalia.xinushop.adapter.AddGoodsPopAdapter;
import com.quatalia.xinushop.adapter.ImagePickerAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.AddGoodsAttrsBean;
import com.quatalia.xinushop.bean.BusinessBean;
import com.quatalia.xinushop.bean.GoodsItemBean;
import com.quatalia.xinushop.bean.IDCardBean;
import com.quatalia.xinushop.bean.UploadVideoBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.GlideLoadEngine;
import com.quatalia.xinushop.utils.ImageUtil;
import com.quatalia.xinushop.utils.ImgHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描述:添加商品
 */
public class AddGoodsActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_goods_img)
    RecyclerView rvGoodsImg;
    /**
     * Links the Matisse launch in jumpToImagePicker to the check in onActivityResult.
     */
    private static final int REQUEST_CODE = 102; //回调码
    @BindView(R.id.et_goods_title)
    EditText etGoodsTitle;
    @BindView(R.id.tv_goods_item)
    TextView tvGoodsItem;
    /**
     * Holds the chosen bitmaps followed by one add-image placeholder, which stays last because new
     * images are inserted at index 0 and only other positions can be deleted.
     */
    private ImagePickerAdapter pickerAdapter; //图片集合
    /**
     * Pay-type labels filled in initData; the chosen index into this list is sent as the goods
     * type.
     */
    private List<String> payTypes = new ArrayList<>();
    /**
     * Category beans from the server, kept in the same order as chooseItems so a popup position
     * maps to a commodity type id at submit.
     */
    private List<GoodsItemBean.ExtendBean.ListBean> chooseItemsList = new ArrayList<>();
    /**
     * Category names shown by the category popup; the popup adapter is given this same list
     * object.
     */
    private List<String> chooseItems = new ArrayList<>();
    /**
     * Each popup is created on its first click and then reused, so it keeps its last selection
     * between openings.
     */
    private ItemChoosePopWindow goodsItemPopWindow, payTypePopWindow;
    /**
     * itemGoodsIndex and itemPayTypeIndex keep each popup's choice after it closes.
     */
    private int itemGoodsIndex, itemPayTypeIndex;//选中的分类项
    @BindView(R.id.tv_goods_pay_type)
    TextView tvGoodsPayType;
    @BindView(R.id.et_goods_attr)
    EditText etGoodsAttr;
    @BindView(R.id.et_goods_attr1)
    EditText etGoodsAttr1;
    @BindView(R.id.et_goods_attr2)
    EditText etGoodsAttr2;
    @BindView(R.id.et_goods_attr3)
    EditText etGoodsAttr3;
    @BindView(R.id.rv_goods_attrs)
    RecyclerView rvGoodsAttrs;
    /**
     * Holds rows added through the add-attribute button; it starts empty and each row can be
     * removed with its close icon.
     */
    private AddGoodsAttrsAdapter addGoodsAttrsAdapter;
    @BindView(R.id.et_goods_price)
    EditText etGoodsPrice;
    @BindView(R.id.et_goods_discount_price)
    EditText etGoodsDiscountPrice;
    @BindView(R.id.et_goods_express)
    EditText etGoodsExpress;
    @BindView(R.id.et_goods_content)
    EditText etGoodsContent;
    @BindView(R.id.et_goods_from_address)
    EditText etGoodsFromAddress;
    @BindView(R.id.et_goods_only_buy)
    EditText etGoodsOnlyBuy;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.cb_info)
    CheckBox cbInfo;
    @BindView(R.id.iv_attention_one)
    ImageView ivAttentionOne;
    @BindView(R.id.iv_attention_two)
    ImageView ivAttentionTwo;
    @BindView(R.id.iv_attention_three)
    ImageView ivAttentionThree;
    /**
     * Optional video from the launching intent; when present, a successful add is followed by
     * posting this video linked to the new goods id.
     */
    private UploadVideoBean uploadVideoBean;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_add_goods;
    }

    /**
     * Sets up the title bar, reads the optional video extra and wires both grids; in the image
     * grid, a click on the last cell opens the picker and a click on any other cell asks to delete
     * that image.
     */
    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("添加商品");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the key is absent this stays null, and submission then follows the plain add
            // flow without a video.
            uploadVideoBean = (UploadVideoBean) extras.getSerializable("uploadVideoBean");
        }
        // Three-column grid seeded below with only the placeholder bitmap, so at first the user
        // sees just the add cell.
        rvGoodsImg.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<Bitmap> list = new ArrayList<>();
        list.add(ImgHelper.getBitmapFormResources(mContext, R.drawable.diary_img)); //添加
        pickerAdapter = new ImagePickerAdapter(mContext, list);
        rvGoodsImg.setAdapter(pickerAdapter);
        pickerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItemCount() - 1 is the placeholder's position; with two chosen images the count
            // is 3, so position 2 opens the picker and positions 0 or 1 go to deletion.
            if (position == pickerAdapter.getItemCount() - 1) {
                jumpToImagePicker();
            } else {
                deleteImages(position);
            }
        });
        rvGoodsAttrs.setLayoutManager(new GridLayoutManager(mContext, 2));
        addGoodsAttrsAdapter = new AddGoodsAttrsAdapter(null);
        rvGoodsAttrs.setAdapter(addGoodsAttrsAdapter);
        addGoodsAttrsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_close) {
                // Attribute rows are removed at once, without the confirmation used for images.
                addGoodsAttrsAdapter.remove(position);
            }
        });
    }

    /**
     * Fills the two pay-type labels, so index 0 is the first label and index 1 the second, then
     * starts the three requests; their results reach the screen only through their callbacks.
     */
    @Override
    protected void initData() {
        payTypes.add("喜绿");
        payTypes.add("线下");
        appGetAllCommodityType();
        appGetCertificationInformation();
        appGetEnterpriseCertificationInformation();
    }

    /**
     * On code 100 this replaces chooseItemsList and appends each name to chooseItems in the same
     * order, so index i of both lists refers to the same category; other codes leave both lists as
     * they were and JSON errors are only printed.
     */
    private void appGetAllCommodityType() {
        HttpUtil.appGetAllCommodityType(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appGetAllCommodityType", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        GoodsItemBean bean = new Gson().fromJson(response.body(), GoodsItemBean.class);
                        chooseItemsList = bean.getExtend().getList();
                        for (int i = 0; i < chooseItemsList.size(); i++) {
                            chooseItems.add(chooseItemsList.get(i).getCommodityName());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 个人身份认证
     */
    private void appGetCertificationInformation() {
        HttpUtil.appGetCertificationInformation(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("attestationInformation", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Shows the ID card front and back only when the returned type is 1 and the
                    // certification state is 1; the image paths from the server are appended to a
                    // fixed base address.
                    if (jsonObject.getInt("code") == 100) {
                        IDCardBean idCardBean = new Gson().fromJson(response.body(), IDCardBean.class);
                        if (idCardBean.getExtend().getType() == 1) {
                            if (idCardBean.getExtend().getUserIdCardCertification().getState() == 1) {
                                Glide.with(mContext)
                                        .load("http://203.0.113.10:8080" + idCardBean.getExtend().getUserIdCardCertification().getIdCardImagePositive())
                                        .into(ivAttentionOne);
                                Glide.with(mContext)
                                        .load("http://203.0.113.10:8080" + idCardBean.getExtend().getUserIdCardCertification().getIdCardImageOpposite())
                                        .into(ivAttentionTwo);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 商家身份认证
     */
    private void appGetEnterpriseCertificationInformation() {
        HttpUtil.appGetEnterpriseCertificationInformation(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("businessAttestation", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Follows the same pattern as the personal check, loading the business photo
                    // into the third attention view only when type and state are both 1.
                    if (jsonObject.getInt("code") == 100) {
                        BusinessBean businessBean = new Gson().fromJson(response.body(), BusinessBean.class);
                        if (businessBean.getExtend().getType() == 1) {
                            if (businessBean.getExtend().getUserEnterpriseCertification().getState() == 1) {
                                Glide.with(mContext)
                                        .load("http://203.0.113.10:8080" + businessBean.getExtend().getUserEnterpriseCertification().getEnterprisePhoto())
                                        .into(ivAttentionThree);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 跳到照相选择器
     */
    private void jumpToImagePicker() {
        // Allows up to 9 images per pick, with camera capture enabled; results come back to
        // onActivityResult under REQUEST_CODE.
        Matisse.from(mActivity)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(9)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.quatalia.xinushop"))
                .imageEngine(new GlideLoadEngine())
                .forResult(REQUEST_CODE);
    }

    private void deleteImages(int pos) {
        // Removes the image only when the user confirms; the position is captured when the dialog
        // is built.
        new AlertDialog.Builder(this)
                .setMessage("删除所选图片")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> pickerAdapter.remove(pos)).create().show();
    }

    /**
     * Sends the validated form to the server; the order of arguments must match HttpUtil.addGoods.
     */
    private void addGoods(String images, String commodityName, float price, float discountPrice, String productDescription,
                          String placeOfOrigin, int personCount, float costOfExpress, String name, String phone, String state,
                          int commodityTypeId, int type, String attributeRemarks) {
        HttpUtil.addGoods(UserManager.getInstance().getLoginToken(), images, commodityName, price, discountPrice,
                productDescription, placeOfOrigin, personCount, costOfExpress, name, phone, state, commodityTypeId, type,
                attributeRemarks, new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("addGoods", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // On code 100 the new goods id is read from extend.id; any other code
                            // leaves the screen open and shows no message here.
                            if (jsonObject.getInt("code") == 100) {
                                int id = jsonObject.getJSONObject("extend").getInt("id");
                                // Without a pending video, the id goes back to the caller through
                                // setResult and the screen closes; otherwise sendVideo closes the
                                // screen after its own request.
                                if (uploadVideoBean == null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", id);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    sendVideo(id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the pending video with the new goods id as a string; on success it posts
     * REFRESH_VIDEO_lIST on the default EventBus and finishes without setting a result.
     */
    private void sendVideo(int id) {
        String music = uploadVideoBean.getMusic();
        // A null music value is replaced with an empty string before the request.
        if (music == null) {
            music = "";
        }
        HttpUtil.appPostVideo(uploadVideoBean.getImages(), UserManager.getInstance().getLoginToken(), 2, uploadVideoBean.getUrl(),
                uploadVideoBean.getHeadline(), music, String.valueOf(id), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appPostVideo", response.body());
                        EventBus.getDefault().post(CommonEvent.REFRESH_VIDEO_lIST);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data is handled; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {  //选中的图片
            List<String> path = Matisse.obtainPathResult(data);
            List<Bitmap> list = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                // Each path is decoded and sampled to the screen width; paths that fail to decode
                // are skipped, so fewer bitmaps than paths can be added.
                Bitmap bitmap = ImageUtil.decodeSampledBitmap(path.get(i), getResources().getDisplayMetrics().widthPixels);
                if (bitmap != null) {
                    list.add(bitmap);
                }
            }
            // Inserting at 0 keeps the placeholder at the end: picking two images when the grid
            // holds one image plus the placeholder gives four cells, with the placeholder fourth.
            pickerAdapter.addData(0, list);
        }
    }

    /**
     * Handles four buttons; the two selector cases open a popup whose dismiss listener copies the
     * chosen position into the matching label and index field.
     */
    @OnClick({R.id.tv_goods_pay_type, R.id.tv_goods_item, R.id.tv_goods_add_attr, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_item:
                if (goodsItemPopWindow == null) {
                    goodsItemPopWindow = new ItemChoosePopWindow(mContext, chooseItems);
                    goodsItemPopWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // The popup can be opened before the category request has filled
                            // chooseItems, and with no names there is nothing to show.
                            if (chooseItems.isEmpty()) {
                                return;
                            }
                            // itemIndex starts at 0 and changes only on a click, so dismissing
                            // without a choice shows the first category or the previous choice.
                            tvGoodsItem.setText(chooseItems.get(goodsItemPopWindow.itemIndex));
                            itemGoodsIndex = goodsItemPopWindow.itemIndex;
                        }
                    });
                }
                goodsItemPopWindow.showPopupWindow(tvGoodsItem);
                break;
            case R.id.tv_goods_pay_type:
                if (payTypePopWindow == null) {
                    payTypePopWindow = new ItemChoosePopWindow(mContext, payTypes);
                    payTypePopWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // With the two labels from initData, itemIndex 0 or 1 selects the
                            // label shown, and that index is later sent as the goods type.
                            tvGoodsPayType.setText(payTypes.get(payTypePopWindow.itemIndex));
                            itemPayTypeIndex = payTypePopWindow.itemIndex;
                        }
                    });
                }
                payTypePopWindow.showPopupWindow(tvGoodsPayType);
                break;
            case R.id.tv_goods_add_attr:
                // All three fields must be filled; the first empty one shows its message and no
                // row is added.
                if (TextUtils.isEmpty(etGoodsAttr1.getText())) {
                    showToast("请填写属性类别");
                    return;
                }
                if (TextUtils.isEmpty(etGoodsAttr2.getText())) {
                    showToast("请填写价格");
                    return;
                }
                if (TextUtils.isEmpty(etGoodsAttr3.getText())) {
                    showToast("请填写库存数量");
                    return;
                }
                AddGoodsAttrsBean bean = new AddGoodsAttrsBean();
                bean.setName(etGoodsAttr1.getText().toString());
                bean.setPrice(etGoodsAttr2.getText().toString());
                bean.setCount(etGoodsAttr3.getText().toString());
                // Values are stored as the entered text, and the fields are then cleared for the
                // next row.
                addGoodsAttrsAdapter.addData(bean);
                etGoodsAttr1.setText("");
                etGoodsAttr2.setText("");
                etGoodsAttr3.setText("");
                break;
            // Fields are checked in a fixed order and the first missing one stops submission with
            // its message; optional fields are read only after every required check passes.
            case R.id.tv_submit:
                if (TextUtils.isEmpty(etGoodsTitle.getText())) {
                    showToast("请填写商品标题");
                    return;
                }
                String commodityName = etGoodsTitle.getText().toString();
                // The count includes the placeholder, so a count below 2 means no real image was
                // chosen.
                if (pickerAdapter.getItemCount() < 2) {
                    showToast("请添加商品图片");
                    return;
                }
                List<String> stringList = new ArrayList<>();
                // Stops before the placeholder: with three images the count is 4, so indexes 0 to
                // 2 are encoded and the JSON array holds three strings.
                for (int i = 0; i < pickerAdapter.getItemCount() - 1; i++) {
                    stringList.add(ImageUtil.bitmapToStrings(Objects.requireNonNull(pickerAdapter.getItem(i))));
                }
                Gson gson = new Gson();  //转json
                String images = gson.toJson(stringList);
                if (TextUtils.isEmpty(tvGoodsItem.getText())) {
                    showToast("请选择商品分类");
                    return;
                }
                // itemGoodsIndex comes from the category popup, which lists chooseItems; since
                // chooseItems and chooseItemsList share their order, this index gives the matching
                // type id.
                int commodityTypeId = chooseItemsList.get(itemGoodsIndex).getCommodityTypeId();
                if (TextUtils.isEmpty(etGoodsAttr.getText())) {
                    showToast("请填写商品属性");
                    return;
                }
                String attributeRemarks = etGoodsAttr.getText().toString();
                if (addGoodsAttrsAdapter.getItemCount() == 0) {
                    showToast("请添加商品属性类别");
                    return;
                }
                // Each attribute row becomes one string joined by the 、 mark; for example, name L,
                // price 10 and count 5 give L、10、5, and state becomes ["L、10、5"].
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < addGoodsAttrsAdapter.getItemCount(); i++) {
                    AddGoodsAttrsBean addGoodsAttrsBean = addGoodsAttrsAdapter.getItem(i);
                    jsonArray.put(Objects.requireNonNull(addGoodsAttrsBean).getName() + "、" +
                            Objects.requireNonNull(addGoodsAttrsBean).getPrice() + "、" +
                            Objects.requireNonNull(addGoodsAttrsBean).getCount());
                }
                String state = jsonArray.toString();
                if (TextUtils.isEmpty(etGoodsPrice.getText())) {
                    showToast("请填写商品价格");
                    return;
                }
                // Price and express fee are required and parsed as floats; the discount is read
                // later, and only if filled.
                float price = Float.parseFloat(etGoodsPrice.getText().toString());
                if (TextUtils.isEmpty(etGoodsExpress.getText())) {
                    showToast("请填写商品快递费");
                    return;
                }
                float costOfExpress = Float.parseFloat(etGoodsExpress.getText().toString());
                if (TextUtils.isEmpty(etGoodsContent.getText())) {
                    showToast("请输入商品内容");
                    return;
                }
                String productDescription = etGoodsContent.getText().toString();
                if (TextUtils.isEmpty(etRealName.getText())) {
                    showToast("请输入您的真实姓名");
                    return;
                }
                String name = etRealName.getText().toString();
                if (TextUtils.isEmpty(etTel.getText())) {
                    showToast("请输入您的联系电话");
                    return;
                }
                String phone = etTel.getText().toString();
                if (!cbInfo.isChecked()) {
                    showToast("请先勾选承诺协议");
                    return;
                }
                // Discount price, origin and the purchase limit are optional and default to 0, an
                // empty string and 0 when left blank.
                float discountPrice = 0;
                if (!TextUtils.isEmpty(etGoodsDiscountPrice.getText())) {
                    discountPrice = Float.parseFloat(etGoodsDiscountPrice.getText().toString());
                }
                String placeOfOrigin = "";
                if (!TextUtils.isEmpty(etGoodsFromAddress.getText())) {
                    placeOfOrigin = etGoodsFromAddress.getText().toString();
                }
                int personCount = 0;
                if (!TextUtils.isEmpty(etGoodsOnlyBuy.getText())) {
                    personCount = Integer.parseInt(etGoodsOnlyBuy.getText().toString());
                }
                // The pay-type index is passed as the type argument, so the first label sends 0
                // and the second sends 1.
                addGoods(images, commodityName, price, discountPrice, productDescription, placeOfOrigin, personCount, costOfExpress,
                        name, phone, state, commodityTypeId, itemPayTypeIndex, attributeRemarks);
                break;
        }
    }

    /**
     * Single-choice list popup used for both categories and pay types; the owner's dismiss
     * listener reads itemIndex, and closing the popup without a click leaves itemIndex as it was.
     */
    public class ItemChoosePopWindow extends BasePopupWindow {

        @BindView(R.id.rv_pop_add_goods)
        RecyclerView rvPopAddGoods;
        private AddGoodsPopAdapter popAdapter;
        /**
         * Position of the last clicked row; it is 0 before any click.
         */
        private int itemIndex;

        private ItemChoosePopWindow(Context context, List<String> chooseItems) {
            super(context);
            // Binding uses getContentView(), built from onCreateContentView, so it must run before
            // rvPopAddGoods is used below.
            ButterKnife.bind(this, getContentView());

            rvPopAddGoods.setLayoutManager(new LinearLayoutManager(AddGoodsActivity.this.mContext));
            popAdapter = new AddGoodsPopAdapter(chooseItems);
            rvPopAddGoods.setAdapter(popAdapter);
            // The chosen position is stored in this popup's itemIndex before dismiss(). The owning
            // dismiss listener then copies it into its own index field.
            popAdapter.setOnItemClickListener((adapter, view, position) -> {
                popAdapter.setCurPosition(position);
                itemIndex = position;
                dismiss();
            });
        }

        @Override
        public View onCreateContentView() {
            // Inflates pop_add_goods, the layout holding rv_pop_add_goods that the constructor
            // binds.
            return createPopupById(R.layout.pop_add_goods);
        }
    }
}
