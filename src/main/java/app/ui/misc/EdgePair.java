/*
 * Holds an optional horizontal and vertical Edge; updateEdges passes the touch point and parent
 * bounds to each non-null one, so a null entry leaves that axis unchanged.
 */
package app.ui.misc;

import android.graphics.RectF;

import cn.drarenia.buy.view.Edge;

public class EdgePair {
    public Edge horizontalEdge;
    public Edge verticalEdge;

    public EdgePair(Edge horizontalEdge, Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    public void updateEdges(float x, float y, RectF parentBounds) {
        if (horizontalEdge != null) {
            horizontalEdge.updateCoordinate(x, y, parentBounds);
        }
        if (verticalEdge != null) {
            verticalEdge.updateCoordinate(x, y, parentBounds);
        }
    }
}
