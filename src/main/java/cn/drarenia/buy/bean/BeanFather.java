package cn.drarenia.buy.bean;

/** Base of the beans that are posted to the server as a whole JSON body. */
public class BeanFather {
}
