/*
 * Holds one company's registration, legal-representative, contact and bank-account details as
 * nineteen private String fields, each behind a plain getter and setter. Nothing is computed or
 * checked: every field starts null and keeps whatever a setter last stored, including null.
 * Several values come in id and display-name pairs, such as company type, bank, branch, city and
 * province. The class stores each half of a pair on its own, so the caller that sets one half is
 * responsible for setting the matching other.
 */
package cn.drarenia.buy.bean;

public class InfoBean {
    private String address;// 营业执照地址
    private String company_name;// 公司名称
    /**
     * Id half of the company type pair; company_type_name holds the readable name, and nothing
     * here keeps the two matching when only one is set.
     */
    private String company_type;// 公司类型id
    private String company_type_name;// 公司类型
    private String company_faRen;// 公司法人代表
    /**
     * Phone, ID-card and credit-code values are kept as Strings, so leading zeros and any
     * separators pass through unchanged rather than being parsed as numbers.
     */
    private String farenPhone;// 法人或业务人员联系电话
    private String farenId;// 法人身份证
    private String lianxPhone;// 联系电话
    private String xiny_no;// 信用代码
    private String bank_name;// 开户银行银行名称
    /**
     * bank_id, bank_nextid, bank_cityid and bank_provinceid pair with bank_name, bank_name_next,
     * bank_city and bank_province; each setter updates only its own field.
     */
    private String bank_id;/// 开户银行银行名称id
    private String bank_num;// 开户银行银行账号
    private String bank_nextid;// 开户银行支行id
    private String bank_name_next;// 开户银行支行
    private String bank_cityid;/// 城市id
    private String bank_city;// 城市
    private String bank_provinceid;// 省份id
    private String bank_province;// 省份
    private String card_id;// 委托人身份证

    public String getAddress() {
        return address;
    }

    public String getBank_city() {
        return bank_city;
    }

    public String getBank_cityid() {
        return bank_cityid;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_name_next() {
        return bank_name_next;
    }

    public String getBank_nextid() {
        return bank_nextid;
    }

    public String getBank_num() {
        return bank_num;
    }

    public String getBank_province() {
        return bank_province;
    }

    public String getBank_provinceid() {
        return bank_provinceid;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getCompany_faRen() {
        return company_faRen;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getCompany_type_name() {
        return company_type_name;
    }

    public String getFarenId() {
        return farenId;
    }

    public String getFarenPhone() {
        return farenPhone;
    }

    public String getLianxPhone() {
        return lianxPhone;
    }

    public String getXiny_no() {
        return xiny_no;
    }

    /**
     * Setters assign the argument directly, with no trimming or format check, so any validation
     * has to happen before they are called.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank_city(String bank_city) {
        this.bank_city = bank_city;
    }

    public void setBank_cityid(String bank_cityid) {
        this.bank_cityid = bank_cityid;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_name_next(String bank_name_next) {
        this.bank_name_next = bank_name_next;
    }

    public void setBank_nextid(String bank_nextid) {
        this.bank_nextid = bank_nextid;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }

    public void setBank_province(String bank_province) {
        this.bank_province = bank_province;
    }

    public void setBank_provinceid(String bank_provinceid) {
        this.bank_provinceid = bank_provinceid;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCompany_faRen(String company_faRen) {
        this.company_faRen = company_faRen;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public void setCompany_type_name(String company_type_name) {
        this.company_type_name = company_type_name;
    }

    public void setFarenId(String farenId) {
        this.farenId = farenId;
    }

    public void setFarenPhone(String farenPhone) {
        this.farenPhone = farenPhone;
    }

    public void setLianxPhone(String lianxPhone) {
        this.lianxPhone = lianxPhone;
    }

    public void setXiny_no(String xiny_no) {
        this.xiny_no = xiny_no;
    }
}
