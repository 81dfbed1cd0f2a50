/*
 * Handles a click on a notice row and chooses an action from the notice's type and status. For
 * type "0", it clears the video in PublicClassActivity unless status is 3, then starts a
 * promotion, opens the course web page or shows a toast. For other types, statuses 0 to 2 post a
 * course detail request whose reply goes to NoticeCallback, and status 3 shows a toast. In both
 * status-3 cases the row's status text is blanked.
 */
package app.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.HttpHelper;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.CommonWebViewActivity3;
import cn.drarenia.buy.Fragment.PublicClassActivity;
import cn.drarenia.buy.bean.NocticeBean;

import java.io.IOException;
import java.util.HashMap;

public class NoticeClickListener implements View.OnClickListener {
    public final NoticeAdapter controller;
    /**
     * The notice is kept apart from position. The type test reads the adapter's current list at
     * position, while status and id come from this captured object.
     */
    public final NocticeBean notice;
    public final int position;
    public final NoticeAdapter.NoticeHolder holder;

    public NoticeClickListener(NoticeAdapter controller, int position, NocticeBean notice, NoticeAdapter.NoticeHolder holder) {
        this.controller = controller;
        this.position = position;
        this.notice = notice;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        // A negative position does nothing.
        if (position > -1) {
            if (controller.notices.get(position).getType().equals("0")){
                try {
                    // controller.listener must be a PublicClassActivity here, or the cast throws
                    // ClassCastException. An IOException from setVideoUrl is only printed.
                    if(notice.getStatus()!=3){
                        ((PublicClassActivity)controller.listener).setVideoUrl("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                switch (notice.getStatus()) {
                    case 0:
                        NoticeAdapter.startPromotion(controller, notice);
                        break;
                    // Statuses 1 and 2 take the same path. The status travels as a string extra,
                    // so 2 becomes "2".
                    case 1:
                    case 2:
                        Intent intent = new Intent(controller.activity, CommonWebViewActivity3.class);
                        intent.putExtra("id", notice.getId());
                        intent.putExtra("studyStatus", notice.getStatus() + "");
                        controller.activity.startActivity(intent);
                        break;
                    case 3:
                        ToastUtils.showToast("\u8bf7\u5148\u5b8c\u6210\u5f53\u524d\u7ae0\u8282\u8bfe\u7a0b\u5b66\u4e60");
                        holder.statusView.setText("");
                        break;
                    default:
                        break;
                }
            }else {
                // A status outside 0 to 3 falls to default and does nothing, in both branches.
                switch (notice.getStatus()) {
                    case 0:
                    case 1:
                    case 2:
                        // The clicked row is stored in clickedPosition before the asynchronous
                        // request is sent.
                        controller.clickedPosition=position;
                        // load the course detail, then continue in the callback
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", notice.getId());
                        Activity activity = controller.activity;
                        HttpHelper.post(map, activity, activity.getApplication(), "https://appapi.example/api/v1/course/detail",
                                "m1", new NoticeCallback(controller, notice));
                        break;
                    case 3:
                        ToastUtils.showToast("\u8bf7\u5b8c\u6210\u5f53\u524d\u7ae0\u8282\u8bfe\u7a0b\u5b66\u4e60");
                        holder.statusView.setText("");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
