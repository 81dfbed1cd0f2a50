/*
 * Extends Contact with a sortLetters string and a SortToken, forwarding every constructor argument
 * to Contact; toString prints only these two fields.
 */
package cn.drarenia.buy.bean;

public class SortModel extends Contact {
	public String sortLetters;
	/**
	 * Created at construction so toString can call sortToken.toString without a null check.
	 */
	public SortToken sortToken = new SortToken();

	public SortModel(String name, String phone, String email,
			boolean selected, String company, String remark,
			String sortLetters, String photoPath) {
		super(name, phone, email, selected, company, remark, sortLetters, photoPath);
	}

	public boolean isSelected() {
		return false;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SortModel [sortLetters=");
		builder.append(sortLetters);
		builder.append(", sortToken=");
		builder.append(sortToken.toString());
		builder.append("]");
		return builder.toString();
	}

}
