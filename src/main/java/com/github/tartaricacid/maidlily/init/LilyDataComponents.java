/*
 * Registers one item-stack data component under the maid_lily namespace that holds a maid's UUID.
 * Its persistent UUID codec means the value is written out with the stack. As with any
 * DeferredRegister, the supplier resolves only after DATA_COMPONENTS has been registered on the
 * mod event bus.
 */
package com.github.tartaricacid.maidlily.init;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class LilyDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "maid_lily");

    /**
     * The maid a bouquet remembers between its first and second use; saved with the stack.
     */
    public static final Supplier<DataComponentType<UUID>> LILY_BOUQUET_TARGET = DATA_COMPONENTS.register("lily_bouquet_target", () ->
            DataComponentType.<UUID>builder()
                    .persistent(UUIDUtil.CODEC)
                    .build());

    /**
     * Only holds registry constants, so it is never instantiated.
     */
    private LilyDataComponents() {
    }
}
