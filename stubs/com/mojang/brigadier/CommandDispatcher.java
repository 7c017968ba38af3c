// Stand-in for Brigadier: not part of the mod.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    private static final Pattern WORD = Pattern.compile("\"[^\"]*\"|\\S+");
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> nodes = roots;
        ArgumentBuilder<S, ?> node = null;
        Matcher words = WORD.matcher(input);
        while (words.find()) {
            node = null;
            for (ArgumentBuilder<S, ?> candidate : nodes) {
                if (candidate.getRequirement().test(source) && candidate.accept(words.group(), arguments)) {
                    node = candidate;
                    break;
                }
            }
            // Unknown or incomplete input throws IllegalArgumentException here, where Brigadier
            // throws CommandSyntaxException. A failed requirement also counts as unknown.
            if (node == null) throw new IllegalArgumentException("Unknown command: " + input);
            nodes = node.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new IllegalArgumentException("Incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
