// Stands in for ShareSDK's Platform: the share target, known by its name.
package cn.sharesdk.framework;

public class Platform {

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** What is shared: handed to the content callback before sharing, which may change it. */
	public static class ShareParams {
		public String title;
		public String text;
		public String imageUrl;
		public String url;
	}
}
