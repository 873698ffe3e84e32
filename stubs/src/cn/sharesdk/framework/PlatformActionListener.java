// Stands in for ShareSDK's PlatformActionListener: told the outcome of a share.
package cn.sharesdk.framework;

public interface PlatformActionListener {

	void onComplete(Platform platform);
}
