// Stand-in for Forge: not part of the mod.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        // Resolves against the working directory, not Forge's game directory.
        return Path.of("config").toAbsolutePath();
    }
}
