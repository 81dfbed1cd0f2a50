/*
 * Holds one investment and repayment row with every value, amounts included, kept as a String.
 * getStatus turns the stored code into a display label, while toString shows the raw code.
 */
package cn.drarenia.buy.bean;

public class ProjectInvestRepayBean {

	private String invester;
	private String investTime;
	private String investAmount;
	private String repayTime;
	private String interest;
	private String capital;
	private String status;

	public String getCapital() {
		return capital;
	}

	public String getInterest() {
		return interest;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public String getInvestTime() {
		return investTime;
	}

	public String getInvester() {
		return invester;
	}

	public String getRepayTime() {
		return repayTime;
	}

	/**
	 * Maps code "1" to the unpaid label and "2" to the repaid label; for example, a status of "2"
	 * reads back as 已还, while toString for the same bean still prints status=2.
	 */
	public String getStatus() {
		if ("1".equals(status)) {
			return "未还";
		} else if ("2".equals(status)) {
			return "已还";
		}
		// Any other code, and null, is passed back unchanged rather than mapped to a default
		// label.
		return status;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	public void setInvester(String invester) {
		this.invester = invester;
	}

	public void setRepayTime(String repayTime) {
		this.repayTime = repayTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ProjectInvestRepayBean [invester=");
		builder.append(invester);
		builder.append(", investTime=");
		builder.append(investTime);
		builder.append(", investAmount=");
		builder.append(investAmount);
		builder.append(", repayTime=");
		builder.append(repayTime);
		builder.append(", interest=");
		builder.append(interest);
		builder.append(", capital=");
		builder.append(capital);
		builder.append(", status=");
		builder.append(status);
		builder.append("]");
		return builder.toString();
	}

}
