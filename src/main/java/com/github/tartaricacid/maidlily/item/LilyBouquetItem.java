/*
 * Builds the tooltip for a bouquet stack. It first reports whether a target UUID is stored in the
 * stack's data component, showing a shortened id when one is. It then adds three fixed translated
 * lines and finally the base item's lines.
 */
package com.github.tartaricacid.maidlily.item;

import com.github.tartaricacid.maidlily.init.LilyDataComponents;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class LilyBouquetItem extends Item {
    public LilyBouquetItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        UUID target = stack.get(LilyDataComponents.LILY_BOUQUET_TARGET.get());
        if (target == null) {
            tooltipComponents.add(Component.translatable("item.maid_lily.lily_bouquet.tooltip.empty"));
        } else {
            // A UUID string is 36 characters, so this keeps the first 8, e.g. "123e4567-e89b-..."
            // becomes "123e4567"; Math.min only matters for shorter strings.
            String shortId = target.toString().substring(0, Math.min(8, target.toString().length()));
            tooltipComponents.add(Component.translatable("item.maid_lily.lily_bouquet.tooltip.target", shortId));
        }
        tooltipComponents.add(Component.translatable("item.maid_lily.lily_bouquet.tooltip.1"));
        tooltipComponents.add(Component.translatable("item.maid_lily.lily_bouquet.tooltip.2"));
        tooltipComponents.add(Component.translatable("item.maid_lily.lily_bouquet.tooltip.legend"));
        // Called last, so any lines the base class adds appear below the bouquet's own lines.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
