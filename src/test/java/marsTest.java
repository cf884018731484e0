import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import processing.core.PApplet;

public class marsTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /** Starts the sketch as main does, on a settings.txt of its own, and waits until setup() ends. */
  mars run(String... settings) throws Exception {
    File sketchPath = folder.newFolder();
    File data = new File(sketchPath, "data");
    data.mkdir();
    Files.writeString(new File(data, "settings.txt").toPath(), String.join("\n", settings));
    mars sketch = new mars();
    PApplet.runSketch(new String[] {"--sketch-path=" + sketchPath, "mars"}, sketch);
    for (int i = 0; i < 100 && sketch.frameCount < 1; i++) Thread.sleep(100);
    assertTrue("setup() did not finish", sketch.frameCount >= 1);
    return sketch;
  }

  @Test
  public void drawsCompositionAndPressure() throws Exception {
    // 800 Pa over 1.448e14 m² at 3.69 m/s² is 3.1393e16 kg. Mining and the polar caps each add
    // 12 % of that a sol, so after 100 sols the atmosphere is 25 times heavier: 20 kPa, with
    // (0.9532 + 12) / 25 = 51.8 % CO2.
    mars sketch = run("3.767e15", "1", "100", "100", "0", "3.767e15", "0");
    assertEquals(20000, sketch.p, 20);
    assertTrue("CO2 line", drawn(sketch, 349, 350 - 0.518 * 300, 0xffff0000));
    assertTrue("pressure line", drawn(sketch, 699, 350 - 20.0 / 100 * 300, 0xff000000));
  }

  @Test
  public void algaeStartAfterTheirSolAndStopWhenCo2RunsShort() throws Exception {
    double o2 = new mars().matmo2;
    // Algae inserted at sol 5 of 10 work on sols 6 to 10.
    assertEquals(5e12, run("0", "0", "10", "5", "1e12", "0", "0").matmo2 - o2, 1e6);
    // 9e15 kg of O2 takes 1.24e16 kg of the 2.99e16 kg of CO2: the CO2 left covers only two sols.
    assertEquals(1.8e16, run("0", "0", "10", "5", "9e15", "0", "0").matmo2 - o2, 1e9);
  }

  /** Whether column x holds the colour within two pixels of y. */
  static boolean drawn(PApplet sketch, int x, double y, int argb) {
    for (int dy = -2; dy <= 2; dy++) if (sketch.get(x, (int) y + dy) == argb) return true;
    return false;
  }
}
