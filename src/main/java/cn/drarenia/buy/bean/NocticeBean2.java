package cn.drarenia.buy.bean;

import java.io.Serializable;

/** An entry of a notice's second list. */
public class NocticeBean2 implements Serializable {
}
