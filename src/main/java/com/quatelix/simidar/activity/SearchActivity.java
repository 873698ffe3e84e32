/*
 * Shows search categories in a list and their hot words in a grid, and opens the results screen
 * for a typed or tapped keyword. initView finds the views, binds listeners and immediately
 * requests hot words. The parsed reply goes to SearchCallback, and setupAdapters attaches the
 * categories and keys lists to their adapters. Choosing a category replaces the grid's contents
 * with that category's entry in keysByCategory, so the two lists must stay index-aligned. A Timer
 * delays showing the keyboard and is cancelled in onDestroy.
 */
package com.quatelix.simidar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.quatelix.simidar.R;
import com.quatelix.simidar.adapter.SearchCategoryAdapter;
import com.quatelix.simidar.adapter.SearchKeyAdapter;
import com.quatelix.simidar.been.SearchCategory;
import com.quatelix.simidar.been.SearchKey;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.HotWordsParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.NetworkUtil;
import com.quatelix.simidar.util.StringUtils;
import com.quatelix.simidar.widget.LoadingHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @功能：展示搜索分类及推荐词
 *
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	LoadingHelper searchViewHelper;
	private LinearLayout searchContainer;//搜索框
	EditText searchInput;//搜索内容输入框
	ImageView cancelButton;
	private ImageView searchButton;//搜索按钮
	
	/**
	 * 列表显示搜索的分类
	 */
	private ListView categoryList;
	/**
	 * 网格显示搜索关键字
	 */
	private GridView keyGrid;

	SearchCategoryAdapter categoryAdapter;
	SearchKeyAdapter keyAdapter;


	
	
	/**
	 * 搜索关键字
	 */
	String keyword;
	private UserPrefs prefs;
	private final String tag="SearchActivity";
	private Timer keyboardTimer;//显示软键盘的定时器，页面销毁时取消
	/**
	 * 分类信息
	 */
	ArrayList<SearchCategory> categories = new ArrayList<SearchCategory>();
	/**
	 * 热词集合
	 */
	ArrayList<SearchKey> keys = new ArrayList<SearchKey>();
	/**
	 * 分别保存每个分类中的热词
	 */
	ArrayList<ArrayList<SearchKey>> keysByCategory = new ArrayList<ArrayList<SearchKey>>();
	
	
	
	/**
	 * 保存默认的热词and分类参数
	 */
	private String categoryId="0";

	Handler hotWordsHandler = new SearchHotWordsHandler(this);


	/**
	 * 设置适配器到列表
	 */
	final void setupAdapters() {
		
		// The adapters are built over the same categories and keys lists that onItemClick later
		// changes before calling notifyDataSetChanged.
		categoryAdapter=new SearchCategoryAdapter(this,categories,categoryList);
		categoryList.setAdapter(categoryAdapter);
		
		keyAdapter  = new SearchKeyAdapter(this,keys);
		keyGrid.setAdapter(keyAdapter);
	}

	
	/**
	 * 调用热词接口,得到分类及热词信息
	 */
	final void loadHotWords() {
		
		if(! NetworkUtil.isAvailable(this)){
			showNetWarningDialog();
			
		}else {
			// The request parameter defaults to "0" and becomes the user id when the user is
			// logged in.
			if (prefs.isLogin()) {
				categoryId=prefs.getUserId();
			}
			
			
			String url = "http://app.service.example/note/doc/hotwords.action";
			com.lidroid.xutils.d.f params = RequestParams.getInstance().buildHotWords(categoryId);
			HttpClient.request(this, url,
					params, new HotWordsParser(), new SearchCallback(this));
		}
		
	}

	private void bindListeners() {
		categoryList.setOnItemClickListener(this);
		keyGrid.setOnItemClickListener(this);
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}
	
	
	
	
	
	@Override
	public void DoWithSlidingRight() {
	}
	
	/**
	 * 隐藏软键盘
	 * 
	 * @param activity
	 */
		@Override
	protected void hideKeyboard(Activity activity){
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can return null when no view has focus; the resulting exception is
			// caught and only printed.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示软键盘
	 * 
	 * @param activity
	 * @param editText
	 */
		protected void showKeyboard(Activity activity, final EditText editText) {

		editText.requestFocus();
		// Puts the cursor at the start; after the cancel button clears the text, that is the only
		// valid position.
		editText.setSelection(0);

		try {
			// The timer is created once and reused, so every cancel tap schedules another task on
			// it.
			if (keyboardTimer == null) {
				keyboardTimer = new Timer();
			}
			// Runs 500 ms later on the Timer's own thread rather than immediately.
			keyboardTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
				}
			}, 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 跳转到搜索结果界面
	 */
	public void openSearchResult(String key) {
		Intent intent = new Intent(SearchActivity.this, SearchTwoActivity.class);
		intent.putExtra("keycode",key);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		
		
	}



	@Override
	public void dealLogicAfterInitView() {
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		prefs=UserPrefs.getInstance(this);
	}
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.aty_search);
	}

	@Override
	protected void onDestroy() {
		// The timer exists only after showKeyboard has run at least once, hence the null check.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		super.onDestroy();
	}


	@Override
	public void initView() {
		searchContainer =(LinearLayout)findViewById(R.id.aty_search_liner1);
		searchInput=(EditText)findViewById(R.id.search_edit);
		cancelButton=(ImageView)findViewById(R.id.btn_search_cancel);
		searchButton=(ImageView)findViewById(R.id.search_btn);
		
		categoryList  = (ListView)findViewById(R.id.aty_search_lv);
		keyGrid = (GridView)findViewById(R.id.aty_search_gv);
		
		bindListeners();
		
		searchViewHelper=new LoadingHelper(searchContainer);
		
		// Called at the end of initView, after the listeners and LoadingHelper are set up. It
		// needs prefs, which dealLogicBeforeInitView assigns.
		loadHotWords();

	}
	
	@Override
	public void onClickEvent(View v) {
		
		switch (v.getId()) {
		//返回
		case R.id.title_goback:
			finishActivity();
			break;
			//点击搜索按钮
		case R.id.search_btn:
			keyword = searchInput.getText().toString().trim();
			// A blank or whitespace-only keyword shows a toast and keeps the keyboard open.
			if(!StringUtils.isEmpty(keyword)){
				openSearchResult(keyword);
				//隐藏软键盘
				hideKeyboard(SearchActivity.this);
			}else {
				Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_search_cancel:// 清除输入字符
			searchInput.setText("");
			showKeyboard(SearchActivity.this, searchInput);
			break;
		}
	}
	

	/**
	 * 点击搜索分类——更新关键字数据源与GridView界面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		switch (parent.getId()) {
		case R.id.aty_search_lv:
			LogUtil.log(tag, "点击search——lv");
			// Clearing every flag before setting the tapped one leaves exactly one category
			// marked.
			for (int i = 0; i < categories.size(); i++) {
					categories.get(i).flag = false;
			}
			categories.get(position).flag = true;
			categoryAdapter.notifyDataSetChanged();
			// keys is emptied and refilled in place rather than reassigned, so it stays the same
			// list object that setupAdapters gave to keyAdapter.
			keys.clear();
			keys.addAll(keysByCategory.get(position));
			keyAdapter.notifyDataSetChanged();
			break;
		case R.id.aty_search_gv:
			LogUtil.log(tag, "点击search——gv");
			for (int i = 0; i < keys.size(); i++) {
				keys.get(i).flag = false;
			}
			keys.get(position).flag = true;
			keyAdapter.notifyDataSetChanged();
			// A grid tap both marks the word as selected and opens the results screen with its
			// name.
			openSearchResult(keys.get(position).name);
			break;
		}
		
	}
	
}
