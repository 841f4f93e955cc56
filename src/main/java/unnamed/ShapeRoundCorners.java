/*
 * Rounds the sharp corners of an animated shape path. The constructor attaches the roundedness
 * animation to the layer and listens to it, so each value change invalidates the drawable.
 * modifyShape counts the output curves, reuses or rebuilds the cached shapeData to that size, then
 * writes each corner into it. A sharp corner, whose two control points both sit on the vertex,
 * becomes an arc plus a straight edge, and any other corner is copied. Every rounding call returns
 * the same shapeData object, overwriting the previous result.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ShapeRoundCorners implements ShapeModifierContent, DataSource.Listener {
    public final CompositionDrawable drawable;
    public final DataSource<Float, Float> roundedness;
    @Nullable
    public ShapeData shapeData;

    public ShapeRoundCorners(CompositionDrawable drawable, BaseLayer layer, RoundedCorners roundedCorners) {
        this.drawable = drawable;
        this.roundedness = roundedCorners.radius.createAnimation();
        layer.addAnimation(this.roundedness);
        this.roundedness.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // A radius change only invalidates; the new value is read the next time modifyShape runs.
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
    }

    @Override
    public final ShapeData modifyShape(ShapeData shape) {
        List<CubicCurve> curves = shape.curves;
        // Shapes of two curves or fewer, and a radius of zero, are returned unchanged as the input
        // object.
        if (curves.size() <= 2) {
            return shape;
        }
        float radius = this.roundedness.getValue().floatValue();
        if (radius == 0.0f) {
            return shape;
        }
        List<CubicCurve> sourceCurves = shape.curves;
        boolean closed = shape.closed;
        int count = 0;
        // Each sharp corner becomes two curves, so count how many curves the rounded shape needs.
        for (int index = sourceCurves.size() - 1; index >= 0; index--) {
            CubicCurve current = sourceCurves.get(index);
            CubicCurve previous = sourceCurves.get(floorMod(index - 1, sourceCurves.size()));
            // On an open path the first corner starts at initialPoint and has no incoming control
            // point; on a closed one, index 0 wraps to the last curve's end.
            PointF vertex = (index == 0 && !closed) ? shape.initialPoint : previous.vertex;
            PointF inPoint = (index == 0 && !closed) ? vertex : previous.controlPoint2;
            PointF outPoint = current.controlPoint1;
            boolean isEndOfOpenPath = index == 0 && index == sourceCurves.size() - 1 && !closed;
            count += (inPoint.equals(vertex) && outPoint.equals(vertex) && !isEndOfOpenPath) ? 2 : 1;
        }
        ShapeData cached = this.shapeData;
        // The buffer is rebuilt only when the needed count changes; otherwise its curves are
        // overwritten in place.
        if (cached == null || cached.curves.size() != count) {
            ArrayList<CubicCurve> newCurves = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                newCurves.add(new CubicCurve());
            }
            this.shapeData = new ShapeData(new PointF(0.0f, 0.0f), false, newCurves);
        }
        ShapeData result = this.shapeData;
        result.closed = closed;
        PointF initialPoint = shape.initialPoint;
        // The initial point is copied first and is replaced by the arc start only when corner 0 is
        // rounded.
        result.setInitialPoint(initialPoint.x, initialPoint.y);
        List<CubicCurve> resultCurves = this.shapeData.curves;
        boolean shapeClosed = shape.closed;
        int resultIndex = 0;
        for (int index = 0; index < curves.size(); index++) {
            CubicCurve current = curves.get(index);
            CubicCurve previous = curves.get(floorMod(index - 1, curves.size()));
            CubicCurve beforePrevious = curves.get(floorMod(index - 2, curves.size()));
            PointF vertex = (index == 0 && !shapeClosed) ? shape.initialPoint : previous.vertex;
            PointF inPoint = (index == 0 && !shapeClosed) ? vertex : previous.controlPoint2;
            PointF outPoint = current.controlPoint1;
            PointF previousVertex = beforePrevious.vertex;
            PointF nextVertex = current.vertex;
            boolean isEndOfOpenPath = index == 0 && index == curves.size() - 1 && !shapeClosed;
            if (inPoint.equals(vertex) && outPoint.equals(vertex) && !isEndOfOpenPath) {
                float vertexX = vertex.x;
                float dxIn = vertexX - previousVertex.x;
                float vertexY = vertex.y;
                float dyIn = vertexY - previousVertex.y;
                float dxOut = nextVertex.x - vertexX;
                float dyOut = nextVertex.y - vertexY;
                float inLength = (float) Math.hypot(dxIn, dyIn);
                float outLength = (float) Math.hypot(dxOut, dyOut);
                // Each end of the arc moves along its edge by radius divided by edge length,
                // capped at half the edge so arcs from neighbouring corners cannot pass each
                // other: radius 10 on an edge 100 long gives 0.1, and radius 80 gives 0.5.
                float inFraction = Math.min(radius / inLength, 0.5f);
                float outFraction = Math.min(radius / outLength, 0.5f);
                float cornerX = vertex.x;
                float startX = FloatOps.subtractMultiplyAdd(previousVertex.x, cornerX, inFraction, cornerX);
                float cornerY = vertex.y;
                float startY = FloatOps.subtractMultiplyAdd(previousVertex.y, cornerY, inFraction, cornerY);
                float endX = FloatOps.subtractMultiplyAdd(nextVertex.x, cornerX, outFraction, cornerX);
                float endY = FloatOps.subtractMultiplyAdd(nextVertex.y, cornerY, outFraction, cornerY);
                // 0.5519 approximates a circular arc with a cubic Bezier curve.
                float control1X = startX - ((startX - cornerX) * 0.5519f);
                // Each control point sits 55.19% of the way from its arc end toward the corner:
                // start (0, 10) and corner (0, 0) give (0, 4.481).
                float control1Y = startY - ((startY - cornerY) * 0.5519f);
                float control2X = endX - ((endX - cornerX) * 0.5519f);
                float control2Y = endY - ((endY - cornerY) * 0.5519f);
                // The previous output curve is made to end at the arc start, so the path runs
                // straight up to the arc; at index 0 this is the last output curve, which closes
                // the loop.
                CubicCurve previousResult = resultCurves.get(floorMod(resultIndex - 1, resultCurves.size()));
                CubicCurve currentResult = resultCurves.get(resultIndex);
                PointF previousControl2 = previousResult.controlPoint2;
                previousControl2.set(startX, startY);
                previousResult.vertex.set(startX, startY);
                if (index == 0) {
                    result.setInitialPoint(startX, startY);
                }
                PointF currentControl1 = currentResult.controlPoint1;
                currentControl1.set(control1X, control1Y);
                // A rounded corner fills two output slots: this one holds the arc, and the next
                // gets its first control point on the arc end, so that curve leaves in a straight
                // line. Its second control point and vertex are written by the following corner.
                resultIndex++;
                CubicCurve nextResult = resultCurves.get(resultIndex);
                PointF currentControl2 = currentResult.controlPoint2;
                currentControl2.set(control2X, control2Y);
                PointF currentVertex = currentResult.vertex;
                currentVertex.set(endX, endY);
                PointF nextControl1 = nextResult.controlPoint1;
                nextControl1.set(endX, endY);
            } else {
                // A smooth corner is copied as it is: the source control points and vertex.
                CubicCurve previousResult = resultCurves.get(floorMod(resultIndex - 1, resultCurves.size()));
                // The current output curve gets only its first control point here; its second
                // control point and end come from the next corner, which treats it as previous.
                CubicCurve currentResult = resultCurves.get(resultIndex);
                PointF previousControl2 = previousResult.controlPoint2;
                PointF previousSourceControl2 = previous.controlPoint2;
                previousControl2.set(previousSourceControl2.x, previousSourceControl2.y);
                PointF previousResultVertex = previousResult.vertex;
                PointF sourceVertex = previous.vertex;
                previousResultVertex.set(sourceVertex.x, sourceVertex.y);
                PointF currentControl1 = currentResult.controlPoint1;
                PointF currentSourceControl1 = current.controlPoint1;
                currentControl1.set(currentSourceControl1.x, currentSourceControl1.y);
            }
            resultIndex++;
        }
        return this.shapeData;
    }

    // Remainder that takes the sign of the divisor.
    public static int floorMod(int dividend, int divisor) {
        // Example: floorMod(-1, 4) has quotient 0, the signs differ and 4 * 0 is not -1, so the
        // quotient becomes -1 and the result is -1 + 4 = 3, the last index.
        int quotient = dividend / divisor;
        return dividend - ((dividend ^ divisor) < 0 && divisor * quotient != dividend ? quotient - 1 : quotient) * divisor;
    }
}
