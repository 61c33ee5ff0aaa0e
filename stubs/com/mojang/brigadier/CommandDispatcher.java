// Stand-in for the host's CommandDispatcher, for running the mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public CommandNode<S> getRoot() { return root; }

    public int execute(String line, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        int cursor = 0;
        // Splits the line at single spaces, so every argument is one word; Brigadier argument
        // types read from a StringReader and may take quoted or multi-word text.
        for (String word : line.split(" ", -1)) {
            node = step(node, word, source, arguments, line, cursor);
            cursor += word.length() + 1;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command", line, line.length());
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> step(CommandNode<S> node, String word, S source, Map<String, Object> arguments,
                                String line, int at) throws CommandSyntaxException {
        CommandNode<S> literal = node.getChild(word);
        if (literal != null && literal.getType() == null && literal.canUse(source)) return literal;
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.getType() == null || !child.canUse(source)) continue;
            try {
                arguments.put(child.getName(), child.getType().parse(word));
                return child;
            } catch (CommandSyntaxException e) {
                if (error == null) error = new CommandSyntaxException(e.getRawMessage(), line, at + word.length());
            }
        }
        if (error != null) throw error;
        throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", line, at + word.length());
    }
}
