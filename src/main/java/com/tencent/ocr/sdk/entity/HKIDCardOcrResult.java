/*
 * Maps a recognition response for one identity card onto flat string fields through Gson's
 * SerializedName keys, plus a list of integer warning codes and the requestId inherited from
 * OcrResult. Callers read and write it through plain getters and setters, and toString renders all
 * twelve declared fields plus requestId for logging.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * String fields start as empty strings, so a key absent from the JSON reads back as "" rather than
 * null, while a key sent as JSON null overwrites the default with null; warningCode has no default
 * and stays null when absent.
 */
public class HKIDCardOcrResult extends OcrResult {

    /**
     * Chinese name
     */
    @SerializedName("CnName")
    public String cnName = "";

    /**
     * English name
     */
    @SerializedName("EnName")
    public String enName = "";

    /**
     * Telex code
     */
    @SerializedName("TelexCode")
    public String telexCode = "";

    /**
     * gender
     */
    @SerializedName("Sex")
    public String sex = "";

    /**
     * Date of birth
     */
    @SerializedName("Birthday")
    public String birthday = "";

    /**
     * Permanent residence
     */
    @SerializedName("Permanent")
    public String permanent = "";

    /**
     * ID number
     */
    @SerializedName("IdNum")
    public String idNum = "";

    /**
     * IDENTIFICATION
     */
    @SerializedName("Symbol")
    public String symbol = "";

    /**
     * Date of first issue
     */
    @SerializedName("FirstIssueDate")
    public String firstIssueDate = "";

    /**
     * Date of current issue
     */
    @SerializedName("CurrentIssueDate")
    public String currentIssueDate = "";

    /**
     * counterfeit information
     */
    @SerializedName("FakeDetectResult")
    public String fakeDetectResult = "";

    /**
     * Warning codes
     */
    @SerializedName("WarningCode")
    public List<Integer> warningCode;

    public String getBirthday() {
        return this.birthday;
    }

    public String getCnName() {
        return this.cnName;
    }

    public String getCurrentIssueDate() {
        return this.currentIssueDate;
    }

    public String getEnName() {
        return this.enName;
    }

    public String getFakeDetectResult() {
        return this.fakeDetectResult;
    }

    public String getFirstIssueDate() {
        return this.firstIssueDate;
    }

    public String getIdNum() {
        return this.idNum;
    }

    public String getPermanent() {
        return this.permanent;
    }

    public String getSex() {
        return this.sex;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public String getTelexCode() {
        return this.telexCode;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and its
     * toString; callers must handle null when the response carried no WarningCode.
     */
    public List<Integer> getWarningCode() {
        return this.warningCode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setCurrentIssueDate(String currentIssueDate) {
        this.currentIssueDate = currentIssueDate;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setFakeDetectResult(String fakeDetectResult) {
        this.fakeDetectResult = fakeDetectResult;
    }

    public void setFirstIssueDate(String firstIssueDate) {
        this.firstIssueDate = firstIssueDate;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setPermanent(String permanent) {
        this.permanent = permanent;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTelexCode(String telexCode) {
        this.telexCode = telexCode;
    }

    /**
     * Keeps the given reference rather than a copy, and accepts null.
     */
    public void setWarningCode(List<Integer> warningCode) {
        this.warningCode = warningCode;
    }

    /**
     * Output carries the full ID number, names and dates as well as requestId from OcrResult, so
     * any log that prints this object holds that data.
     */
    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an empty value shows as '' while a null one
        // shows as 'null'; the warning list prints in brackets, such as [1, 2], or as null.
        return "HKIDCardOcrResult{" +
                "cnName='" + cnName + '\'' +
                ", enName='" + enName + '\'' +
                ", telexCode='" + telexCode + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", permanent='" + permanent + '\'' +
                ", idNum='" + idNum + '\'' +
                ", symbol='" + symbol + '\'' +
                ", firstIssueDate='" + firstIssueDate + '\'' +
                ", currentIssueDate='" + currentIssueDate + '\'' +
                ", fakeDetectResult='" + fakeDetectResult + '\'' +
                ", warningCode=" + warningCode +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
