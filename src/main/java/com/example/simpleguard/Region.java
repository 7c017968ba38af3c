/*
 * A named, inclusive box of block positions in one world, identified by a world id string, with
 * six boolean flags that other code reads and writes by name. The constructor normalises two
 * corners into per-axis minimum and maximum, so corner order does not matter. Flag names are
 * matched ignoring case: unknown names read as false and are ignored when written. Gson in
 * RegionManager serialises these fields to JSON.
 */
package com.example.simpleguard;

import net.minecraft.core.BlockPos;

public class Region {
    private String name;
    private String worldId;
    private int minX, minY, minZ;
    private int maxX, maxY, maxZ;

    // Стандартные флаги приватов
    private boolean pvp = false;
    private boolean explosions = false;
    private boolean build = false;
    /**
     * Holds the flag named "break".
     */
    private boolean broken = false;
    private boolean interact = false;
    private boolean mobs = true;

    public Region(String name, String worldId, BlockPos pos1, BlockPos pos2) {
        this.name = name;
        this.worldId = worldId;
        // Each axis is sorted separately: corners (10,64,-5) and (2,70,3) give a minimum of
        // (2,64,-5) and a maximum of (10,70,3), a 9 by 7 by 9 block box.
        this.minX = Math.min(pos1.m_123341_(), pos2.m_123341_());
        this.minY = Math.min(pos1.m_123342_(), pos2.m_123342_());
        this.minZ = Math.min(pos1.m_123343_(), pos2.m_123343_());
        this.maxX = Math.max(pos1.m_123341_(), pos2.m_123341_());
        this.maxY = Math.max(pos1.m_123342_(), pos2.m_123342_());
        this.maxZ = Math.max(pos1.m_123343_(), pos2.m_123343_());
    }

    public String getName() {
        return name;
    }

    public String getWorldId() {
        return worldId;
    }

    public BlockPos getMinimumPoint() {
        return new BlockPos(minX, minY, minZ);
    }

    public BlockPos getMaximumPoint() {
        return new BlockPos(maxX, maxY, maxZ);
    }

    public boolean isInside(BlockPos pos, String checkWorldId) {
        // Null input yields false instead of an exception; world ids must match exactly, including
        // case.
        if (pos == null || this.worldId == null || checkWorldId == null) return false;
        if (!this.worldId.equals(checkWorldId)) return false;

        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();

        // Both bounds are inclusive, so a box from x=2 to x=10 contains x=10.
        return x >= minX && x <= maxX &&
                y >= minY && y <= maxY &&
                z >= minZ && z <= maxZ;
    }

    /**
     * An unknown name returns false, which ProtectionEvents treats the same as a disabled flag.
     */
    public boolean getFlag(String flagName) {
        if (flagName.equalsIgnoreCase("pvp")) return pvp;
        if (flagName.equalsIgnoreCase("explosions")) return explosions;
        if (flagName.equalsIgnoreCase("build")) return build;
        if (flagName.equalsIgnoreCase("break")) return broken;
        if (flagName.equalsIgnoreCase("interact")) return interact;
        if (flagName.equalsIgnoreCase("mobs")) return mobs;
        return false;
    }

    /**
     * An unknown name changes nothing and reports nothing; RegionCommand.setFlag checks the name
     * before calling.
     */
    public void setFlag(String flagName, boolean value) {
        if (flagName.equalsIgnoreCase("pvp")) this.pvp = value;
        else if (flagName.equalsIgnoreCase("explosions")) this.explosions = value;
        else if (flagName.equalsIgnoreCase("build")) this.build = value;
        else if (flagName.equalsIgnoreCase("break")) this.broken = value;
        else if (flagName.equalsIgnoreCase("interact")) this.interact = value;
        else if (flagName.equalsIgnoreCase("mobs")) this.mobs = value;
    }
}
