// Stand-in for Minecraft: not part of the mod.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    /**
     * Fixed at construction; Minecraft derives player permission levels from the server's operator
     * list.
     */
    private final int permissionLevel;

    public Player(String name, int permissionLevel, Level level, BlockPos pos) {
        super(new EntityType("entity.minecraft.player"), level, pos);
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public void m_213846_(Component message) {
        System.out.println("[" + name + "] " + message);
    }
}
