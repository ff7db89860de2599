/*
 * Small float and point helpers for path code, plus a matcher step. collectMatchingNodes tests a
 * node's name against a NodeMatchState and appends a new nested state for each match.
 */
package app.pathutil;

import android.graphics.PointF;

import java.util.ArrayList;

import app.content.NamedNode;
import app.paths.NodeMatchState;
import util.Helpers;

public abstract class GeometryUtils {
   public static final PointF tempPoint = new PointF();

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    public static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    public static float lerp(float f, float f2, float f5) {
        return Helpers.interpolate(f2, f, f5, f);
    }

    // Floored modulo of both values truncated to int.
    public static int wrapFloat(float f, float f2) {
        int floatToInt = (int) f;
        int iWrapFloat = (int) f2;
        // Java division truncates toward zero, so a mixed-sign pair with a remainder steps the
        // quotient down by one. For example, f=-3 and f2=5 give quotient 0, which becomes -1, so
        // the result is -3 - 5*(-1) = 2. An f2 that truncates to 0 throws ArithmeticException.
        int quotient = floatToInt / iWrapFloat;
        boolean sameSign = (floatToInt ^ iWrapFloat) >= 0;
        int remainder = floatToInt % iWrapFloat;
        return floatToInt - iWrapFloat * (!sameSign && remainder != 0 ? quotient - 1 : quotient);
    }

    public static void collectMatchingNodes(NodeMatchState state, int i, ArrayList accumulator, NodeMatchState selector, NamedNode treeSource) {
        // Nothing is added when the name does not match index i. On a match, a state built from
        // selector gets the node's name, and a state wrapping that one records the node itself.
        if (state.matches(i, treeSource.getName())) {
            String nodeName = treeSource.getName();
            NodeMatchState parentState = new NodeMatchState(selector);
            parentState.names.add(nodeName);
            NodeMatchState childState = new NodeMatchState(parentState);
            childState.node = treeSource;
            accumulator.add(childState);
        }
    }
}
