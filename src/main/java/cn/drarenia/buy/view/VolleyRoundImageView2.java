package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view a share poster or screenshot is drawn from. */
public class VolleyRoundImageView2 extends AppCompatImageView {
    public VolleyRoundImageView2(Context context) {
        super(context);
    }

    public VolleyRoundImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
