/*
 * Registers the lily bouquet item under the maid_lily namespace.
 */
package com.github.tartaricacid.maidlily.init;

import com.github.tartaricacid.maidlily.item.LilyBouquetItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class LilyItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("maid_lily");

    public static final DeferredHolder<Item, LilyBouquetItem> LILY_BOUQUET = ITEMS.register("lily_bouquet", () ->
            new LilyBouquetItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));

    private LilyItems() {
    }
}
