/*
 * Shows the signed-in user's delivery addresses in a RecyclerView and reloads them from the server
 * each time the screen resumes. Background threads do the network work and report back through the
 * handler. BACK replaces the list contents. BACKA shows the server's message after a set-default
 * or delete request and starts a fresh load. Row actions first record the row index in the shared
 * position field, then either send the set-default request at once or ask for confirmation before
 * deleting. Tapping elsewhere on a row opens InfoitemActivity in edit mode with that row's fields,
 * and the add button opens it empty.
 */
package com.quatalia.xinushop.act;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.AddressAdapter;
import com.quatalia.xinushop.act.pub.BaseActivity;
import com.quatalia.xinushop.common.MessageCodes;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.PrefsUtil;
import com.quatalia.xinushop.util.ToastUtil;
import com.quatalia.xinushop.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddresslistActivity extends BaseActivity implements View.OnClickListener, AddressAdapter.OnItemActionListener {
    private ImageView backButton;
    private LinearLayout managerLayout;
    private RecyclerView recyclerView;
    private AddressAdapter adapter;
    private ArrayList<HashMap<String,String>> addressList;
    private ProgressDialog progressDialog;
    private Dialog deleteDialog;
    /**
     * Rebuilt for every request. Each worker thread captures its own reference as requestParams,
     * so building a newer request does not alter one already in flight.
     */
    private Map<String, String> params;
    /**
     * Index into addressList of the row last acted on. onItemAction sets it before the request or
     * the confirm dialog, and postAddressRequest reads it later, so it must still point at the
     * same row when the user confirms.
     */
    private int position;
    /**
     * Created while the activity is being built on the main thread, so its messages run there.
     * msg.what carries a MessageCodes.MessageType ordinal that values()[msg.what] turns back into
     * the enum, so senders must use ordinal() of the same enum.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (MessageCodes.MessageType.values()[msg.what]){
                case BACK:
                    dismissProgress();
                    // the list the adapter reads changes here, on the UI thread
                    addressList.clear();
                    // addressList is the list object handed to the adapter in initRecyclerView, so
                    // its contents are replaced in place instead of assigning a new list to the
                    // field.
                    addressList.addAll((ArrayList<HashMap<String, String>>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                // Result of a set-default or delete request: the server's message is shown, then
                // the list is fetched again so the change becomes visible, with the loading text
                // on the progress dialog.
                case BACKA:
                    dismissProgress();
                    ToastUtil.show(getBaseContext(), msg.obj.toString());
                    loadAddresses();
                    showProgress(0);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Must run after findViews, because it uses recyclerView, and before onResume's first load,
     * because the handler's BACK case uses addressList and adapter.
     */
    private void initRecyclerView(){
        params = new HashMap<>();
        addressList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        adapter = new AddressAdapter(addressList, getBaseContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnItemActionListener(this);
        recyclerView.setAdapter(adapter);
    }

    // type 0 shows the loading text, any other value the working text
    private void showProgress(int type){
        progressDialog.setMessage(type == 0 ? "正在加载" : "正在操作");
        progressDialog.show();
    }

    private void postAddressRequest(final String url){
        showProgress(2);
        params = new HashMap<>();
        params.put("userId", userId + "");
        // Reads the id of the row at position, so position must be a valid index into the current
        // addressList; a reload between the tap and this call can shift which row it names.
        params.put("id", addressList.get(position).get("id"));
        final Map<String, String> requestParams = params;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jo = HttpUtil.requestObject(url, requestParams);
                    Message msg = new Message();
                    msg.what = MessageCodes.MessageType.BACKA.ordinal();
                    // A response without a message field throws here and falls into the catch
                    // branch instead of reaching the handler.
                    msg.obj = jo.getString("message");
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // handler.post runs this on the UI thread, which is needed to touch the dialog
                    // and show the toast; on failure the list is not reloaded.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            ToastUtil.show(getBaseContext(), "操作失败");
                        }
                    });
                }
            }
        }).start();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        managerLayout.setOnClickListener(this);
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.back);
        managerLayout = (LinearLayout) findViewById(R.id.manager);
        recyclerView = (RecyclerView) findViewById(R.id.recylist);
    }

    private void dismissProgress(){
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    private void loadAddresses() {
        // The user id comes from preferences on every load, with "0" as the default. It is stored
        // in the inherited userId field, which postAddressRequest also reads. parseInt throws if
        // the stored value is not numeric.
        userId = Integer.parseInt(PrefsUtil.getString(getBaseContext(), "config_user", "userId", "0"));
        params = new HashMap<>();
        params.put("userId", userId + "");
        final Map<String, String> requestParams = params;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray ja = HttpUtil.requestArray("http://api.shop.example/member/address", requestParams);
                    // The rows are gathered into a separate list on the worker thread and only
                    // handed over through the message, so addressList itself is never modified off
                    // the UI thread.
                    ArrayList<HashMap<String, String>> loaded = new ArrayList<>();
                    for (int i = 0; i < ja.length(); i++){
                        HashMap<String, String> map = new HashMap<>();
                        JSONObject jo = ja.getJSONObject(i);

                        String id = jo.getString("id");
                        String consignee = jo.getString("consignee");
                        String mobile = jo.getString("mobile");
                        String post = jo.getString("post");
                        String province = jo.getString("province");
                        String city = jo.getString("city");
                        String dist = jo.getString("dist");
                        String address = jo.getString("address");
                        // The server key is_default is stored under isdefault, the key
                        // InfoitemActivity reads from the intent. Any missing key throws
                        // JSONException, which fails the whole load rather than skipping that row.
                        String isDefault = jo.getString("is_default");

                        map.put("id", id);
                        map.put("post", post);
                        map.put("consignee", consignee);
                        map.put("mobile", mobile);
                        map.put("province", province);
                        map.put("city", city);
                        map.put("dist", dist);
                        map.put("address", address);
                        map.put("isdefault", isDefault);

                        loaded.add(map);
                    }
                    handler.obtainMessage(MessageCodes.MessageType.BACK.ordinal(), loaded).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            ToastUtil.show(getBaseContext(), "加载失败");
                        }
                    });
                }
            }
        }).start();
    }

    private void showDeleteDialog(){
        // A new dialog is built on each delete tap. Its confirm and cancel buttons are routed to
        // this activity's onClick by their ids.
        deleteDialog = new Dialog(this, R.style.Dialog);
        View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_showinfo3, null);
        deleteDialog.setContentView(contentView);
        deleteDialog.setCanceledOnTouchOutside(false);

        TextView tvOk = (TextView) contentView.findViewById(R.id.tvaddok);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tvaddcancel);
        tvOk.setOnClickListener(AddresslistActivity.this);
        tvCancel.setOnClickListener(AddresslistActivity.this);

        deleteDialog.show();
    }
    private void dismissDeleteDialog(){
        // Only reached from the dialog's own buttons, so deleteDialog has already been created by
        // showDeleteDialog.
        if (deleteDialog.isShowing()){
            deleteDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.manager:
                Intent intent = new Intent();
                intent.setClass(this, InfoitemActivity.class);
                // TYPE 3 makes InfoitemActivity inflate the address form. InfoitemActivity tells
                // add mode from edit mode by comparing the TITLE text with its edit title.
                intent.putExtra("TYPE", 3);
                intent.putExtra("TITLE", "添加收货地址");
                startActivity(intent);
                break;
            // Confirming the delete uses the row index stored when the delete control was tapped.
            case R.id.tvaddok:
                dismissDeleteDialog();
                postAddressRequest("http://api.shop.example/member/address-delete");
                break;
            case R.id.tvaddcancel:
                dismissDeleteDialog();
                break;
        }
    }

    @Override
    public void onItemAction(View view, final int position) {
        switch (view.getId()){
            case R.id.lldefault:
                Logger.debug("adapteritem", "do it setting default address");
                this.position = position;
                postAddressRequest("http://api.shop.example/member/address-default");
                break;
            case R.id.lldelete:
                Logger.debug("adapteritem","do it delete address");
                this.position = position;
                showDeleteDialog();
                break;
            // Any view id other than the default and delete controls counts as a tap on the row
            // itself and opens the edit screen.
            default:
                Logger.debug("adapteritem","turn to change address");
                Intent intent = new Intent();
                intent.setClass(this, InfoitemActivity.class);
                HashMap<String, String> map = addressList.get(position);
                intent.putExtra("TYPE", 3);
                intent.putExtra("TITLE", "修改收货地址");
                intent.putExtra("id", map.get("id"));
                intent.putExtra("post", map.get("post"));
                intent.putExtra("consignee", map.get("consignee"));
                intent.putExtra("mobile", map.get("mobile"));
                // Province, city and district are sent as one string. InfoitemActivity splits it
                // at the province and city suffix characters, so "A省B市C" becomes province "A",
                // city "B" and district "C".
                intent.putExtra("dist", map.get("province") + map.get("city") + map.get("dist"));
                intent.putExtra("address", map.get("address"));
                intent.putExtra("isdefault", map.get("isdefault"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_addresslist);
        findViews();
        bindListeners();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after InfoitemActivity saves an
        // address. The progress dialog is shown after the thread starts and is closed by the BACK
        // case or by the failure branch.
        loadAddresses();
        showProgress(0);
    }
}
