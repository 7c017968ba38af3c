// Stand-in for Minecraft: not part of the mod.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(String dimension) {
        super(dimension, false);
    }

    public ServerLevel m_6018_() {
        return this;
    }
}
