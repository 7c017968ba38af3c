// Stand-in for Minecraft: not part of the mod.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity responsible;

    public DamageSource(Entity responsible) {
        this.responsible = responsible;
    }

    public Entity m_7639_() {
        return responsible;
    }
}
