/*
 * Registers the /maidlily command tree at permission level 2, plus a /lily alias that redirects to
 * it. The commands inspect and edit the relationship between maids and start paired actions. Each
 * executor turns its entity arguments into maids through requireMaid and checkedPair, then calls
 * LilyRelationships or LilyActions on the source's server level. It replies with a translatable
 * success message, or throws a command exception when the input is rejected. Commands that start
 * actions or set affection bond an unbonded pair first, while the affection command requires an
 * existing bond. Every executor returns 1 when it succeeds.
 */
package com.github.tartaricacid.maidlily.command;

import com.github.tartaricacid.maidlily.action.LilyAction;
import com.github.tartaricacid.maidlily.action.LilyActions;
import com.github.tartaricacid.maidlily.relationship.LilyRelationships;
import com.github.tartaricacid.maidlily.relationship.LilyStages;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "maid_lily")
public final class LilyCommand {
    /**
     * Fixed error messages for a non-maid entity, the same maid given twice, and a pair that is
     * not or cannot be bonded.
     */
    private static final SimpleCommandExceptionType ERROR_INVALID_MAID = new SimpleCommandExceptionType(
            Component.translatable("commands.maid_lily.invalid_maid"));
    private static final SimpleCommandExceptionType ERROR_SAME_MAID = new SimpleCommandExceptionType(
            Component.translatable("commands.maid_lily.same_maid"));
    private static final SimpleCommandExceptionType ERROR_NO_BOND = new SimpleCommandExceptionType(
            Component.translatable("commands.maid_lily.no_bond"));
    /**
     * The dynamic error types take an argument: a maid's display name, or the unrecognized action
     * word.
     */
    private static final DynamicCommandExceptionType ERROR_NO_PARTNER = new DynamicCommandExceptionType(name -> Component.translatable("commands.maid_lily.no_partner", name));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_ACTION = new DynamicCommandExceptionType(name -> Component.translatable("commands.maid_lily.action.unknown", name));

    /**
     * Holds only static members and cannot be instantiated.
     */
    private LilyCommand() {
    }

    /**
     * Because the class is annotated with EventBusSubscriber, this static method runs whenever
     * RegisterCommandsEvent fires.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        var dispatcher = event.getDispatcher();
        // register returns the built node, which the alias needs as its redirect target, so the
        // root must be registered first. The alias repeats the level-2 permission check because it
        // has its own requires.
        var root = dispatcher.register(buildRoot());
        dispatcher.register(Commands.literal("lily")
                .requires(source -> source.hasPermission(2))
                .redirect(root));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> buildRoot() {
        // Every child added below sits under this requires check, so none of the subcommands can
        // be reached without permission level 2.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("maidlily")
                .requires(source -> source.hasPermission(2));

        root.then(Commands.literal("status")
                .then(Commands.argument("maid", EntityArgument.entity())
                        .executes(LilyCommand::status)));

        root.then(Commands.literal("bond")
                .then(twoMaids(LilyCommand::bond)));

        root.then(Commands.literal("affection")
                .then(twoMaids(LilyCommand::affection)));

        root.then(Commands.literal("add")
                .then(twoMaidsAndAmount(LilyCommand::add)));

        root.then(Commands.literal("set")
                .then(twoMaidsAndAmount(LilyCommand::set)));

        // Clear and reset are two literals that run the same executor.
        root.then(Commands.literal("clear")
                .then(Commands.argument("maid", EntityArgument.entity())
                        .executes(LilyCommand::clear)));
        root.then(Commands.literal("reset")
                .then(Commands.argument("maid", EntityArgument.entity())
                        .executes(LilyCommand::clear)));

        // Each quick action accepts one maid or two. With one maid, the partner is looked up.
        root.then(quickAction("hug", LilyAction.HUG));
        root.then(quickAction("kiss", LilyAction.KISS));
        root.then(quickAction("hands", LilyAction.HOLD_HANDS));
        root.then(quickAction("dance", LilyAction.DANCE));
        root.then(dateCommand());

        root.then(Commands.literal("action")
                .then(Commands.argument("first", EntityArgument.entity())
                        .then(Commands.argument("second", EntityArgument.entity())
                                .then(Commands.argument("action", StringArgumentType.word())
                                        .suggests((context, builder) -> {
                                            builder.suggest("hug");
                                            builder.suggest("kiss");
                                            builder.suggest("hold_hands");
                                            builder.suggest("hands");
                                            builder.suggest("dance");
                                            return builder.buildFuture();
                                        })
                                        .executes(LilyCommand::action)))));

        return root;
    }

    /**
     * Builds the shared first-then-second entity argument chain. The executor runs only when both
     * arguments are present.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> twoMaids(CommandExecutor executor) {
        return Commands.argument("first", EntityArgument.entity())
                .then(Commands.argument("second", EntityArgument.entity())
                        .executes(executor::execute));
    }

    /**
     * Brigadier limits amount to -100..100, so for example 150 is rejected during parsing, before
     * the executor runs.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> twoMaidsAndAmount(CommandExecutor executor) {
        return Commands.argument("first", EntityArgument.entity())
                .then(Commands.argument("second", EntityArgument.entity())
                        .then(Commands.argument("amount", IntegerArgumentType.integer(-100, 100))
                                .executes(executor::execute)));
    }

    /**
     * The executes on first handles the one-maid form and the nested one handles the two-maid
     * form. The boolean tells the executor whether the "second" argument exists, because reading a
     * missing argument throws.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> quickAction(String name, LilyAction action) {
        return Commands.literal(name)
                .then(Commands.argument("first", EntityArgument.entity())
                        .executes(context -> startQuickAction(context, action, false))
                        .then(Commands.argument("second", EntityArgument.entity())
                                .executes(context -> startQuickAction(context, action, true))));
    }

    /**
     * Date has the same one-or-two-maid shape as the quick actions but goes to startDate instead
     * of startAction.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> dateCommand() {
        return Commands.literal("date")
                .then(Commands.argument("first", EntityArgument.entity())
                        .executes(context -> startDate(context, false))
                        .then(Commands.argument("second", EntityArgument.entity())
                                .executes(context -> startDate(context, true))));
    }

    /**
     * A maid with no partner gets the single message. Otherwise her own affection value is mapped
     * to a stage and shown with the partner's name.
     */
    private static int status(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerLevel level = context.getSource().getLevel();
        EntityMaid maid = requireMaid(EntityArgument.getEntity(context, "maid"));
        EntityMaid partner = LilyRelationships.findPartner(level, maid);
        if (partner == null) {
            sendSuccess(context, "commands.maid_lily.status.single", maid.getDisplayName());
            return 1;
        }
        int affection = LilyRelationships.data(maid).getAffection();
        LilyStages stage = LilyStages.byAffection(affection);
        sendSuccess(context, "commands.maid_lily.status.partner", maid.getDisplayName(), partner.getDisplayName(), affection, Component.translatable(stage.getStatusTranslationKey()));
        return 1;
    }

