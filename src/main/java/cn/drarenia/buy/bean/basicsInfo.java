package cn.drarenia.buy.bean;

import java.io.Serializable;

/** Basic details of the individual real-name form (sent as part of submitIndividual). */
public class basicsInfo implements Serializable {
}
