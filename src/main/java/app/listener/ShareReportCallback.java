/*
 * After a report request, shares the returned document link to a chat through IWXAPI. On code "1"
 * with non-null data, a "-" value means the document is not ready, and only a toast is shown.
 * Otherwise two checks must pass: the package com.tencent.mm must be installed, and
 * IWXAPI.isWXAppInstalled must return true. Then a webpage message is sent and no toast appears.
 * If either check fails, a toast explains why instead.
 */
package app.listener;

import android.content.pm.PackageInfo;

import cn.drarenia.buy.Activity.QualityreportActivity;
import cn.drarenia.buy.global.GlobalApplication;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.util.List;

import app.helper.TextHelper;
import app.util.HttpHelper;
import common.util.ToastUtils;

public class ShareReportCallback implements HttpHelper.ResponseCallback {
    public final QualityreportActivity activity;

    public ShareReportCallback(QualityreportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JsonObject response) throws IOException {
        activity.dismissLoading();
        // The reply is handled inside runOnUiThread, so the package scan, the toasts and the SDK
        // call all run on the main thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (response != null && TextHelper.jsonFieldEquals(response, "code", "1")) {
                    if (!response.get("data").isJsonNull()) {
                        String data = response.get("data").getAsString();
                        if (data.equals("-")) {
                            ToastUtils.showToast("请等待生成后再进行下载");
                            return;
                        }
                        String msg;
                        // Flags of 0 ask for basic package info only. A null list counts as not
                        // installed.
                        List<PackageInfo> packageInfo = activity.getPackageManager().getInstalledPackages(0);
                        boolean hasInstalled = false;
                        if (packageInfo != null) {
                            for (int i = 0; i < packageInfo.size(); i++) {
                                if (packageInfo.get(i).packageName.equals("com.tencent.mm")){
                                    hasInstalled = true;
                                    break;
                                }
                            }
                        }
                        if (!hasInstalled) {
                            msg = "您未安装微信不能分享下载";
                        } else {
                            // A fresh API object is obtained from GlobalApplication for each
                            // share.
                            IWXAPI IWXAPI = GlobalApplication.createWxApi();
                            boolean success = IWXAPI.isWXAppInstalled();
                            if (success) {
                                WXWebpageObject web = new WXWebpageObject();
                                web.webpageUrl = data;
                                WXMediaMessage msgweb = new WXMediaMessage(web);
                                msgweb.title = "您有一份合同待下载";
                                // The description places the activity's title between fixed text
                                // on both sides.
                                msgweb.description = TextHelper.appendTwoStrings(TextHelper.newBuilderWith("请下载并查看"), activity.title, "的合同");
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = "webpage";
                                req.message = msgweb;
                                // WXSceneSession sends the message to a chat session.
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                IWXAPI.sendReq(req);
                                // Returning here keeps the failure toast below from showing after
                                // a send.
                                return;
                            } else {
                                msg = "您还没有安装微信";
                            }
                        }
                        ToastUtils.showToast(msg);
                    }
                }
            }
        });
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