    private static int bond(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerLevel level = context.getSource().getLevel();
        MaidPair maids = resolveTwoMaids(context);
        // A false result from bond becomes the no-bond error.
        if (!LilyRelationships.bond(level, maids.first(), maids.second())) {
            throw ERROR_NO_BOND.create();
        }
        sendSuccess(context, "commands.maid_lily.bond.success", maids.first().getDisplayName(), maids.second().getDisplayName());
        return 1;
    }

    /**
     * The pair check makes sure the two maids are bonded to each other; the displayed affection is
     * then read only from the first maid's data.
     */
    private static int affection(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        MaidPair maids = resolveTwoMaids(context);
        if (!LilyRelationships.isBondedPair(maids.first(), maids.second())) {
            throw ERROR_NO_BOND.create();
        }
        int affection = LilyRelationships.data(maids.first()).getAffection();
        LilyStages stage = LilyStages.byAffection(affection);
        sendSuccess(context, "commands.maid_lily.status.partner", maids.first().getDisplayName(), maids.second().getDisplayName(), affection, Component.translatable(stage.getStatusTranslationKey()));
        return 1;
    }

    private static int add(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerLevel level = context.getSource().getLevel();
        MaidPair maids = resolveTwoMaids(context);
        int amount = IntegerArgumentType.getInteger(context, "amount");
        // The amount can be negative. A false result from addAffection is reported as the no-bond
        // error.
        if (!LilyRelationships.addAffection(level, maids.first(), maids.second(), amount)) {
            throw ERROR_NO_BOND.create();
        }
        sendSuccess(context, "commands.maid_lily.add.success", maids.first().getDisplayName(), maids.second().getDisplayName(), amount);
        return 1;
    }

    private static int set(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerLevel level = context.getSource().getLevel();
        MaidPair maids = resolveTwoMaids(context);
        int amount = IntegerArgumentType.getInteger(context, "amount");
        // Set bonds an unbonded pair before writing the value, so it can create a relationship. It
        // aborts only when bonding fails.
        if (!LilyRelationships.isBondedPair(maids.first(), maids.second())) {
            if (!LilyRelationships.bond(level, maids.first(), maids.second())) {
                throw ERROR_NO_BOND.create();
            }
        }
        LilyRelationships.setAffection(level, maids.first(), maids.second(), amount);
        sendSuccess(context, "commands.maid_lily.set.success", maids.first().getDisplayName(), maids.second().getDisplayName(), amount);
        return 1;
    }

    private static int clear(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerLevel level = context.getSource().getLevel();
        EntityMaid maid = requireMaid(EntityArgument.getEntity(context, "maid"));
        // Only one maid is passed to clearRelation; the partner is not named here.
        LilyRelationships.clearRelation(level, maid);
        sendSuccess(context, "commands.maid_lily.reset.success", maid.getDisplayName());
        return 1;
    }

