package cn.drarenia.buy.bean;

import java.io.Serializable;

/** Payment details of the individual real-name form (sent as part of submitIndividual). */
public class payInfo implements Serializable {
}
