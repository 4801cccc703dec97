/*
 * Builds the account tab. onCreateView binds the widgets and routes every click to onClick.
 * onResume re-reads the stored user id and switches between a logged-out layout and a logged-in
 * one. For a logged-in user, four loaders each run one HTTP request on their own thread, store the
 * result through UserSession (the profile load also fills carcount), and post a message whose what
 * is a MessageCodes.MessageType ordinal. The mhand handler maps that ordinal back to the enum and
 * updates the name, signature, cart badge, avatar or one of three counters. onClick opens either
 * native screens or bundled HTML pages in a browser activity.
 */
package com.quatalia.xinushop.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.a.a.e;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.InfoitemActivity;
import com.quatalia.xinushop.act.MsgActivity;
import com.quatalia.xinushop.act.MyinfoActivity;
import com.quatalia.xinushop.act.SysetActivity;
import com.quatalia.xinushop.act.acount.LoginActivity;
import com.quatalia.xinushop.act.pub.BrowserActivity;
import com.quatalia.xinushop.act.v2.ActionActivity;
import com.quatalia.xinushop.act.v2.MyGardenActivity;
import com.quatalia.xinushop.act.v2.UserMainpageActivity;
import com.quatalia.xinushop.data.MessageCodes;
import com.quatalia.xinushop.data.UserSession;
import com.quatalia.xinushop.db.MessageStore;
import com.quatalia.xinushop.util.ActivityStack;
import com.quatalia.xinushop.util.ImageLoader;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.PrefsUtil;
import com.quatalia.xinushop.util.ToastUtil;
import com.quatalia.xinushop.util.HttpUtil;
import com.quatalia.xinushop.view.RoundImgView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    // Fields
    private ImageView ivmsg,ivset;
    private TextView msgshow, shopshow, name, sign;
    private LinearLayout hitem1, hitem3, hitem4;
    private RelativeLayout hitem2, ritem1, ritem2, ritem3, ritem4, ritem5, ritem6;
    private LinearLayout llact1, llact2, llact3;
    private LinearLayout lluser,lluserinfo,lluseraction;
    private RoundImgView ivhead;
    private TextView tact1,tact2,tact3;
    private Button mLogin;

    private Map<String, String> params;
    /**
     * Signed-in user id, read from the config_user preferences. A value of 0 or less means nobody
     * is logged in, and onClick gates the info, profile and login entries on this same test.
     */
    private int userId;
    /**
     * Cart item count from the profile response. It is written on loaduser's worker thread before
     * UPDATEMY is posted, then read by sycsuser to show or hide the cart badge.
     */
    private int carcount;

    public MyFragment() {
        // Required empty public constructor
    }
    /**
     * 用户决定是否登录
     */
    private void decideLogin() {
        // The id is stored as a string with "0" as the default, so a missing entry parses to 0 and
        // takes the logged-out branch. A non-numeric value makes parseInt throw
        // NumberFormatException here, inside onResume.
        userId = Integer.parseInt(PrefsUtil.getString(getActivity().getBaseContext(), "config_user", "userId", "0"));
        Logger.log("userid", "=====" + userId);
        // Logged out: hide the info and action rows, show the login button, and reset name,
        // signature, avatar and cart badge to placeholders, so nothing from an earlier session
        // stays on screen.
        if (userId <= 0) {
            lluser.setBackgroundColor(Color.TRANSPARENT);
            lluserinfo.setVisibility(View.GONE);
            lluseraction.setVisibility(View.GONE);
            mLogin.setVisibility(View.VISIBLE);
            name.setText("用户昵称");
            sign.setText("个性签名");
            ivhead.setImageResource(R.mipmap.head_blank);
            shopshow.setVisibility(View.GONE);
        } else {
            lluser.setBackgroundColor(Color.WHITE);
            lluserinfo.setVisibility(View.VISIBLE);
            lluseraction.setVisibility(View.VISIBLE);
            mLogin.setVisibility(View.GONE);
            loaduser();
            loadAttentions();//关注数量
            loadFriendsNumber();//好友
            loadXiTie();
        }
    }
    /**
     * 初始化控件
     */
    private void findViews(View v) {
        // Must run before initViews and before any handler message arrives, since those paths use
        // these fields without null checks, except for the three counter views.
        ivmsg = (ImageView) v.findViewById(R.id.ileft);
        ivset = (ImageView) v.findViewById(R.id.iright);

        ivhead = (RoundImgView) v.findViewById(R.id.ivhead);
        name = (TextView) v.findViewById(R.id.username);
        sign = (TextView) v.findViewById(R.id.usersign);
        msgshow = (TextView) v.findViewById(R.id.tvshow1);
        shopshow = (TextView) v.findViewById(R.id.tvshow2);
        hitem1 = (LinearLayout) v.findViewById(R.id.hitem1);
        hitem3 = (LinearLayout) v.findViewById(R.id.hitem3);
        hitem4 = (LinearLayout) v.findViewById(R.id.hitem4);
        hitem2 = (RelativeLayout) v.findViewById(R.id.hitem2);
        ritem1 = (RelativeLayout) v.findViewById(R.id.Re_item1);
        ritem2 = (RelativeLayout) v.findViewById(R.id.Re_item2);
        ritem3 = (RelativeLayout) v.findViewById(R.id.Re_item3);
        ritem4 = (RelativeLayout) v.findViewById(R.id.Re_item4);
        ritem5 = (RelativeLayout) v.findViewById(R.id.Re_item5);
        ritem6 = (RelativeLayout) v.findViewById(R.id.Re_item6);
        lluser= (LinearLayout) v.findViewById(R.id.lluser);
        lluserinfo= (LinearLayout) v.findViewById(R.id.lluserinfo);
        lluseraction= (LinearLayout) v.findViewById(R.id.lluseraction);
        llact1= (LinearLayout) v.findViewById(R.id.action1);
        llact2= (LinearLayout) v.findViewById(R.id.action2);
        llact3= (LinearLayout) v.findViewById(R.id.action3);
        mLogin= (Button) v.findViewById(R.id.login);
        tact1= (TextView) v.findViewById(R.id.tvact1num);
        tact2= (TextView) v.findViewById(R.id.tvact2num);
        tact3= (TextView) v.findViewById(R.id.tvact3num);
    }
    /**
     * 设置监听
     */
    private void initViews() {
        // Every clickable view shares this fragment as its listener, so onClick tells them apart
        // only by view id.
        ivmsg.setOnClickListener(this);
        ivset.setOnClickListener(this);
        msgshow.setOnClickListener(this);
        shopshow.setOnClickListener(this);
        hitem1.setOnClickListener(this);
        hitem2.setOnClickListener(this);
        hitem3.setOnClickListener(this);
        hitem4.setOnClickListener(this);
        ritem1.setOnClickListener(this);
        ritem2.setOnClickListener(this);
        ritem3.setOnClickListener(this);
        ritem4.setOnClickListener(this);
        ritem5.setOnClickListener(this);
        ritem6.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        lluserinfo.setOnClickListener(this);
        llact1.setOnClickListener(this);
        llact2.setOnClickListener(this);
        llact3.setOnClickListener(this);
        ivhead.setOnClickListener(this);
        params = new HashMap<>();
    }
    /**
     *获取数据
     */
    private void loadAttentions() {
        // A fresh map is built on each call and captured by the worker thread, so loaders running
        // at the same time never share parameters.
        final Map<String, String> myParams = new HashMap<>();
        myParams.put("mid", String.valueOf(userId));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread because the request blocks. A code of "1000" marks
                    // success; any other code carries a text in message, which the handler shows
                    // as a toast.
                    JSONObject json = HttpUtil.request("http://api.shop.example/zattention/self-count", myParams);
                    Message msg = new Message();
                    if ("1000".equals(json.getString("code"))) {
                        // A missing count is caught as JSONException and 0 is stored, so the
                        // counter shows 0. A count that is present but not numeric throws
                        // NumberFormatException instead, which only the outer catch handles, so no
                        // message is posted. For example, "12" stores 12.
                        int number = 0;
                        try {
                            number = Integer.valueOf(json.get("count").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The handler later reads UserSession.attentionNumber for the text, not
                        // the message, so this store has to happen before the message is sent.
                        UserSession.setAttentionCount(getActivity(), number);
                        Logger.log("myfirst", "=========");
                        msg.what = MessageCodes.MessageType.MY_ATTENTION_NUMBER.ordinal();
                        mhand.sendMessage(msg);
                    } else {
                        msg.what = MessageCodes.MessageType.ERROR.ordinal();
                        msg.obj = json.getString("message");
                        mhand.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same flow as loadAttentions against a second endpoint, keyed by mid; its result reaches
     * tact3 through MY_FRIEND_NUMBER.
     */
    private void loadFriendsNumber() {
        final Map<String, String> myParams = new HashMap<>();
        myParams.put("mid", String.valueOf(userId));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject json = HttpUtil.request("http://api.shop.example/zattention/other-count", myParams);
                    Message msg = new Message();
                    if ("1000".equals(json.getString("code"))) {
                        int number = 0;
                        try {
                            number = Integer.valueOf(json.get("count").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        UserSession.setFriendCount(getActivity(), number);
                        Logger.log("myfirst", "=========");
                        msg.what = MessageCodes.MessageType.MY_FRIEND_NUMBER.ordinal();
                        mhand.sendMessage(msg);
                    } else {
                        msg.what = MessageCodes.MessageType.ERROR.ordinal();
                        msg.obj = json.getString("message");
                        mhand.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same flow again, but keyed by uid rather than mid, and filling tact1 through MY_POST_COUNT.
     */
    private void loadXiTie() {
        final Map<String, String> myParams = new HashMap<>();
        myParams.put("uid", String.valueOf(userId));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject json = HttpUtil.request("http://api.shop.example/zuser/post-count", myParams);
                    Message msg = new Message();
                    if ("1000".equals(json.getString("code"))) {
                        int number = 0;
                        try {
                            number = Integer.valueOf(json.get("count").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        UserSession.setPostCount(getActivity(), number);
                        Logger.log("myfirst", "=========");
                        msg.what = MessageCodes.MessageType.MY_POST_COUNT.ordinal();
                        mhand.sendMessage(msg);
                    } else {
                        msg.what = MessageCodes.MessageType.ERROR.ordinal();
                        msg.obj = json.getString("message");
                        mhand.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 请求这个用户
     */
    private void loaduser() {
        // Keyed by userId. On success the whole response goes to UserSession.saveUserInfo, and
        // sycsuser then reads name, signature and avatar URL from UserSession.
        final Map<String, String> myParams = new HashMap<>();
        myParams.put("userId", String.valueOf(userId));
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = HttpUtil.request("http://api.shop.example/member/index", myParams);
                    Message msg = new Message();
                    if ("1000".equals(json.getString("code"))) {
                        // cartCount is required. If it is absent or not numeric, the exception
                        // skips saveUserInfo and the UPDATEMY message, so the profile area is not
                        // refreshed. For example, "3" gives carcount 3 and a visible badge.
                        carcount = Integer.parseInt(json.getString("cartCount"));
                        UserSession.saveUserInfo(getActivity().getBaseContext(), json);
                        Logger.log("myfirst", "=========");
                        msg.what = MessageCodes.MessageType.UPDATEMY.ordinal();
                        mhand.sendMessage(msg);
                    } else {
                        msg.what = MessageCodes.MessageType.ERROR.ordinal();
                        msg.obj = json.getString("message");
                        mhand.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the fragment. Worker threads post here instead of touching views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries an enum ordinal, so senders and this lookup depend on the same
            // MessageType order. A what outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            MessageCodes.MessageType type = MessageCodes.MessageType.values()[msg.what];
            switch (type) {
                case UPDATEMY:
                    sycsuser();
                    break;
                case ERROR:
                    // Every ERROR posted by the four loaders carries the server's message string
                    // in obj.
                    ToastUtil.show(getContext(), msg.obj.toString());
                    break;
                case MY_ATTENTION_NUMBER:
                    // Counters are filled from UserSession static fields; the message itself
                    // carries only the type.
                    if (tact2 != null)
                        tact2.setText(UserSession.attentionNumber + "");
                    break;
                // 好友
                case MY_FRIEND_NUMBER:
                    if (tact3 != null)
                        tact3.setText(UserSession.friendNumber + "");
                    break;
                case MY_POST_COUNT:
                    if (tact1 != null)
                        tact1.setText(UserSession.postCount + "");
                    break;

                default:

                    break;

            }

            super.handleMessage(msg);
        }
    };

    /**
     * 数据显示的地方
     */
    private void sycsuser() {
        name.setText(UserSession.userName);
        sign.setText(UserSession.signature);
        // Chooses between a fixed default introduction and the stored signature with a prefix;
        // either branch replaces the text set just above.
        if (e.a(UserSession.signature)) {
            sign.setText("简介: 多肉爱好者");
        } else {
            sign.setText("简介: " + UserSession.signature);
        }
        // For example, carcount 0 hides the badge, and carcount 7 shows "7".
        if (carcount > 0) {
            shopshow.setVisibility(View.VISIBLE);
            shopshow.setText(carcount+"");
        } else {
            shopshow.setVisibility(View.GONE);
        }
        // An empty avatar URL leaves the current image in place. Otherwise whatever load returns
        // is shown at once, and the listener may set another bitmap later.
        if (!"".equals(UserSession.avatarUrl)) {
            //头像
            final String url = UserSession.avatarUrl;
            Bitmap bmpin = ImageLoader.getInstance().load(url, new ImageLoader.ImageLoadListener() {
                @Override
                public void imageLoaded(Bitmap bitmap, String imageURL) {
                    // Sets the bitmap only when the callback's URL equals the one this call
                    // requested.
                    if (imageURL.equals(url)) {
                        ivhead.setImageBitmap(bitmap);
                    }
                }
            });
            ivhead.setImageBitmap(bmpin);
        }

    }
    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();

        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the login started from onClick, and result code 5 is taken as
        // success. The id is re-read and the four loads run again; switching the layout itself is
        // left to decideLogin in onResume.
        switch (requestCode) {

            case 11:
                if(resultCode==5){
                    userId = Integer.parseInt(PrefsUtil.getString(getActivity().getBaseContext(), "config_user", "userId", "0"));
                    loaduser();
                    loadAttentions();
                    loadFriendsNumber();
                    loadXiTie();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_my2, container, false);
        findViews(v);
        initViews();

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.log("blank4", "===resume");
        // Runs on every return to this fragment, so logging in or out elsewhere is picked up and
        // the remote counts are fetched again each time.
        decideLogin();
        // The badge shows the number of stored messages; for example, 4 messages show "4". Null or
        // empty hides the badge.
        ArrayList messages = MessageStore.getInstance(getContext()).getMessages(getContext());
        if (messages != null && messages.size() > 0) {
            msgshow.setText(messages.size() + "");
            msgshow.setVisibility(View.VISIBLE);
        } else {
            msgshow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // One BrowserActivity intent is built up front. HTML entries only add a URL extra, while
        // native entries retarget it with setClass and keep any extras.
        Intent i=new Intent(getActivity(), BrowserActivity.class);
        switch (v.getId()) {
            // The message badge and the message icon both open the message list.
            case R.id.tvshow1:
            case R.id.ileft:
                Intent i1 = new Intent(getActivity(), MsgActivity.class);
                startActivity(i1);
                break;
            case R.id.iright:
                Intent i2 = new Intent(getActivity(), SysetActivity.class);
                startActivity(i2);
                // After starting the settings screen, the hosting activity is added to
                // ActivityStack.activities.
                ActivityStack.activities.add(getActivity());
                break;
            case R.id.tvshow2:
            // The cart badge and the cart entry open the same bundled page.
            case R.id.hitem2:
                i.putExtra("URL", "file:///android_asset/goodscar.html");
                startActivity(i);
                break;
            case R.id.hitem1:
                i.putExtra("URL", "file:///android_asset/goods.html");
                startActivity(i);
                break;
            case R.id.Re_item2:
                i.putExtra("URL", "file:///android_asset/mycomment.html");
                startActivity(i);
                break;
            case R.id.hitem3:
                i.putExtra("URL", "file:///android_asset/orderlist.html");
                startActivity(i);
                break;
            case R.id.hitem4:
                // Logged-in users go to their info screen. Others are sent to login with plain
                // startActivity, so onActivityResult does not reload for this path.
                if (userId > 0) {
                    Intent i4 = new Intent(getActivity(), MyinfoActivity.class);
                    startActivity(i4);
                    ActivityStack.activities.add(getActivity());
                    Logger.log("add", "===act");
                } else {
                    Intent i6 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(i6);
                }
                break;
            case R.id.lluserinfo:
                // Does nothing when logged out. Otherwise the browser intent is retargeted to
                // InfoitemActivity with TYPE 2 and started with request code 7.
                if (userId > 0) {
                    i.setClass(getActivity(), InfoitemActivity.class);
                    i.putExtra("TYPE",2);
                    startActivityForResult(i,7);
                }
            break;
            case R.id.Re_item1:
                i.putExtra("URL", "file:///android_asset/coupon.html");
                startActivity(i);
                break;
            case R.id.Re_item4:
                i.putExtra("URL", "file:///android_asset/mymark.html");
                startActivity(i);
                break;
            case R.id.Re_item5:
                i.putExtra("URL", "file:///android_asset/forum_my_post.html");
                startActivity(i);
                break;
            case R.id.Re_item6:
                i.setClass(getActivity(),MyGardenActivity.class);
                startActivity(i);
                break;
            case R.id.login:
                // The id check still guards the button even though it is only visible when logged
                // out. Request code 11 is the one onActivityResult handles.
                if (userId <= 0) {
                    Intent istart = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(istart, 11);
                }
                break;
            case R.id.action1:
            // The first action and the avatar both open the user's main page.
            case R.id.ivhead:
                i.setClass(getActivity(),UserMainpageActivity.class);
                startActivity(i);
                break;
            case R.id.action2:
                // The second and third actions share ActionActivity and differ only in TYPE: 1
                // here, 0 for action3.
                i.setClass(getActivity(), ActionActivity.class);
                i.putExtra("TYPE", 1);
                startActivity(i);
                break;
            case R.id.action3:
                i.setClass(getActivity(), ActionActivity.class);
                i.putExtra("TYPE", 0);
                startActivity(i);
                break;
            default:
                break;

        }
    }

}
