/*
 * Shows the member's profile (a round avatar, a nickname line and a list backed by dataList) and
 * lets the user change the avatar, open the editing screens or sign out. onCreate runs findViews,
 * initViews and getUserInfo in that order: listeners need the views, and the refresh needs the
 * adapter. Network calls run on plain threads and report back by posting MessageType ordinals to
 * handler. The handler hides the progress dialog and then refreshes the rows, redraws the avatar
 * or shows a toast. Every screen started for a result uses request code 7, and onActivityResult
 * tells them apart by result code.
 */
package com.quatalia.xinushop.act;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.InfoAdapter;
import com.quatalia.xinushop.act.acount.LoginActivity;
import com.quatalia.xinushop.act.pub.BaseActivity;
import com.quatalia.xinushop.act.pub.PicActivity;
import com.quatalia.xinushop.data.MessageCodes;
import com.quatalia.xinushop.data.MessageCodes.MessageType;
import com.quatalia.xinushop.data.UserSession;
import com.quatalia.xinushop.util.ActivityStack;
import com.quatalia.xinushop.util.HttpUtil;
import com.quatalia.xinushop.util.ImageLoader;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.PrefsUtil;
import com.quatalia.xinushop.util.ToastUtil;
import com.quatalia.xinushop.view.RoundImgView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人信息
 */
