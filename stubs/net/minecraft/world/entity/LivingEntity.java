// Stand-in for Minecraft's LivingEntity, written to run the maid_lily mod here.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Health is capped at a fixed 20 and effects are only counted down each tick, so regeneration,
 * speed and the like change nothing here, unlike Minecraft, which applies them and reads max
 * health from an attribute.
 */
public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final RandomSource random = new RandomSource();
    private float health = 20.0F;
    public float yBodyRot;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private boolean sleeping;

    protected LivingEntity(Level level, String name) {
        super(level, name);
    }

    @Override
    public void tick() {
        super.tick();
        this.effects.values().removeIf(effect -> !effect.tick());
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && this.health > 0.0F;
    }

    public float getHealth() {
        return this.health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return 20.0F;
    }

    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    /** A new instance replaces a running one of the same effect unless that one lasts longer. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = this.effects.get(effect.getEffect());
        if (old != null && old.getDuration() > effect.getDuration() && old.getAmplifier() >= effect.getAmplifier()) {
            return false;
        }
        this.effects.put(effect.getEffect(), effect);
        return true;
    }

    public Map<MobEffect, MobEffectInstance> getActiveEffects() {
        return this.effects;
    }

    public ItemStack getMainHandItem() {
        return this.mainHand;
    }

    public ItemStack getOffhandItem() {
        return this.offHand;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            this.mainHand = stack;
        } else {
            this.offHand = stack;
        }
    }

    /** Revenge is left to the brain's attack target in this stand-in. */
    public void setLastHurtByMob(LivingEntity entity) {
    }

    public boolean canAttack(LivingEntity target) {
        return target != this && target.isAlive();
    }

    public boolean isSleeping() {
        return this.sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    public RandomSource getRandom() {
        return this.random;
    }

    /** Eating heals by the food's nutrition and uses up one item. */
    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        // Minecraft instead feeds a player's hunger bar and does not restore health directly.
        setHealth(this.health + properties.nutrition());
        food.shrink(1);
        return food;
    }
}
