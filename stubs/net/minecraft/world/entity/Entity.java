// Stand-in for Minecraft: not part of the mod.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType type;
    private final Level level;
    private final BlockPos pos;
    private final CompoundTag persistentData = new CompoundTag();
    private boolean removed;

    public Entity(EntityType type, Level level, BlockPos pos) {
        this.type = type;
        this.level = level;
        this.pos = pos;
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return pos;
    }

    public EntityType m_6095_() {
        return type;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
