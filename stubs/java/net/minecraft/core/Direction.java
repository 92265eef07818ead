// Stand-in for Minecraft's Direction: the six faces with their steps, axes and turns.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }

    public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }

    public Direction getOpposite() { return getNearest(-x, -y, -z); }

    public Direction getClockWise() {
        if (y != 0) throw new IllegalStateException("No clockwise turn for " + this);
        return getNearest(-z, 0, x);
    }

    public Direction getCounterClockWise() { return getClockWise().getOpposite(); }

    /** The direction closest to the vector (x, y, z). */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = d.x * x + d.y * y + d.z * z;
            if (dot > bestDot) { best = d; bestDot = dot; }
        }
        return best;
    }

    /** The horizontal direction of a yaw in degrees: 0 looks south (+z), 90 west. */
    public static Direction fromYRot(double yRot) {
        double r = Math.toRadians(yRot);
        return getNearest(-Math.sin(r), 0, Math.cos(r));
    }

    public enum Axis { X, Y, Z }
}
