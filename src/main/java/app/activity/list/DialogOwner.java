/*
 * Binds task rows, each showing an icon, title, optional description and a status button. The
 * button's text, background and color come from the task's numeric status and type string, and
 * TaskClickListener handles taps on it. The adapter also owns one share dialog, created in the
 * constructor. shareTask posts a share record for this task, and showShareDialog fills the dialog
 * from the title, desc and image fields, scaling the big image by the screen size measured at
 * construction.
 */
package app.activity.list;

import android.view.Gravity;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.util.ToastUtils;
import app.util.ImageLoader;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.MessageBean;
import cn.drarenia.buy.view.VolleyRoundImageView2;

import java.util.HashMap;
import java.util.List;

public class DialogOwner extends BaseRecyclerAdapter {

    /**
     * Backing list held by reference and read live by the count and every bind.
     */
    public List<MessageBean> taskList;
    public int oddItemHeight;
    public int evenItemHeight;
    /**
     * Screen size in pixels, measured once in the constructor and used only to scale the share
     * image.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Status colors read once in the constructor: activeColor for tasks still to do, doneColor for
     * finished ones.
     */
    public final int activeColor;
    public final int doneColor;
    /**
     * Created once in the constructor and reused by every showShareDialog call.
     */
    public AlertDialog shareDialog;
    /**
     * Sent with every share request that shareTask makes.
     */
    public final String taskSubId;
    public MyTaskDetialActivity2 activity;

    /**
     * Read only by showShareDialog; nothing in this class assigns them, so they must be set before
     * the dialog is shown.
     */
    public String title , desc , imageUrl , bottomImageUrl;

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView , descView , statusButton;
        public ImageView iconView;
        public LinearLayout layout;

