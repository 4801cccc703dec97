/*
 * Edits one user field or one delivery address, depending on the TYPE extra: 1 is the name, 2 the
 * signature and 3 an address, with 32 set internally for an address update. onCreate picks the
 * layout. For addresses, the region row opens a dialog whose single ListView steps through
 * provinces, cities and counties from XmlParser's set, tracked by level. Saving validates the
 * input, and submitInfo posts the form on a worker thread. The handler then either finishes with a
 * result or shows the server's error message. In edit mode the form is prefilled from the extras
 * sent by the address list.
 */
package com.quatalia.xinushop.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.RegionAdapter;
import com.quatalia.xinushop.act.pub.BaseActivity;
import com.quatalia.xinushop.common.MessageCodes;
import com.quatalia.xinushop.common.UserSession;
import com.quatalia.xinushop.entity.City;
import com.quatalia.xinushop.entity.County;
import com.quatalia.xinushop.entity.Province;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.XmlParser;
import com.quatalia.xinushop.util.PrefsUtil;
import com.quatalia.xinushop.util.ToastUtil;
import com.quatalia.xinushop.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class InfoitemActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String id;
    private String consignee;
    private String mobile;
    private String post;
    private String dist;
    private String address;
    private Button saveButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText postEdit;
    private EditText addressEdit;
    private ImageView backButton;
    private TextView rightText;
    private TextView regionText;
    private TextView titleText;
    private View contentView;
    private RelativeLayout regionLayout;
    private ArrayList<HashMap<String, Object>> provinces;
    private ArrayList<HashMap<String, Object>> cities;
    private ArrayList<HashMap<String, Object>> districts;
    private EditText oneEdit;
    private Dialog regionDialog;
    private ListView listView;
    private RegionAdapter adapter;
    private RegionAdapter cityAdapter;
    private RegionAdapter countyAdapter;
    private String province;
    private String city;
    private String county;
    /**
     * Which list the region dialog is showing: 1 provinces, 2 cities, 3 counties. onItemClick
     * dispatches on it and moves it forward.
     */
    private int level;
    /**
     * Taken from the TYPE extra. onClick sets it to 32 just before an update submit, and
     * submitInfo puts it back to 3 before starting the thread, so the worker and finishWithResult
     * both handle the address case.
     */
    private int type;
    /**
     * Default flag sent for new addresses; edit mode replaces it with the row's isdefault value.
     */
    private String isDefault = "2";
    private Map<String, String> params;
    private Set<Province> provinceSet = null;

    /**
     * BACK means the server accepted the change and closes the screen. ERROR keeps the screen open
     * and shows the message text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (MessageCodes.MessageType.values()[msg.what]){
                case BACK:
                    finishWithResult();
                    break;
                case ERROR:
                    ToastUtil.show(getBaseContext(), msg.obj.toString());
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Wraps each name as a row map with the name under "data" and "isok" set to 0; onItemClick
     * sets "isok" to 1 on the tapped row.
     */
    private ArrayList<HashMap<String, Object>> toItemList(List<String> data){
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("data", data.get(i));
            map.put("isok", 0);
            list.add(map);
        }
        return list;
    }
    /**
     * 提取下一级的数据，放入list集合中
     *
     * @return 下一级的数据
     */
    private List<String> collectRegions(int level, Set<Province> provinceSet, String province, String city) {
        // Level 1 returns every province name. Level 2 finds the province by name, returns all its
        // city names and stops. Level 3 finds that city inside the province, returns its county
        // names and stops. Unmatched names give an empty list. Province may be null only at level
        // 1, because the level check comes before equals.
        List<String> data = new LinkedList<String>();
        for(Province p:provinceSet){
            if(level==1){
                data.add(p.getPn());
            }else if(province.equals(p.getPn())){
                for(City c:p.getcColls()){
                    if(level==2){
                        data.add(c.getCn());
                    }else if(city.equals(c.getCn()) && level ==3){
                        for(County county:c.getCountyColls()){
                            data.add(county.getDname());
                        }
                        break;
                    }
                }
                break;
            }
        }
        return data;
    }

    private void initLayout() {
        // Types 1 and 2 share the single-field binder and differ only in layout; type 3 uses the
        // address form.
        switch (type){
            case 1:
                contentView = getLayoutInflater().inflate(R.layout.infoname, null);
                setContentView(contentView);
                bindNameSignViews();
                break;
            case 2:
                contentView = getLayoutInflater().inflate(R.layout.infosign, null);
                setContentView(contentView);
                bindNameSignViews();
                break;
            case 3:
                contentView = getLayoutInflater().inflate(R.layout.address, null);
                setContentView(contentView);
                bindAddressViews();
                break;
        }
    }
    private void initRegionList(View view){
        listView = (ListView) view.findViewById(R.id.lvdestrict);
        // The region data is parsed again each time the dialog opens, and level is reset, so
        // reopening always starts from the province list.
        provinceSet = XmlParser.parseProvinces(this);
        provinces = toItemList(collectRegions(1, provinceSet, null, null));
        adapter = new RegionAdapter(this, provinces);
        level = 1;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void submitInfo(final String url, final String value) {
        // The user id is read again from preferences before each submit, defaulting to "0";
        // parseInt throws on a non-numeric value.
        userId = Integer.parseInt(PrefsUtil.getString(getBaseContext(), "config_user", "userId", "0"));
        params = new HashMap<>();
        switch (type){
            case 1:
                params.put("name", value);
                break;
            case 2:
                params.put("signature", value);
                break;
            case 3:
                params.put("consignee", consignee);
                params.put("mobile", mobile);
                params.put("post", post);
                // Names from the dialog, or parsed from the edit extra, have no suffixes, so the
                // province and city suffix characters are added here. Example: province "A" and
                // city "B" are sent as "A省" and "B市", while the county "C" is sent unchanged.
                params.put("province", province + "省");
                params.put("city", city + "市");
                params.put("dist", county);
                params.put("address", address);
                params.put("is_default", isDefault);
                break;
            case 32:
                // address update: value is the address id, afterwards back to the address type
                params.put("id", value);
                params.put("consignee", consignee);
                params.put("mobile", mobile);
                params.put("post", post);
                params.put("province", province + "省");
                params.put("city", city + "市");
                params.put("dist", county);
                params.put("address", address);
                params.put("is_default", isDefault);
                // The reset happens before the worker starts, so its success switch and
                // finishWithResult only ever see 3 for address requests.
                type = 3;
                break;
        }
        params.put("userId", userId + "");
        final Map<String, String> requestParams = params;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jo = HttpUtil.requestObject(url, requestParams);
                    Message msg = new Message();
                    // The server code "1000" counts as success. For a name or signature, the new
                    // value is also written to UserSession on the worker thread before the handler
                    // closes the screen.
                    if ("1000".equals(jo.getString("code"))) {
                        switch (type){
                            case 1:
                                UserSession.put(InfoitemActivity.this.getBaseContext(), "realname", value);
                                break;
                            case 2:
                                UserSession.put(InfoitemActivity.this.getBaseContext(), "signature", value);
                                break;
                        }
                        msg.obj = jo.getString("message");
                        msg.what = MessageCodes.MessageType.BACK.ordinal();
                        handler.sendMessage(msg);
                    } else {
                        msg.what = MessageCodes.MessageType.ERROR.ordinal();
                        msg.obj = jo.getString("message");
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = MessageCodes.MessageType.ERROR.ordinal();
                    msg.obj = "提交失败";
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    private void bindAddressViews() {
        titleText = (TextView) findViewById(R.id.titleadd);
        backButton = (ImageView) findViewById(R.id.back);
        regionText = (TextView) findViewById(R.id.region);
        nameEdit = (EditText) findViewById(R.id.etname);
        phoneEdit = (EditText) findViewById(R.id.etphone);
        postEdit = (EditText) findViewById(R.id.etemscode);
        addressEdit = (EditText) findViewById(R.id.etaddress);
        regionLayout = (RelativeLayout) findViewById(R.id.Re_item4);
        saveButton = (Button) findViewById(R.id.save);

        backButton.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        String title  = getIntent().getStringExtra("TITLE");
        titleText.setText(title);
        // Edit mode is decided by comparing the title extra with the edit-address title; onClick
        // repeats the same check on the displayed title before choosing the update request.
        if ("修改收货地址".equals(title)){
            Intent intent = getIntent();
            id = intent.getStringExtra("id");
            isDefault = intent.getStringExtra("isdefault");
            consignee = intent.getStringExtra("consignee");
            mobile = intent.getStringExtra("mobile");
            post = intent.getStringExtra("post");
            dist = intent.getStringExtra("dist");
            address = intent.getStringExtra("address");

            nameEdit.setText(consignee);
            phoneEdit.setText(mobile);
            postEdit.setText(post);
            regionText.setText(dist);
            addressEdit.setText(address);

            // Splits the combined region back apart. For "A省B市C", provinceEnd is 1 and cityEnd is
            // 3, giving province "A", city "B" and county "C". If either suffix is missing, the
            // three fields stay unset and saving is refused until a region is picked in the
            // dialog.
            int provinceEnd = dist.indexOf("省");
            int cityEnd = dist.indexOf("市", provinceEnd + 1);
            if (provinceEnd >= 0 && cityEnd > provinceEnd) {
                province = dist.substring(0, provinceEnd);
                city = dist.substring(provinceEnd + 1, cityEnd);
                county = dist.substring(cityEnd + 1);
            }
        }
    }

    private void bindNameSignViews() {
        backButton = (ImageView) findViewById(R.id.back);
        rightText = (TextView) findViewById(R.id.right);
        oneEdit = (EditText) findViewById(R.id.etone);

        switch (type){
            case 1:
                oneEdit.setText(UserSession.realName);
                break;
            case 2:
                oneEdit.setText(UserSession.signature);
                break;
        }
        oneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only a visual cue that the field is non-empty; the actual empty check happens
                // when the right-hand text is tapped.
                if (charSequence.length() >= 1){
                    rightText.setTextColor(Color.BLACK);
                }else{
                    rightText.setTextColor(getResources().getColor(R.color.light3));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    /**
     * Name and signature edits return result codes 12 and 13 to the caller. An address save
     * instead opens a new address list screen before this one closes.
     */
    private void finishWithResult(){
        switch (type) {
            case 1:
                setResult(12);
                break;
            case 2:
                setResult(13);
                break;
            case 3:
                startActivity(new Intent(this, AddresslistActivity.class));
                break;
        }
        finish();
    }

    /**
     * A new dialog and list are built on every tap of the region row, replacing the previous
     * dialog reference.
     */
    private void showRegionDialog(){
        Logger.info("address","=====dialog=====");
        regionDialog = new Dialog(this, R.style.Dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_district, null);
        initRegionList(contentView);
        regionDialog.setContentView(contentView);
        regionDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // Trimmed, so input made only of spaces is rejected as empty.
                String nr = oneEdit.getText().toString().trim();
                if (nr != null && !"".equals(nr)) {
                    submitInfo("http://api.shop.example/member/update", nr);
                } else {
                    ToastUtil.show(getBaseContext(), "信息为空，请检查后重试");
                }
                break;
            case R.id.Re_item4:
                showRegionDialog();
                break;
            case R.id.save:
                consignee = nameEdit.getText().toString().trim();
                mobile = phoneEdit.getText().toString().trim();
                post = postEdit.getText().toString().trim();
                address = addressEdit.getText().toString().trim();
                if (consignee == null || "".equals(consignee)){
                    ToastUtil.show(getBaseContext(), "收货人姓名为空，请填写");
                    break;
                }
                if (mobile == null || "".equals(mobile)){
                    ToastUtil.show(getBaseContext(), "收货人手机号码为空，请填写");
                    break;
                }
                if (post == null || "".equals(post)){
                    ToastUtil.show(getBaseContext(), "收货邮编为空，请填写");
                    break;
                }
                // The region is validated through city alone. City is set once a city is chosen in
                // the dialog, or when the edit extra splits successfully.
                if (city == null || "".equals(city)){
                    ToastUtil.show(getBaseContext(), "收货市区为空，请填写");
                    break;
                }
                if (address == null || "".equals(address)){
                    ToastUtil.show(getBaseContext(), "详细收货地址为空，请填写");
                    break;
                }
                String title = titleText.getText().toString().trim();
                if ("修改收货地址".equals(title)){
                    if (id == null || "".equals(id)){
                        ToastUtil.show(getBaseContext(), "数据错误，请按返回键后重试");
                        break;
                    }
                    // Type 32 makes submitInfo add the address id to the request.
                    type = 32;
                    submitInfo("http://api.shop.example/member/address-update", id);
                }else{
                    submitInfo("http://api.shop.example/member/address-add", "");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a TYPE extra the screen opens as the name editor.
        type = getIntent().getIntExtra("TYPE", 1);
        initLayout();
        params = new HashMap<>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (level){
            case 1:
                // Each level marks the tapped row, builds the next level's list from the names
                // picked so far, swaps in a new adapter and advances level.
                HashMap<String,Object> map = provinces.get(position);
                province = (String) map.get("data");
                map.put("isok", 1);
                adapter.notifyDataSetChanged();
                cities = toItemList(collectRegions(2, provinceSet, province, null));
                cityAdapter = new RegionAdapter(this, cities);
                level = 2;
                listView.setAdapter(cityAdapter);
                listView.setOnItemClickListener(this);
                break;
            case 2:
                HashMap<String,Object> mapcity = cities.get(position);
                city = (String) mapcity.get("data");
                mapcity.put("isok", 1);
                cityAdapter.notifyDataSetChanged();
                districts = toItemList(collectRegions(3, provinceSet, province, city));
                countyAdapter = new RegionAdapter(this, districts);
                level = 3;
                listView.setAdapter(countyAdapter);
                listView.setOnItemClickListener(this);
                break;
            case 3:
                HashMap<String,Object> mapdistrict = districts.get(position);
                county = (String) mapdistrict.get("data");
                mapdistrict.put("isok", 1);
                countyAdapter.notifyDataSetChanged();
                regionDialog.dismiss();
                // The displayed region is the three names joined without suffixes; submitInfo adds
                // the suffixes when sending.
                regionText.setText(province + city + county);
                break;
        }
    }
}
