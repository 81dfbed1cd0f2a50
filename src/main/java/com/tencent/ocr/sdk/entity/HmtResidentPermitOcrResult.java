/*
 * Maps an OCR response carrying personal and document fields onto Gson-annotated public fields and
 * exposes them through plain getters and setters, with requestId inherited from OcrResult.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Nine fields are strings that start empty and cardType is an int that starts at -1, so a payload
 * without a key leaves that default, while a JSON null overwrites a string with null.
 */
public class HmtResidentPermitOcrResult extends OcrResult {

    @SerializedName("Name")
    public String name = "";

    @SerializedName("Sex")
    public String sex = "";

    @SerializedName("Birth")
    public String birth = "";

    @SerializedName("Address")
    public String address = "";

    @SerializedName("IdCardNo")
    public String idCardNo = "";

    /**
     * Card type field
     */
    @SerializedName("CardType")
    public int cardType = -1;

    /**
     * Validity period
     */
    @SerializedName("ValidDate")
    public String validDate = "";

    /**
     * Issuing authority
     */
    @SerializedName("Authority")
    public String authority = "";

    /**
     * Visa number
     */
    @SerializedName("VisaNum")
    public String visaNum = "";

    /**
     * Pass number
     */
    @SerializedName("PassNo")
    public String passNo = "";

    public String getAddress() {
        return this.address;
    }

    public String getAuthority() {
        return this.authority;
    }

    public String getBirth() {
        return this.birth;
    }

    /**
     * -1 is the field default and so signals that the response had no CardType key, unless the
     * response itself sent -1.
     */
    public int getCardType() {
        return this.cardType;
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public String getName() {
        return this.name;
    }

    public String getPassNo() {
        return this.passNo;
    }

    public String getSex() {
        return this.sex;
    }

    public String getValidDate() {
        return this.validDate;
    }

    public String getVisaNum() {
        return this.visaNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    /**
     * Accepts any int, including -1, which then can't be told apart from a missing key.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassNo(String passNo) {
        this.passNo = passNo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setVisaNum(String visaNum) {
        this.visaNum = visaNum;
    }

    @Override
    public String toString() {
        // cardType prints without quotes because it is an int, e.g. CardType=-1 when absent;
        // requestId from OcrResult is appended last.
        return "HmtResidentPermitOcrResult{" +
                "name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", birth='" + birth + '\'' +
                ", address='" + address + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", CardType=" + cardType +
                ", validDate='" + validDate + '\'' +
                ", authority='" + authority + '\'' +
                ", visaNum='" + visaNum + '\'' +
                ", passNo='" + passNo + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
