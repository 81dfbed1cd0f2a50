package com.m7.imkfsdk;

import com.moor.imkf.listener.IMoorImageLoader;

/**
 * Stand-in for the 7moor chat SDK's starter (a vendor's chat service, not rebuilt here): it keeps
 * who asked for a chat, and opens none.
 */
public class KfStartHelper {
    private static final KfStartHelper INSTANCE = new KfStartHelper();
    private IMoorImageLoader imageLoader;
    public String accessId;
    public String userName;
    public String userId;

    public static KfStartHelper getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IMoorImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        this.accessId = accessId;
        this.userName = userName;
        this.userId = userId;
    }
}
