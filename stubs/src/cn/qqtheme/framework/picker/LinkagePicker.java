package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import cn.qqtheme.framework.entity.LinkageFirst;
import cn.qqtheme.framework.entity.LinkageSecond;
import cn.qqtheme.framework.entity.WheelItem;
import cn.qqtheme.framework.widget.WheelView;

/**
 * Stand-in for AndroidPicker's linked wheels (not served): up to three NumberPicker wheels in a
 * dialog, each listing what the data provider gives for the wheels before it. The caller's header
 * and footer views go above and below the wheels; submit() reports the choice.
 */
public class LinkagePicker {
    public interface DataProvider {
        List<? extends LinkageFirst<?>> provideFirstData();

        List<? extends LinkageSecond<?>> provideSecondData(int firstIndex);

        List<?> provideThirdData(int firstIndex, int secondIndex);
    }

    protected final Activity activity;
    public DataProvider provider;
    public int selectedFirstIndex, selectedSecondIndex, selectedThirdIndex;
    protected boolean hideFirst, hideThird;
    protected View headerView, footerView;
    protected final LinearLayout rootView;
    protected AlertDialog dialog;
    private boolean cancelable = true;
    private final NumberPicker[] wheels = new NumberPicker[3];
    public int labelTextColor, offset, textSize, itemWidth, selectedTextColor, animationStyle;
    public boolean canLoop;
    public float[] columnWeight = {1, 1, 1};
    public WheelView.LineConfig lineConfig;

    public LinkagePicker(Activity activity) {
        this.activity = activity;
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
    }

    public View getRootView() {
        return rootView;
    }

    public void setHeaderView(View view) { headerView = view; }
    public void setFooterView(View view) { footerView = view; }
    public void setLabelTextColor(int color) { labelTextColor = color; }
    public void setCanLoop(boolean loop) { canLoop = loop; }
    public void setOffset(int count) { offset = count; }
    public void setAnimationStyle(int style) { animationStyle = style; }
    public void setContentPadding(int leftRight, int topBottom) { rootView.setPadding(leftRight, topBottom, leftRight, topBottom); }
    public void setTextSize(int size) { textSize = size; }
    public void setItemWidth(int width) { itemWidth = width; }
    public void setSelectedTextColor(int color) { selectedTextColor = color; }
    public void setLineConfig(WheelView.LineConfig config) { lineConfig = config; }
    public void setCancelable(boolean cancelable) { this.cancelable = cancelable; }
    public void setColumnWeight(float first, float second, float third) { columnWeight = new float[] {first, second, third}; }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        rootView.removeAllViews();
        if (headerView != null) {
            detach(headerView);
            rootView.addView(headerView);
        }
        LinearLayout row = new LinearLayout(activity);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(activity);
            wheels[i].setWrapSelectorWheel(canLoop);
            final int level = i;
            wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> onWheel(level, newValue));
            boolean hidden = (i == 0 && hideFirst) || (i == 2 && hideThird);
            if (!hidden) {
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, columnWeight[i] == 0 ? 1 : columnWeight[i]));
            }
        }
        rootView.addView(row);
        if (footerView != null) {
            detach(footerView);
            rootView.addView(footerView);
        }
        fill(0);
        detach(rootView);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(rootView).setCancelable(cancelable);
        if (footerView == null) {
            builder.setPositiveButton("确定", (d, which) -> submit());
        }
        dialog = builder.show();
    }

    /** Reports the wheels' choice and closes the dialog. */
    public void submit() {
        onSubmit();
        dismiss();
    }

    protected void onSubmit() {
    }

    private void onWheel(int level, int value) {
        if (level == 0) {
            selectedFirstIndex = value;
            selectedSecondIndex = 0;
            selectedThirdIndex = 0;
            fill(1);
        } else if (level == 1) {
            selectedSecondIndex = value;
            selectedThirdIndex = 0;
            fill(2);
        } else {
            selectedThirdIndex = value;
        }
    }

    /** Refills the wheels from level on, keeping the selected indexes inside their lists. */
    private void fill(int level) {
        List<?> first = provider.provideFirstData();
        selectedFirstIndex = clamp(selectedFirstIndex, first.size());
        if (level <= 0) setItems(wheels[0], first, selectedFirstIndex);
        List<?> second = first.isEmpty() ? java.util.Collections.emptyList() : provider.provideSecondData(selectedFirstIndex);
        selectedSecondIndex = clamp(selectedSecondIndex, second.size());
        if (level <= 1) setItems(wheels[1], second, selectedSecondIndex);
        List<?> third = second.isEmpty() ? java.util.Collections.emptyList()
                : provider.provideThirdData(selectedFirstIndex, selectedSecondIndex);
        selectedThirdIndex = clamp(selectedThirdIndex, third.size());
        setItems(wheels[2], third, selectedThirdIndex);
    }

    private static int clamp(int index, int size) {
        return index < 0 || index >= size ? 0 : index;
    }

    private static void setItems(NumberPicker wheel, List<?> items, int selected) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            names[i] = item instanceof WheelItem ? ((WheelItem) item).getName() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(selected);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
