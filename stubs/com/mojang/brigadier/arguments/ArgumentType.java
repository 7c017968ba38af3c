// Stand-in for Brigadier: not part of the mod.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
