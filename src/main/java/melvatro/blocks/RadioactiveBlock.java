/*
 * A block that gives the mod's radiation effect to each living entity passed to m_7892_, but only
 * while level.f_46443_ is false; other entities are ignored.
 */
package melvatro.blocks;

import melvatro.init.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class RadioactiveBlock extends Block {

    public RadioactiveBlock(BlockBehaviour.Properties p) {
        super(p);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_ && entity instanceof LivingEntity living) {
            // 60 is the duration in ticks, which is 3 seconds at 20 ticks per second, and 0 is the
            // lowest amplifier.
            living.m_7292_(new MobEffectInstance(ModEffects.RADIATION.get(), 60, 0));
        }
    }
}
