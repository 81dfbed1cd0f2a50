package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;
import cn.drarenia.buy.image.PreviewDelActivity;

import java.io.Serializable;

/**
 * Previews bankAccountNo as a one-item list. It is ignored when null.
 */
public class BindHuifuPersonPreviewListener implements View.OnClickListener {

    public final BindHuifuIndividualManageActivity activity;

    public BindHuifuPersonPreviewListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.bankAccountNo == null) {
            return;
        }
        // areaList is also the realName preview list. Clearing it means it only ever holds the
        // last previewed item.
        this.activity.areaList.clear();
        this.activity.areaList.add(this.activity.bankAccountNo);
        Intent intent = new Intent(this.activity.activity, PreviewDelActivity.class);
        intent.putExtra("images", (Serializable) this.activity.areaList);
        intent.putExtra("position", 0);
        intent.putExtra("come", "shoux");
        this.activity.startActivity(intent);
    }
}
