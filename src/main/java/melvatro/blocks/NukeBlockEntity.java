/*
 * Stores one bomb's target column, armed flag and countdown, exposes them to NukeMenu, and
 * launches a NukeMissileEntity when the countdown runs out. startCountdown sets 600 ticks.
 * serverTick, run through NukeBlock's ticker, takes one off per tick. At zero, launchMissile
 * replaces the bomb block and spawns a missile aimed at the surface of the target column. Each
 * field is written to and read back from NBT, so a running countdown survives a save and reload.
 */
package melvatro.blocks;

import javax.annotation.Nullable;

import melvatro.entities.NukeMissileEntity;
import melvatro.init.ModBlockEntities;
import melvatro.init.ModEntities;
import melvatro.init.ModSounds;
import melvatro.world.inventory.NukeMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class NukeBlockEntity extends BlockEntity implements MenuProvider {

    private int targetX, targetZ;
    /**
     * -1 marks an idle bomb: it is set here and again after launch, and the menu sees it through
     * index 3.
     */
    private int countdown = -1;
    private boolean armed = false;
    /**
     * Separate from countdown so that startCountdown can refuse to restart a countdown that is
     * already running.
     */
    private boolean counting = false;

    /**
     * Index map shared with NukeMenu: 0 target X, 1 target Z, 2 armed as 0 or 1, 3 countdown. Any
     * other index reads 0, and writes to it are ignored.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> NukeBlockEntity.this.targetX;
                case 1 -> NukeBlockEntity.this.targetZ;
                case 2 -> NukeBlockEntity.this.armed ? 1 : 0;
                case 3 -> NukeBlockEntity.this.countdown;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> NukeBlockEntity.this.targetX   = value;
                case 1 -> NukeBlockEntity.this.targetZ   = value;
                // Only the value 1 arms the bomb; every other number disarms it.
                case 2 -> NukeBlockEntity.this.armed      = value == 1;
                case 3 -> NukeBlockEntity.this.countdown  = value;
            }
        }

        @Override
        public int m_6499_() { return 4; }
    };

    public NukeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.NUKE_BE.get(), pos, state);
    }

    public void setTarget(int x, int z) {
        this.targetX = x;
        this.targetZ = z;
        this.m_6596_();
    }

    public void arm(boolean value) {
        this.armed = value;
        this.m_6596_();
    }

    public boolean isArmed() { return armed; }

    public void startCountdown(ServerLevel level) {
        // A repeated call returns here and neither resets the countdown to 600 nor replays the
        // sound.
        if (this.counting) return;

        this.counting = true;
        // 600 ticks, which is 30 seconds at 20 ticks per second, before launchMissile runs.
        this.countdown = 600;

        // Sonido de cuenta atrás en la posición del bloque
        level.m_5594_(null, this.m_58899_(),
                ModSounds.NUKE_COUNTDOWN.get(),
                SoundSource.BLOCKS, 8.0f, 1.0f);

        this.m_6596_();
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, NukeBlockEntity be) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        if (!be.counting) return;

        be.countdown--;

        // Marks the entity dirty once per 20 ticks rather than every tick: from 600 it fires at
        // 580, 560 and so on down to 0.
        if (be.countdown % 20 == 0) {
            be.m_6596_();
        }

        if (be.countdown <= 0) {
            // Both fields are reset before launching, so the countdown cannot fire twice even if
            // the entity lingers.
            be.counting = false;
            be.countdown = -1;
            be.launchMissile(serverLevel, pos);
        }
    }

    private void launchMissile(ServerLevel level, BlockPos pos) {
        // The surface height is read at launch time, so terrain that changed during the countdown
        // is taken into account.
        int targetY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, targetX, targetZ);
        // Replacing the bomb's own block also takes away this block entity, so nothing after
        // launch depends on its state.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        NukeMissileEntity missile = new NukeMissileEntity(ModEntities.NUKE_MISSILE.get(), level);
        // Spawns the missile at the block's horizontal centre, one block up; with pos (10, 64, -3)
        // that is (10.5, 65.0, -2.5).
        missile.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5);
        missile.setTarget(new BlockPos(targetX, targetY, targetZ));
        missile.triggerLaunch();
        level.m_7967_(missile);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Nekomata-01 Nuclear Bomb");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        // Passes this entity and the shared data, so the menu reads and writes the fields above
        // through the index map.
        return new NukeMenu(id, inv, this, this.data);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("TargetX", targetX);
        tag.m_128405_("TargetZ", targetZ);
        tag.m_128379_("Armed", armed);
        tag.m_128379_("Counting", counting);
        // Counting and Countdown are both saved, so a reloaded bomb resumes its countdown instead
        // of restarting it.
        tag.m_128405_("Countdown", countdown);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.targetX   = tag.m_128451_("TargetX");
        this.targetZ   = tag.m_128451_("TargetZ");
        this.armed     = tag.m_128471_("Armed");
        this.counting  = tag.m_128471_("Counting");
        // A tag without these keys loads as target (0, 0), not armed, not counting, and with a
        // countdown of 0 rather than -1.
        this.countdown = tag.m_128451_("Countdown");
    }
}
