// Stand-in for the host's SpawnEggItem, for running the mod here.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public SpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, Item.Properties properties) {
        super(properties);
        this.type = type;
    }

    public EntityType<? extends Mob> getType() { return type.get(); }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        if (!(ctx.m_43725_() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        Mob mob = getType().m_20615_(level);
        if (mob == null) return InteractionResult.FAIL;
        // This always spawns beside the clicked face, whereas Minecraft spawns inside a block with
        // no collision shape and retargets a clicked spawner.
        BlockPos pos = ctx.m_8083_().relative(ctx.getClickedFace());
        level.spawn(mob, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, MobSpawnType.SPAWN_EGG);
        Player player = ctx.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) ctx.getItemInHand().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
