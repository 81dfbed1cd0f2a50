package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;
import cn.drarenia.buy.image.PreviewDelActivity;

import java.io.Serializable;

/**
 * Previews backIdImageUrl as a one-item list. It is ignored when null.
 */
public class BindHuifuPersonPreviewListener implements View.OnClickListener {

    public final BindHuifuIndividualManageActivity activity;

    public BindHuifuPersonPreviewListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.backIdImageUrl == null) {
            return;
        }
        // previewImages is also the front-image preview list. Clearing it means it only ever holds
        // the last previewed item.
        this.activity.previewImages.clear();
        this.activity.previewImages.add(this.activity.backIdImageUrl);
        Intent intent = new Intent(this.activity.activity, PreviewDelActivity.class);
        intent.putExtra("images", (Serializable) this.activity.previewImages);
        intent.putExtra("position", 0);
        intent.putExtra("come", "shoux");
        this.activity.startActivity(intent);
    }
}
