package app.util;

import android.view.View;

/**
 * 防重复点击监听器
 * <p>
 * 使用方法：
 * button.setOnClickListener(new DebouncedClickListener() {
 *     @Override
 *     public void onDebouncedClick(View v) {
 *         // 点击事件处理
 *     }
 * });
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
	public long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		long currentTime = System.currentTimeMillis();
		// Clicks within 500 ms of the last accepted one are dropped, and only accepted clicks
		// reset the window. It uses wall-clock time, so setting the clock back blocks clicks until
		// that time is reached again.
		if (currentTime - lastClickTime >= 500L) {
			lastClickTime = currentTime;
			onDebouncedClick(v);
		}
	}

	/**
	 * 防抖点击事件回调
	 * @param v 被点击的View
	 */
	public abstract void onDebouncedClick(View v);
}
