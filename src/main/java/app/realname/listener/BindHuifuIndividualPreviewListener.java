package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;
import cn.drarenia.buy.image.PreviewDelActivity;

import java.io.Serializable;

/**
 * Opens the image previewer with frontIdImageUrl as a one-item list.
 */
public class BindHuifuIndividualPreviewListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public BindHuifuIndividualPreviewListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no value there is nothing to preview, so the click is ignored.
        if (this.activity.frontIdImageUrl == null) {
            return;
        }
        // The preview list's old contents are replaced by this single entry, which is position 0.
        this.activity.previewImages.clear();
        this.activity.previewImages.add(this.activity.frontIdImageUrl);
        Intent intent = new Intent(this.activity.activity, PreviewDelActivity.class);
        intent.putExtra("images", (Serializable) this.activity.previewImages);
        intent.putExtra("position", 0);
        intent.putExtra("come", "shoux");
        this.activity.startActivity(intent);
    }
}
