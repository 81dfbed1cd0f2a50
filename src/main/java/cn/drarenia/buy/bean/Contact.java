/*
 * Represents one contact entry with public fields and a derived digits-only number, comparing and
 * hashing contacts by name, number and sortKey only.
 */
package cn.drarenia.buy.bean;

public class Contact {
	public String companyId;
	public boolean ischeked;
	public String name;
	public String number;
	public String post;
	public String photo;
	public String sortKey;
	 public String simpleNumber;
	 public String groupID;
	public Contact(String name, String number, String sortKey,boolean ischeked,String groupID,String post,String photo,String companyId) {
		super();
		this.name = name;
		this.number = number;
		this.sortKey = sortKey;
		this.ischeked=ischeked;
		this.groupID=groupID;
		this.post=post;
		this.photo=photo;
		this.companyId=companyId;
		// simpleNumber is number with every hyphen and whitespace character removed, e.g. "12-34
		// 56" becomes "123456"; a null number leaves it null.
		if (number != null) {
            simpleNumber = number.replaceAll("\\-|\\s", "");
        }
	}

	/**
	 * Compares name, number and sortKey, treating two nulls as equal; ischeked, groupID, post,
	 * photo and companyId are ignored, so contacts differing only in those are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Contact other = (Contact) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (number == null) {
			if (other.number != null)
				return false;
		} else if (!number.equals(other.number))
			return false;
		if (sortKey == null && other.sortKey != null) {
			return false;
		}
		
		if (sortKey == null) {
			if (other.sortKey != null)
				return false;
		} else if (!sortKey.equals(other.sortKey))
			return false;
		return true;
	}

	/**
	 * Combines the same three fields with multiplier 31, null as 0, so equal contacts hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((number == null) ? 0 : number.hashCode());
		result = prime * result + ((sortKey == null) ? 0 : sortKey.hashCode());
		return result;
	}
}
