/*
 * Page transformer that first resets every transform a page might carry. It then hides pages one
 * page away or farther and shrinks nearer neighbours around their centre, down to 85%.
 */
package app.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class AbstractPageTransformer
        implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View v, float position) {
        // Rotation, scale, pivot and translation are cleared on each call, so values from earlier
        // positions do not persist.
        float width = v.getWidth();
        v.setRotationX(0.0f);
        v.setRotationY(0.0f);
        v.setRotation(0.0f);
        v.setScaleX(1.0f);
        v.setScaleY(1.0f);
        v.setPivotX(0.0f);
        v.setPivotY(0.0f);
        v.setTranslationY(0.0f);
        v.setTranslationX(-width * position);
        if (position <= -1.0f || position >= 1.0f) {
            v.setAlpha(0.0f);
        } else {
            v.setAlpha(1.0f);
        }
        if (!(position >= -1.0f || position <= 1.0f)) {
            return;
        }
        float f1 = v.getHeight();
        float f2 = v.getWidth();
        float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
        float vMargin = f1 * (1 - scaleFactor) / 2;
        float hMargin = f2 * (1 - scaleFactor) / 2;
        v.setPivotY(f1 * 0.5f);
        v.setPivotX(f2 * 0.5f);
        // These translations replace the -width * position set earlier. For a 400 by 400 page at
        // position 0.5, the scale is 0.85 and both margins are 30, so translationX is -30 + 15 =
        // -15.
        if (position < 0) {
            v.setTranslationX(hMargin - vMargin / 2);
        } else {
            v.setTranslationX(-hMargin + vMargin / 2);
        }
        v.setScaleX(scaleFactor);
        v.setScaleY(scaleFactor);

    }
}