        public TaskViewHolder(View convertView , boolean initRef) {
            super(convertView);
            if (initRef) {
                layout = convertView.findViewById(R.id.root);
                titleView = convertView.findViewById(R.id.taskName);
                iconView = convertView.findViewById(R.id.taskIcon);
                statusButton = convertView.findViewById(R.id.taskStatus);
                descView = convertView.findViewById(R.id.taskDesc);
            }
        }
    }

    /**
     * Does nothing if the activity is finishing; otherwise shows loading and posts type, link and
     * taskSubId as JSON, and ShareInfoCallback receives the owner and type to handle the reply.
     */
    public static void shareTask(DialogOwner owner, String type, String link){
        if (!owner.activity.isFinishing()) {
            MyTaskDetialActivity2 myView = owner.activity;
            myView.showLoading();
            HashMap<String,String> params = new HashMap<>();
            params.put("type",type);
            params.put("link",link);
            params.put("taskSubId",owner.taskSubId);
            myView.getApplication();

            HttpHelper.postJsonRequest(params,owner.activity,"https://mbb-appapi.market.example/api/v1/task/userShare", "userShare", new ShareInfoCallback(owner, type));
        }
    }

    /**
     * Type must not be null, since it is compared with equals; nothing happens while the activity
     * is finishing. The save and share buttons get handlers holding the owner and the scaled image
     * view, and the cancel button gets its own closer.
     */
    public static void showShareDialog(DialogOwner owner, String type){
        if (!owner.activity.isFinishing()) {
            // An AlertDialog installs its own layout when it is first created, which show()
            // triggers, so the custom content is set after show() to replace it.
            owner.shareDialog.show();
            owner.shareDialog.setCancelable(true);
            Window window = owner.shareDialog.getWindow();
            // SHARE_SHOP gets the shop layout and any other type the general one; every lookup
            // below reads from whichever layout was set here.
            if (type.equals("SHARE_SHOP")){
                window.setContentView(R.layout.share_big_image_shop);
            } else {
                window.setContentView(R.layout.share_big_image);
            }
            LinearLayout dismiss = window.findViewById(2131297025);
            dismiss.setOnClickListener(new CancelDialogListener2(owner));
            // Stretches the dialog window over the full screen and centers its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            VolleyRoundImageView2 bigImage = window.findViewById(R.id.bigImage);
            ImageView smallImage2 = window.findViewById(R.id.circlePhoto);
            ImageView smallImage1 = window.findViewById(R.id.smallImage);
            TextView titleView = window.findViewById(R.id.shareWord);
            TextView shareTypeWord = window.findViewById(2131298019);
            TextView description = window.findViewById(R.id.description);
            LinearLayout layout = window.findViewById(R.id.bottomLayout);
            // For shops the bottom strip is hidden and the heading cleared; for other types the
            // strip shows the description and the bottom image goes into the circle photo.
            if (type.equals("SHARE_SHOP")){
                layout.setVisibility(View.GONE);
                shareTypeWord.setText("");
            } else {
                layout.setVisibility(View.VISIBLE);
                shareTypeWord.setText("分享优质商品");
                description.setText(owner.desc);
                ImageLoader.loadThumbnail(owner.bottomImageUrl, smallImage2, owner.activity, 4);
            }
            // Title and main thumbnail are filled for every type.
            titleView.setText(owner.title);
            ImageLoader.loadThumbnail(owner.imageUrl, smallImage1, owner.activity, 4);
            // the share image is scaled to fit the screen
            double ratio = 2.0d;
            // The scale is half of divide's result. For example, a result of 1.6 gives
            // 0.8.
            float scale = (float) (ToastUtils.divide(owner.screenHeight, owner.screenWidth, 5) / ratio);
            // The same factor on both axes keeps the image's proportions.
            bigImage.setScaleX(scale);
            bigImage.setScaleY(scale);
            (window.findViewById(R.id.saveShareImage)).setOnClickListener(new SaveImageClickListener(owner, bigImage));
            (window.findViewById(R.id.shareImage)).setOnClickListener(new ScreenshotClickListener(owner, bigImage));
            (window.findViewById(R.id.cancelShare)).setOnClickListener(new CancelDialogListener22(owner));
        }
    }

    /**
     * Creates the share dialog with the dialog_circle style, measures the screen and reads both
     * status colors from the activity.
     */
    public DialogOwner(List<MessageBean> data, String taskSubId, MyTaskDetialActivity2 activity) {
        taskList = data;
        oddItemHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
        evenItemHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
        DisplayMetrics metric = new DisplayMetrics();
        if (shareDialog == null) {
            shareDialog = (new AlertDialog.Builder(activity, R.style.dialog_circle)).create();
        }
        this.activity = activity;
        this.taskSubId = taskSubId;
        // getMetrics fills the DisplayMetrics created above, so width and height are read only
        // after this call.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        activeColor = activity.getColor(2131100001);
        doneColor = activity.getColor(2131099805);
    }

    @Override
    public int getAdapterItemViewType(int viewType) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // A holder built with initRef false has null view fields. Only holders from
        // onCreateViewHolder can be passed to onBindViewHolder.
        return new TaskViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean x) {
        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        MessageBean message = taskList.get(position);
        // Appends a resize query asking for a 300 by 300 version of the icon, with a small loading
        // placeholder shown until it arrives.
        ImageLoader.loadCroppedImage(message.getUrl()+"?x-oss-process=image/resize,h_300,w_300",holder.iconView, this.activity,0, R.mipmap.image_loading_small_new);
        holder.titleView.setText(message.getTitle());
        holder.descView.setText(message.getContent());
        // Content must not be null. An empty description is hidden, and visibility is set in both
        // branches because holders are reused.
        if (message.getContent().isEmpty()) {
            holder.descView.setVisibility(View.GONE);
        } else {
            holder.descView.setVisibility(View.VISIBLE);
        }
        // For status 0 the active background and color are set first; the sign-in and login cases
        // below replace them with the done style when already completed.
        if (message.getStatus() == 0) {
            holder.statusButton.setBackground(this.activity.getDrawable(2131231520));
            holder.statusButton.setTextColor(activeColor);
            // A null type would throw in the string switch. Each status branch numbers the types
            // in its own order, so an index means a different type in each; LOGIN is 4 here but 0
            // in the other two branches.
            String messageType = message.getType();
            byte typeIndex = -1;
            switch(messageType) {
                case "LOGIN":
                    typeIndex = 4;
                    break;
                case "SHARE_PRODUCT":
                    typeIndex = 6;
                    break;
                case "TRADE":
                    typeIndex = 5;
                    break;
                case "VIEW":
                    typeIndex = 3;
                    break;
                case "ASK":
                    typeIndex = 2;
                    break;
                case "SHARE_SHOP":
                    typeIndex = 1;
                    break;
                case "PROMOTE_DEPOSIT":
                    typeIndex = 7;
                    break;
                case "SINGIN":
                    typeIndex = 0;
            }
            // A type not listed keeps index -1 and reaches the empty default, so the button text
            // is left as it was.
            switch(typeIndex) {
                case 0:
                    // Sign-in counts as done when the item's time string is non-empty.
                    if (taskList.get(position).getTime().length() > 0) {
                        holder.statusButton.setText("已签到");
                        holder.statusButton.setBackground(null);
                        holder.statusButton.setTextColor(doneColor);
                    } else {
                        holder.statusButton.setText("立即签到");
                    }
                    break;
                // SHARE_SHOP, ASK, VIEW, TRADE and SHARE_PRODUCT all show the share prompt.
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                    holder.statusButton.setText("去分享");
                    break;
                case 4:
                    // Login counts as done only when time is exactly "1".
                    if (taskList.get(position).getTime().equals("1")) {
                        holder.statusButton.setText("已登录");
                        holder.statusButton.setBackground(null);
                        holder.statusButton.setTextColor(doneColor);
                    } else {
                        holder.statusButton.setText("去登录");
                    }
                    break;
                // PROMOTE_DEPOSIT offers to claim the task instead.
                case 7:
                    holder.statusButton.setText("领取任务");
                    break;
                default:
            }
        } else if (message.getStatus() == 2) {
            // Status 2 uses a different active background; LOGIN asks to log in, SINGIN to sign
            // in, and every other listed type, PROMOTE_DEPOSIT included, shows the share prompt.
            holder.statusButton.setBackground(this.activity.getDrawable(2131231099));
            holder.statusButton.setTextColor(activeColor);
            String messageType = message.getType();
            byte typeIndex = -1;
            switch(messageType) {
                case "LOGIN":
                    typeIndex = 0;
                    break;
                case "SHARE_PRODUCT":
                    typeIndex = 3;
                    break;
                case "TRADE":
                    typeIndex = 2;
                    break;
                case "VIEW":
                    typeIndex = 4;
                    break;
                case "ASK":
                    typeIndex = 5;
                    break;
                case "SHARE_SHOP":
                    typeIndex = 6;
                    break;
                case "PROMOTE_DEPOSIT":
                    typeIndex = 7;
                    break;
                case "SINGIN":
                    typeIndex = 1;
            }
            switch(typeIndex) {
                case 0:
                    holder.statusButton.setText("去登录");
                    break;
                case 1:
                    holder.statusButton.setText("立即签到");
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    holder.statusButton.setText("去分享");
            }
        } else {
            // Any other status, such as 1, uses the done style with no background and doneColor,
            // and labels the task as logged in, shared, completed for PROMOTE_DEPOSIT, or signed
            // in.
            holder.statusButton.setBackground(null);
            holder.statusButton.setTextColor(doneColor);
            String type = message.getType();
            byte typeIndex = -1;
            switch(type) {
                case "LOGIN":
                    typeIndex = 0;
                    break;
                case "SHARE_PRODUCT":
                    typeIndex = 4;
                    break;
                case "TRADE":
                    typeIndex = 3;
                    break;
                case "VIEW":
                    typeIndex = 2;
                    break;
                case "ASK":
                    typeIndex = 1;
                    break;
                case "SHARE_SHOP":
                    typeIndex = 5;
                    break;
                case "PROMOTE_DEPOSIT":
                    typeIndex = 6;
                    break;
                case "SINGIN":
                    typeIndex = 7;
            }
            switch(typeIndex) {
                case 0:
                    holder.statusButton.setText("已登录");
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    holder.statusButton.setText("已分享");
                    break;
                case 6:
                    holder.statusButton.setText("已完成");
                    break;
                case 7:
                    holder.statusButton.setText("已签到");
            }
        }

        // The listener gets the holder as well as the position from bind time.
        holder.statusButton.setOnClickListener(new TaskClickListener(this, position, holder));
        // Height is forced only under a staggered grid; even positions take evenItemHeight.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            int height;
            if (position %2 != 0) {
                height = oddItemHeight;
            }else{
                height = evenItemHeight;
            }
            holder.layout.getLayoutParams().height = height;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean x) {
        // Inflated without attaching; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_task_item,parent,false);
        return new TaskViewHolder(view, true);
    }

    @Override
    public int getAdapterItemCount() {
        return taskList.size();
    }
}
