/*
 * Shows one saved delivery address and lets the user edit it, make it the default or delete it.
 * initData fills the fields from intent extras, and those same values are forwarded when editing.
 * The id is sent to the server. Setting the default and deleting both go through requestAction,
 * which posts userId and id from a background thread. A server reply reaches the handler, which
 * dismisses the progress dialog, toasts the server's message and closes the screen. Delete first
 * opens a confirmation dialog whose two buttons report back to the same onClick.
 */
package com.quatalia.xinushop.act.pub;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.InfoitemActivity;
import com.quatalia.xinushop.common.MessageCodes;
import com.quatalia.xinushop.util.HttpUtil;
import com.quatalia.xinushop.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShowaddressActivity extends BaseActivity implements View.OnClickListener
{
	//ui参数
	private TextView regionText,postText,nameText,phoneText;
	private TextView addressText;
	private TextView rightText;
	private LinearLayout defaultLayout,deleteLayout;
	private ImageView backButton;

	/**
	 * The address id is sent with every server request and passed on to the editor; isDefault is
	 * only forwarded, never read here.
	 */
	private String id,isDefault;//收货地址id
	private String consignee,mobile,post,province,city,dist,address;

	//网络访问参数
	private Map<String, String> params;
	private Dialog dialog;//删除提示
	private ProgressDialog progressDialog;//加载提醒

	/**
	 * Runs on the main thread; msg.what is a MessageCodes.MessageType ordinal, and only BACK
	 * carries text to show. finish() runs for every message that reaches handleMessage, whatever
	 * its type.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			MessageCodes.MessageType what = MessageCodes.MessageType.values()[msg.what];
			switch (what)
			{
				case BACK:
					dismissProgress();
					ToastUtil.show(getBaseContext(), msg.obj.toString());

					break;
			}
			super.handleMessage(msg);
			finish();//返回上一个界面
		}

	};

	private void bindViews()
	{
		defaultLayout=(LinearLayout)findViewById(R.id.defaultok);
		deleteLayout=(LinearLayout)findViewById(R.id.lldelete);

		backButton = (ImageView) findViewById(R.id.back);
		rightText = (TextView) findViewById(R.id.right);
		nameText=(TextView)findViewById(R.id.tvname);
		phoneText=(TextView)findViewById(R.id.tvphone);
		postText=(TextView)findViewById(R.id.tvpost);
		regionText=(TextView)findViewById(R.id.tvdist);
		addressText=(TextView)findViewById(R.id.tvaddress);
	}

	private void initData()
	{
		backButton.setOnClickListener(this);
		rightText.setOnClickListener(this);

		defaultLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);

		Intent intent = getIntent();

		if (intent != null)
		{
			id = intent.getStringExtra("id");
			isDefault = intent.getStringExtra("isdefault");

			consignee = intent.getStringExtra("consignee");
			mobile = intent.getStringExtra("mobile");
			post = intent.getStringExtra("post");
			province = intent.getStringExtra("province");
			city = intent.getStringExtra("city");
			dist = intent.getStringExtra("dist");
			address = intent.getStringExtra("address");

			nameText.setText(consignee);
			phoneText.setText(mobile);
			postText.setText(post);
			// Province, city and district are joined with no separator; a missing extra is null
			// and appears as the text "null" in the joined string.
			regionText.setText(province+city+dist);
			addressText.setText(address);
		}

		params = new HashMap<>();
		progressDialog = new ProgressDialog(this);
	}

	/**
	 * 请求方法
	 * @param url 请求地址
	 */
	private void requestAction(final String url)
	{
		showProgress();
		// Builds a fresh map for each request; the thread captures requestParams, so a later
		// request that replaces params cannot change the form this thread sends.
		params = new HashMap<>();
		params.put("userId",String.valueOf(userId));
		params.put("id", id);
		final Map<String, String> requestParams = params;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// postForm blocks, so it runs off the main thread; a reply without a message
					// key throws JSONException and ends in the catch just like a network failure.
					JSONObject result = HttpUtil.postForm(url, requestParams);
					Message msg = new Message();
					msg.what = MessageCodes.MessageType.BACK.ordinal();
					msg.obj = result.getString("message");
					handler.sendMessage(msg);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// Because this is posted as a Runnable, the failure path bypasses
					// handleMessage, so the screen stays open and only the progress dialog closes.
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							dismissProgress();
							ToastUtil.show(getBaseContext(), "操作失败");
						}
					});
				}
			}

		}).start();
	}

	private void showProgress()
	{
		progressDialog.setMessage("正在操作");
		progressDialog.show();
	}

	private void dismissProgress()
	{
		// The null and showing checks make this a no-op when nothing is displayed.
		if(progressDialog!=null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	private void showDeleteDialog()
	{
		// A new dialog is built on each delete tap; its confirm and cancel views use this activity
		// as listener, which is why their ids appear in onClick.
		dialog = new Dialog(this, R.style.Dialog);

		LayoutInflater inflater = LayoutInflater.from(getBaseContext());
		View layout = inflater.inflate(R.layout.dialog_showinfo3, null);

		dialog.setContentView(layout);

		TextView cTv = (TextView) layout.findViewById(R.id.tvaddok);
		TextView tvCancel = (TextView) layout.findViewById(R.id.tvaddcancel);

		cTv.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		dialog.show();
	}

	private void dismissDeleteDialog()
	{
		// dialog is only assigned in showDeleteDialog, and the tvaddok and tvaddcancel cases can
		// only follow it because those views live inside that dialog.
		if (dialog.isShowing())
		{
			dialog.dismiss();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showaddress);
		bindViews();
		initData();

	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.right:
				Intent intent = new Intent();
				intent.setClass(ShowaddressActivity.this, InfoitemActivity.class);
				intent.putExtra("TYPE", 3);
				intent.putExtra("TITLE", "修改收货地址");

				intent.putExtra("id",id); //详情ID
				intent.putExtra("post",post);
				intent.putExtra("consignee",consignee);
				intent.putExtra("mobile",mobile);
				// dist is sent as the joined province, city and district rather than the separate
				// parts received.
				intent.putExtra("dist",province+city+dist);
				intent.putExtra("address",address);
				intent.putExtra("isdefault",isDefault);
				startActivity(intent);
				// Finishing here means that leaving the editor returns to the screen before this
				// one, not to this now outdated view.
				ShowaddressActivity.this.finish();
				break;
			case R.id.defaultok:
				requestAction("http://api.shop.example/member/address-default");

				break;
			case R.id.lldelete:
				showDeleteDialog();
				break;
			case R.id.tvaddcancel:
				dismissDeleteDialog();
				break;
			case R.id.tvaddok:
				dismissDeleteDialog();
				// Confirm closes the dialog first, then starts the delete request with its
				// progress dialog.
				requestAction("http://api.shop.example/member/address-delete");
				break;
			
		}
		
	}

}
