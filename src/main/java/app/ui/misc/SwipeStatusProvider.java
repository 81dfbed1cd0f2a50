/*
 * Single-method interface for anything able to report the current SwipeLayout.Status.
 */
package app.ui.misc;

import cn.drarenia.buy.view.SwipeLayout;

public interface SwipeStatusProvider {
    SwipeLayout.Status getCurrentStatus();
}
