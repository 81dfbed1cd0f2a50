package com.moor.imkf.requesturl;

/** Stand-in for the 7moor SDK's choice of deployment. */
public class RequestUrl {
    public static final int TENCENT_REQUEST = 1;
    public static int requestBasic;

    public static void setRequestBasic(int basic) {
        requestBasic = basic;
    }
}
