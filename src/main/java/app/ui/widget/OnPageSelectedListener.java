/*
 * Callback interface that receives the position of a newly selected page.
 */
package app.ui.widget;

public interface OnPageSelectedListener {
    void onPageSelected(int position);
}
