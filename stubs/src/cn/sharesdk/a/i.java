// Stands in for ShareSDK's content customize callback (kept under its obfuscated name cn.sharesdk.a.i).
package cn.sharesdk.a;

import cn.sharesdk.framework.Platform;

public interface i {

	void a(Platform platform, Platform.ShareParams paramsToShare);
}
