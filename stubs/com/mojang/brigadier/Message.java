// Stand-in for Brigadier's Message, written to run the maid_lily mod here.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
