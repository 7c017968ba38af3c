// Stand-in for Minecraft: not part of the mod.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    boolean m_5776_();

    ServerLevel m_6018_();
}
