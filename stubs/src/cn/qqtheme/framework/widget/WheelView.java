package cn.qqtheme.framework.widget;

/** Stand-in for AndroidPicker's wheel: only its divider-line settings are used. */
public class WheelView {
    public static class LineConfig {
        public boolean visible = true;
        public int color;

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
