/*
 * Concrete transformer that uses AbstractPageTransformer's reset, fade and scaling unchanged.
 */
package app.ui.widget;

public class ScaleZoomPageTransformer
        extends AbstractPageTransformer {
}
