// Stand-in for the game, client and server in one process, written to run the maid_lily mod here: loads the mod, runs one world and takes console verbs from standard input.
package net.minecraft.client.main;

import com.github.tartaricacid.touhoulittlemaid.api.animation.ICustomAnimation;
import com.github.tartaricacid.touhoulittlemaid.api.animation.IModelRenderer;
import com.github.tartaricacid.touhoulittlemaid.api.event.InteractMaidEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidDeathEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidHurtEvent;
import com.github.tartaricacid.touhoulittlemaid.client.animation.HardcodedAnimationManger;
import com.github.tartaricacid.touhoulittlemaid.client.gui.entity.maid.AbstractMaidContainerGui;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.AnimatedGeoBone;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.AnimatedGeoModel;
import com.github.tartaricacid.touhoulittlemaid.inventory.container.AbstractMaidContainer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class Main {
    private static final StringBuilder LOG = new StringBuilder();

    static {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private final Path runDir;
    private final Collection<ModContainer> mods;
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(this.level, "Player");
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Minecraft minecraft = Minecraft.getInstance();

    /** Loads the mod (once per process), its server config, a new world with the player, and the commands. */
    public Main(Path runDir) throws Exception {
        this.runDir = runDir;
        this.mods = ModLoader.load();
        ModLoader.loadConfigs(runDir);
        this.level.addFreshEntity(this.player);
        this.minecraft.player = this.player;
        this.minecraft.screen = null;
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(this.dispatcher));
        run("login");
    }

    /**
     * Unlike Minecraft's Main, which parses launch options and starts the client, this reads
     * standard input line by line until it ends, skipping blank lines and lines that start with #.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(Path.of(System.getProperty("run.dir", "run")));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank() && !line.startsWith("#")) {
                print("> " + line);
                game.run(line);
            }
        }
    }

    public static void print(String line) {
        System.out.println(line);
        LOG.append(line).append('\n');
    }

    /** Runs each console line, then the work it queued; returns what was printed meanwhile. */
    public String run(String... lines) {
        // LOG only grows, so its length here marks where this call's output begins; queued work
        // runs after every line, even one that threw.
        int start = LOG.length();
        for (String line : lines) {
            try {
                execute(line.trim().split("\\s+"), line.trim());
            } catch (CommandSyntaxException e) {
                print("[error] " + e.getMessage());
            } catch (Exception e) {
                print("[host] " + e);
            }
            PacketDistributor.runQueuedWork();
        }
        return LOG.substring(start);
    }

    private void execute(String[] w, String line) throws Exception {
        // A leading slash sends the rest to the Brigadier dispatcher with the player as source;
        // other lines are verbs whose words were split on whitespace.
        if (line.startsWith("/")) {
            this.dispatcher.execute(line.substring(1), new CommandSourceStack(this.player));
            return;
        }
        switch (w[0]) {
            case "maid" -> spawnMaid(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), w.length > 4 ? ownerOf(w[4]) : this.player.getUUID(), null);
            case "mob" -> spawnMob(w[1]).moveTo(Double.parseDouble(w[2]), 0, Double.parseDouble(w[3]), 0, 0);
            case "tp" -> entity(w[1]).moveTo(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), entity(w[1]).getYRot(), 0);
            case "block" -> this.level.addBlock(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
            // The first item whose id path ends with the word is taken, so a short word can match
            // more than one; no match throws NoSuchElementException.
            case "give" -> this.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Registries.ITEM.entries().entrySet().stream()
                    .filter(e -> e.getKey().path().endsWith(w[1])).findFirst().orElseThrow().getValue()));
            case "use" -> {
                this.player.setShiftKeyDown(w.length > 2 && w[2].equals("sneak"));
                NeoForge.EVENT_BUS.post(new InteractMaidEvent(maid(w[1]), this.player, this.player.getMainHandItem()));
                this.player.setShiftKeyDown(false);
                print("[held] " + this.player.getMainHandItem());
            }
            case "tooltip" -> {
                ItemStack stack = this.player.getMainHandItem();
                List<Component> lines = new ArrayList<>();
                if (!stack.isEmpty()) {
                    lines.add(Component.translatable(stack.getItem().getDescriptionId()));
                    stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
                }
                lines.forEach(text -> print("[tooltip] " + text.getString()));
            }
            case "tab" -> Registries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> print("[tab] " + id + " \"" + tab.getDisplayName().getString()
                    + "\" icon " + tab.getIconItem() + ": " + tab.getDisplayItems().stream().map(s -> Component.translatable(s.getItem().getDescriptionId()).getString()).toList()));
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(w[1]); i++) {
                    PacketDistributor.runQueuedWork();
                    this.level.tick();
                }
            }
            case "hurt" -> hurt(maid(w[1]), Float.parseFloat(w[2]), w.length > 3 ? entity(w[3]) : null);
            case "kill" -> die(maid(w[1]));
            case "sit" -> maid(w[1]).setInSittingPose(w[2].equals("on"));
            case "sleep" -> maid(w[1]).setSleeping(w[2].equals("on"));
            case "target" -> maid(w[1]).setTarget(w[2].equals("none") ? null : (LivingEntity) entity(w[2]));
            case "owner" -> maid(w[1]).setOwnerUUID(ownerOf(w[2]));
            case "food" -> maid(w[1]).getAvailableInv(false).setStackInSlot(0, new ItemStack(Items.BREAD, Integer.parseInt(w[2])));
            case "show" -> show(maid(w[1]));
            case "pose" -> pose(maid(w[1]));
            case "gui" -> {
                EntityMaid maid = maid(w[1]);
                AbstractMaidContainer menu = new AbstractMaidContainer(null, 0, this.player.getInventory(), maid.getId()) {
                };
                this.minecraft.setScreen(new AbstractMaidContainerGui<AbstractMaidContainer>(menu, this.player.getInventory(), maid.getDisplayName()) {
                });
            }
            case "click" -> {
                // With no screen open this line throws NullPointerException, and with another
                // screen ClassCastException; run prints either as [host].
                Button button = ((AbstractMaidContainerGui<?>) this.minecraft.screen).getButtons().get(w[1]);
                if (button.active) {
                    button.onPress();
                } else {
                    print("[screen] " + w[1] + " is off");
                }
            }
            case "render" -> render();
            case "config" -> {
                for (ModContainer mod : this.mods) {
                    IConfigScreenFactory factory = mod.getCustomExtension(IConfigScreenFactory.class);
                    if (factory != null) {
                        this.minecraft.setScreen(factory.createScreen(mod, null));
                        render();
                    }
                }
            }
            case "save" -> save();
            case "load" -> load();
            case "login" -> {
                this.minecraft.level = new ClientLevel(this.level);
                NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
            }
            // Unlike the game, logout keeps the player and the server world, so a later login
            // builds a new client level over the same world.
            case "logout" -> {
                NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
                this.minecraft.level = null;
                this.minecraft.screen = null;
            }
            case "respawn" -> NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone());
            case "op" -> this.player.setPermissionLevel(Integer.parseInt(w[1]));
            default -> print("[host] unknown verb " + w[0]);
        }
    }

    private EntityMaid spawnMaid(String name, double x, double z, UUID owner, UUID uuid) {
        EntityMaid maid = new EntityMaid(this.level, name);
        maid.moveTo(x, 0, z, 0, 0);
        maid.setOwnerUUID(owner);
        maid.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        if (uuid != null) {
            maid.setUUID(uuid);
        }
        this.level.addFreshEntity(maid);
        return maid;
    }

    private Mob spawnMob(String name) {
        Mob mob = new Mob(this.level, name) {
            private final Brain<Mob> brain = new Brain<>(List.of());

            @Override
            public Brain<?> getBrain() {
                return this.brain;
            }
        };
        this.level.addFreshEntity(mob);
        return mob;
    }

    /** A player name gives that player's UUID; the one player here has a random one. */
    private UUID ownerOf(String name) {
        if (name.equals("none")) {
            return null;
        }
        return name.equals("Player") ? this.player.getUUID() : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Entity entity(String name) {
        for (Entity entity : this.level.getEntities().getAll()) {
            if (entity.getDisplayName().getString().equals(name)) {
                return entity;
            }
        }
        throw new IllegalArgumentException("no entity named " + name);
    }

    private EntityMaid maid(String name) {
        return (EntityMaid) entity(name);
    }

    /** The hurt event comes first and may cancel the damage; no health left is death. */
    private void hurt(EntityMaid maid, float amount, Entity attacker) {
        // Unlike the game, no armor, absorption or invulnerability time applies: 20 health hurt by
        // 5 is left at 15.
        if (!NeoForge.EVENT_BUS.post(new MaidHurtEvent(maid, new DamageSource(attacker), amount)).isCanceled()) {
            maid.setHealth(maid.getHealth() - amount);
            if (maid.getHealth() <= 0.0F) {
                die(maid);
            }
        }
    }

    private void die(EntityMaid maid) {
        // The event is posted before discard; unlike the game, no drops are spawned, and the hands
        // are only printed.
        NeoForge.EVENT_BUS.post(new MaidDeathEvent(maid));
        maid.discard();
        print("[death] " + maid.getDisplayName().getString() + " drops " + maid.getMainHandItem() + ", " + maid.getOffhandItem());
    }

    private void show(EntityMaid maid) {
        print(String.format("[show] %s at %.2f %.2f %.2f yaw %.1f health %.1f/%.1f owner %s sitting %s sleeping %s target %s no-gravity %s",
                maid.getDisplayName().getString(), maid.getX(), maid.getY(), maid.getZ(), maid.getYRot(), maid.getHealth(), maid.getMaxHealth(),
                maid.getOwnerUUID(), maid.isMaidInSittingPose(), maid.isSleeping(), maid.getTarget() == null ? "none" : maid.getTarget().getDisplayName().getString(),
                maid.isNoGravity()));
        print("[show] effects " + maid.getActiveEffects().values());
        print("[show] hands " + maid.getMainHandItem() + ", " + maid.getOffhandItem() + "; backpack " + maid.getAvailableInv(false).getStackInSlot(0));
        print("[show] data " + saveAttachments(maid));
    }

    /** Poses a plain model and a gecko model of the maid through each registered animation and prints the parts. */
    private void pose(EntityMaid maid) {
        HashMap<String, Part> parts = new LinkedHashMap<>();
        Map<String, AnimatedGeoBone> bones = new LinkedHashMap<>();
        for (String name : List.of("head", "body", "armLeft", "armRight", "legLeft", "legRight")) {
            parts.put(name, new Part());
        }
        for (String name : List.of("Head", "Body", "LeftArm", "RightArm", "LeftLeg", "RightLeg")) {
            bones.put(name, new AnimatedGeoBone());
        }
        for (ICustomAnimation<Mob> animation : HardcodedAnimationManger.MAID_ANIMATIONS) {
            animation.setRotationAngles(maid, parts, 0.0F, 0.0F, maid.tickCount, 0.0F, 0.0F);
            animation.setGeckoRotationAngles(maid, new AnimatedGeoModel(bones), 0.0F, 0.0F, maid.tickCount, 0.0F, 0.0F);
        }
        parts.forEach((name, part) -> print("[pose] " + name + " " + part));
        bones.forEach((name, bone) -> print("[pose] " + name + " " + bone));
    }

    private void render() {
        GuiGraphics graphics = new GuiGraphics();
        // Mouse position and partial tick are passed as zero, and the screen's draw calls are
        // printed in the order made.
        this.minecraft.screen.render(graphics, 0, 0, 0.0F);
        print("[screen] " + this.minecraft.screen.getTitle().getString());
        graphics.drawn.forEach(drawn -> print("[screen]   " + drawn));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static JsonObject saveAttachments(Entity entity) {
        JsonObject json = new JsonObject();
        entity.attachments.forEach((type, value) -> {
            // Attachments whose type has no codec are skipped, so save and load lose them.
            if (type.codec() != null) {
                json.add(NeoForgeRegistries.Keys.ATTACHMENT_TYPES.getKey(type).toString(), ((Codec) type.codec()).encode(value));
            }
        });
        return json;
    }

    /** Writes the maids, with their attachments through their codecs, and the player's held item. */
    private void save() throws Exception {
        // Unlike the game, which saves entities as NBT, this writes world.json in the run
        // directory with only the game time, the held item and the maids; other mobs and blocks
        // are not kept.
        JsonObject world = new JsonObject();
        world.addProperty("time", this.level.getGameTime());
        world.add("held", ItemStack.OPTIONAL_CODEC.encode(this.player.getMainHandItem()));
        JsonArray maids = new JsonArray();
        for (Entity entity : this.level.getEntities().getAll()) {
            if (entity instanceof EntityMaid maid) {
                JsonObject json = new JsonObject();
                json.addProperty("name", maid.getDisplayName().getString());
                json.addProperty("uuid", maid.getUUID().toString());
                json.addProperty("owner", String.valueOf(maid.getOwnerUUID()));
                json.addProperty("x", maid.getX());
                json.addProperty("z", maid.getZ());
                json.addProperty("health", maid.getHealth());
                json.add("main_hand", ItemStack.OPTIONAL_CODEC.encode(maid.getMainHandItem()));
                json.add("off_hand", ItemStack.OPTIONAL_CODEC.encode(maid.getOffhandItem()));
                json.add("attachments", saveAttachments(maid));
                maids.add(json);
            }
        }
        world.add("maids", maids);
        Files.createDirectories(this.runDir);
        Files.writeString(this.runDir.resolve("world.json"), world.toString());
        print("[host] saved " + maids.size() + " maids");
    }

    /** Replaces the world's maids with new entities read from the save file. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void load() throws Exception {
        JsonObject world = JsonParser.parseString(Files.readString(this.runDir.resolve("world.json"))).getAsJsonObject();
        // Maids are discarded first; spawnMaid gives each an iron sword, which the saved main_hand
        // then replaces, and sets the saved UUID before adding it.
        for (Entity entity : this.level.getEntities().getAll()) {
            if (entity instanceof EntityMaid) {
                entity.discard();
            }
        }
        this.level.setGameTime(world.get("time").getAsLong());
        this.player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.OPTIONAL_CODEC.decode(world.get("held")));
        for (JsonElement element : world.getAsJsonArray("maids")) {
            JsonObject json = element.getAsJsonObject();
            String owner = json.get("owner").getAsString();
            EntityMaid maid = spawnMaid(json.get("name").getAsString(), json.get("x").getAsDouble(), json.get("z").getAsDouble(),
                    owner.equals("null") ? null : UUID.fromString(owner), UUID.fromString(json.get("uuid").getAsString()));
            maid.setHealth(json.get("health").getAsFloat());
            maid.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.OPTIONAL_CODEC.decode(json.get("main_hand")));
            maid.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.OPTIONAL_CODEC.decode(json.get("off_hand")));
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("attachments").entrySet()) {
                AttachmentType type = NeoForgeRegistries.Keys.ATTACHMENT_TYPES.get(ResourceLocation.parse(entry.getKey()));
                maid.attachments.put(type, ((Codec) type.codec()).decode(entry.getValue()));
            }
        }
        print("[host] loaded " + world.getAsJsonArray("maids").size() + " maids");
    }

    /** One part of a plain maid model, resting at zero. */
    private static final class Part implements IModelRenderer {
        private float x;
        private float y;
        private float z;
        private float offsetZ;

        @Override
        public void setRotateAngleX(float angle) {
            this.x = angle;
        }

        @Override
        public void setRotateAngleY(float angle) {
            this.y = angle;
        }

        @Override
        public void setRotateAngleZ(float angle) {
            this.z = angle;
        }

        @Override
        public float getInitRotateAngleX() {
            return 0.0F;
        }

        @Override
        public float getInitRotateAngleY() {
            return 0.0F;
        }

        @Override
        public float getInitRotateAngleZ() {
            return 0.0F;
        }

        @Override
        public void setOffsetZ(float offset) {
            this.offsetZ = offset;
        }

        @Override
        public String toString() {
            return String.format("rot %.2f %.2f %.2f z %.2f", this.x, this.y, this.z, this.offsetZ);
        }
    }
}
