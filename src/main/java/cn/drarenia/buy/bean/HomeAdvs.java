package cn.drarenia.buy.bean;

import android.view.ViewParent;

/**
 * Advertisement entry. All fields start null and are filled only through setters.
 */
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

  public ViewParent getParent() {
    return null;
  }

	public String getUrl() {
		return this.Url;
	}

	public void setImageUrl(String paramString) {
		this.imageUrl = paramString;
	}

	public void setIsvalid(String paramString) {
		this.isvalid = paramString;
	}

	public void setUrl(String paramString) {
		this.Url = paramString;
	}
}
