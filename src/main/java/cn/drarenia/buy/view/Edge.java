package cn.drarenia.buy.view;

import android.graphics.RectF;

/** The four edges of a crop window; each keeps its coordinate (x for left and right, y for top and bottom). */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void initCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    /** Whether the edge lies beyond its side of the bounds. */
    public boolean isOutsideMargin(RectF bounds) {
        switch (this) {
            case LEFT:
                return coordinate < bounds.left;
            case TOP:
                return coordinate < bounds.top;
            case RIGHT:
                return coordinate > bounds.right;
            default:
                return coordinate > bounds.bottom;
        }
    }

    /** Moves the edge to the dragged point, kept within the bounds and short of the opposite edge. */
    public void updateCoordinate(float x, float y, RectF bounds) {
        switch (this) {
            case LEFT:
                coordinate = Math.max(bounds.left, Math.min(x, RIGHT.coordinate));
                break;
            case TOP:
                coordinate = Math.max(bounds.top, Math.min(y, BOTTOM.coordinate));
                break;
            case RIGHT:
                coordinate = Math.min(bounds.right, Math.max(x, LEFT.coordinate));
                break;
            default:
                coordinate = Math.min(bounds.bottom, Math.max(y, TOP.coordinate));
                break;
        }
    }
}
