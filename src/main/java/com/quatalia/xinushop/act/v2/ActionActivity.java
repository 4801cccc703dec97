/*
 * Shows two paged user lists, fans (tabType 0) and followed users (tabType 1), in one recycler
 * view, and lets the user follow or unfollow from either. Each tab keeps its own list and page
 * counter. loadList and onLoadMore fill params and call requestData, and list replies arrive in
 * onResponse, which merges the page into that tab's list. Follow and unfollow requests carry a
 * message ordinal. handleMessage picks those out, toasts the outcome and reloads the current page.
 * Returning from a user's page with RESULT_OK also reloads.
 */
package com.quatalia.xinushop.act.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.list.UserListAdapter;
import com.quatalia.xinushop.act.pub.BaseActivity2;
import com.quatalia.xinushop.common.MessageCodes;
import com.quatalia.xinushop.entity.v2.SimpleUser;
import com.quatalia.xinushop.util.JsonUtils;
import com.quatalia.xinushop.util.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注界面：我的粉丝/我的关注
 */
public class ActionActivity extends BaseActivity2 implements UserListAdapter.OnUserActionListener, SwipeMenuRecyclerView.LoadMoreListener
{
	private RelativeLayout item1Layout, item2Layout;
	private TextView fansText;
	private TextView toFansText;
	private TextView emptyText;
	private View line1, line2;
	private SwipeMenuRecyclerView recyclerView;
	private ArrayList<SimpleUser> fansList;//粉丝
	private ArrayList<SimpleUser> followList;//关注
	private UserListAdapter adapter;
	/**
	 * Current page of the fans list (otherPage) and of the followed list (myPage), both starting
	 * at 1; each page is requested with 10 users.
	 */
	private int otherPage = 1, myPage = 1;

	/**
	 * 0 selects fans and the other-list endpoint, 1 selects followed users and the my-list
	 * endpoint. It also picks which page counter and list every method uses.
	 */
	private int tabType = 0;

	private void setTab(int type)
	{
		tabType = type;
		// The selected tab gets black text and a clight underline; the other tab gets cblack text
		// and no underline.
		if (type == 1)
		{
			toFansText.setTextColor(resources.getColor(R.color.black));
			line2.setBackgroundColor(resources.getColor(R.color.clight));
			fansText.setTextColor(resources.getColor(R.color.cblack));
			line1.setBackgroundColor(Color.TRANSPARENT);
			adapter.setData(followList == null ? new ArrayList<SimpleUser>() : followList);
			// A tab shows the loading indicator only while its list is still empty; otherwise it
			// reloads quietly at its current page.
			loadList(followList.size() == 0);
		}
		else
		{
			fansText.setTextColor(resources.getColor(R.color.black));
			line1.setBackgroundColor(resources.getColor(R.color.clight));
			toFansText.setTextColor(resources.getColor(R.color.cblack));
			line2.setBackgroundColor(Color.TRANSPARENT);
			adapter.setData(fansList == null ? new ArrayList<SimpleUser>() : fansList);
			loadList(fansList.size() == 0);
		}
	}

