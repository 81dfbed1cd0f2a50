/*
 * HTTP request settings copied from a Builder whose public fields hold the defaults: POST, empty
 * URL, no body or headers, disabled, timeoutMs of 30000 and 3 retries.
 */
package net.rentarex;

import com.tencent.could.component.common.ai.net.HttpMethod;

import java.util.HashMap;

public class RequestConfig {
    public String url;
    public HttpMethod method;
    public String body;
    public HashMap<String, String> headers;
    /**
     * These initializers are overwritten by the constructor, so the Builder values are the ones
     * that take effect.
     */
    public boolean enabled = false;
    public int timeoutMs = 30000;
    public int retryCount = 3;   // 默认 3 次
    public String tag = "";
    public String businessName = "";
    public String originName = "";

    public RequestConfig(Builder builder) {
        url = builder.url;
        method = builder.method;
        body = builder.body;
        headers = builder.headers;
        enabled = builder.enabled;
        timeoutMs = builder.timeoutMs;
        retryCount = builder.retryCount;
        // tag is not taken from the Builder and always starts empty.
        tag = "";
        businessName = builder.businessName;
        originName = builder.originName;
    }

    public static class Builder {
        public String url = "";
        public HttpMethod method = HttpMethod.POST;
        public String body = null;
        public HashMap<String, String> headers = null;
        public boolean enabled = false;
        public int timeoutMs = 30000;
        public int retryCount = 3;
        public String businessName = "";
        public String originName = "";
    }
}
