/*
 * Data holder for one pager advert with id, title, type, content, target, image and brief. The
 * full constructor assigns each argument to the matching field, and the empty one leaves every
 * field at its default.
 */
package com.quatelix.simidar.been;

public class HomePagerImage {

	public int advertId;
	public String advertTitle;
	public int advertType;
	public String advertContent;
	public int target;
	public String image;
	public String docBrief;

	public HomePagerImage() {
	}

	public HomePagerImage(int advertId, String advertTitle, int advertType,
			String advertContent, int target, String image, String docBrief) {
		this.advertId = advertId;
		this.advertTitle = advertTitle;
		this.advertType = advertType;
		this.advertContent = advertContent;
		this.target = target;
		this.image = image;
		this.docBrief = docBrief;
	}
}
