/*
 * Gives every zombie that joins a level two extra hunting goals, one against NekomataAlly and one
 * against NekomataSoldier; Forge calls the static handler because the class is subscribed on the
 * FORGE bus.
 */
package melvatro.events;

import melvatro.NekomataAlly;
import melvatro.NekomataSoldier;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "melvatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NekomataHordeEvents {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Zombie zombie) {
            // Priority 1: target both soldiers and allies
            zombie.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(zombie, NekomataAlly.class, false));
            // This goal has the same priority as the ally goal, so neither kind of target is
            // ranked above the other, and false turns off the must-see check.
            zombie.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(zombie, NekomataSoldier.class, false));
        }
    }
}
