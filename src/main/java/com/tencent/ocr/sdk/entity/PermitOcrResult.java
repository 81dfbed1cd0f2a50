/*
 * Maps an OCR response for a permit onto eight Gson-annotated string fields (names, number, sex,
 * validity, issuer, issue address and birthday), with requestId inherited from OcrResult; the
 * getters and setters only read and write those public fields.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Each field starts as an empty string, so a key missing from the JSON reads back as "" while a
 * key sent as JSON null leaves null; callers checking for a missing value should test for both.
 */
public class PermitOcrResult extends OcrResult {

    /**
     * name
     */
    @SerializedName("Name")
    public String name = "";

    /**
     * English name
     */
    @SerializedName("EnglishName")
    public String englishName = "";

    /**
     * Number
     */
    @SerializedName("Number")
    public String number = "";

    /**
     * gender
     */
    @SerializedName("Sex")
    public String sex = "";

    /**
     * Validity period
     */
    @SerializedName("ValidDate")
    public String validDate = "";

    /**
     * Authority
     */
    @SerializedName("IssueAuthority")
    public String issueAuthority = "";

    /**
     * Issuing Address
     */
    @SerializedName("IssueAddress")
    public String issueAddress = "";

    /**
     * Date of birth
     */
    @SerializedName("Birthday")
    public String birthday = "";

    public String getBirthday() {
        return this.birthday;
    }

    public String getEnglishName() {
        return this.englishName;
    }

    public String getIssueAddress() {
        return this.issueAddress;
    }

    public String getIssueAuthority() {
        return this.issueAuthority;
    }

    public String getName() {
        return this.name;
    }

    /**
     * number is a String, so leading zeros or letters in the value are kept as received.
     */
    public String getNumber() {
        return this.number;
    }

    public String getSex() {
        return this.sex;
    }

    public String getValidDate() {
        return this.validDate;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setIssueAddress(String issueAddress) {
        this.issueAddress = issueAddress;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    @Override
    public String toString() {
        // Fields print in declaration order with single quotes, so an empty value shows as '' and
        // a null one as 'null'; requestId from OcrResult comes last.
        return "PermitOcrResult{" +
                "name='" + name + '\'' +
                ", englishName='" + englishName + '\'' +
                ", number='" + number + '\'' +
                ", sex='" + sex + '\'' +
                ", validDate='" + validDate + '\'' +
                ", issueAuthority='" + issueAuthority + '\'' +
                ", issueAddress='" + issueAddress + '\'' +
                ", birthday='" + birthday + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
