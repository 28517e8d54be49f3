// Stand-in for Minecraft's ResourceLocation, written to run the maid_lily mod here.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * There are no character checks, unlike the game, which throws on invalid characters.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
