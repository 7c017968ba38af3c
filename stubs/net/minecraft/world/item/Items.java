// Stand-in for Minecraft: not part of the mod.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42433_ = new Item();
    public static final Item f_42500_ = new Item();
}
