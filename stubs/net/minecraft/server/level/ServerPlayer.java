// Stand-in for Minecraft: not part of the mod.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(String name, int permissionLevel, Level level, BlockPos pos) {
        super(name, permissionLevel, level, pos);
    }
}