public class MyinfoActivity extends BaseActivity implements
		OnClickListener,OnItemClickListener {

	private ImageView backBtn ;
	private RelativeLayout btnItem,btnInfo ;
	private Button exitLogin ;
	private ListView lvInfo ;
	private InfoAdapter infoAdapter ;
	/**
	 * Each row is a map with key T1 for the label and T2 for the value. The adapter holds this
	 * same list, so it is changed in place and only assigned once, in initData.
	 */
	private ArrayList<HashMap<String , String>> dataList ;
	private RoundImgView ivImg ;
	private TextView itemTV ;
	private Map<String, String> params ;
	private ProgressDialog progressDialog;
	private Dialog dialog ;
	/**
	 * Path of the last picked image. onActivityResult sets it before uploadImg runs, and showImg
	 * decodes it again once the upload succeeds.
	 */
	private String picPath =null;
	/**
	 * Built while the activity is constructed, so it runs on the main thread; worker threads reach
	 * the views only through it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideProgress() ;
			// msg.what is a MessageType ordinal, so values()[what] maps it back; a what outside
			// the enum's range would throw here.
			MessageCodes.MessageType transcode = MessageCodes.MessageType
					.values()[msg.what];
			switch (transcode) {
				case UPDATEMYINFO:
					refreshMystatus();
					break ;
				case UPDATEIMG:
					showImg() ;
					break ;
			case ERROR:
				// ERROR messages must carry a non-null obj, either the server's message or a fixed
				// text, because toString is called on it.
				ToastUtil.show(getBaseContext(), msg.obj.toString());
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};
	/**
	 * Must run after findViews, since it registers listeners on fields that are null until then.
	 * initData must fill dataList before the adapter is built around it.
	 */
	private void initViews() {
		backBtn.setOnClickListener(this);
		btnItem.setOnClickListener(this);
		btnInfo.setOnClickListener(this);
		exitLogin.setOnClickListener(this);
		params = new HashMap<String, String>() ;
		progressDialog = new ProgressDialog(this);
		initData() ;
		infoAdapter = new InfoAdapter(getBaseContext(), dataList);
		lvInfo.setAdapter(infoAdapter);
		lvInfo.setOnItemClickListener(this);
		
	}
	private String address="0";
	/**
	 * transcode 1 builds the avatar-source dialog, whose rows re_tp and re_selefpic route to
	 * onClick. Any other value builds the sign-out confirmation with tvaddok and tvaddcancel. Each
	 * call replaces the dialog field that dismissDialog later closes.
	 */
	private void showDialog(int transcode){
		dialog=new Dialog(this,R.style.Dialog);
		
		if(transcode==1){

			View view=LayoutInflater.from(this).inflate(R.layout.dialog_dotx, null);
			dialog.setContentView(view);
			RelativeLayout re_tp=(RelativeLayout) view.findViewById(R.id.re_tp);
			RelativeLayout re_selefpic=(RelativeLayout) view.findViewById(R.id.re_selefpic);
			re_tp.setOnClickListener(this);
			re_selefpic.setOnClickListener(this);
			
		}else{
			
			View view=LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_showinfo, null);
			dialog.setContentView(view);
			TextView tv_ok=(TextView) view.findViewById(R.id.tvaddok);
			TextView tv_cancel=(TextView) view.findViewById(R.id.tvaddcancel);
			tv_ok.setOnClickListener(this);
			tv_cancel.setOnClickListener(this);
			
		}
		dialog.show();
	}
	/**
	 * Shows progress, then uploads the file off the main thread. Server code "1000" saves the
	 * returned userHeader as the avatar field and posts UPDATEIMG. Any other code forwards the
	 * server's message. An exception, whether from the network or a missing JSON key, sends a
	 * fixed failure text instead.
	 */
	private void uploadImg(final String path){
		showProgress() ;
		
		new Thread() {
			public void run() {
				try {
					JSONObject obj = HttpUtil.uploadFile("http://api.shop.example/member/header", path);
					Message msg = new Message();
					if ("1000".equals(obj.getString("code"))) {
						UserSession.saveField(getBaseContext(), "avatar", obj.getString("userHeader"));
						msg.what = MessageType.UPDATEIMG.ordinal() ;
						handler.sendMessage(msg);
					} else {
						msg.what = MessageType.ERROR.ordinal() ;
						msg.obj = obj.getString("message") ;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.obtainMessage(MessageType.ERROR.ordinal(), "上传失败").sendToTarget();
				}
			};
		}.start();
	}
	/**
	 * Pairs info1 labels with info2 values by index. info2 must have at least as many entries as
	 * info1, or the loop throws.
	 */
	private void initData() {
		String[] items = getResources().getStringArray(R.array.info1);
		String[] subItems = getResources().getStringArray(R.array.info2);
		dataList = new ArrayList<HashMap<String , String>>() ;
		for(int i = 0 ; i < items.length; i ++) {
			HashMap<String , String>  map = new HashMap<String , String> () ;
			map.put("T1", items[i]) ;
			map.put("T2", subItems[i]) ;
			dataList.add(map) ;
		}
	}
	private void findViews() {
		backBtn = (ImageView)findViewById(R.id.back) ;
		ivImg = (RoundImgView)findViewById(R.id.ivuser) ;
		btnItem = (RelativeLayout)findViewById(R.id.Re_item1) ;
		btnInfo = (RelativeLayout)findViewById(R.id.item) ;
		exitLogin = (Button)findViewById(R.id.exitlogin) ;
		lvInfo = (ListView)findViewById(R.id.lvinfo) ;
		itemTV = (TextView)findViewById(R.id.itemtxt) ;
	}
	/**
	 * Reads the stored user id, defaulting to "0", and sends it with UserSession.getuiId to
	 * signOut without waiting; failures are only printed. requestParams pins this map for the
	 * thread even if params is reassigned later.
	 */
	private void doExit(){
		userId = Integer.parseInt(PrefsUtil.getString(getBaseContext(), "config_user", "userId", "0"));
		params = new HashMap<String, String>() ;
		params.put("userId", String.valueOf(userId));
		params.put("getui_id",UserSession.getuiId);
		final Map<String, String> requestParams = params;
		new Thread() {
			public void run() {
				try {
					Logger.debug("myinfo", "====="+"data=="+requestParams);
					HttpUtil.post("http://api.shop.example/member/signOut", requestParams);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	/**
	 * Rebuilds every row from UserSession after a successful info load: row 0 gets name, row 1
	 * phone and row 2 a fixed label. Any further row gets a label and no T2. Refilling the same
	 * list lets notifyDataSetChanged redraw without a new adapter.
	 */
	private void refreshMystatus(){
		dataList.clear();
		itemTV.setText(UserSession.nickName) ;
		
		String[] infos = getResources().getStringArray(R.array.info1);
		for(int i = 0 ; i< infos.length ; i ++) {
			HashMap<String , String> map = new HashMap<String , String> () ;
			map.put("T1", infos[i]) ;
			switch (i) {
			case 0:
				map.put("T2", UserSession.name) ;
				break ;
			case 1:
				map.put("T2", UserSession.phone) ;
				break ;
			case 2:
				map.put("T2", "管理收货地址") ;
				break ;
			}
			dataList.add(map) ;
		}
		infoAdapter.notifyDataSetChanged() ;
		// An empty avatarUrl keeps the current image. The bitmap that load returns is shown at
		// once, and the listener sets it again when loading finishes. The listener only applies a
		// result whose loadedUrl matches this url.
		if(!"".equals(UserSession.avatarUrl)) {
			final String url = UserSession.avatarUrl;
			ivImg.setImageBitmap(ImageLoader.getInstance().load(url, new ImageLoader.ImageLoadListener() {
				
				@Override
				public void imageLoaded(Bitmap bitmap, String loadedUrl) {
					if(loadedUrl.equals(url)) {
						ivImg.setImageBitmap(bitmap);
					}
				}
			})) ;
		}
	}
	/**
	 * Fetches member info for the stored user id. On code "1000" it keeps address and stores the
	 * JSON through saveUserInfo before posting UPDATEMYINFO. That order matters: refreshMystatus
	 * reads the updated UserSession fields on the main thread.
	 */
	private void getUserInfo(){
		showProgress() ;
		userId = Integer.parseInt(PrefsUtil.getString(getBaseContext(), "config_user", "userId", "0"));
		params = new HashMap<String, String>() ;
		params.put("userId", String.valueOf(userId));
		final Map<String, String> requestParams = params;
		new Thread() {
			public void run() {
				try {
					Logger.debug("myinfo", "====="+"data=="+requestParams);
					JSONObject obj = HttpUtil.request("http://api.shop.example/member/info", requestParams);
					Message msg = new Message();
					if ("1000".equals(obj.getString("code"))) {
						Logger.debug("myinfo", "=========");
						address=obj.getString("address");
						UserSession.saveUserInfo(getBaseContext(), obj);
						msg.what = MessageType.UPDATEMYINFO.ordinal() ;
						handler.sendMessage(msg);
					} else {
						msg.what = MessageType.ERROR.ordinal() ;
						msg.obj = obj.getString("message") ;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.obtainMessage(MessageType.ERROR.ordinal(), "加载失败").sendToTarget();
				}
			};
		}.start();
	}
	private void showProgress() {
		progressDialog.setMessage("正在加载");
		progressDialog.show();
	}
	/**
	 * handler calls this for every message, so it only dismisses when the dialog is actually up.
	 */
	private void hideProgress() {
		if(progressDialog!=null&&progressDialog.isShowing()) {
			progressDialog.dismiss() ;
		}
	}
	/**
	 * Needs a dialog already built by showDialog; it is only reached from clicks on views inside
	 * one.
	 */
	private void dismissDialog(){
		if(dialog.isShowing())
			dialog.dismiss();
	}
	/**
	 * Decodes the local file rather than fetching the uploaded userHeader URL.
	 */
	private void showImg() {
		Bitmap bitmap =BitmapFactory.decodeFile(picPath);
		ivImg.setImageBitmap(bitmap);
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==7) {
            switch (resultCode) {
                case 29:
                
                    ArrayList<String> paths = data.getStringArrayListExtra("IMGPATH");
                    picPath = paths.get(0);
                    uploadImg(picPath);
                    break;
                case 12:
                    itemTV.setText(UserSession.nickName);
                    break;
                case 16:
                    dataList.get(1).put("T2",UserSession.phone);
                    infoAdapter.notifyDataSetChanged();
                    break;
                case 13:
                    dataList.get(0).put("T2",UserSession.name);
                    infoAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }
	/**
	 * Asks PicActivity for one picture (PICnum 1) with PICTYPE 7; the re_selefpic branch differs
	 * only in PICTYPE 5.
	 */
	private void openPicPicker() {
		Intent picintent = new Intent();
		picintent.setClass(MyinfoActivity.this, PicActivity.class);
		picintent.putExtra("PICTYPE", 7);
		picintent.putExtra("PICnum", 1);
		startActivityForResult(picintent, 7);
	}

	/**
	 * One listener serves both the page and the views inside the dialogs built by showDialog.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent() ;
		switch (v.getId()) {
		case R.id.back:
			finish() ;
			break ;
		case R.id.Re_item1:
			showDialog(1);
			break ;
			
		case R.id.item:
			intent.setClass(this, InfoitemActivity.class) ;
			intent.putExtra("TYPE", 1) ;
			startActivityForResult(intent, 7);
			break ;
		case R.id.exitlogin:
			showDialog(2);
			break ;
		case R.id.tvaddcancel:
			dismissDialog();
			break;
		case R.id.re_tp:
			openPicPicker() ;
			dismissDialog() ;
			break ;
		case R.id.re_selefpic:
			Intent picintent = new Intent();
			picintent.setClass(MyinfoActivity.this, PicActivity.class);
			picintent.putExtra("PICTYPE", 5);
			picintent.putExtra("PICnum", 1);
			startActivityForResult(picintent, 7);
			dismissDialog() ;
			break ;
		// doExit reads the stored user id before clearUser wipes the session. The login screen
		// then opens with ISGO true, and finishAll plus finish close the current activities.
		case R.id.tvaddok:
			doExit();
			UserSession.clearUser(getBaseContext()) ;
			startActivity(new Intent(this, LoginActivity.class).
					putExtra("ISGO", true));
			ActivityStack.finishAll() ;
			finish() ;
			break;
		default:
			break;
		}
	}

	/**
	 * Rows 0 and 1 open editors whose results come back on code 7; row 2 opens the address list
	 * without expecting a result.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent() ;
		switch (position) {
		case 0:
			intent.setClass(this, InfoitemActivity.class) ;
			intent.putExtra("TYPE", 2) ;
			startActivityForResult(intent, 7);
			break ;
		case 1:
			intent.setClass(this, SysitemActivity.class) ;
			intent.putExtra("TYPE", 2) ;
			startActivityForResult(intent, 7);
			break;
		case 2:
			intent.setClass(this, AddresslistActivity.class);
			startActivity(intent);
			break ;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_myinfo);
		findViews();
		initViews();
		getUserInfo();
	}

}
