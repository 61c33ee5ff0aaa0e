/*
 * Item built with m_41487_(1) that, when used on a block holding a NukeBlockEntity, sends the
 * server a PacketLaunchNuke carrying the clicked position, and otherwise shows a hint.
 */
package melvatro;

import melvatro.blocks.NukeBlockEntity;
import melvatro.network.ModMessages;
import melvatro.network.PacketLaunchNuke;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Control remoto del Nekomata-01.
 * Específico a la bomba — identifica el bloque por BlockPos,
 * no por un ID global.
 */
public class Nekoma01DetonatorItem extends Item {
  public Nekoma01DetonatorItem() {
    super(new Properties().m_41487_(1));
  }

  @Override
  public InteractionResult m_6225_(UseOnContext ctx) {
    BlockPos pos = ctx.m_8083_();

    // The packet is sent only on the side where f_46443_ is true, and m_19078_ gets that same
    // flag; away from a bomb, the hint needs that side and a non-null m_43723_, and the method
    // returns PASS.
    if (ctx.m_43725_().m_7702_(pos) instanceof NukeBlockEntity be) {
      if (ctx.m_43725_().f_46443_)
        ModMessages.INSTANCE.sendToServer(new PacketLaunchNuke(pos));
      return InteractionResult.m_19078_(ctx.m_43725_().f_46443_);
    }

    if (ctx.m_43725_().f_46443_ && ctx.m_43723_() != null)
      ctx.m_43723_().m_213846_(Component.m_237113_(
          "§c[Detonador] §fNo hay Nekomata-01 aquí. Click derecho sobre el bloque de la bomba."));
    return InteractionResult.PASS;
  }
}
