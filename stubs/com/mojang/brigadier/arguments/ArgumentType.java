// Stand-in for the host's ArgumentType, for running the mod here.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Takes a whole word, not a StringReader as in Brigadier.
     */
    T parse(String word) throws CommandSyntaxException;
}
