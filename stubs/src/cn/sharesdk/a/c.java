// Stands in for ShareSDK's one-key share (kept under its obfuscated name cn.sharesdk.a.c): shares through Android's share chooser.
package cn.sharesdk.a;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class c {

	private static final String DEFAULT_PLATFORM = "Android";

	private final Platform.ShareParams params = new Platform.ShareParams();
	private String platformName = DEFAULT_PLATFORM;
	private i contentCallback;
	private PlatformActionListener listener;

	/** Single sign-on is never used here. */
	public void a() {
	}

	/** The chooser always lets the user pick the target, silent or not. */
	public void a(boolean silent) {
	}

	public void a(String title) {
		params.title = title;
	}

	public void b(String text) {
		params.text = text;
	}

	public void c(String imageUrl) {
		params.imageUrl = imageUrl;
	}

	public void d(String url) {
		params.url = url;
	}

	public void e(String platform) {
		platformName = platform;
	}

	public void a(i callback) {
		contentCallback = callback;
	}

	public void a(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Opens the share chooser with the title, text and URL. */
	public void a(Context context) {
		Platform platform = new Platform(platformName);
		if (contentCallback != null) {
			contentCallback.a(platform, params);
		}
		String body = params.text;
		if (body == null) {
			body = params.url;
		} else if (params.url != null && !body.contains(params.url)) {
			body = body + " " + params.url;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, params.title);
		send.putExtra(Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(send, params.title));
		if (listener != null) {
			listener.onComplete(platform);
		}
	}
}
