/*
 * Registers the relationship menu type under the maid_lily namespace, reusing the TYPE instance
 * that LilyRelationshipContainer already holds.
 */
package com.github.tartaricacid.maidlily.init;

import com.github.tartaricacid.maidlily.inventory.LilyRelationshipContainer;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class LilyMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "maid_lily");

    public static final Supplier<MenuType<LilyRelationshipContainer>> RELATIONSHIP = MENUS.register("relationship",
            () -> LilyRelationshipContainer.TYPE);

    private LilyMenus() {
    }
}
