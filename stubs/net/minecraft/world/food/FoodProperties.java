// Stand-in for Minecraft's FoodProperties, written to run the maid_lily mod here.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
}
