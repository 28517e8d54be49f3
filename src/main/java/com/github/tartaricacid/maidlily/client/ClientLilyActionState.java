/*
 * Caches, on the client, which paired action each entity is performing, keyed by entity id. apply
 * stores an entry and get reads it, dropping entries older than 400 ticks of client game time. The
 * helper methods work out an entity's rendering role against its partner from the stored partner
 * id: which side it stands on, whether it lifts, and whether it is primary. clearAll empties the
 * whole cache.
 */
package com.github.tartaricacid.maidlily.client;

import com.github.tartaricacid.maidlily.action.LilyAction;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientLilyActionState {
    /**
     * 400 ticks is 20 seconds at the normal 20 ticks per second.
     */
    private static final int EXPIRE_TICKS = 400;
    private static final Map<Integer, ActiveAction> ACTIONS = new HashMap<>();

    private ClientLilyActionState() {
    }

    public static void apply(int actorId, int partnerId, LilyAction action) {
        if (action == LilyAction.NONE) {
            // NONE removes the actor's entry instead of storing it.
            ACTIONS.remove(actorId);
            return;
        }
        ClientLevel level = Minecraft.getInstance().level;
        // With no level the timestamp is 0, so get drops the entry once the level's time passes
        // 400.
        long time = level == null ? 0L : level.getGameTime();
        ACTIONS.put(actorId, new ActiveAction(action, partnerId, time));
    }

    public static ActiveAction get(Entity entity) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return null;
        }
        ActiveAction action = ACTIONS.get(entity.getId());
        if (action == null) {
            return null;
        }
        // Stored at tick 1000, the entry is still returned at 1400 (difference 400) and removed at
        // 1401 (difference 401).
        if (level.getGameTime() - action.gameTime() > EXPIRE_TICKS) {
            ACTIONS.remove(entity.getId());
            return null;
        }
        return action;
    }

    public static boolean isLeftSide(Entity self, ActiveAction action) {
        // A negative partner id means no partner; such an actor is treated as on the left.
        if (action.partnerId() < 0) {
            return true;
        }
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;
        if (level == null) {
            // Without a level or a loaded partner, side falls back to entity id order.
            return self.getId() < action.partnerId();
        }
        Entity partner = level.getEntity(action.partnerId());
        if (partner == null) {
            return self.getId() < action.partnerId();
        }

        // Yaw 0 faces +Z, so the partner's forward vector is (-sin, cos), and side is a 2D cross
        // product. With yaw 0, forward is (0,1). Self one block at -X gives side 1 and returns
        // true; self at +X gives -1 and returns false.
        double yaw = Math.toRadians(partner.getYRot());
        double forwardX = -Math.sin(yaw);
        double forwardZ = Math.cos(yaw);
        double toMeX = self.getX() - partner.getX();
        double toMeZ = self.getZ() - partner.getZ();

        double side = forwardX * toMeZ - forwardZ * toMeX;
        return side > 0.0D;
    }

    public static void clearAll() {
        ACTIONS.clear();
    }

    /**
     * The lower UUID of a pair lifts, as on the server; without the partner entity the lower id
     * lifts. False when there is no partner.
     */
    public static boolean isLifter(Entity self, ActiveAction action) {
        if (action.partnerId() < 0) {
            return false;
        }
        ClientLevel level = Minecraft.getInstance().level;
        Entity partner = level == null ? null : level.getEntity(action.partnerId());
        if (partner != null) {
            return self.getUUID().compareTo(partner.getUUID()) < 0;
        }
        return self.getId() < action.partnerId();
    }

    /**
     * Uses only entity id order, without looking up the partner, unlike isLifter's UUID order.
     */
    public static boolean isPrimary(Entity self, ActiveAction action) {
        return action.partnerId() >= 0 && self.getId() < action.partnerId();
    }

    /**
     * gameTime is the client level time when apply stored the entry, used by get for expiry.
     */
    public record ActiveAction(LilyAction action, int partnerId, long gameTime) {
    }
}
