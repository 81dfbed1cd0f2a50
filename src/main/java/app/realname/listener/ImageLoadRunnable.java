/*
 * Finishes an ID card image upload for the host reached through holder.parent.host. It hides the
 * loading indicator and then branches on cardSide. "头像面" builds the front image URL from
 * ossObjectKey and loads it into frontImage. "国徽面" stores the key, sends the OCR message with what
 * 3 and loads the back image. Any other side stores the key and sends what 1.
 */
package app.realname.listener;

import android.os.Build;
import android.os.Message;

import app.util.ImageLoader;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class ImageLoadRunnable implements Runnable {
    public ImageLoadRunnable(IndividualActivity2.UploadTask.UploadCallback holder) {
        this.holder = holder;
    }

    private final IndividualActivity2.UploadTask.UploadCallback holder;

    @Override
    public void run() {
        // On Android 10 (Q) and later, handleAndroidQ runs on the host first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ToastUtils.handleAndroidQ(holder.parent.host);
        }
        // 停止加载动画
        holder.parent.host.dismissLoading();
        // cardSide must be non-null here, since equals is called on it.
        if (!holder.parent.host.cardSide.equals("头像面")) { // 判断是什么面
            if (holder.parent.host.cardSide.equals("国徽面")) {
                holder.parent.host.businessImgUrl = holder.parent.host.ossObjectKey;
                // The host's single ocrMessage object is reused. Its what value, 3 here and 1 in
                // the other branch, is the only thing that differs between the two sends.
                Message message = holder.parent.host.ocrMessage;
                message.what = 3;
                holder.parent.host.uploadHandler.sendMessage(message);
                // The displayed URL is the fixed resource prefix plus ossObjectKey, while
                // businessImgUrl keeps the bare key.
                holder.parent.host.backImageUrl = "https://res.example/" + holder.parent.host.ossObjectKey;
                // 设置身份证背面照片
                ImageLoader.loadRoundedBitmap(holder.parent.host.backImageUrl,
                        holder.parent.host.backImage,
                        holder.parent.host, 2,
                        2131231602);
            } else {
                holder.parent.host.businessImgUrl = holder.parent.host.ossObjectKey;
                Message message = holder.parent.host.ocrMessage;
                message.what = 1;
                holder.parent.host.uploadHandler.sendMessage(message);
            }
        } else {
            // 设置身份证头像正面照片
            holder.parent.host.frontImageUrl = "https://res.example/" + holder.parent.host.ossObjectKey;
            ImageLoader.loadRoundedBitmap(holder.parent.host.frontImageUrl,
                    holder.parent.host.frontImage,
                    holder.parent.host, 2,
                    2131231604);
        }
    }
}
