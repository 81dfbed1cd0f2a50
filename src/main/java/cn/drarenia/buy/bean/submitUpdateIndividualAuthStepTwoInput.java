package cn.drarenia.buy.bean;

import java.io.Serializable;

/** Second step of an update to the individual real-name form: the legal person's ID card. */
public class submitUpdateIndividualAuthStepTwoInput implements Serializable {
    public String authType;
    public String name;
    public String cardType;
    public String cardNum;
    public String address;
    public String startTime;
    public String endTime;
    public String cardNumWitnessUrl;
    public String cardNumBackUrl;
}
