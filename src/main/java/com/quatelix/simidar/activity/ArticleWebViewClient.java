/*
 * Drives the article WebView. onPageStarted blocks network images and shows loading on a reload;
 * onPageFinished restores the page and comments, takes docId from the URL and injects JavaScript;
 * onReceivedError shows a retry view. On releases starting with 2.3, the injected script reports
 * image clicks through comma-separated navigation URLs, which shouldOverrideUrlLoading parses and
 * dispatches by reflection. Other releases call into the page's window.imagelistner object.
 * Navigation is allowed only for three fixed URL prefixes.
 */
package com.quatelix.simidar.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quatelix.simidar.util.LogUtil;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

class ArticleWebViewClient extends WebViewClient {
	final ArticleActivity articleActivity;

	ArticleWebViewClient(ArticleActivity articleActivity) {
		this.articleActivity = articleActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		LogUtil.info("ArticleActivity", "pageFinished>>" + url);

		if (url.startsWith("http")) {
			if (this.articleActivity.needReload) {
				this.articleActivity.scrollHelper.showContent();
				this.articleActivity.webView.setVisibility(View.VISIBLE);
				this.articleActivity.webView.getSettings().setBlockNetworkImage(false);
				this.articleActivity.loadComments(this.articleActivity.pageNo + "");
			}
			// docId is the text after the first docId= up to the next &, so a URL ending
			// ?docId=42&page=1 gives 42; a URL without docId= leaves the old value.
			String[] urlParts = url.split("docId=");
			if (urlParts != null && urlParts.length > 1) {
				String[] docIdParts = urlParts[1].split("&");
				this.articleActivity.docId = docIdParts[0];
				Log.i("ArticleActivity", "pageFinished>>docId=" + this.articleActivity.docId);
			}
		}
		if (!Build.VERSION.RELEASE.startsWith("2.3")) {
			view.getSettings().setJavaScriptEnabled(true);
			this.articleActivity.addImageClickListener();
			view.loadUrl("javascript:window.imagelistner.getDocTitle(getDoc_Title());  ");
			view.loadUrl("javascript:window.imagelistner.getDocBrief(getFortyText());  ");
			view.loadUrl("javascript:window.imagelistner.getShareUrl(share());  ");
		} else {
			Log.i("2.3版本插入js", "被执行");
			// Defines openImage so that it navigates to a comma-separated URL, which
			// shouldOverrideUrlLoading then intercepts.
			view.loadUrl("javascript:function openImage(id) { "
					+ "window.location='http,//jshandler,openImage,'+id; "
					+ "}; "
					+ "javascript: "
					+ "function handler() "
					+ "{ "
					+ "this.openImage=openImage; "
					+ "}; "
					+ "javascript: "
					+ "var jshandler = new handler();");

			// Binds each img element's click to openImage with that image's source URL.
			view.loadUrl("javascript:(function(){"
					+ "var objs = document.getElementsByTagName(\"img\"); "

					+ "for(var i=0;i<objs.length;i++)  " + "{"
					+ "    objs[i].onclick=function()" + "      {          openImage(this.src);  "
					+ "    }  " + "}" + "})()");
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		view.getSettings().setJavaScriptEnabled(true);
		// Network images are blocked while the page loads; onPageFinished unblocks them only when
		// needReload is set.
		this.articleActivity.webView.getSettings().setBlockNetworkImage(true);

		if (this.articleActivity.needReload) {
			this.articleActivity.scrollHelper.showLoading();
		}
		Log.i("ArticleActivity", "onPageStarted>>" + url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		Log.i("ArticleActivity", "onReceivedError>>" + failingUrl);
		this.articleActivity.needReload = false;
		this.articleActivity.articleHandler.sendEmptyMessage(3);
		this.articleActivity.scrollHelper.showError("网络加载失败！",
				new ArticleReloadListener(this));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {   //跳转页面的时候触发的函数

		//2.3版本中js通过 http,//jshandler,方法名,参数 形式的url调用本页面的方法
		if (Build.VERSION.RELEASE.startsWith("2.3")) {
			if (url.contains("jshandler")) {
				Log.i("shouldOverride>>jshandler", "被执行" + url);
				try {
					// Tokens come in the order scheme, host, method, parameter, so
					// http,//jshandler,openImage,<src> yields method openImage with the image
					// source. A URL with fewer tokens throws and is caught.
					StringTokenizer st = new StringTokenizer(url, ",");
					st.nextToken();
					st.nextToken();
					String method = st.nextToken();
					String methodParam = st.nextToken();
					if ("openImage".equals(method)) {
						Method openImage = ArticleActivity.class.getMethod("openImage", String.class);
						openImage.invoke(this.articleActivity, methodParam);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			} else {
				// On 2.3, every navigation is consumed, so no link opens in the view.
				return true;
			}
		}

		LogUtil.debug("輸出的url", url);

		// Returning true cancels the navigation, so only URLs under these prefixes load in the
		// WebView.
		if (url.startsWith("http://app.sample.example/note")||url.startsWith("http://app.host.example/note")||url.startsWith("http://10.0.0.41:8080/")) {
			return super.shouldOverrideUrlLoading(view, url);
		} else
			return true;
	}
}
