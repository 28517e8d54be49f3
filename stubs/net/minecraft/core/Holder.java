// Stand-in for Minecraft's Holder, written to run the maid_lily mod here.
package net.minecraft.core;

public record Holder<T>(T value) {
}
