// Stand-in for Minecraft: not part of the mod.
package net.minecraft.server.level;

import net.minecraft.world.level.ServerLevelAccessor;

public class WorldGenRegion implements ServerLevelAccessor {
    private final ServerLevel level;

    public WorldGenRegion(ServerLevel level) {
        this.level = level;
    }

    public boolean m_5776_() {
        return false;
    }

    public ServerLevel m_6018_() {
        return level;
    }
}