	/**
	 * 关注/取消关注
	 *
	 * @param uid      用户ID
	 * @param isFollow 是否是关注 1=已关注/2=未关注
	 */
	private void toggleFollow(int uid, final int isFollow)
	{
		// params is shared with the list requests, so it is cleared before mid and uid are filled
		// in.
		params.clear();
		params.put("mid", memberId);
		params.put("uid", uid);
		// Flag 1 means already followed, so unfollowing asks for confirmation first; flag 2
		// follows at once; any other value sends nothing.
		if (isFollow == 1)
		{
			new AlertDialog.Builder(this).setTitle("提示").setMessage("是否取消关注？")
					.setNegativeButton("取消", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialogInterface, int i)
						{

						}
					})
					.setPositiveButton("确定", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialogInterface, int i)
						{
							requestData("http://api.shop.example/zattention/cancel", MessageCodes.MessageType.CANCEL_OTHERS.ordinal());
						}
					})
					.create().show();

		}
		else if (isFollow == 2)
		{
			requestData("http://api.shop.example/zattention/add", MessageCodes.MessageType.FOCUS_OTHERS.ordinal());
		}
	}

	/**
	 * 加载粉丝/关注列表
	 *
	 * @param clearOld 为true时显示加载提示
	 */
	private void loadList(boolean clearOld)
	{
		prepareRequest();
		params.put("mid", memberId);
		params.put("pageSize", 10);
		// The empty text is set before the request and shown according to the list as it stands
		// now; onResponse sets visibility again once data arrives.
		String text = (tabType == 0) ? "目前还没有粉丝哦，赶快去吸粉吧" : "你还没有关注任何大神";
		emptyText.setText(text);
		if (clearOld)
		{
			showLoading("");
		}
		if (tabType == 0)
		{
			//粉丝列表
			if (fansList.isEmpty())
			{
				emptyText.setVisibility(View.VISIBLE);
			}
			else
			{
				emptyText.setVisibility(View.GONE);
			}
			// Sends the current page number, not the next one, so after a follow change this
			// fetches the last loaded page again.
			params.put("page", otherPage);
			requestData("http://api.shop.example/zattention/other-list");
		}
		else
		{
			if (followList.isEmpty())
			{
				emptyText.setVisibility(View.VISIBLE);
			}
			else
			{
				emptyText.setVisibility(View.GONE);
			}
			params.put("page", myPage);
			requestData("http://api.shop.example/zattention/my-list");
		}


	}

	@Override
	protected void initLayout()
	{
		setContentView(R.layout.activity_action);
	}

	@Override
	protected void handleMessage(Message msg)
	{
		if (msg.what == MessageCodes.MessageType.FOCUS_OTHERS.ordinal()
				|| msg.what == MessageCodes.MessageType.CANCEL_OTHERS.ordinal())
		{
			try
			{
				// Code 1000 means success. A body that is not JSON or lacks a code only prints the
				// trace, and the list still reloads.
				JSONObject json = new JSONObject((String) msg.obj);
				if (json.getInt("code") == 1000)
				{
					if (msg.what == MessageCodes.MessageType.FOCUS_OTHERS.ordinal())
					{
						ToastUtil.show(ActionActivity.this, "关注成功");
					}
					else
					{
						ToastUtil.show(ActionActivity.this, "取消关注成功");
					}
				}
				else
				{
					if (msg.what == MessageCodes.MessageType.FOCUS_OTHERS.ordinal())
					{
						ToastUtil.show(ActionActivity.this, "关注失败");
					}
					else
					{
						ToastUtil.show(ActionActivity.this, "取消关注失败");
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			loadList(false);
		}
		else
		{
			super.handleMessage(msg);
		}
	}

	@Override
	public void onUserClick(SimpleUser user)
	{
		Intent intent = new Intent(this, UserMainpageActivity.class);
		intent.putExtra("ID", user.getUid());
		// Users on the followed tab always count as followed; on the fans tab, flag 1 marks a fan
		// who is followed back.
		intent.putExtra("isAttention", tabType != 0 || user.getFlag() == 1);
		startActivityForResult(intent, 30);
	}

	@Override
	public void onFollowClick(SimpleUser user, boolean isFans)
	{
		if (isFans)
		{
			// Entries on the followed tab are always unfollowed, so 1 is passed; fans carry their
			// own flag.
			toggleFollow(user.getUid(), user.getFlag());
		}
		else
		{
			toggleFollow(user.getUid(), 1);
		}
	}

	@Override
	protected void bindViews()
	{
		item1Layout = (RelativeLayout) findViewById(R.id.item1);
		item2Layout = (RelativeLayout) findViewById(R.id.item2);
		fansText = (TextView) findViewById(R.id.tvfans);
		emptyText = (TextView) findViewById(R.id.tv_emptyText);
		toFansText = (TextView) findViewById(R.id.tvtofans);
		line1 = findViewById(R.id.vline1);
		line2 = findViewById(R.id.vline2);
		recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.swipeCyclist);
	}

	@Override
	protected void setListeners()
	{
		backButton.setOnClickListener(this);
		item1Layout.setOnClickListener(this);
		item2Layout.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
		tabType = getIntent().getIntExtra("TYPE", 0);
		titleText.setText(resources.getString(R.string.spagefan));
		fansList = new ArrayList<>();
		followList = new ArrayList<>();
		adapter = new UserListAdapter(fansList, this);
		adapter.setOnUserActionListener(this);
		recyclerView.setLoadMoreListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(adapter);
		initSwipeLayout();

		setTab(tabType);
	}

	@Override
	protected void onResponse(String response)
	{
		super.onResponse(response);
		ArrayList<SimpleUser> users = JsonUtils.parseUsers(response);
		if (users == null)
		{
			users = new ArrayList<>();
		}
		finishLoading();
		// The follow button is shown on the fans tab only.
		adapter.setShowFollowButton(tabType == 0);
		if (tabType == 0)
		{
			// Page 1 replaces the whole list. A later page first cuts the list back to (page-1)*10
			// entries and then appends, so loading the same page again replaces it. Example:
			// otherPage 3 with 27 users loaded keeps the first 20 and adds the reply after them.
			if (otherPage == 1)
			{
				fansList.clear();
				if (users == null || users.isEmpty())
				{
					showToast("粉丝列表为空");
				}
			}//如果是第一页，则先清空
			else
			{
				if (fansList.size() > (otherPage - 1) * 10)
				{
					fansList.subList((otherPage - 1) * 10, fansList.size()).clear();
				}
			}//裁剪多余的数据
			fansList.addAll(users);
			adapter.notifyDataSetChanged();

			if (fansList.isEmpty())
			{
				emptyText.setVisibility(View.VISIBLE);
			}
			else
			{
				emptyText.setVisibility(View.GONE);
			}
		}
		else
		{
			if (myPage == 1)
			{
				followList.clear();
				if (users == null || users.isEmpty())
				{
					showToast("关注列表为空");
				}
			}//如果是第一页，则先清空
			else
			{
				if (followList.size() > (myPage - 1) * 10)
				{
					followList.subList((myPage - 1) * 10, followList.size()).clear();
				}
			}//裁剪多余的数据
			followList.addAll(users);
			adapter.setData(followList);
			if (followList.isEmpty())
			{
				emptyText.setVisibility(View.VISIBLE);
			}
			else
			{
				emptyText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onRefresh()
	{
		// Only the visible tab's counter resets; the other tab keeps its page.
		if (tabType == 0)
		{
			otherPage = 1;
		}
		else
		{
			myPage = 1;
		}
		loadList(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts here; RESULT_OK from the user page reloads the current tab
		// without the loading indicator.
		if (resultCode == RESULT_OK)
		{
			loadList(false);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ivleft:
				finish();
				break;
			case R.id.item1:
				if (adapter != null)
				{
					adapter.setShowFollowButton(true);
				}
				setTab(0);
				break;
			case R.id.item2:
				if (adapter != null)
				{
					adapter.setShowFollowButton(false);
				}
				setTab(1);
				break;
		}
	}

	@Override
	public void onLoadMore()
	{
		// Clears params instead of calling prepareRequest, then advances the page before
		// requesting, so onResponse treats the reply as the next page and appends it.
		params.clear();
		params.put("mid", memberId);
		params.put("pageSize", 10);
		if (tabType == 0)
		{
			otherPage++;
			params.put("page", otherPage);
			requestData("http://api.shop.example/zattention/other-list");
		}
		else
		{
			myPage++;
			params.put("page", myPage);
			requestData("http://api.shop.example/zattention/my-list");
		}
	}
}
