// Stand-in for Brigadier's CommandSyntaxException, written to run the maid_lily mod here.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(Message message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message.getString();
    }
}
