// Stand-in for Minecraft's AABB, written to run the maid_lily mod here.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB move(double x, double y, double z) {
        return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    public AABB inflate(double value) {
        return new AABB(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
    }

    public boolean intersects(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
    }

    /** Squared distance from a point to the nearest point of this box. */
    public double distanceToSqr(double x, double y, double z) {
        double dx = Math.max(Math.max(minX - x, x - maxX), 0.0D);
        double dy = Math.max(Math.max(minY - y, y - maxY), 0.0D);
        double dz = Math.max(Math.max(minZ - z, z - maxZ), 0.0D);
        return dx * dx + dy * dy + dz * dz;
    }
}
