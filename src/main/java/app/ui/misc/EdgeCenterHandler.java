/*
 * Moves the window as a whole so its center follows a touch point, then pushes it back inside the
 * host bounds without changing its size. It works on the shared Edge constants LEFT, TOP, RIGHT
 * and BOTTOM rather than on the pair given to EdgePair, which is null here and unused because
 * updateEdges is overridden.
 */
package app.ui.misc;

import android.graphics.RectF;

import cn.drarenia.buy.view.Edge;

public class EdgeCenterHandler extends EdgePair {

    public EdgeCenterHandler() {
        super(null, null);
    }

    @Override
    public void updateEdges(float x, float y, RectF boundsHost) {

        Edge horizontalEdge = Edge.LEFT;
        final float horizontalEdgeCoordinate = horizontalEdge.getCoordinate();
        Edge verticalEdge = Edge.TOP;
        final float verticalEdgeCoordinate = verticalEdge.getCoordinate();
        final Edge rightEdge = Edge.RIGHT;
        final float rightEdgeCoordinate = rightEdge.getCoordinate();
        final Edge bottomEdge = Edge.BOTTOM;
        final float bottomEdgeCoordinate = bottomEdge.getCoordinate();

        // Despite their names these hold the window's center; with left 0 and right 100,
        // widthWindow is 50, and a touch at x 80 gives xOffset 30, moving left to 30 and right to
        // 130.
        final float widthWindow = (horizontalEdgeCoordinate + rightEdgeCoordinate) / 2;
        final float heightWindow = (verticalEdgeCoordinate + bottomEdgeCoordinate) / 2;

        final float xOffset = x - widthWindow;
        final float yOffset = y - heightWindow;

        horizontalEdge.offset(xOffset);
        verticalEdge.offset(yOffset);
        rightEdge.offset(xOffset);
        bottomEdge.offset(yOffset);

        // An edge that Edge reports outside the bounds is reset to the bound, and its opposite
        // edge moves by the same actual difference to keep the width: right 130 pinned to 120
        // moves left from 30 to 20. Left is checked before right.
        if (horizontalEdge.isOutsideMargin(boundsHost)) {
            float oldHorizontalEdgeCoordinate = horizontalEdge.getCoordinate();
            float target = boundsHost.left;
            horizontalEdge.initCoordinate(target);
            float actualDifference = horizontalEdge.getCoordinate() - oldHorizontalEdgeCoordinate;
            rightEdge.offset(actualDifference);
        } else if (rightEdge.isOutsideMargin(boundsHost)) {
            float oldRightEdgeCoordinate = rightEdge.getCoordinate();
            float target = boundsHost.right;
            rightEdge.initCoordinate(target);
            float actualDifference = rightEdge.getCoordinate() - oldRightEdgeCoordinate;
            horizontalEdge.offset(actualDifference);
        }
        if (verticalEdge.isOutsideMargin(boundsHost)) {
            float oldVerticalEdgeCoordinate = verticalEdge.getCoordinate();
            float target = boundsHost.top;
            verticalEdge.initCoordinate(target);
            float actualDifference = verticalEdge.getCoordinate() - oldVerticalEdgeCoordinate;
            bottomEdge.offset(actualDifference);
        } else if (bottomEdge.isOutsideMargin(boundsHost)) {
            float oldBottomEdgeCoordinate = bottomEdge.getCoordinate();
            float target = boundsHost.bottom;
            bottomEdge.initCoordinate(target);
            float actualDifference = bottomEdge.getCoordinate() - oldBottomEdgeCoordinate;
            verticalEdge.offset(actualDifference);
        }
    }
}
