// Stand-in for Minecraft: not part of the mod.
package net.minecraft.world.entity;

public class EntityType {
    private final String id;

    public EntityType(String id) {
        this.id = id;
    }

    public String m_20675_() {
        return id;
    }
}
