/*
 * Maps an OCR response for a travel document onto Gson-annotated fields: identity data, dates, an
 * integer warning list, an image string and code fields, with requestId inherited from OcrResult.
 * Getters and setters only read and write the public fields, and toString lists them all for
 * logging.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every string field starts empty, so a key missing from the JSON reads back as "" and only an
 * explicit JSON null yields null; warn has no default and is null when the key is absent.
 */
public class MLIDPassportOcrResult extends OcrResult {

    /**
     * Document number
     */
    @SerializedName("ID")
    public String id = "";

    /**
     * name
     */
    @SerializedName("Name")
    public String name = "";

    /**
     * Issuing country
     */
    @SerializedName("IssuingCountry")
    public String issuingCountry = "";

    /**
     * 国籍
     */
    @SerializedName("Nationality")
    public String nationality = "";

    /**
     * Date of birth
     */
    @SerializedName("DateOfBirth")
    public String dateOfBirth = "";

    /**
     * gender
     */
    @SerializedName("Sex")
    public String sex = "";

    /**
     * Expiration Date
     */
    @SerializedName("DateOfExpiration")
    public String dateOfExpiration = "";

    /**
     * Warning information
     */
    @SerializedName("Warn")
    public List<Integer> warn;

    /**
     * image
     */
    @SerializedName("Image")
    public String image = "";

    /**
     * advanced information
     */
    @SerializedName("AdvancedInfo")
    public String advancedInfo = "";

    /**
     * code set
     */
    @SerializedName("CodeSet")
    public String codeSet = "";

    /**
     * crc check
     */
    @SerializedName("CodeCrc")
    public String codeCrc = "";

    public String getAdvancedInfo() {
        return this.advancedInfo;
    }

    public String getCodeCrc() {
        return this.codeCrc;
    }

    public String getCodeSet() {
        return this.codeSet;
    }

    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public String getDateOfExpiration() {
        return this.dateOfExpiration;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the Image value exactly as received; this class neither decodes nor checks it.
     */
    public String getImage() {
        return this.image;
    }

    public String getIssuingCountry() {
        return this.issuingCountry;
    }

    public String getName() {
        return this.name;
    }

    public String getNationality() {
        return this.nationality;
    }

    public String getSex() {
        return this.sex;
    }

    /**
     * Returns the stored list itself, or null when the response carried no Warn key, so callers
     * must check for null before iterating.
     */
    public List<Integer> getWarn() {
        return this.warn;
    }

    public void setAdvancedInfo(String advancedInfo) {
        this.advancedInfo = advancedInfo;
    }

    public void setCodeCrc(String codeCrc) {
        this.codeCrc = codeCrc;
    }

    public void setCodeSet(String codeSet) {
        this.codeSet = codeSet;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfExpiration(String dateOfExpiration) {
        this.dateOfExpiration = dateOfExpiration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIssuingCountry(String issuingCountry) {
        this.issuingCountry = issuingCountry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Stores the given reference, so later changes by the caller show through this object.
     */
    public void setWarn(List<Integer> warn) {
        this.warn = warn;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes, so empty shows as '' and null as 'null', and warn
        // prints in brackets; the image string is printed in full, so its length sets the length
        // of the output.
        return "MLIDPassportOcrResult{" +
                "iD='" + id + '\'' +
                ", name='" + name + '\'' +
                ", issuingCountry='" + issuingCountry + '\'' +
                ", nationality='" + nationality + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", sex='" + sex + '\'' +
                ", dateOfExpiration='" + dateOfExpiration + '\'' +
                ", warn=" + warn +
                ", image='" + image + '\'' +
                ", advancedInfo='" + advancedInfo + '\'' +
                ", codeSet='" + codeSet + '\'' +
                ", codeCrc='" + codeCrc + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
