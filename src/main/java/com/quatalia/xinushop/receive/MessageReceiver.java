/*
 * Handles push broadcasts from the JPush SDK by switching on the intent action. Custom messages
 * and arriving notifications become EventBus posts, and a tapped notification opens a screen
 * chosen by the "type" field of its extra JSON. Registration, rich-push and connection broadcasts
 * are only logged, and every broadcast's extras are first written to the log through printBundle.
 */
package com.quatalia.xinushop.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.event.LiveMsgPushEvent;
import com.quatalia.xinushop.mine.menu.MessageActivity;
import com.quatalia.xinushop.note.NoteMsgActivity;

import java.util.Iterator;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // requireNonNull in the log line throws NullPointerException when the intent has no
        // extras, before any branch runs, so later branches read bundle as non-null.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(Objects.requireNonNull(bundle)));
        // Calling equals on the literal means a null action matches no branch and falls through to
        // the final else.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            String extra = bundle.getString("cn.jpush.android.EXTRA");
            String msg = bundle.getString("cn.jpush.android.MESSAGE");
            // Subscribers get the raw extra string and message text unparsed; either is null when
            // its key is absent.
            EventBus.getDefault().post(new LiveMsgPushEvent(extra, msg));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // the message type is the "type" value of the extra JSON; -100 stays when it is missing or invalid
            int type = -100;
            if (!TextUtils.isEmpty(extra)) {
                try {
                    type = new JSONObject(extra).getInt("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Only types 0 and 3 post an event; any other value, including the -100 default, posts
            // nothing.
            if (type == 0){
                EventBus.getDefault().post(CommonEvent.NOTE_MSG_COME);
            }else if (type == 3){
                EventBus.getDefault().post(CommonEvent.VIDEO_MSG_COME);
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            Log.d(TAG, "=====###########"+extra);
            // A JSONException leaves type at -100, so the tap then opens no screen.
            int type = -100;
            try {
                JSONObject jsonObject = new JSONObject(extra);
                type = jsonObject.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //打开自定义的Activity
            if (type == 0){
                Intent i = new Intent(context, NoteMsgActivity.class);
                // All push extras are copied onto the new intent so the opened screen can read
                // them.
                i.putExtras(bundle);
                // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP
                // brings an existing instance forward by closing the activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }else if (type == 3){
                Intent i = new Intent(context, MessageActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The connection flag is read from the intent itself and defaults to false when
            // absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle key, reading NOTIFICATION_ID as an int, CONNECTION_CHANGE as
        // a boolean and EXTRA as JSON. For example EXTRA {"type":3} gives
        // "\nkey:cn.jpush.android.EXTRA, value: [type - 3]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA":
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        Log.i(TAG, "This message has no Extra data");
                        // continue moves on to the next key of the for loop, so an empty extra
                        // adds nothing to the output.
                        continue;
                    }
                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            // Every JSON key becomes its own line, each prefixed with the bundle
                            // key; optString turns numbers and nested values into text.
                            sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                        }
                    } catch (JSONException e) {
                        // When the extra is not valid JSON, only the error is logged and that key
                        // adds no line.
                        Log.e(TAG, "Get message extra JSON error!");
                    }
                    break;
                default:
                    // Every other key is printed through bundle.get and string concatenation, so a
                    // null value appears as "null".
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
                    break;
            }
        }
        return sb.toString();
    }
}