    private static int startQuickAction(CommandContext<CommandSourceStack> context, LilyAction action, boolean hasSecond) throws CommandSyntaxException {
        ServerLevel level = context.getSource().getLevel();
        MaidPair maids = resolveOneOrTwoMaids(context, hasSecond);
        // Starting an action bonds the two maids first if they are not already bonded.
        if (!LilyRelationships.isBondedPair(maids.first(), maids.second())) {
            if (!LilyRelationships.bond(level, maids.first(), maids.second())) {
                throw ERROR_NO_BOND.create();
            }
        }
        LilyActions.startAction(level, maids.first(), maids.second(), action);
        sendSuccess(context, "commands.maid_lily.action.success", maids.first().getDisplayName(), maids.second().getDisplayName(),
                Component.translatable(action.getTranslationKey()));
        return 1;
    }

    private static int startDate(CommandContext<CommandSourceStack> context, boolean hasSecond) throws CommandSyntaxException {
        ServerLevel level = context.getSource().getLevel();
        // Bonding follows the same rule as the quick actions before the date is started.
        MaidPair maids = resolveOneOrTwoMaids(context, hasSecond);
        if (!LilyRelationships.isBondedPair(maids.first(), maids.second())) {
            if (!LilyRelationships.bond(level, maids.first(), maids.second())) {
                throw ERROR_NO_BOND.create();
            }
        }
        LilyActions.startDate(level, maids.first(), maids.second());
        sendSuccess(context, "commands.maid_lily.date.success", maids.first().getDisplayName(), maids.second().getDisplayName());
        return 1;
    }

    private static int action(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerLevel level = context.getSource().getLevel();
        MaidPair maids = resolveTwoMaids(context);
        String input = StringArgumentType.getString(context, "action");
        // If byName gives NONE or APPROACH, the command fails with the unknown-action error, which
        // echoes the raw input word.
        LilyAction action = LilyAction.byName(input);
        if (action == LilyAction.NONE || action == LilyAction.APPROACH) {
            throw ERROR_UNKNOWN_ACTION.create(input);
        }
        if (!LilyRelationships.isBondedPair(maids.first(), maids.second())) {
            if (!LilyRelationships.bond(level, maids.first(), maids.second())) {
                throw ERROR_NO_BOND.create();
            }
        }
        LilyActions.startAction(level, maids.first(), maids.second(), action);
        sendSuccess(context, "commands.maid_lily.action.success", maids.first().getDisplayName(), maids.second().getDisplayName(), Component.translatable(action.getTranslationKey()));
        return 1;
    }

    private static MaidPair resolveTwoMaids(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        EntityMaid first = requireMaid(EntityArgument.getEntity(context, "first"));
        EntityMaid second = requireMaid(EntityArgument.getEntity(context, "second"));
        return checkedPair(first, second);
    }

    /**
     * When the second maid is omitted, her partner is looked up. A maid without a partner causes
     * the no-partner error, which names her.
     */
    private static MaidPair resolveOneOrTwoMaids(CommandContext<CommandSourceStack> context, boolean hasSecond) throws CommandSyntaxException {
        ServerLevel level = context.getSource().getLevel();
        EntityMaid first = requireMaid(EntityArgument.getEntity(context, "first"));
        EntityMaid second;
        if (hasSecond) {
            second = requireMaid(EntityArgument.getEntity(context, "second"));
        } else {
            second = LilyRelationships.findPartner(level, first);
            if (second == null) {
                throw ERROR_NO_PARTNER.create(first.getDisplayName());
            }
        }
        return checkedPair(first, second);
    }

    private static MaidPair checkedPair(EntityMaid first, EntityMaid second) throws CommandSyntaxException {
        // This compares references, so picking the same entity twice is rejected.
        if (first == second) {
            throw ERROR_SAME_MAID.create();
        }
        return new MaidPair(first, second);
    }

    /**
     * Any entity that is not a maid causes the invalid-maid error.
     */
    private static EntityMaid requireMaid(Entity entity) throws CommandSyntaxException {
        if (entity instanceof EntityMaid maid) {
            return maid;
        }
        throw ERROR_INVALID_MAID.create();
    }

    private static void sendSuccess(CommandContext<CommandSourceStack> context, String key, Object... args) {
        // The message is built lazily through a supplier. Passing false keeps it from being
        // broadcast to other operators.
        context.getSource().sendSuccess(() -> Component.translatable(key, args), false);
    }

    /**
     * Has the same shape as Brigadier's Command, so the helper builders can take method references
     * and pass them on as executor::execute.
     */
    @FunctionalInterface
    private interface CommandExecutor {
        int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException;
    }

    /**
     * Holds the two resolved maids. checkedPair guarantees that they are different entities.
     */
    private record MaidPair(EntityMaid first, EntityMaid second) {
    }
}
