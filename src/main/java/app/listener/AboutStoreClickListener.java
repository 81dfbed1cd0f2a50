/*
 * Click handler that opens a full-screen share-poster dialog over AboutStoreActivity. On click it
 * shows the activity's loadingDialog and loads a poster layout into its window. It fills the title
 * and price from activity fields. It posts a JSON request with productId and userId, whose reply
 * goes to StoreImageLoadCallback, and loads activity.imageUrl into qrImageView. It then scales the
 * poster view and wires four buttons to the close, save, screenshot and cancel listeners.
 */
package app.listener;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.TextHelper;
import app.util.AppState;
import common.util.ToastUtils;
import app.util.ImageLoader;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.AboutStoreActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.view.VolleyRoundImageView2;

import java.util.HashMap;

public class AboutStoreClickListener implements View.OnClickListener {
    public final AboutStoreActivity activity;

    public AboutStoreClickListener(AboutStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Android rejects showing a dialog on a finishing activity with a window-token error, so a
        // click then does nothing.
        if (!activity.isFinishing()) {
            activity.loadingDialog.show();
            // Called after show(), so the back key can dismiss the poster.
            activity.loadingDialog.setCancelable(true);

            // Every findViewById below reads from the window returned here, so those views exist
            // only once this layout has been applied.
            Window window = TextHelper.configureDialogWindow(activity.loadingDialog, R.layout.dialog_generate_asband_store_share_layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Gravity.CENTER);

            VolleyRoundImageView2 imgView = (VolleyRoundImageView2) window.findViewById(R.id.dialog_tel_poster_image);
            ImageView qrImageView = (ImageView) window.findViewById(R.id.dialog_tel_qr_code);
            ImageView posterImageView = (ImageView) window.findViewById(R.id.dialog_tel_poster_id_image);

            TextView titleTextView = (TextView) window.findViewById(R.id.dialog_tel_poster_title);
            TextView priceTextView = (TextView) window.findViewById(R.id.dialog_tel_poster_price);

            priceTextView.setText(activity.price);
            titleTextView.setText(activity.actTitle);

            // 获取二维码
            HashMap params = new HashMap<>();
            params.put("productId", activity.extraOne);
            params.put("userId", AppState.userId);
            activity.getApplication();
            // Any reply goes to StoreImageLoadCallback, with posterImageView as the view it is
            // given.
            HttpHelper.postJsonRequest(params, activity, "https://app-api.example/api/v1/QR/getShare",
                    "/api/v1/QR/getCode", new StoreImageLoadCallback(activity, posterImageView));

            ImageLoader.loadThumbnailWithPlaceholder(activity.imageUrl, qrImageView, activity, 4);

            // Half of what ToastUtils.divide returns for screen height and width. The same factor
            // on both axes keeps the poster's proportions.
            float scale = (float) (ToastUtils.divide(activity.screenHeight, activity.screenWidth, 5) / 2.0);
            imgView.setScaleX(scale);
            imgView.setScaleY(scale);

            ((LinearLayout) window.findViewById(R.id.dialog_tel_close)).setOnClickListener(new AboutStoreCancelListener2(activity));
            ((TextView) window.findViewById(R.id.dialog_tel_save_share)).setOnClickListener(new ImageSaveClickListener(activity, imgView));
            ((TextView) window.findViewById(R.id.dialog_tel_screen_share)).setOnClickListener(new ScreenshotClickListener2(activity, imgView));
            ((TextView) window.findViewById(R.id.dialog_tel_cancel)).setOnClickListener(new AboutStoreCancelListener(activity));

        }
    }
}
