// Stand-in for Minecraft's ItemStack, written to run the maid_lily mod here.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;

/**
 * Components sit in a plain map on each stack with no item defaults behind them, so get returns
 * null for any component not set on the stack itself, unlike Minecraft, where a stack also reads
 * its item's default components.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    /** Saves the item id, count and each persistent component; the empty stack is saved as {}. */
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public JsonElement encode(ItemStack stack) {
            JsonObject json = new JsonObject();
            if (stack.isEmpty()) {
                return json;
            }
            json.addProperty("id", Registries.ITEM.getKey(stack.item).toString());
            json.addProperty("count", stack.count);
            JsonObject components = new JsonObject();
            stack.components.forEach((type, value) -> {
                if (type.codec() != null) {
                    components.add(Registries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((Codec) type.codec()).encode(value));
                }
            });
            json.add("components", components);
            return json;
        }

        @Override
        @SuppressWarnings("unchecked")
        public ItemStack decode(JsonElement json) {
            JsonObject object = json.getAsJsonObject();
            if (!object.has("id")) {
                return EMPTY;
            }
            ItemStack stack = new ItemStack(Registries.ITEM.get(ResourceLocation.parse(object.get("id").getAsString())), object.get("count").getAsInt());
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("components").entrySet()) {
                DataComponentType<Object> type = (DataComponentType<Object>) Registries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(entry.getKey()));
                stack.set(type, type.codec().decode(entry.getValue()));
            }
            return stack;
        }
    };

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return this.item == null || this.count <= 0;
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(this.item, this.count);
        copy.components.putAll(this.components);
        return copy;
    }

    public boolean is(Item item) {
        return !isEmpty() && this.item == item;
    }

    /**
     * Returns null for the empty stack, unlike Minecraft, which returns air.
     */
    public Item getItem() {
        return this.item;
    }

    public int getCount() {
        return this.count;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) this.components.get(type);
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        this.components.put(type, value);
    }

    public void remove(DataComponentType<?> type) {
        this.components.remove(type);
    }

    public void shrink(int amount) {
        this.count -= amount;
    }

    public FoodProperties getFoodProperties(LivingEntity entity) {
        return isEmpty() ? null : this.item.getFoodProperties();
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : this.count + " " + Registries.ITEM.getKey(this.item) + (this.components.isEmpty() ? "" : " " + this.components.values());
    }
}
