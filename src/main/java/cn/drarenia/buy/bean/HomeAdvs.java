/*
 * Holds an advert entry's image URL, link URL and validity flag as strings.
 */
package cn.drarenia.buy.bean;

import android.view.ViewParent;

public class HomeAdvs {
	private String imageUrl;
	private String Url;
	private String isvalid;

	public HomeAdvs() {

	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getIsvalid() {
		return isvalid;
	}

  /**
   * Always returns null and reads no field; ViewParent is the Android view-parent type.
   */
  public ViewParent getParent() {
    return null;
  }

	public String getUrl() {
		return this.Url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIsvalid(String isvalid) {
		this.isvalid = isvalid;
	}

	public void setUrl(String url) {
		this.Url = url;
	}
}
