/*
 * Searches plants as the user types. setListeners sets up the result list and its adapter and
 * attaches a chain of callbacks to the search box, and the second of these callbacks runs
 * doSearch. doSearch posts the member id and the trimmed text. onResponse parses the reply and
 * passes it to the adapter. initData restyles the title bar in the search colours and hides the
 * title divider.
 */
package com.quatalia.xinushop.act.v2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import c.c.d;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.list.SearchResultAdapter;
import com.quatalia.xinushop.act.pub.BaseActivity2;
import com.quatalia.xinushop.entity.v2.SearchResult;
import com.quatalia.xinushop.util.JsonUtils;
import com.quatalia.xinushop.util.Logger;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 私家花园——查找界面
 *
 */

public class GardenFindActivity extends BaseActivity2
{
	private RecyclerView recyclerView;//搜索结果列表
	private View splitTitle;//标题下划线
	private EditText searchEdit;//搜索输入框
	private SearchResultAdapter searchAdapter;

	private void doSearch()
	{
		// Cleared for each search so only uid and key are sent; a blank box still sends an empty
		// key.
		params.clear();
		params.put("uid", memberId);
		params.put("key", searchEdit.getText().toString().trim());
		requestData("http://api.shop.example/zplant/search");
		Logger.info("Search", "加载数据:" + searchEdit.getText().toString().trim());

	}

	@Override
	protected void initLayout()
	{
		setContentView(R.layout.activity_garden_find);
	}

	@Override
	protected void bindViews()
	{
		splitTitle = findViewById(R.id.splitTitle);
		recyclerView = (RecyclerView) findViewById(R.id.Recyclelist);
		searchEdit = (EditText) findViewById(R.id.etsearch);
	}

	@Override
	protected void setListeners()
	{
		backButton.setOnClickListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.split)));
		searchAdapter = new SearchResultAdapter(this);
		recyclerView.setAdapter(searchAdapter);
		com.a.a.b.a_2.a(searchEdit)
				.a(new d<CharSequence, Boolean>()
				{
					@Override
					public Boolean a(CharSequence charSequence)
					{
						// A length is never negative, so this keeps every value, including empty
						// text.
						return charSequence.toString().length() >= 0;// 任意长度的输入均触发搜索
					}
				})
				.a(500L, TimeUnit.MILLISECONDS)
				.a(new c.c.b_2<CharSequence>()
				{
					@Override
					public void a(CharSequence charSequence)
					{
						// The text passed in goes unused; doSearch reads the box again and
						// searches whatever it holds at that moment.
						doSearch();  // 搜索
					}
				}, new c.c.b_2<Throwable>()
				{
					@Override
					public void a(Throwable throwable)
					{
						// Errors are only printed; no search runs for them.
						throwable.printStackTrace();
					}
				});
	}

	@Override
	protected void initData()
	{
		splitTitle.setVisibility(View.GONE);
		if (titleBar != null)
		{
			titleBar.setBackgroundColor(resources.getColor(R.color.csearch));
		}
		titleText.setTextColor(resources.getColor(R.color.black));
		titleText.setText(resources.getString(R.string.spagesearch));
		initSwipeLayout();
		prepareRequest();
	}

	@Override
	protected void onResponse(String response)
	{
		super.onResponse(response);
		ArrayList<SearchResult> results = JsonUtils.parseSearchResults(response);
		// The adapter is created in setListeners, and results are handed on only when it exists.
		if (searchAdapter != null)
		{
			searchAdapter.setData(results);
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
		}
	}
}
