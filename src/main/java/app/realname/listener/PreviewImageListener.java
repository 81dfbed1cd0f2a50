package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;
import cn.drarenia.buy.image.PreviewDelActivity;

import java.io.Serializable;

public class PreviewImageListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public PreviewImageListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no licenseImageUrl there is nothing to preview, so the click is ignored.
        if (activity.licenseImageUrl == null) return;
        // previewImages is cleared, so the preview gets exactly one entry, opened at position 0.
        activity.previewImages.clear();
        activity.previewImages.add(activity.licenseImageUrl);
        Intent intent = new Intent(activity.activity, PreviewDelActivity.class);
        intent.putExtra("images", (Serializable) activity.previewImages);
        intent.putExtra("position", 0);
        intent.putExtra("come", "shoux");
        activity.startActivity(intent);
    }
}
