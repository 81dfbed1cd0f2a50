package app.realname.listener;

import android.os.Build;
import android.widget.ImageView;

import app.util.ImageLoader;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

/**
 * Runs after an ID card side has uploaded. It stores that side's URL on holder and
 * shows the image in the matching view.
 */
public class ImageLoadTask implements Runnable {
    public final PersonaAcitvity2 holder;
    
    public ImageLoadTask(PersonaAcitvity2 holder) {
        this.holder = holder;
    }
    
    @Override
    public void run() {
        String imageUrl;
        ImageView targetView;
        int placeholderRes;
        
        // 在Android Q及以上版本准备图片存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Runs only on API level 29 and above.
            ToastUtils.handleAndroidQ(holder);
        }
        
        // 隐藏加载对话框
        holder.dismissLoading();
        
        // 判断是头像面还是国徽面
        if (holder.side.equals("头像面")) {
            // 构建头像面URL
            // Only a side of exactly "头像面" fills headUrl, and any other value fills backUrl.
            // Either URL is the fixed host prefix plus remotePath.
            holder.frontImageUrl = "https://res.shop.example/" + holder.remotePath;
            imageUrl = holder.frontImageUrl;
            targetView = holder.frontImageView;
            placeholderRes = 2131231604; // 头像面占位图
        } else {
            // 构建国徽面URL
            holder.backImageUrl = "https://res.shop.example/" + holder.remotePath;
            imageUrl = holder.backImageUrl;
            targetView = holder.backImageView;
            placeholderRes = 2131231602; // 国徽面占位图
        }
        
        // Each side is loaded with its own placeholder resource.
        ImageLoader.loadRoundedBitmap(imageUrl, targetView, holder, 2, placeholderRes);
    }
}
