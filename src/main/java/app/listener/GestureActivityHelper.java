/*
 * Subclass of CreateGestureActivity's inner ThrottledClickListener; the outer instance is bound by
 * activity.super() and also kept in a field.
 */
package app.listener;

import cn.drarenia.buy.Activity.CreateGestureActivity;

public class GestureActivityHelper extends CreateGestureActivity.ThrottledClickListener {
    public final CreateGestureActivity activity;

    public GestureActivityHelper(CreateGestureActivity activity) {
        activity.super();
        this.activity = activity;
    }
}
