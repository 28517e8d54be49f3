// Stand-in for Minecraft's UUIDUtil, written to run the maid_lily mod here.
package net.minecraft.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.UUID;

public final class UUIDUtil {
    // Stored as the game does: four ints, most significant first.
    public static final Codec<UUID> CODEC = new Codec<>() {
        public JsonElement encode(UUID id) {
            JsonArray json = new JsonArray();
            for (long half : new long[] {id.getMostSignificantBits(), id.getLeastSignificantBits()}) {
                json.add((int) (half >> 32));
                json.add((int) half);
            }
            return json;
        }

        public UUID decode(JsonElement json) {
            // Bad input throws here, where the game's codec reports an error result instead.
            if (!(json instanceof JsonArray array) || array.size() != 4) {
                throw new IllegalStateException("Expected 4 ints for a UUID, got " + json);
            }
            long[] half = new long[2];
            for (int k = 0; k < 4; k++) {
                half[k / 2] = half[k / 2] << 32 | Codec.INT.decode(array.get(k)) & 0xFFFFFFFFL;
            }
            return new UUID(half[0], half[1]);
        }
    };

    private UUIDUtil() {
    }
}
