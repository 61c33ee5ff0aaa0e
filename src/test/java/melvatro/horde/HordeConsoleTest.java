/*
 * Starts the client entry point with standard input replaced by two typed commands and standard
 * output captured. Both streams are restored in finally, even if startup throws. Stop runs first
 * and must report that no simulation is active; the mini horde must then announce about 4 units.
 */
package melvatro.horde;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class HordeConsoleTest {
    @Test
    void typedCommandsPrintTheModsReplies() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream("/nz_stop horde\n/nz_spawn horde mini\n".getBytes(UTF_8)));
            System.setOut(new PrintStream(buf, true, UTF_8));
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        String s = buf.toString(UTF_8);
        assertTrue(s.contains("Error: No hay ninguna simulación activa en tu sector."), s);
        assertTrue(s.contains("movimiento hostil cerca de tu posición esta noche. (~4 unidades)"), s);
    }
}
