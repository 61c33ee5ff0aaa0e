// Stand-in for the host's CommandSyntaxException, for running the mod here.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public String getRawMessage() { return message; }

    @Override
    public String getMessage() {
        // Brigadier also omits the context for a negative cursor; this checks input only.
        if (input == null) return message;
        String before = input.substring(Math.max(0, cursor - 10), cursor);
        return message + " at position " + cursor + ": " + (cursor > 10 ? "..." : "") + before + "<--[HERE]";
    }
}
