package com.tencent.could.component.common.ai.net;

/** Stand-in for the OCR SDK network component's request methods. */
public enum HttpMethod {
    GET,
    POST
}
