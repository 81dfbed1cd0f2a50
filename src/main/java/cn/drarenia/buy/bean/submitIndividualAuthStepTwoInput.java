package cn.drarenia.buy.bean;

import java.io.Serializable;

/** Second step of the individual real-name form: the legal person's ID card. */
public class submitIndividualAuthStepTwoInput implements Serializable {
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
